/*
 * Robolectric tests for the ringtones activity. start() registers media info for every raw clip
 * and a create listener, then builds the activity through setup(), so every player the activity
 * creates is recorded. The tests tap buttons, long-press them, call saveAsRingtone and send key
 * events. They check toasts, player states, scan broadcasts, resolver inserts and the system
 * ringtone setting. removeSaves() deletes the files the save tests write, along with any folders
 * they leave empty.
 */
package american.music.akon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ringtonesTest {
 private static final String FOLDER = "/sdcard/media/audio/ringtones/";
 private static final String ADS = "http://www.sample-ads.example/english/adsakon.html";
 /**
  * BUTTONS, CLIPS and TITLES are parallel arrays: index i pairs a button with the raw clip it
  * plays and the label it shows, so all three must keep the same length and order.
  */
 private static final int[] BUTTONS = {R.id.btnring01, R.id.btnring02, R.id.btnring03,
   R.id.btnring04, R.id.btnring05, R.id.btnring06, R.id.btnring07, R.id.btnring08,
   R.id.btnring09, R.id.btnring10};
 private static final int[] CLIPS = {R.raw.danceitoff, R.raw.doit, R.raw.gangsta, R.raw.getby,
   R.raw.ghetto, R.raw.iwannafuckyou, R.raw.lonely, R.raw.rightnow, R.raw.runaway,
   R.raw.smakethat};
 private static final String[] TITLES = {"Dance It Off", "Do It", "Gangsta", "Get By", "Ghetto",
   "I Wanna Fuck You", "Lonely", "Right Now", "Runaway", "Smake That"};

 /**
  * Filled in creation order by the create listener set in start().
  */
 private final List<MediaPlayer> players = new ArrayList<>();
 private ActivityController<ringtones> controller;
 private ringtones activity;

 /**
  * Builds the android.resource URI for a raw id in the app's package; it must equal the data
  * source the activity gives its players, or the media info added in start() won't apply and the
  * equals checks in tapPlaysOnlyTheTappedClip match nothing.
  */
 private static DataSource clip(int raw) {
  return DataSource.toDataSource("android.resource://american.music.akon/" + raw);
 }

 @Before
 public void start() {
  for (int raw : CLIPS) {
   // Registered before setup() so that players made while the activity is created can already take
   // these sources.
   ShadowMediaPlayer.addMediaInfo(clip(raw), new ShadowMediaPlayer.MediaInfo());
  }
  // Set before the activity is built so players created during its creation are captured too.
  ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
  controller = Robolectric.buildActivity(ringtones.class).setup();
  activity = controller.get();
 }

 @After
 public void removeSaves() {
  new File(FOLDER, "Ringtones-Dance It Off.ogg").delete();
  new File(FOLDER, "Ringtones - Gangsta.ogg").delete();
  // Only folders left empty go, so nothing that was there before is lost.
  for (File dir = new File(FOLDER); dir != null; dir = dir.getParentFile()) {
   dir.delete();
  }
 }

 @Test
 public void opensWithTitlesToastAndAds() {
  assertEquals("Long touch to save as Ringtones.", ShadowToast.getTextOfLatestToast());
  for (int i = 0; i < BUTTONS.length; i++) {
   assertEquals(TITLES[i], ((Button) activity.findViewById(BUTTONS[i])).getText().toString());
  }
  for (int ads : new int[] {R.id.ads, R.id.ads1}) {
   assertEquals(ADS, shadowOf((WebView) activity.findViewById(ads)).getLastLoadedUrl());
  }
 }

 @Test
 public void tapPlaysOnlyTheTappedClip() {
  activity.findViewById(R.id.btnring01).performClick();
  activity.findViewById(R.id.btnring02).performClick();
  // Two taps still leave exactly one player per clip, so taps reuse existing players instead of
  // creating new ones.
  assertEquals(CLIPS.length, players.size());
  for (MediaPlayer player : players) {
   ShadowMediaPlayer shadow = shadowOf(player);
   // The second tap must start the doit player and stop the danceitoff player started by the first
   // tap; no other player may be started.
   if (shadow.getDataSource().equals(clip(R.raw.doit))) {
    assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
   } else if (shadow.getDataSource().equals(clip(R.raw.danceitoff))) {
    assertEquals(ShadowMediaPlayer.State.STOPPED, shadow.getState());
   } else {
    assertFalse(shadow.getState() == ShadowMediaPlayer.State.STARTED);
   }
  }
  // Taking the activity through pause, stop and destroy must release every player, leaving each in
  // END.
  controller.pause().stop().destroy();
  for (MediaPlayer player : players) {
   assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
  }
 }

 /** Keeps one row per file path, as the media store does, and answers null to a second insert. */
 public static final class MediaRows extends ContentProvider {
  /**
   * Maps a DATA path to the URI returned for it; the long-press test reads it to learn which URI
   * the ringtone setting should hold.
   */
  final Map<String, Uri> rows = new HashMap<>();
  /**
   * Pre-incremented, so ids start at 1 and a deleted row's id is never handed out again.
   */
  private int lastId;

  @Override
  public boolean onCreate() {
   return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
   String path = values.getAsString(MediaStore.MediaColumns.DATA);
   if (rows.containsKey(path)) {
    return null;
   }
   rows.put(path, ContentUris.withAppendedId(uri, ++lastId));
   return rows.get(path);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
   // Treats the first selection argument as the file path and reports 1 row deleted or 0.
   return rows.remove(selectionArgs[0]) == null ? 0 : 1;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
    String sortOrder) {
   return null;
  }

  @Override
  public String getType(Uri uri) {
   return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
   return 0;
  }
 }

 @Test
 public void longPressSavesTheClipAsDefaultRingtone() throws Exception {
  // Registers MediaRows under the MediaStore authority so the activity's inserts and deletes reach
  // it.
  MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
  ContentResolver resolver = activity.getContentResolver();
  // The third pick saves the first clip again, over the media store row that its first save made.
  int[] picks = {0, 2, 0};
  String[] names = {"Ringtones-Dance It Off.ogg", "Ringtones - Gangsta.ogg",
    "Ringtones-Dance It Off.ogg"};
  // Each pass long-presses one button, checks its one-item menu and taps that item, then checks
  // the written bytes, the scan broadcast, the inserted row, the ringtone setting and the toast.
  for (int k = 0; k < picks.length; k++) {
   activity.findViewById(BUTTONS[picks[k]]).performLongClick();
   AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
   assertEquals(1, menu.getListView().getAdapter().getCount());
   assertEquals("Tab Here To Save As Ringtone",
     menu.getListView().getAdapter().getItem(0).toString());
   shadowOf(menu.getListView()).performItemClick(0);

   File saved = new File(FOLDER, names[k]);
   // The raw entry name plus ".ogg" locates the source file relative to the working directory,
   // e.g. danceitoff gives src/main/res/raw/danceitoff.ogg.
   String clipFile = activity.getResources().getResourceEntryName(CLIPS[picks[k]]) + ".ogg";
   assertArrayEquals(Files.readAllBytes(new File("src/main/res/raw/" + clipFile).toPath()),
     Files.readAllBytes(saved.toPath()));
   // Index 0 is this pass's broadcast only because each pass clears the list at its end.
   Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
   assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
   assertEquals(saved.getPath(), scan.getData().getPath());
   shadowOf(activity.getApplication()).clearBroadcastIntents();

   List<InsertStatement> inserts = shadowOf(resolver).getInsertStatements();
   // The shadow resolver keeps every insert from earlier passes, so only the last one belongs to
   // this pass.
   InsertStatement insert = inserts.get(inserts.size() - 1);
   ContentValues row = insert.getContentValues();
   assertEquals(saved.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
   assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
   assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
   assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
   assertFalse(row.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
   Uri ringtone = Uri.parse(Settings.System.getString(resolver, Settings.System.RINGTONE));
   // On the third pass MediaRows answers null to a second insert for the same path, so this holds
   // only if the old row is deleted first; the new row then gets id 3, after ids 1 and 2.
   assertEquals(media.rows.get(saved.getAbsolutePath()), ringtone);
   assertEquals("Saved as Ringtone.", ShadowToast.getTextOfLatestToast());
  }
 }

 @Test
 public void saveThatCannotWriteSetsNoRingtone() {
  // A directory created at the target file's path makes the write fail; removeSaves later deletes
  // it and the emptied folders above it.
  assertTrue(new File(FOLDER, "Ringtones-Dance It Off.ogg").mkdirs());
  assertFalse(activity.saveAsRingtone(R.id.btnring01));
  assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
  assertNull(Settings.System.getString(activity.getContentResolver(),
    Settings.System.RINGTONE));
 }

 /** Thrown in place of System.exit, so that the test JVM goes on. */
 private static final class Exit extends SecurityException {
  /**
   * The status that was passed to System.exit.
   */
  final int status;

  Exit(int status) {
   this.status = status;
  }
 }

 @Test
 @SuppressWarnings("removal")
 public void backFinishesAndExitsOtherKeysGoOn() {
  SecurityManager old = System.getSecurityManager();
  // Turns System.exit into an Exit throw; the empty checkPermission allows everything else,
  // including restoring the old manager.
  System.setSecurityManager(new SecurityManager() {
   @Override
   public void checkExit(int status) {
    throw new Exit(status);
   }

   @Override
   public void checkPermission(Permission perm) {
   }
  });
  try {
   // A non-back key must be declined and leave the activity running.
   assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
     new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
   assertFalse(activity.isFinishing());
   Exit exit = null;
   try {
    activity.onKeyDown(KeyEvent.KEYCODE_BACK,
      new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
   } catch (Exit e) {
    exit = e;
   }
   // If back never reaches System.exit, exit stays null and this line fails the test; otherwise
   // the status must be 0.
   assertEquals(0, exit.status);
   assertTrue(activity.isFinishing());
  } finally {
   // Restored even when an assertion fails, so later tests run under the usual manager.
   System.setSecurityManager(old);
  }
 }
}
