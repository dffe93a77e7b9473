/*
 * Order matters: playback stops, the player is prepared again, and only then is the button
 * redrawn, so the icon reflects the new stopped state.
 */
package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.view.CvrMediaController;

/**
 * Stops playback and prepares the recording again, so play starts it from the beginning.
 */
public final class MediaControllerNextClickListener implements View.OnClickListener {
	private CvrMediaController controller;

	public MediaControllerNextClickListener(CvrMediaController _controller) {
		this.controller = _controller;
	}

	@Override
	public final void onClick(View v) {
		CvrMediaController.stopPlayback(controller);
		CvrMediaController.doPrepare(controller);
		CvrMediaController.doUpdatePlayButton(controller);
	}
}
