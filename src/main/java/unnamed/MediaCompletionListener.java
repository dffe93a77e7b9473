/*
 * When playback ends, rewinds the fragment to position 0 and marks it as not prepared.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.MediaPlayingFragment;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	private MediaPlayingFragment fragment;

	public MediaCompletionListener(MediaPlayingFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCompletion(MediaPlayer mp) {
		fragment.seekTo(0);
		fragment.prepared = false;
	}
}
