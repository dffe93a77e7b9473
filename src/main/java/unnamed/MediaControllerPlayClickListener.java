/*
 * Forwards the click to togglePlayPause; the listener keeps no state, so which action happens is
 * left to the controller.
 */
package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.view.CvrMediaController;

/** Plays or pauses the controller's recording. */
public final class MediaControllerPlayClickListener implements View.OnClickListener {
	private CvrMediaController controller;

	public MediaControllerPlayClickListener(CvrMediaController _controller) {
		this.controller = _controller;
	}

	@Override
	public final void onClick(View v) {
		controller.togglePlayPause();
	}
}
