/*
 * Adds nothing to LicenseResponseHandler; mark is passed up and dropped there.
 */
package unnamed;

import ca.evvavia.android.cvr.SplashScreen;

/**
 * The server-policy check answers the same way as the licence check.
 */
public final class PolicyResponseHandler extends LicenseResponseHandler {

	public PolicyResponseHandler(SplashScreen screen, byte mark) {

		super(screen, mark);
	}
}
