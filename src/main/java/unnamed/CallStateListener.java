/*
 * On every call state change, posts a DelayedCallStateRunnable to run 750 ms later on a Handler of
 * the calling thread, which refreshes the recording activity's button and timer.
 */
package unnamed;

import android.os.Handler;
import android.telephony.PhoneStateListener;

import ca.evvavia.android.cvr.RecordingActivity;

public final class CallStateListener extends PhoneStateListener {
	RecordingActivity activity;

	public CallStateListener(RecordingActivity activity) {

		this.activity = activity;
	}

	public final void onCallStateChanged(int state, String incomingNumber) {

		new Handler().postDelayed(new DelayedCallStateRunnable(this), 750L);
	}
}
