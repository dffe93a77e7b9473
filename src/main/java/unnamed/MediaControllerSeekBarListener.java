/*
 * Turns user drags into player seeks and a position label, and sets the controller's seeking flag,
 * which stops CvrMediaControllerHandler from re-posting its refresh.
 */
package unnamed;

import android.widget.SeekBar;

import ca.evvavia.android.cvr.view.CvrMediaController;

/** Seeks when the user moves the bar; progress is on a 0–1000 scale. */
public final class MediaControllerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private CvrMediaController controller;

	public MediaControllerSeekBarListener(CvrMediaController _controller) {
		this.controller = _controller;
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Programmatic setProgress calls arrive with fromUser false and do not seek.
		if (fromUser) {
			// Multiplies in long to avoid int overflow: a 120000 ms track at progress 250 gives
			// 120000 * 250 / 1000 = 30000 ms.
			long newPosition = (long) CvrMediaController.getMediaPlayer(controller).getDuration() * progress / 1000L;
			CvrMediaController.getMediaPlayer(controller).seekTo((int) newPosition);
			// The label takes whole seconds: 30000 / 1000 = 30, shown as 00:30.
			CvrMediaController.getPositionView(controller).setText(
					CvrMediaController.formatTimeOf(controller, newPosition / 1000));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		controller.seeking = true;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		controller.seeking = false;
	}
}
