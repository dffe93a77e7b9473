package unnamed;

import android.app.Service;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * When an error occurs with the MediaRecorder, this listener will handle it.
 */
public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
	/**
	 * The constructor of the class.
	 * 
	 * @param service
	 *            The service; it is not kept.
	 */
	public RecorderErrorListener(Service service) {
	}

	/** {@inheritDoc} */
	@Override
	public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
		// The error is only logged. Recorder state and the service's recording flag are left
		// unchanged.
		Log.w("CvrRecordingService", "MediaRecorder received ERROR [info="
				+ what + "]" + " [extra=" + extra + "]");
	}
}
