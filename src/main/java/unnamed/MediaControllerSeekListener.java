package unnamed;

import android.widget.SeekBar;

import ca.evvavia.android.cvr.view.CIMediaController;

/** Listens for scroll motions to refresh the view to the current position. */
public final class MediaControllerSeekListener implements
		SeekBar.OnSeekBarChangeListener {

	/** The CI media controller. */
	private CIMediaController controller;
	
	/**
	 * Constructor of the class. Required in order to initialize the
	 * CIMediaController reference.
	 * 
	 * @param _controller
	 *            The controller to manipulate.
	 */
	public MediaControllerSeekListener(CIMediaController _controller) {
		controller = _controller;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void onProgressChanged(SeekBar bar, int progress,
			boolean fromUser) {
		if (!fromUser) {
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;
		}

		// Progress is on a 0–1000 scale, e.g. duration 90000 ms and progress 250 give 22500 ms.
		// Casting before multiplying keeps the product from overflowing an int.
		long newPosition = (long) CIMediaController.getMediaPlayer(controller)
				.getDuration() * progress / 1000L;
		CIMediaController.getMediaPlayer(controller).seekTo((int) newPosition);
		// The position view may be absent, and then only the seek runs.
		if (CIMediaController.getPositionView(controller) != null) {
			CIMediaController.getPositionView(controller).setText(
					CIMediaController.getTimeText(controller, (int) newPosition));
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		// show for one hour while dragging
		controller.show(3600000);
		// While the dragging flag is set, the handler stops rescheduling progress updates.
		CIMediaController.setDragging(controller, true);
		// Cancels a pending update so the thumb is not moved under the user's finger.
		CIMediaController.getHandler(controller).removeMessages(2);
	}

	/** {@inheritDoc} */
	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		CIMediaController.setDragging(controller, false);
		CIMediaController.doUpdateProgress(controller);
		CIMediaController.doUpdatePauseButton(controller);
		// Returns to the normal 3000 ms timeout instead of the one-hour timeout used while
		// dragging.
		controller.show(3000);

		// Ensure that progress is properly updated in the future.
		CIMediaController.getHandler(controller).sendEmptyMessage(2);
	}
}
