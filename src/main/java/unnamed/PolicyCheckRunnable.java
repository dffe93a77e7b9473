/*
 * Reuses LicenseCheckRunnable unchanged, so it also shows progress dialog 2.
 */
package unnamed;

import ca.evvavia.android.cvr.SplashScreen;

public final class PolicyCheckRunnable extends LicenseCheckRunnable {

	public PolicyCheckRunnable(SplashScreen screen) {

		super(screen);
	}
}
