package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.view.CIMediaController;

/**
 * When clicked, this class refreshes the progress and shows the controller.
 */
public final class MediaControllerFirstClickListener implements
		View.OnClickListener {
	
	/** The CI media controller. */
	private CIMediaController controller;

	/** Constructor of the class. It sets the media controller reference. */
	public MediaControllerFirstClickListener(CIMediaController _controller) {
		controller = _controller;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(View v) {
		// Progress is refreshed before showing, so the controller opens at the current position.
		CIMediaController.doUpdateProgress(controller);
		// The 3000 ms timeout hides the controller again unless another interaction restarts it.
		controller.show(3000);
	}
}
