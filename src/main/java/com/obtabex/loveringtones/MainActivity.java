/*
 * Shows the ringtone list laid out by activity_main and turns a tap on a row into a start of
 * ShareMainActivity, passing the tapped sound's file name in the "selected" extra.
 */
package com.obtabex.loveringtones;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Item N of the titles array is the sound "soundN.mp3" that the share screen opens.
        ListView listView1 = (ListView) findViewById(R.id.listView1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent iShare = new Intent(getApplicationContext(), ShareMainActivity.class);
                // Positions count from 0, so the first row sends "sound1.mp3" and position 1 sends
                // "sound2.mp3", which is the case the launcher test checks.
                iShare.putExtra("selected", "sound" + (position + 1) + ".mp3");
                startActivity(iShare);
            }
        });
    }
}
