/*
 * Lets the user save, set or share one bundled sound, chosen by the "selected" extra the activity
 * is started with (for example "sound3.mp3"). Three image views each get a click listener. The
 * first copies the matching raw resource into a "Love RingTone" folder on external storage. The
 * second calls saveas, which writes the sound under path, adds it to the media store and makes it
 * the default phone ringtone. The third sends an android.resource URI through a share chooser, and
 * the first two also show a full-screen ad after their work.
 */
package com.obtabex.loveringtones;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The same sound1 to sound15 mapping is spelled out three times: in the save listener, the share
 * listener and saveas. A new sound must be added to all three, with matching display names in the
 * first and last.
 */
@SuppressLint("SdCardPath")
public class ShareMainActivity extends ActionBarActivity {
	
	int count;
    ImageView imageView1, imageView2, imageView3;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * onCreate replaces it with a new empty list each time the activity is created.
     */
    public static ArrayList<Integer> list1;
    protected static final String[] PROJECTION = null;
    String extStorageDirectory;
    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this is
     * read once per instance.
     */
    String exStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * saveas creates this directory and writes the ringtone into it; the trailing slash lets a
     * bare file name be appended directly.
     */
    String path = exStoragePath + "/media/alarms/";
    private static final int CONTACT_CHOOSER_ACTIVITY_CODE = 0;
    String audioname = "song.mp3";
    /**
     * Created during field initialization with this activity as its context; onResume and onPause
     * forward lifecycle events to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Holds the first native ad from the last successful load, or null until one arrives;
	 * freeAppClick only reports a click when it is set.
	 */
	private NativeAdDetails nativeAd = null;
	private ImageView imgFreeApp = null;
	private TextView txtFreeApp = null;
	/**
	 * Only saveas reads this field; the three listeners capture the local of the same name in
	 * onCreate instead.
	 */
	String finalString;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_main);
        
        ActionBar mActionBar = getSupportActionBar();
        // Sets the action bar background colour; the custom layout set next replaces the standard
        // title area.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BE2A44")));
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.abs_layout);

         // May be null if the intent carries no "selected" extra; each listener and saveas
         // compares it with equals, so a null value is not handled by any branch.
         final String finalString = getIntent().getStringExtra("selected");

        
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        
        // A fresh list on each onCreate, so ids collected by the save listener last only as long
        // as this activity instance.
        list1 = new ArrayList<Integer>();
        // Copies the extra into the field so that saveas, a separate method, can see which sound
        // was chosen.
        this.finalString = finalString;
        
        // Maps the selection to a raw id and a target file name, appends the id to list1, then
        // copies every id in list1 to that one file.
        View.OnClickListener saveListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	 // Stays null when the selection matches none of the fifteen names; only the matching
        	 // branch assigns it.
        	 String outFileName = null;
        	 
        	 if (finalString.equals("sound1.mp3")){
        		 list1.add(R.raw.sound1);
        		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Bass and Chair.mp3";
        	 }
        	 else if(finalString.equals("sound2.mp3")){
        		 list1.add(R.raw.sound2);
  				 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Be My Friend.mp3";
  			}
        	 else if(finalString.equals("sound3.mp3")){
         		 list1.add(R.raw.sound3);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Caves Of Sorrow.mp3";
  			}
        	 else if(finalString.equals("sound4.mp3")){
         		 list1.add(R.raw.sound4);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Cool Piano.mp3";
  			}
        	 else if(finalString.equals("sound5.mp3")){
         		 list1.add(R.raw.sound5);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Cute.mp3";
  			}
        	 else if(finalString.equals("sound6.mp3")){
         		 list1.add(R.raw.sound6);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Dance.mp3";
  			}
        	 else if(finalString.equals("sound7.mp3")){
         		 list1.add(R.raw.sound7);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Dreaming.mp3";
  			}
        	 else if(finalString.equals("sound8.mp3")){
         		 list1.add(R.raw.sound8);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Dungeon King.mp3";
  			}
        	 else if(finalString.equals("sound9.mp3")){
         		 list1.add(R.raw.sound9);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Endless Love.mp3";
  			}
        	 else if(finalString.equals("sound10.mp3")){
         		 list1.add(R.raw.sound10);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Falling In Love.mp3";
  			}
        	 else if(finalString.equals("sound11.mp3")){
         		 list1.add(R.raw.sound11);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Its Game be Right.mp3";
  			}
        	 else if(finalString.equals("sound12.mp3")){
         		 list1.add(R.raw.sound12);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Leave and Never Look Back.mp3";
  			}
        	 else if(finalString.equals("sound13.mp3")){
         		 list1.add(R.raw.sound13);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Love Story.mp3";
  			}
        	 else if(finalString.equals("sound14.mp3")){
         		 list1.add(R.raw.sound14);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Love Violin.mp3";
  			}
        	 else if(finalString.equals("sound15.mp3")){
         		 list1.add(R.raw.sound15);
           		 outFileName = Environment.getExternalStorageDirectory()+ "/Love RingTone/Valentine day.mp3";
  			}
        	 
        	 // list1 grows by one id on each click and is never emptied here. On a third click,
        	 // for example, the loop runs three times, writing each collected id in turn over the
        	 // same outFileName, so the file ends up holding the most recently added sound.
        	 for(int rawId : list1) {
                 // count is raised once per copied id and is not read anywhere in the code shown.
                 count++;

                 File folder = new File(Environment.getExternalStorageDirectory() + "/Love RingTone");

                 // mkdir creates only the last folder level and its result is ignored; if creation
                 // fails, opening the output stream below throws and the id is skipped.
                 if(!folder.exists()) {
                     if(folder.mkdir()) {
                     }
                 }

                 FileOutputStream fileOutputStream = null;
                    try {
                        // Opening a FileOutputStream on an existing file truncates it, so each
                        // pass replaces the previous contents rather than appending.
                        fileOutputStream = new FileOutputStream(outFileName);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Skips this id before the raw resource is opened, so there is no input
                        // stream to close in this case.
                        continue;
                    }

                 // Opening happens only after the output file is ready; both streams are closed at
                 // the end of the pass.
                 InputStream inputStream = getResources().openRawResource(rawId);
                    byte[] buff = new byte[1024];
                 int length = 0;

                 try {
                     // read returns -1 at end of stream, which ends the loop; each chunk is at
                     // most the 1024-byte buffer. For example, a 2500-byte sound is written as
                     // 1024, 1024 and 452 bytes.
                     while ((length = inputStream.read(buff)) > 0) {
                         fileOutputStream.write(buff, 0, length);
                     }
                     // The toast appears only once every byte is copied.
                     Toast.makeText(getApplicationContext(), "Ringtone saved", Toast.LENGTH_SHORT).show();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }

                 // Flush, close and the input close each have their own try, so a failure in one
                 // still lets the others run.
                 try {
                     fileOutputStream.flush();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }

                 try {
                     fileOutputStream.close();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }

                 try {
                     inputStream.close();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }

     }
    
             // Shown after the loop, so the ad appears whether or not any copy succeeded; every
             // callback of the listener is empty.
             startAppAd.showAd(new AdDisplayListener() {

   			@Override
   			public void adClicked(Ad arg0) {
   			}

   			@Override
   			public void adDisplayed(Ad arg0) {
   			}

   			@Override
   			public void adHidden(Ad arg0) {
   			}

   			@Override
   			public void adNotDisplayed(Ad arg0) {
   			}


   		});
    }};
    // Only imageView1 saves to the "Love RingTone" folder; imageView2 and imageView3 get their own
    // listeners below.
    imageView1.setOnClickListener(saveListener);

  View.OnClickListener ringtoneListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	// The argument is passed, but saveas picks its sound from finalString alone; the
        	// returned success flag is ignored here.
        	ShareMainActivity.this.saveas(1);
        	// Runs right after saveas returns, whatever its result, with the same empty ad
        	// callbacks as the save listener.
        	startAppAd.showAd(new AdDisplayListener() {

    			@Override
    			public void adClicked(Ad arg0) {
    			}

    			@Override
    			public void adDisplayed(Ad arg0) {
    			}

    			@Override
    			public void adHidden(Ad arg0) {
    			}

    			@Override
    			public void adNotDisplayed(Ad arg0) {
    			}


    		});
        }

    };
    imageView2.setOnClickListener(ringtoneListener);

    
    // Shares the packaged resource directly, so nothing is written to storage for this action.
    View.OnClickListener shareListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	// Each branch shares an android.resource URI built from the package name and the
        	// sound's raw id; a name outside sound1 to sound15 opens no chooser.
        	if (finalString.equals("sound1.mp3")){
        	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound1);
        	     Intent share = new Intent(Intent.ACTION_SEND);
        	     share.setType("audio/*");
        	     share.putExtra(Intent.EXTRA_STREAM, resource);
        	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
        	}
        	else if (finalString.equals("sound2.mp3")){
        	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound2);
        	     Intent share = new Intent(Intent.ACTION_SEND);
        	     share.setType("audio/*");
        	     share.putExtra(Intent.EXTRA_STREAM, resource);
        	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
        	}
        	else if (finalString.equals("sound3.mp3")){
       	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound3);
       	     Intent share = new Intent(Intent.ACTION_SEND);
       	     share.setType("audio/*");
       	     share.putExtra(Intent.EXTRA_STREAM, resource);
       	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
       	    } 
        	else if (finalString.equals("sound4.mp3")){
          	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound4);
          	     Intent share = new Intent(Intent.ACTION_SEND);
          	     share.setType("audio/*");
          	     share.putExtra(Intent.EXTRA_STREAM, resource);
          	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
          	}
        	else if (finalString.equals("sound5.mp3")){
      	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound5);
      	     Intent share = new Intent(Intent.ACTION_SEND);
      	     share.setType("audio/*");
      	     share.putExtra(Intent.EXTRA_STREAM, resource);
      	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
      	    } 
        	else if (finalString.equals("sound6.mp3")){
        	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound6);
        	     Intent share = new Intent(Intent.ACTION_SEND);
        	     share.setType("audio/*");
        	     share.putExtra(Intent.EXTRA_STREAM, resource);
        	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
        	}
        	else if (finalString.equals("sound7.mp3")){
       	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound7);
       	     Intent share = new Intent(Intent.ACTION_SEND);
       	     share.setType("audio/*");
       	     share.putExtra(Intent.EXTRA_STREAM, resource);
       	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
        	}
        	else if (finalString.equals("sound8.mp3")){
          	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound8);
          	     Intent share = new Intent(Intent.ACTION_SEND);
          	     share.setType("audio/*");
          	     share.putExtra(Intent.EXTRA_STREAM, resource);
          	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
          	} 
        	else if (finalString.equals("sound9.mp3")){
         	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound9);
         	     Intent share = new Intent(Intent.ACTION_SEND);
         	     share.setType("audio/*");
         	     share.putExtra(Intent.EXTRA_STREAM, resource);
         	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
         	}
        	else if (finalString.equals("sound10.mp3")){
        	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound10);
        	     Intent share = new Intent(Intent.ACTION_SEND);
        	     share.setType("audio/*");
        	     share.putExtra(Intent.EXTRA_STREAM, resource);
        	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
        	}
        	else if (finalString.equals("sound11.mp3")){
       	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound11);
       	     Intent share = new Intent(Intent.ACTION_SEND);
       	     share.setType("audio/*");
       	     share.putExtra(Intent.EXTRA_STREAM, resource);
       	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
       	    } 
        	else if (finalString.equals("sound12.mp3")){
          	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound12);
          	     Intent share = new Intent(Intent.ACTION_SEND);
          	     share.setType("audio/*");
          	     share.putExtra(Intent.EXTRA_STREAM, resource);
          	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
          	}
        	else if (finalString.equals("sound13.mp3")){
         	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound13);
         	     Intent share = new Intent(Intent.ACTION_SEND);
         	     share.setType("audio/*");
         	     share.putExtra(Intent.EXTRA_STREAM, resource);
         	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
         	} 
         	else if (finalString.equals("sound14.mp3")){
          	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound14);
          	     Intent share = new Intent(Intent.ACTION_SEND);
          	     share.setType("audio/*");
          	     share.putExtra(Intent.EXTRA_STREAM, resource);
          	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
          	}
         	else if (finalString.equals("sound15.mp3")){
          	     Uri resource = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sound15);
          	     Intent share = new Intent(Intent.ACTION_SEND);
          	     share.setType("audio/*");
          	     share.putExtra(Intent.EXTRA_STREAM, resource);
          	     startActivity(Intent.createChooser(share, "Share Ringtone To"));
          	}
        }

    };
    imageView3.setOnClickListener(shareListener);



}

/**
 * Writes the chosen sound to path, registers it with the media store as ringtone, notification and
 * alarm audio, and makes it the default ringtone. Returns false when reading or writing fails,
 * true once the toast is shown. Both callers run on the main thread, so the whole file copy
 * happens there.
 */
public boolean saveas(int choice)
{
	
	// Remains null if finalString matches none of the fifteen names, and the read that follows
	// depends on it.
	InputStream f = null;	
	String filename = null;

	// The display name chosen here is used three ways: as the file name under path with no
	// extension, as the media store TITLE and in the DATA column.
	if (finalString.equals("sound1.mp3")){
		f = getBaseContext().getResources().openRawResource(R.raw.sound1);
		filename = "Bass and Chair";
	}
	else if(finalString.equals("sound2.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound2);
			filename = "Be My Friend";
	}
	else if(finalString.equals("sound3.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound3);
			filename = "Caves Of Sorrow";
		}
	else if(finalString.equals("sound4.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound4);
			filename = "Cool Piano";
		}
	else if(finalString.equals("sound5.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound5);
			filename = "Cute";
		}
	else if(finalString.equals("sound6.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound6);
			filename = "Dance";
		}
	else if(finalString.equals("sound7.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound7);
			filename = "Dreaming";
		}
	else if(finalString.equals("sound8.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound8);
			filename = "Dungeon King";
		}
	else if(finalString.equals("sound9.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound9);
			filename = "Endless Love";
		}
	else if(finalString.equals("sound10.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound10);
			filename = "Falling In Love";
		}
	else if(finalString.equals("sound11.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound11);
			filename = "Its Game be Right";
		}
	else if(finalString.equals("sound12.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound12);
			filename = "Leave and Never Look Back";
		}
	else if(finalString.equals("sound13.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound13);
			filename = "Love Story";
		}
	else if(finalString.equals("sound14.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound14);
			filename = "Love Violin";
		}
	else if (finalString.equals("sound15.mp3")){
			f = getBaseContext().getResources().openRawResource(R.raw.sound15);
			filename = "Valentine day";
		}

    
	
   byte[] buffer;
	try
    {
        // The buffer is sized by available() and filled by one read call, so the whole sound is
        // held in memory before it is written. The stream is closed only on the success path.
        buffer = new byte[f.available()];
        f.read(buffer);
        f.close();
    }
    catch(IOException e)
    {
        return false;
    }
	

	
	File file = new File(path);
    // mkdirs creates every missing level, unlike the single-level mkdir in the save listener.
    if (!file.exists()){file.mkdirs();}
    
    // try-with-resources closes the stream whether the write succeeds or throws; an existing file
    // with this name is overwritten.
    try (FileOutputStream save = new FileOutputStream(path + filename))
    {
        save.write(buffer);
        save.flush();
    }
    catch(FileNotFoundException e){
        return false;    
    }
    catch(IOException e) 
    {
        return false;
    }
    
    // The same location as path + filename; it is used both for the scan broadcast and to choose
    // the media store table.
    File ringtoneFile = new File(path, filename);
    // Asks the media scanner to index the new file so that it shows up in audio listings.
    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
            Uri.fromFile(ringtoneFile)));
    
   

    

    // A row is built here by hand and inserted below, so the ringtone URI comes from this insert
    // rather than from the scan requested above.
    ContentValues values = new ContentValues();
    long current = System.currentTimeMillis();
  
    values.put(MediaStore.MediaColumns.DATA, path + filename );
    values.put(MediaStore.MediaColumns.TITLE, filename);
    // DATE_ADDED is in seconds while currentTimeMillis is in milliseconds; for example, 5,999 ms
    // is stored as 5.
    values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (current / 1000));
    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
    values.put(MediaStore.Audio.AudioColumns.ARTIST, "cssounds ");
    // Setting the ringtone, notification and alarm flags and clearing the music flag lets the
    // system's ringtone, notification and alarm pickers list the file, while music listings leave
    // it out.
    values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
    values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
    values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
    values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
    
    
    // getContentUriForPath chooses the internal or external audio table from the path; a row left
    // for this path by an earlier set is removed first, as the table holds one row a path.
    Uri audioTable = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
    this.getContentResolver().delete(audioTable, MediaStore.MediaColumns.DATA + "=?", new String[] {path + filename});
    // insert returns the content URI of the new row, and the next call makes that URI the default
    // phone ringtone.
    Uri newUri = this.getContentResolver().insert(audioTable, values);
 
    // Writing the default ringtone changes a system setting, so the app must hold permission to do
    // so.
    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
    Toast.makeText(getApplicationContext(), "Ringtone Set...", Toast.LENGTH_LONG).show();
    
	return true;
}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items start another activity and then still fall through to the superclass
        // call.
        if(item.getItemId() == R.id.shareapp)
        {
	            // Shares a plain-text store link to this app through a chooser.
	            Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            shareIntent.setType("text/plain");
	            shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.obtabex.loveringtones");               
	            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        else if(item.getItemId() == R.id.moreapp)
        { Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en"));
        // Opens the developer's store listing in whichever app handles the URL.
        startActivity(intent);}
        return super.onOptionsItemSelected(item);
    }

    


    @Override
    public void onBackPressed() {
        // The default back handling runs first; a new MainActivity is then started and finish is
        // called on this one.
        super.onBackPressed();
      
        // The application context is used only to build the explicit intent for MainActivity.
        Intent iMain = new Intent(getApplicationContext(), MainActivity.class);

        startActivity(iMain);
        finish();
    }

    /**
     * Intended as an onClick handler taking a View; nothing happens until a native ad has been
     * received.
     */
    public void freeAppClick(View view) {
        if(nativeAd!=null)
        {
        	nativeAd.sendClick(this);
        }
    }
    	
    	/**
    	 * Handles the result of a native ad load: on failure it shows an error text, on success it
    	 * stores the first ad, records an impression and fills the ad views.
    	 */
    	private AdEventListener nativeAdListener = new AdEventListener() {
    		// Native Ad was not retrieved successfully
    		@Override 
    		public void onFailedToReceiveAd(Ad ad) {
    			// The text views may not be set up yet, so each view access checks for null first.
    			if(txtFreeApp!=null)
    			{
    				txtFreeApp.setText("Error while loading Native Ad");
    			}
    		}

    		// Native Ad was retrieved successfully + Ready to be shown
    		@Override 
    		public void onReceiveAd(Ad ad) {
    			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();   // get NativeAds list
    			// When the list comes back empty, nativeAd keeps its earlier value, which may be
    			// null or an ad from a previous load.
    			if (nativeAdsList.size() > 0)
    			{
    				nativeAd = nativeAdsList.get(0);
    			}
    			// An impression is sent even when the image and text views are null and nothing is
    			// displayed.
    			if(nativeAd!=null)
    			{
    				// send impression to StartApp
    				nativeAd.sendImpression(ShareMainActivity.this);
    				// Both views must exist; they are enabled and filled with the ad's image and
    				// title together.
    				if(imgFreeApp!=null && txtFreeApp!=null)
    				{
    					imgFreeApp.setEnabled(true);
    					txtFreeApp.setEnabled(true);
    					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
    					txtFreeApp.setText(nativeAd.getTitle());
    				}
    			}
    		}
    	};
    	@Override
    	public void onResume() {
    		super.onResume();
    		// The ad object is told about resume and pause right after the activity's own
    		// lifecycle calls.
    		startAppAd.onResume();
    	}

    	@Override
    	public void onPause() {
    		super.onPause();
    		startAppAd.onPause();
    	}
}
