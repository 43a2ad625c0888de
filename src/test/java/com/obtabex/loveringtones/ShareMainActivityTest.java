/*
 * Robolectric tests of ShareMainActivity, each normally opened through the launcher list with
 * MainActivityTest.pick. They cover the action bar, the three image buttons (imageView1 saves a
 * copy to external storage, imageView2 sets the sound as ringtone, imageView3 shares it), the
 * options menu and back handling. The helpers read and raw turn a stream or a named raw resource
 * into bytes, so written or shared files can be compared with the packaged sound. AudioTable is
 * registered under the MediaStore authority so the activity's media inserts and the test's queries
 * reach an in-memory SQLite table.
 */
package com.obtabex.loveringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareMainActivityTest {

    /** Opens the share screen the way a user does: the launcher's list, then item position. */
    static ShareMainActivity open(int position) {
        // The intent passed in is the one MainActivity started, so the share screen gets the same
        // "selected" extra a user's tap would give it.
        return Robolectric.buildActivity(ShareMainActivity.class, MainActivityTest.pick(position)).setup().get();
    }

    @Test
    public void showsTheAppNameInItsActionBarAndTheThreeButtons() {
        ShareMainActivity share = open(1);
        ActionBar bar = share.getSupportActionBar();
        // DISPLAY_SHOW_CUSTOM as the only option means title, home and logo display are all off
        // and only the custom view shows.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals(share.getString(R.string.app_name), ((TextView) bar.getCustomView()).getText().toString());
        assertTrue(share.findViewById(R.id.imageView1).isShown());
        assertTrue(share.findViewById(R.id.imageView2).isShown());
        assertTrue(share.findViewById(R.id.imageView3).isShown());
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes it, so
     * callers hand over the stream. A 2500-byte sound is read as 1024, 1024 and 452 bytes.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        for (int length; (length = in.read(buff)) > 0; ) {
            out.write(buff, 0, length);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Looks up the raw resource id by name, so "sound2" resolves to R.raw.sound2; an unknown name
     * gives id 0, which openRawResource rejects with NotFoundException.
     */
    static byte[] raw(ShareMainActivity share, String name) throws IOException {
        return read(share.getResources().openRawResource(
                share.getResources().getIdentifier(name, "raw", share.getPackageName())));
    }

    @Test
    public void saveCopiesTheSoundIntoLoveRingTone() throws IOException {
        ShareMainActivity share = open(1);
        share.findViewById(R.id.imageView1).performClick();
        // The saved file is named after the selected title plus ".mp3" inside the "Love RingTone"
        // folder at the external storage root.
        File saved = new File(Environment.getExternalStorageDirectory(), "Love RingTone/Be My Friend.mp3");
        assertArrayEquals(raw(share, "sound2"), read(new FileInputStream(saved)));
        assertEquals("Ringtone saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotOpenItsFileNeitherCrashesNorSaysSaved() throws IOException {
        ShareMainActivity share = open(1);
        // A plain file stands where the folder goes, so neither the folder nor the sound can be made.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Love RingTone").createNewFile());
        share.findViewById(R.id.imageView1).performClick();
        // No toast at all means neither "Ringtone saved" nor any other message was shown, and
        // reaching this line means the click did not throw.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** MediaStore's audio table as a device keeps it: one row a path, so a second insert of a path fails. */
    public static class AudioTable extends ContentProvider {
        /**
         * Created in memory by create(null), so its rows last as long as the provider and carry
         * over between the two clicks of one test.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, title TEXT,"
                    + " date_added INTEGER, mime_type TEXT, artist TEXT, is_ringtone INTEGER,"
                    + " is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("audio", null, values);
            // SQLiteDatabase.insert returns -1 on the UNIQUE conflict instead of throwing, and
            // that is turned into a null Uri; a successful first insert returns the caller's Uri
            // with "/1" appended.
            return id == -1 ? null : ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Passes the caller's selection straight through, so rows can be removed by any
            // column, such as _data.
            return db.delete("audio", selection, selectionArgs);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
            // Ignores the caller's selection and selects by the Uri's last segment, so a Uri
            // ending in "/1" returns the row with _id 1; this lets the default ringtone Uri be
            // looked up.
            return db.query("audio", projection, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null);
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
    public void setAsRingtoneRegistersTheSoundAndMakesItTheDefault() throws IOException {
        // Binds AudioTable to MediaStore.AUTHORITY for this test, so content resolver calls on
        // media Uris reach it.
        Robolectric.buildContentProvider(AudioTable.class).create(MediaStore.AUTHORITY);
        // Position 4 is "Cute", the fifth title, so the expected bytes are sound5 and the file is
        // "media/alarms/Cute", with no extension.
        ShareMainActivity share = open(4);
        String data = Environment.getExternalStorageDirectory() + "/media/alarms/Cute";
        // The second time, the path is already in the table.
        for (int click = 0; click < 2; click++) {
            share.findViewById(R.id.imageView2).performClick();
            assertArrayEquals(raw(share, "sound5"), read(new FileInputStream(data)));
            assertEquals("Ringtone Set...", ShadowToast.getTextOfLatestToast());
            // Broadcasts pile up on the application, so entry 0 is the scan from the first click
            // and entry 1 the scan from the second.
            Intent scan = shadowOf(share.getApplication()).getBroadcastIntents().get(click);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(new File(data)), scan.getData());
            // The default ringtone setting must point to a row the provider can return, so the
            // query goes through AudioTable.query by the Uri's last segment.
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(share, RingtoneManager.TYPE_RINGTONE);
            Cursor row = share.getContentResolver().query(ringtone, null, null, null, null);
            assertTrue(row.moveToFirst());
            assertEquals("Cute", row.getString(row.getColumnIndex(MediaStore.MediaColumns.TITLE)));
            assertEquals(data, row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
            assertEquals(1, row.getInt(row.getColumnIndex(MediaStore.Audio.AudioColumns.IS_RINGTONE)));
            row.close();
        }
    }

    @Test
    public void shareSendsTheRawSoundOfEachName() throws IOException {
        // n runs from 1 to 15 while positions run from 0 to 14, so position n-1 must share raw
        // sound n; the assert message names the sound that failed.
        for (int n = 1; n <= 15; n++) {
            ShareMainActivity share = open(n - 1);
            share.findViewById(R.id.imageView3).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals("Share Ringtone To", chooser.getStringExtra(Intent.EXTRA_TITLE));
            // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("audio/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream Uri must open through the content resolver and give exactly the packaged
            // raw bytes.
            assertArrayEquals("sound" + n, raw(share, "sound" + n),
                    read(share.getContentResolver().openInputStream(stream)));
        }
    }

    @Test
    public void menuSharesTheAppAndOpensTheDevelopersApps() {
        ShareMainActivity share = open(0);
        // RoboMenu lets the activity fill its options menu without a real action bar menu.
        RoboMenu menu = new RoboMenu(share);
        share.onCreateOptionsMenu(menu);
        assertEquals("Share App", menu.findItem(R.id.shareapp).getTitle().toString());
        assertEquals("More Apps", menu.findItem(R.id.moreapp).getTitle().toString());

        share.onOptionsItemSelected(menu.findItem(R.id.shareapp));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.obtabex.loveringtones",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The chooser from shareapp was already taken off the queue, so the next started intent is
        // the one from moreapp.
        share.onOptionsItemSelected(menu.findItem(R.id.moreapp));
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en",
                view.getDataString());
    }

    @Test
    public void backReturnsToTheList() {
        ShareMainActivity share = open(0);
        // Back must explicitly start MainActivity and finish this screen, not just pop it.
        share.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aNameOutsideTheFifteenSavesAndSharesNothing() {
        // Built directly rather than through the list, with "sound16.mp3", a name past the
        // fifteen; save must not even create the folder, and share must start nothing.
        ShareMainActivity share = Robolectric.buildActivity(ShareMainActivity.class,
                new Intent().putExtra("selected", "sound16.mp3")).setup().get();
        share.findViewById(R.id.imageView1).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Love RingTone").exists());
        share.findViewById(R.id.imageView3).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
