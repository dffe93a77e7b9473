/*
 * Declares the recorder service's operations across the binder; every method may throw
 * RemoteException, so each caller must handle a lost or failing remote end, as CallEndedListener
 * does by logging.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The recorder service's binder interface, served by CvrRecorderStub and reached remotely
 * through CvrRecorderProxy.
 */
public interface CvrRecorderInterface extends IInterface {
	void startRecording(boolean fromCall) throws RemoteException;

	void stopRecording() throws RemoteException;

	void showMessage(String message) throws RemoteException;

	void pauseRecording() throws RemoteException;

	void resumeRecording() throws RemoteException;

	void cancelRecording() throws RemoteException;

	void releaseRecorder() throws RemoteException;

	/**
	 * CallEndedListener asks this before it calls stopRecording.
	 */
	boolean isRecording() throws RemoteException;

	/** The elapsedRealtime mark of the latest start. */
	long getStartTime() throws RemoteException;
}
