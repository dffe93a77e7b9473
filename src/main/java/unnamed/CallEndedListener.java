/*
 * Watches telephony call states for a CvrRecordingService and, when a call returns to idle, stops
 * a recording that the service started on its own. It reads the service's binder and autoRecord
 * fields at the moment of each callback, so it shares that state with the service. It never starts
 * anything.
 */
package unnamed;

import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import ca.evvavia.android.cvr.service.CvrRecordingService;

/**
 * Preprocesses call state change notifications.
 */
public final class CallEndedListener extends PhoneStateListener {
	/** The service. */
	private CvrRecordingService service;

	/**
	 * Constructor of the class. Required to initialize the service attribute.
	 * 
	 * @param _service
	 *            The service instance that we are listening for in the state
	 *            changes of.
	 */
	public CallEndedListener(CvrRecordingService _service) {
		super();
		// Kept so each callback reads the current binder and autoRecord values rather than values
		// captured at construction.
		this.service = _service;

	}

	/** {@inheritDoc} */
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		// Only the return to idle, when a call ends, triggers any action.
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			try {
				// Only automatically started recordings are stopped, so a manual recording
				// survives hanging up. binder is null until the service is bound.
				if (service.binder != null && service.binder.isRecording()
						&& service.autoRecord) {
					service.binder.stopRecording();
				}
			} catch (RemoteException e) {
				// A failed remote call is only logged; nothing retries the stop.
				Log.e("CvrRecordingService", e.getLocalizedMessage());
			}
			break;
		// Ringing and off-hook states fall through here and do nothing.
		default:
			break;
		}
	}
}
