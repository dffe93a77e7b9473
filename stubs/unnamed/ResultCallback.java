/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

import android.content.Context;

/**
 * The policy: keeps the server's last answer, obfuscated, and allows only on LICENSED.
 */
public class ResultCallback {
	private final ObfuscatedPreferences preferences;

	public ResultCallback(Context context, Obfuscator obfuscator) {
		preferences = new ObfuscatedPreferences(context.getSharedPreferences("ca.evvavia.android.cvr.licensepolicy", 0), obfuscator);
	}

	void processResponse(LicenseResponse response) {
		preferences.putString("lastResponse", response.name());
		preferences.commit();
	}

	boolean allowAccess() {
		return LicenseResponse.fromName(preferences.getString("lastResponse", "")) == LicenseResponse.LICENSED;
	}
}
