/*
 * Runs after the call-state delay and refreshes the listener's activity, first its button and then
 * its timer.
 */
package unnamed;

import ca.evvavia.android.cvr.RecordingActivity;

final class DelayedCallStateRunnable implements Runnable {

	private CallStateListener listener;

	DelayedCallStateRunnable(CallStateListener listener) {

		this.listener = listener;
	}

	public final void run() {

		RecordingActivity.refreshButton(listener.activity);
		RecordingActivity.refreshTimer(listener.activity);
	}
}
