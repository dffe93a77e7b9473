/*
 * Starts playback as soon as the player reports it is prepared; the fragment passed to the
 * constructor is not kept.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.MediaPlayingFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	public MediaPreparedListener(MediaPlayingFragment fragment) {
	}

	public final void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
