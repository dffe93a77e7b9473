package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.view.CIMediaController;

/**
 * When the media controller is clicked, the media playback is toggled.
 */
public final class MediaControllerClickListener implements View.OnClickListener {
	/** The media controller. */
	private CIMediaController controller;
	/**
	 * Constructor of the class which sets the private reference for the media controller.
	 */
	public MediaControllerClickListener(CIMediaController _controller) {
		this.controller = _controller;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onClick(View v) {
		CIMediaController.doTogglePlayPause(controller);
		// Showing with 3000 ms after the toggle restarts the hide timer.
		controller.show(3000);
	}
}
