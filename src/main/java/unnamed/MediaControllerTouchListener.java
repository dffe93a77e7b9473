package unnamed;

import android.view.MotionEvent;
import android.view.View;

import ca.evvavia.android.cvr.view.CIMediaController;

/**
 * Hides the controller when it is touched down while showing.
 */
public final class MediaControllerTouchListener implements View.OnTouchListener {
	/** The media controller. */
	private CIMediaController controller;

	/**
	 * 
	 * @param _controller
	 *            The controller to hide.
	 */
	public MediaControllerTouchListener(CIMediaController _controller) {
		this.controller = _controller;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only touch-down events act, and only while the controller is showing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (CIMediaController.isShowing(controller)) {
				controller.hide();
			}
		}
		// Returns false so the event is not consumed and the view still handles it.
		return false;
	}
}
