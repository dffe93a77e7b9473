/*
 * Dispatches incoming license-service transactions. It checks the interface token, reads two
 * strings and an int flag, and calls verifyLicense or recordLicense on the subclass. It then
 * writes the no-exception header and, for verification, the string result. asInterface returns an
 * object already registered on the binder for the descriptor, otherwise it wraps the binder in
 * LicenseServiceProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicenseServiceStub extends Binder implements
		LicenseService {

	/**
	 * These codes must match those LicenseServiceProxy sends.
	 */
	static final int TRANSACTION_verifyLicense = 1;
	static final int TRANSACTION_recordLicense = 2;

	public static LicenseService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("de.androidpit.app.services.ILicenseService");
		if (((iin != null) && (iin instanceof LicenseService))) {
			return ((LicenseService) iin);
		}
		return new LicenseServiceProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("de.androidpit.app.services.ILicenseService");
			return true;
		}

		case TRANSACTION_verifyLicense: {
			data.enforceInterface("de.androidpit.app.services.ILicenseService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			boolean _arg2;
			// Any nonzero int counts as true, matching the proxy's encoding of 1 and 0.
			_arg2 = (0 != data.readInt());
			String _result = this.verifyLicense(_arg0, _arg1, _arg2);
			// The header precedes the string because the proxy calls readException before
			// readString.
			reply.writeNoException();
			reply.writeString(_result);
			return true;
		}

		case TRANSACTION_recordLicense: {
			data.enforceInterface("de.androidpit.app.services.ILicenseService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			boolean _arg2;
			_arg2 = (0 != data.readInt());
			this.recordLicense(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		}
		// Unlisted codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
