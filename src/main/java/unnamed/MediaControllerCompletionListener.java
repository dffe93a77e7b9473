/*
 * Runs when the player reports completion and only asks the controller to redraw its play button
 * so that it matches the finished player.
 */
package unnamed;

import android.media.MediaPlayer;

import ca.evvavia.android.cvr.view.CvrMediaController;

/** Brings the play icon back when playback ends. */
public final class MediaControllerCompletionListener implements MediaPlayer.OnCompletionListener {
	private CvrMediaController controller;

	public MediaControllerCompletionListener(CvrMediaController _controller) {
		this.controller = _controller;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		CvrMediaController.doUpdatePlayButton(controller);
	}
}
