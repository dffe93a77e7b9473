/*
 * Writes the activity's public prepared field when the player reports completion, so the flag is
 * shared state between this listener and the activity.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.MediaPlayingActivity;

public final class MediaPlayingCompletionListener implements MediaPlayer.OnCompletionListener {
	private MediaPlayingActivity activity;

	public MediaPlayingCompletionListener(MediaPlayingActivity activity) {
		this.activity = activity;
	}

	public final void onCompletion(MediaPlayer mp) {
		// Marks the activity as unprepared once playback completes.
		activity.prepared = false;
	}
}
