package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.view.CIMediaController;

/** When clicked, this class refreshes the progress and shows the controller. */
public final class MediaControllerSecondClickListener implements View.OnClickListener {
	
	/** The media playback controller. */
	private CIMediaController controller;
	
	/** Constructor of the class which sets the reference to the media controller. */
	public MediaControllerSecondClickListener(CIMediaController _controller) {
		controller = _controller;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onClick(View v) {
		// The position is updated before show(), so the shown controller does not display a stale
		// value.
		CIMediaController.doUpdateProgress(controller);
		// The controller hides itself 3000 ms later unless it is shown again.
		controller.show(3000);
	}
}
