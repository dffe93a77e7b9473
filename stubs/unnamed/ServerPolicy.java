/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

import android.content.Context;

public class ServerPolicy {
	public LicenseChecker service;
	public LicenseCheckerCallback callback;
	public ResultCallback policy;
	public String publicKey;
	public Context context;

	public ServerPolicy(Context context, String packageName, String serverKey, ResultCallback policy, String publicKey) {
		this.context = context;
		this.policy = policy;
		this.publicKey = publicKey;
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		this.callback = callback;
		service = new LicenseChecker(context, policy, publicKey);
		service.checkAccess(callback);
	}
}
