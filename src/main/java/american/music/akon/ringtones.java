/*
 * Shows ten buttons that each play one bundled audio clip, and lets a long press save that clip as
 * the phone's default ringtone. onCreate builds one MediaPlayer per clip, keeps them in players so
 * onDestroy can release them, and gives each button a click handler that stops the other nine and
 * starts its own. Each button is registered for a context menu. Choosing the menu's single item
 * passes the button id to saveAsRingtone. That method maps the id to a clip, copies its bytes to a
 * file in the ringtones folder, adds a media store row and makes that row the default ringtone.
 */
package american.music.akon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The lint suppression covers the fixed /sdcard path that saveAsRingtone writes to.
 */
@SuppressLint("SdCardPath")
public class ringtones extends Activity {
 // The ten players, released in onDestroy.
 private MediaPlayer[] players;

 @Override
 @SuppressLint("SetJavaScriptEnabled")
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The no-title feature has to be requested before setContentView, or the platform throws.
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  setContentView(R.layout.ringtones);

  Toast.makeText(this, "Long touch to save as Ringtones.",
    Toast.LENGTH_LONG).show();

  final WebView mWebView = (WebView) findViewById(R.id.ads);
  mWebView.getSettings().setJavaScriptEnabled(true);
  mWebView.loadUrl("http://www.sample-ads.example/english/adsakon.html");

  final WebView yWebView = (WebView) findViewById(R.id.ads1);
  yWebView.getSettings().setJavaScriptEnabled(true);
  yWebView.loadUrl("http://www.sample-ads.example/english/adsakon.html");

  // MediaPlayer.create returns a player that is already prepared, or null if the clip can't be
  // loaded. The click handlers capture these final locals; the array below only serves onDestroy.
  final MediaPlayer ring01 = MediaPlayer.create(ringtones.this,
    R.raw.danceitoff);
  final MediaPlayer ring02 = MediaPlayer.create(ringtones.this, R.raw.doit);
  final MediaPlayer ring03 = MediaPlayer.create(ringtones.this,
    R.raw.gangsta);
  final MediaPlayer ring04 = MediaPlayer.create(ringtones.this,
    R.raw.getby);
  final MediaPlayer ring05 = MediaPlayer.create(ringtones.this,
    R.raw.ghetto);
  final MediaPlayer ring06 = MediaPlayer.create(ringtones.this,
    R.raw.iwannafuckyou);
  final MediaPlayer ring07 = MediaPlayer.create(ringtones.this,
    R.raw.lonely);
  final MediaPlayer ring08 = MediaPlayer.create(ringtones.this,
    R.raw.rightnow);
  final MediaPlayer ring09 = MediaPlayer.create(ringtones.this,
    R.raw.runaway);
  final MediaPlayer ring10 = MediaPlayer.create(ringtones.this,
    R.raw.smakethat);
  players = new MediaPlayer[] { ring01, ring02, ring03, ring04, ring05,
    ring06, ring07, ring08, ring09, ring10 };

  Button s01 = (Button) findViewById(R.id.btnring01);
  s01.setText(getString(R.string.title01));
  s01.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    // stop() in another handler leaves this player stopped, and prepare() brings it back so it can
    // start again. On the first click the player is already prepared by create(), so prepare()
    // throws IllegalStateException; the catch lets start() still run.
    try {
     ring01.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    // Stopping the other nine before start means only one clip sounds at a time. stop() is allowed
    // on a player that was only prepared, so clips that were never played are fine here.
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    // If this player was already playing, prepare() threw, so start() continues the current
    // playback rather than restarting it.
    ring01.start();
   }
  });

  // A long press on this button opens the menu built in onCreateContextMenu, with this button
  // passed as v.
  registerForContextMenu(s01);

  // Buttons 2 to 10 repeat the pattern of button 1, each preparing and starting its own player
  // after stopping the other nine.
  Button s02 = (Button) findViewById(R.id.btnring02);
  s02.setText(getString(R.string.title02));
  s02.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring02.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring01.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring02.start();
   }
  });

  registerForContextMenu(s02);

  Button s03 = (Button) findViewById(R.id.btnring03);
  s03.setText(getString(R.string.title03));
  s03.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring03.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring01.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring03.start();
   }
  });

  registerForContextMenu(s03);

  Button s04 = (Button) findViewById(R.id.btnring04);
  s04.setText(getString(R.string.title04));
  s04.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring04.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring01.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring04.start();
   }
  });

  registerForContextMenu(s04);

  Button s05 = (Button) findViewById(R.id.btnring05);
  s05.setText(getString(R.string.title05));
  s05.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring05.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring01.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring05.start();
   }
  });

  registerForContextMenu(s05);

  Button s06 = (Button) findViewById(R.id.btnring06);
  s06.setText(getString(R.string.title06));
  s06.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring06.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring01.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring06.start();
   }
  });

  registerForContextMenu(s06);

  Button s07 = (Button) findViewById(R.id.btnring07);
  s07.setText(getString(R.string.title07));
  s07.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring07.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring01.stop();
    ring08.stop();
    ring09.stop();
    ring10.stop();
    ring07.start();
   }
  });

  registerForContextMenu(s07);

  Button s08 = (Button) findViewById(R.id.btnring08);
  s08.setText(getString(R.string.title08));
  s08.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring08.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring01.stop();
    ring09.stop();
    ring10.stop();
    ring08.start();
   }
  });

  registerForContextMenu(s08);

  Button s09 = (Button) findViewById(R.id.btnring09);
  s09.setText(getString(R.string.title09));
  s09.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring09.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring01.stop();
    ring10.stop();
    ring09.start();
   }
  });

  registerForContextMenu(s09);

  Button s10 = (Button) findViewById(R.id.btnring10);
  s10.setText(getString(R.string.title10));
  s10.setOnClickListener(new OnClickListener() {
   @Override
   public void onClick(View v) {
    try {
     ring10.prepare();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
    ring02.stop();
    ring03.stop();
    ring04.stop();
    ring05.stop();
    ring06.stop();
    ring07.stop();
    ring08.stop();
    ring09.stop();
    ring01.stop();
    ring10.start();
   }
  });

  registerForContextMenu(s10);

 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  // players is set only in onCreate. release frees each player's native resources, and the null
  // test skips clips that create() failed to load.
  for (MediaPlayer player : players) {
   if (player != null)
    player.release();
  }
 }

 @Override
 public void onCreateContextMenu(ContextMenu menu, View v,
   ContextMenuInfo menuInfo) {
  super.onCreateContextMenu(menu, v, menuInfo);
  menu.setHeaderTitle("Save as...");
  // The item id is the long-pressed button's id, which saveAsRingtone maps to a raw clip and a
  // title.
  menu.add(Menu.NONE, v.getId(), Menu.NONE, "Tab Here To Save As Ringtone");

 }

 @Override
 public boolean onContextItemSelected(MenuItem item) {
  // Returns true only when this handler consumed the item; false lets the default handling run.
  boolean result = false;
  if (item.getTitle() == "Tab Here To Save As Ringtone") {

   // A failed save shows a toast, but result is still true because the item was handled.
   if (!saveAsRingtone(item.getItemId()))
    Toast.makeText(this, "Could not save as Ringtone.",
      Toast.LENGTH_LONG).show();
   result = true;
  }

  return result;
 }

 /**
  * Copies the clip for a button id to the ringtone folder, registers it with the media store and
  * makes it the default ringtone. Returns false if reading or writing the file or adding its media
  * store row fails, and true once the ringtone has been set.
  */
 public boolean saveAsRingtone(int ressound) {

  // result stays false on every early return, so any failure after this point makes the method
  // return false.
  boolean result = false;
  String soundname = "";

  // Map the button id to its raw resource and file name.
  switch (ressound) {
  case R.id.btnring01:
   ressound = R.raw.danceitoff;
   // For button 1 the file name becomes app_name + "-" + title01 + ".ogg". Buttons 1 and 2 join
   // with a bare dash; the rest use " - ".
   soundname = getString(R.string.app_name) + "-"
     + getString(R.string.title01);
   break;

  }

  // Each switch after the first sees either the original button id or, if an earlier switch
  // matched, a raw id. The raw ids in R differ from every button id, so exactly one switch changes
  // ressound for each of the ten buttons.
  switch (ressound) {
  case R.id.btnring02:
   ressound = R.raw.doit;
   soundname = getString(R.string.app_name) + "-"
     + getString(R.string.title02);
   break;

  }

  switch (ressound) {
  case R.id.btnring03:
   ressound = R.raw.gangsta;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title03);
   break;

  }

  switch (ressound) {
  case R.id.btnring04:
   ressound = R.raw.getby;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title04);
   break;

  }

  switch (ressound) {
  case R.id.btnring05:
   ressound = R.raw.ghetto;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title05);
   break;

  }

  switch (ressound) {
  case R.id.btnring06:
   ressound = R.raw.iwannafuckyou;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title06);
   break;

  }

  switch (ressound) {
  case R.id.btnring07:
   ressound = R.raw.lonely;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title07);
   break;

  }

  switch (ressound) {
  case R.id.btnring08:
   ressound = R.raw.rightnow;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title08);
   break;

  }

  switch (ressound) {
  case R.id.btnring09:
   ressound = R.raw.runaway;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title09);
   break;

  }

  switch (ressound) {
  case R.id.btnring10:
   ressound = R.raw.smakethat;
   soundname = getString(R.string.app_name) + " - "
     + getString(R.string.title10);
   break;

  }

  // ressound now holds a raw id. The menu is registered only on the ten buttons, so one of the
  // switches has matched.
  InputStream fIn = getBaseContext().getResources().openRawResource(
    ressound);
  int size = 0;
  // Get the size of the file
  try {
   // available() on the opened raw resource is taken as the clip length and sizes the buffer. An
   // IOException in this step, the read or the close returns false before storage is touched.
   size = fIn.available();
  } catch (IOException e) {
   return result;
  }

  // Read the entire resource into a local byte buffer.
  byte[] buffer = new byte[size];
  try {
   fIn.read(buffer);
  } catch (IOException e) {
   return result;
  }

  try {
   fIn.close();
  } catch (IOException e) {
   return result;
  }

  final String rootpath = "/sdcard/media/audio/ringtones/";
  String filename = soundname + ".ogg";

  File pathFile = new File(rootpath);

  // mkdirs creates the whole chain of missing folders. If it can't, opening the file below fails
  // and the method returns false.
  if (!pathFile.exists())

   pathFile.mkdirs();

  // The media store row of an earlier save of this file would make the insert
  // below fail. It goes before the file is written, as removing the row may
  // remove its file too.
  getContentResolver().delete(
    MediaStore.Audio.Media.getContentUriForPath(rootpath + filename),
    MediaColumns.DATA + "=?", new String[] { rootpath + filename });

  FileOutputStream save;
  try {

   // FileOutputStream replaces any earlier file of the same name, so saving the same clip twice
   // leaves a single file.
   save = new FileOutputStream(rootpath + filename);

   try {
    save.write(buffer);
    save.flush();
   } finally {
    // The finally closes the stream even when write or flush throws. That IOException still
    // reaches the outer catch and returns false.
    save.close();
   }

  } catch (FileNotFoundException e) {

   return result;

  } catch (IOException e) {

   return result;

  }
  // Ask the media scanner to scan the file and update the media database
  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
    .parse("file://" + rootpath + filename)));

  File mCurrentFile = new File(rootpath, filename);

  // The row marks the file as a ringtone only, with its size taken from the bytes written. The
  // duration is a fixed value, not read from the clip.
  ContentValues newValues = new ContentValues();
  newValues.put(MediaColumns.DATA, mCurrentFile.getAbsolutePath());
  newValues.put(MediaColumns.TITLE, soundname);
  newValues.put(MediaColumns.SIZE, buffer.length);
  newValues.put(MediaColumns.MIME_TYPE, "audio/ogg");
  newValues.put(MediaStore.Audio.Media.ARTIST, "Alex Sample");
  newValues.put(MediaStore.Audio.Media.DURATION, 230);
  newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
  newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
  newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
  newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

  Uri uri = MediaStore.Audio.Media
    .getContentUriForPath(mCurrentFile.getAbsolutePath());

  // insert returns null when the row can't be added, and then the default ringtone is left
  // unchanged.
  Uri newUri = this.getContentResolver().insert(uri, newValues);
  if (newUri == null)
   return result;

  // The new row's uri becomes the system default ringtone, and only after this step does result
  // turn true.
  RingtoneManager.setActualDefaultRingtoneUri(this,
    RingtoneManager.TYPE_RINGTONE, newUri);
  Toast.makeText(getApplicationContext(), "Saved as Ringtone.",
    Toast.LENGTH_LONG).show();
  result = true;

  return result;
 }

 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {

  if (keyCode == KeyEvent.KEYCODE_BACK) {

   finish();
   // Back finishes the activity and then ends the whole process with System.exit, so the super
   // call below is reached only for other keys.
   System.exit(0);

  }

  return super.onKeyDown(keyCode, event);
 }

}
