package ca.evvavia.android.cvr;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import unnamed.MediaCompletionListener;
import unnamed.MediaPreparedListener;

public class MediaPlayingFragment extends FragmentActivity {

	//private variable to hold the name of the file to play
	private File mediaFile = null;
	//set new instance of a MediaPlayer
	private MediaPlayer mediaPlayer = null;
	public boolean prepared = false;
	
	ImageButton playButton = null;
	
	//This method is used to set the data source for mediaPlayer
	public final void playFile(File file) {
		//init media source
		mediaFile = file;
		
		// The player and its listeners are created once and reused; later calls only reset it to
		// idle so a new data source can be set.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			// make sure the MediaPlayer is in idle state for change of data source
			mediaPlayer.reset();
			mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
			mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		} else {
			mediaPlayer.reset();
		}
		try {
			FileInputStream input = new FileInputStream(mediaFile);
			try {
				// The player takes the file descriptor, so the stream can be closed once
				// setDataSource returns.
				mediaPlayer.setDataSource(input.getFD());
			} finally {
				input.close();
			}
			mediaPlayer.prepare();
			// Set only after prepare succeeds; an IOException clears it, as the player was reset.
			prepared = true;
		} catch (IOException exception) {
			prepared = false;
			Log.e("MediaPlayingActivity", "[" + exception + ":" + exception.getLocalizedMessage() 
					+ "(" + exception.getCause() + ")]");
		exception.printStackTrace();
		}
	}
	
	public final void seekTo(int location) {
	}
	
	//stops playback if a player exists
	public final void stopPlayback() {
		// Does nothing if playFile has never been called.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			prepared = false;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null)
			mediaPlayer.release();
	}
}
