package american.music.akon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
