/*
 * Receives Binder calls for the recorder, matches each transaction code to a method of the
 * concrete subclass, and writes results back in the layout CvrRecorderProxy reads. The constructor
 * registers this object under DESCRIPTOR, so asInterface returns it directly to callers in the
 * same process and returns a proxy to everyone else. The codes here and in the proxy must stay
 * identical.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local-side IPC implementation stub class.
 */
public abstract class CvrRecorderStub extends Binder implements
		CvrRecorderInterface {
	private static final String DESCRIPTOR = "ca.evvavia.android.cvr.service.CvrRecorderInterface";

	/**
	 * These codes are shared with CvrRecorderProxy, and the first equals
	 * IBinder.FIRST_CALL_TRANSACTION. Renumbering on one side only would send calls to the wrong
	 * method.
	 */
	static final int TRANSACTION_startRecording = 1;
	static final int TRANSACTION_stopRecording = 2;
	static final int TRANSACTION_showMessage = 3;
	static final int TRANSACTION_pauseRecording = 4;
	static final int TRANSACTION_resumeRecording = 5;
	static final int TRANSACTION_cancelRecording = 6;
	static final int TRANSACTION_releaseRecorder = 7;
	static final int TRANSACTION_isRecording = 8;
	static final int TRANSACTION_getStartTime = 9;

	/** Construct the stub and attach it to the interface. */
	public CvrRecorderStub() {
		// After this call, queryLocalInterface on this binder returns this object for DESCRIPTOR.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a CvrRecorderInterface interface,
	 * generating a proxy if needed.
	 */
	public static CvrRecorderInterface asInterface(IBinder obj) {
		// A null binder yields null rather than a proxy.
		if ((obj == null)) {
			return null;
		}
		// A local object is returned as it is, so its calls run directly without parcels; any
		// other binder is wrapped in a proxy.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof CvrRecorderInterface))) {
			return ((CvrRecorderInterface) iin);
		}
		return new CvrRecorderProxy(obj);
	}

	/** {@inheritDoc} */
	@Override
	public IBinder asBinder() {
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// This code asks for the binder's descriptor, and the reply is the bare string with no
		// exception header.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}

		case TRANSACTION_startRecording: {
			// The token written by the proxy is checked before any argument is read; a mismatch
			// throws SecurityException.
			data.enforceInterface(DESCRIPTOR);
			this.startRecording(0 != data.readInt());
			// The no-exception header goes first because the proxy calls readException before
			// reading anything else.
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_stopRecording: {
			data.enforceInterface(DESCRIPTOR);
			this.stopRecording();
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_showMessage: {
			data.enforceInterface(DESCRIPTOR);
			String message = data.readString();
			this.showMessage(message);
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_pauseRecording: {
			data.enforceInterface(DESCRIPTOR);
			this.pauseRecording();
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_resumeRecording: {
			data.enforceInterface(DESCRIPTOR);
			this.resumeRecording();
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_cancelRecording: {
			data.enforceInterface(DESCRIPTOR);
			this.cancelRecording();
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_releaseRecorder: {
			data.enforceInterface(DESCRIPTOR);
			this.releaseRecorder();
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_isRecording: {
			data.enforceInterface(DESCRIPTOR);
			boolean _result = this.isRecording();
			reply.writeNoException();
			// The result goes back as 1 or 0, which the proxy turns into a boolean again.
			reply.writeInt(((_result) ? (1) : (0)));
			return true;
		}

		case TRANSACTION_getStartTime: {
			data.enforceInterface(DESCRIPTOR);
			long _result = this.getStartTime();
			reply.writeNoException();
			reply.writeLong(_result);
			return true;
		}
		}
		// Any code not listed goes to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
