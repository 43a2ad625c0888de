package com.obtabex.loveringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
