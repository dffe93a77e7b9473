/*
 * As a Runnable, it shows progress dialog 2 on whatever thread runs it, the same dialog
 * LicenseResponseHandler later dismisses and removes.
 */
package unnamed;

import ca.evvavia.android.cvr.SplashScreen;

/**
 * Shows the progress dialog while the check runs.
 */
public class LicenseCheckRunnable implements Runnable {
	private SplashScreen screen;

	public LicenseCheckRunnable(SplashScreen screen) {

		this.screen = screen;
	}

	public final void run() {

		screen.showDialog(2);
	}
}
