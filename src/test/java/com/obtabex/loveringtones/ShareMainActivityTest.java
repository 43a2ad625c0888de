package com.obtabex.loveringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowContentResolver;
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
        return Robolectric.buildActivity(ShareMainActivity.class, MainActivityTest.pick(position)).setup().get();
    }

    @Test
    public void showsTheAppNameInItsActionBarAndTheThreeButtons() {
        ShareMainActivity share = open(1);
        ActionBar bar = share.getSupportActionBar();
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals(share.getString(R.string.app_name), ((TextView) bar.getCustomView()).getText().toString());
        assertTrue(share.findViewById(R.id.imageView1).isShown());
        assertTrue(share.findViewById(R.id.imageView2).isShown());
        assertTrue(share.findViewById(R.id.imageView3).isShown());
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        for (int length; (length = in.read(buff)) > 0; ) {
            out.write(buff, 0, length);
        }
        in.close();
        return out.toByteArray();
    }

    static byte[] raw(ShareMainActivity share, String name) throws IOException {
        return read(share.getResources().openRawResource(
                share.getResources().getIdentifier(name, "raw", share.getPackageName())));
    }

    @Test
    public void saveCopiesTheSoundIntoLoveRingTone() throws IOException {
        ShareMainActivity share = open(1);
        share.findViewById(R.id.imageView1).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Love RingTone/Be My Friend.mp3");
        assertArrayEquals(raw(share, "sound2"), read(new FileInputStream(saved)));
        assertEquals("Ringtone saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneRegistersTheSoundAndMakesItTheDefault() throws IOException {
        ShareMainActivity share = open(4);
        share.findViewById(R.id.imageView2).performClick();
        String data = Environment.getExternalStorageDirectory() + "/media/alarms/Cute";
        assertArrayEquals(raw(share, "sound5"), read(new FileInputStream(data)));
        assertEquals("Ringtone Set...", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert =
                shadowOf(share.getContentResolver()).getInsertStatements().get(0);
        ContentValues values = insert.getContentValues();
        assertEquals("Cute", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals(data, values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(share, RingtoneManager.TYPE_RINGTONE);
        assertTrue(ringtone.toString().startsWith(insert.getUri() + "/"));
    }

    @Test
    public void saveThatCannotOpenItsFileNeitherCrashesNorSaysSaved() throws IOException {
        ShareMainActivity share = open(1);
        // A plain file stands where the folder goes, so neither the folder nor the sound can be made.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Love RingTone").createNewFile());
        share.findViewById(R.id.imageView1).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheRawSoundOfEachName() throws IOException {
        for (int n = 1; n <= 15; n++) {
            ShareMainActivity share = open(n - 1);
            share.findViewById(R.id.imageView3).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals("Share Ringtone To", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("audio/*", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertArrayEquals("sound" + n, raw(share, "sound" + n),
                    read(share.getContentResolver().openInputStream(stream)));
        }
    }

    @Test
    public void menuSharesTheAppAndOpensTheDevelopersApps() {
        ShareMainActivity share = open(0);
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

        share.onOptionsItemSelected(menu.findItem(R.id.moreapp));
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en",
                view.getDataString());
    }

    @Test
    public void backReturnsToTheList() {
        ShareMainActivity share = open(0);
        share.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aNameOutsideTheFifteenSavesAndSharesNothing() {
        ShareMainActivity share = Robolectric.buildActivity(ShareMainActivity.class,
                new Intent().putExtra("selected", "sound16.mp3")).setup().get();
        share.findViewById(R.id.imageView1).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Love RingTone").exists());
        share.findViewById(R.id.imageView3).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
