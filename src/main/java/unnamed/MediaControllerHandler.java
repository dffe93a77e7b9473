package unnamed;

import android.os.Handler;
import android.os.Message;

import ca.evvavia.android.cvr.view.CIMediaController;

/**
 * When we want to stop the media controller from showing or update its progress,
 * this class can handle it.
 */
public final class MediaControllerHandler extends Handler {
	/** The media controller. */
	private CIMediaController controller;

	/** Constructor of the class that sets the private reference for the media controller. */
	public MediaControllerHandler(CIMediaController _controller) {
		super();
		this.controller = _controller;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void handleMessage(Message msg) {
		int pos;
		int msgType = msg.what;
		switch (msgType) {
		// Codes 1 and 2 are shared with senders elsewhere. The seek listener cancels code 2 with
		// removeMessages(2).
		case 1: // fade out
			controller.hide();
			break;
		case 2: // show progress
			pos = CIMediaController.doUpdateProgress(controller);
			if (!CIMediaController.isDragging(controller)
					&& CIMediaController.isShowing(controller)
					&& CIMediaController.getMediaPlayer(controller).isPlaying()) {
				msg = obtainMessage(2);
				// Waits until the next whole second of playback, e.g. a position of 2350 ms waits
				// 650 ms. The loop ends when dragging, hidden or paused, and code 2 must be sent
				// again to restart it.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			break;
		}
	}
}
