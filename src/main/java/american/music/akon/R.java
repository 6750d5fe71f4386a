package american.music.akon;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btn_bar1=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int ic_akon=0x7f020003;
        public static final int ic_album=0x7f020004;
        public static final int ic_bonus=0x7f020005;
        public static final int ic_download=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int ic_video=0x7f020008;
        public static final int p1=0x7f020009;
        public static final int p10=0x7f02000a;
        public static final int p2=0x7f02000b;
        public static final int p3=0x7f02000c;
        public static final int p4=0x7f02000d;
        public static final int p5=0x7f02000e;
        public static final int p6=0x7f02000f;
        public static final int p7=0x7f020010;
        public static final int p8=0x7f020011;
        public static final int p9=0x7f020012;
        public static final int play=0x7f020013;
        public static final int playmain=0x7f020014;
        public static final int ring_bg=0x7f020015;
        public static final int ring_bg_press=0x7f020016;
        public static final int ring_btn=0x7f020017;
    }
    public static final class id {
        public static final int RAIN_IMG=0x7f080008;
        public static final int SEVEN_IMG=0x7f08000a;
        public static final int TableLayout_AllScores=0x7f080009;
        public static final int TableLayout_FriendScores=0x7f08000b;
        public static final int ads=0x7f080000;
        public static final int ads1=0x7f080004;
        public static final int album=0x7f080005;
        public static final int bonus=0x7f080006;
        public static final int btnring01=0x7f08000e;
        public static final int btnring02=0x7f08000f;
        public static final int btnring03=0x7f080010;
        public static final int btnring04=0x7f080011;
        public static final int btnring05=0x7f080012;
        public static final int btnring06=0x7f080013;
        public static final int btnring07=0x7f080014;
        public static final int btnring08=0x7f080015;
        public static final int btnring09=0x7f080016;
        public static final int btnring10=0x7f080017;
        public static final int gallery1=0x7f080007;
        public static final int home_layout=0x7f08000d;
        public static final int playlist=0x7f08000c;
        public static final int rington=0x7f080002;
        public static final int video=0x7f080018;
        public static final int menu_settings=0x7f080019;
        public static final int myalbum=0x7f080003;
        public static final int mysongs=0x7f080001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int album=0x7f030001;
        public static final int bonus=0x7f030002;
        public static final int myalbum=0x7f030003;
        public static final int mysongs=0x7f030004;
        public static final int playlist=0x7f030005;
        public static final int ringtones=0x7f030006;
        public static final int video=0x7f030007;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class raw {
        public static final int danceitoff=0x7f040000;
        public static final int doit=0x7f040001;
        public static final int gangsta=0x7f040002;
        public static final int getby=0x7f040003;
        public static final int ghetto=0x7f040004;
        public static final int iwannafuckyou=0x7f040005;
        public static final int lonely=0x7f040006;
        public static final int rightnow=0x7f040007;
        public static final int runaway=0x7f040008;
        public static final int smakethat=0x7f040009;
    }
    public static final class string {
        public static final int Music=0x7f050004;
        public static final int ads=0x7f05000a;
        public static final int album=0x7f050007;
        public static final int app_name=0x7f050000;
        public static final int bonus=0x7f050009;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int play=0x7f050006;
        public static final int presslong=0x7f05000b;
        public static final int title01=0x7f05000c;
        public static final int title02=0x7f05000d;
        public static final int title03=0x7f05000e;
        public static final int title04=0x7f05000f;
        public static final int title05=0x7f050010;
        public static final int title06=0x7f050011;
        public static final int title07=0x7f050012;
        public static final int title08=0x7f050013;
        public static final int title09=0x7f050014;
        public static final int title10=0x7f050015;
        public static final int title_activity_main=0x7f050003;
        public static final int video=0x7f050008;
        public static final int wallpaper=0x7f050005;
        public static final int ring=0x7f050016;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
