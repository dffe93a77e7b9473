/*
 * Runs on its looper for one CvrMediaController, hiding it on message 1 and refreshing progress on
 * message 2, where message 2 re-posts itself to form a once-a-second refresh loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import ca.evvavia.android.cvr.view.CvrMediaController;

/**
 * Hides the embedded controller (1) or refreshes its progress (2), as MediaControllerHandler does
 * for CIMediaController.
 */
public final class CvrMediaControllerHandler extends Handler {
	private CvrMediaController controller;

	public CvrMediaControllerHandler(CvrMediaController _controller) {
		super();
		this.controller = _controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			controller.hide();
			break;
		case 2:
			int pos = CvrMediaController.doUpdateProgress(controller);
			// Repeats at the next whole second while playing, showing and not seeking.
			if (!controller.seeking && controller.showing
					&& CvrMediaController.getMediaPlayer(controller).isPlaying()) {
				// Waits until the next whole second: at pos 3250 the remainder is 250, so the
				// delay is 750 ms and the refresh lands at 4000; if any condition fails, nothing
				// is queued and the loop ends.
				sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
			}
			break;
		}
	}
}
