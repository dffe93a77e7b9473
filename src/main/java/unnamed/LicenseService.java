/*
 * Binder interface for a license service that verifies a license, returning a string, or records
 * its status.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicenseService extends IInterface {
	public String verifyLicense(String id, String packageName,
			boolean asCheckout) throws RemoteException;

	public void recordLicense(String id, String packageName, boolean status)
			throws RemoteException;
}
