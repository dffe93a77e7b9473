/*
 * Sends each recorder call across a Binder to the recording service and returns its reply. Each
 * method writes the interface token and any arguments into a pooled Parcel, then transacts with
 * the matching code from CvrRecorderStub. It reads the reply header with readException before any
 * result. The token, the argument order and the codes must match what the stub's onTransact reads,
 * or the call is rejected or misrouted.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * CvrRecorderProxy can be used by clients to interact with the background
 * recording service.
 */
final class CvrRecorderProxy implements CvrRecorderInterface {

	/** The reference to the remote service. */
	private IBinder remote;

	/** Constructor of the class. */
	CvrRecorderProxy(IBinder remote) {
		// The binder is kept as given, and asBinder hands the same object back, so the framework
		// can pass this proxy on as a binder.
		this.remote = remote;
	}

	/** {@inheritDoc} */
	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/** {@inheritDoc} */
	@Override
	public final void startRecording(boolean fromCall) throws RemoteException {
		// Parcels come from a shared pool and must be recycled; the finally block returns both
		// even when transact or readException throws.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// This token must equal the stub's DESCRIPTOR, because the stub calls enforceInterface
			// before reading any argument and refuses a mismatch.
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			// A boolean travels as an int: true becomes 1 and false becomes 0, and the stub treats
			// any nonzero value as true.
			_data.writeInt(((fromCall) ? (1) : (0)));
			// Flags of 0 make the call synchronous, so transact returns only after the service has
			// handled it and filled _reply.
			remote.transact(CvrRecorderStub.TRANSACTION_startRecording, _data,
					_reply, 0);
			// The stub writes its no-exception header before any result, so this read must come
			// first; an exception recorded in the reply is thrown here.
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void stopRecording() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_stopRecording, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void showMessage(String message) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			// The message follows the token, in the same order the stub reads it back with
			// readString.
			_data.writeString(message);
			remote.transact(CvrRecorderStub.TRANSACTION_showMessage, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void pauseRecording() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_pauseRecording, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void resumeRecording() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_resumeRecording, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void cancelRecording() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_cancelRecording, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void releaseRecorder() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_releaseRecorder, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isRecording() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_isRecording, _data,
					_reply, 0);
			_reply.readException();
			// This undoes the stub's encoding of the result as an int, where 1 means true and 0
			// means false.
			return (0 != _reply.readInt());
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final long getStartTime() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("ca.evvavia.android.cvr.service.CvrRecorderInterface");
			remote.transact(CvrRecorderStub.TRANSACTION_getStartTime, _data,
					_reply, 0);
			_reply.readException();
			// The long is read after the exception header, matching the writeLong the stub
			// performs after writeNoException.
			return _reply.readLong();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
