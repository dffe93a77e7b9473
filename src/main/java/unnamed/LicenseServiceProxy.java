/*
 * Forwards verifyLicense and recordLicense to a remote license service over Binder. Each call
 * writes the interface token, then the id, the package name and a boolean as 1 or 0, in the order
 * LicenseServiceStub reads them. It then transacts synchronously and recycles both parcels in a
 * finally block.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class LicenseServiceProxy implements LicenseService {
	private IBinder remote;

	LicenseServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final String verifyLicense(String id, String packageName,
			boolean asCheckout) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		// The result is declared outside the try so it can be returned after both parcels are
		// recycled.
		String _result;
		try {
			_data.writeInterfaceToken("de.androidpit.app.services.ILicenseService");
			_data.writeString(id);
			_data.writeString(packageName);
			_data.writeInt(((asCheckout) ? (1) : (0)));
			remote.transact(LicenseServiceStub.TRANSACTION_verifyLicense, _data,
					_reply, 0);
			_reply.readException();
			// This may be null, since the stub writes whatever verifyLicense returned.
			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public final void recordLicense(String id, String packageName,
			boolean status) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("de.androidpit.app.services.ILicenseService");
			_data.writeString(id);
			_data.writeString(packageName);
			_data.writeInt(((status) ? (1) : (0)));
			remote.transact(LicenseServiceStub.TRANSACTION_recordLicense,
					_data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
