/*
 * Robolectric tests that reach MainActivity through the package's launcher intent, check that its
 * list shows the fifteen titles in order, and check that tapping a row starts the share screen
 * with the matching file name. The helpers launch and pick are also used by ShareMainActivityTest,
 * so every share-screen test begins from a real tap on this list.
 */
package com.obtabex.loveringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the app from its MAIN/LAUNCHER entry, as a home screen does. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's MAIN/LAUNCHER entry resolves to MainActivity, so the tests
        // begin at the screen a user sees first.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible, so the list's adapter
        // and click listener exist before a test uses them.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Taps item position of the launcher's list and gives the intent that the tap starts. */
    static Intent pick(int position) {
        MainActivity main = launch();
        // performItemClick goes through the listener set in onCreate, and getNextStartedActivity
        // takes the intent that listener started off the queue.
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheTitlesAndATapOpensThatSoundsShareScreen() {
        ListAdapter titles = ((ListView) launch().findViewById(R.id.listView1)).getAdapter();
        String[] shown = new String[titles.getCount()];
        for (int i = 0; i < shown.length; i++) {
            // The titles are read from the adapter, so their order fixes the soundN numbering: row
            // i maps to sound(i+1).
            shown[i] = titles.getItem(i).toString();
        }
        assertArrayEquals(new String[] {"Bass and Chair", "Be My Friend", "Caves Of Sorrow",
                "Cool Piano", "Cute", "Dance", "Dreaming", "Dungeon King", "Endless Love",
                "Falling In Love", "Its Game be Right", "Leave and Never Look Back", "Love Story",
                "Love Violin", "Valentine day"}, shown);

        // Position 1 is the second title, "Be My Friend", so the extra must be "sound2.mp3".
        Intent share = pick(1);
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("sound2.mp3", share.getStringExtra("selected"));
    }
}
