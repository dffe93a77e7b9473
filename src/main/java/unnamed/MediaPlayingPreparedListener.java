/*
 * Starts playback as soon as preparation finishes; the listener holds no state.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.MediaPlayingActivity;

public final class MediaPlayingPreparedListener implements MediaPlayer.OnPreparedListener {
	public MediaPlayingPreparedListener(MediaPlayingActivity activity) {
	}

	/**
	 * Playback starts as soon as preparation finishes; the activity passed in is not kept.
	 */
	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
