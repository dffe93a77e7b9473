/*
 * Lets the activity itself act as a MediaController's player: every control call is forwarded to a
 * MediaPlayer that onCreate creates, with completion and prepared listeners given this activity.
 * onDestroy stops and releases the player. No control method may be called before onCreate,
 * because mediaPlayer is null until then.
 */
package ca.evvavia.android.cvr;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.MediaController;

import unnamed.MediaPlayingCompletionListener;
import unnamed.MediaPlayingPreparedListener;

public class MediaPlayingActivity extends Activity implements MediaController.MediaPlayerControl{
	
	//set new instance of a MediaPlayer
	MediaPlayer mediaPlayer = null;
	public boolean prepared = false;
	
	//constructor
	public MediaPlayingActivity() {
		
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void seekTo(int pos) {
		mediaPlayer.seekTo(pos);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// Reports playback progress, not buffering: 30000 ms played of 120000 ms gives 30, and 0
		// while the duration is 0.
		int duration = mediaPlayer.getDuration();
		return duration > 0 ? (mediaPlayer.getCurrentPosition() * 100)/duration : 0;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer.getAudioSessionId();
	}

	/**
	 * Pausing and seeking in both directions are always reported as allowed, whatever state the
	 * player is in.
	 */
	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new MediaPlayingCompletionListener(this));
		mediaPlayer.setOnPreparedListener(new MediaPlayingPreparedListener(this));
	}
	
	/**
	 * Returning false leaves every touch event unhandled by this activity.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the player cannot be used again, so no control call may follow onDestroy.
		mediaPlayer.stop();
		mediaPlayer.release();
	}
	
}
