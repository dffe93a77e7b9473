package unnamed;

import android.app.Service;
import android.media.MediaRecorder;

/**
 * When an informative state is reached, this listener will handle it.
 */
public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
	/**
	 * The constructor of the class.
	 * 
	 * @param service
	 *            The service; it is not kept.
	 */
	public RecorderInfoListener(Service service) {
	}

	/** {@inheritDoc} */
	@Override
	public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
	}
}
