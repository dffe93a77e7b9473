/*
 * Drives a CvrPhoneCallService from telephony states: going off-hook starts a recording and
 * returning to idle stops it, both read from the service's recording flag.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import ca.evvavia.android.cvr.service.CvrPhoneCallService;

/**
 * Records while the phone is off the hook and stops when the call ends.
 */
public final class CallRecordingListener extends PhoneStateListener {
	private CvrPhoneCallService service;

	public CallRecordingListener(CvrPhoneCallService service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		// The flag check keeps a repeated off-hook event from starting twice; ringing matches
		// neither branch.
		if (state == TelephonyManager.CALL_STATE_OFFHOOK && !service.recording) {
			service.startRecording();
		} else if (state == TelephonyManager.CALL_STATE_IDLE && service.recording) {
			service.stopRecording();
		}
	}
}
