/*
 * Implements LicenseCheckerCallback for one splash screen: every outcome closes the progress
 * dialog first, then picks the next dialog or screen.
 */
package unnamed;

import android.app.Dialog;

import ca.evvavia.android.cvr.SplashScreen;

/**
 * Takes the licence check's answer: the progress dialog goes, then the terms, the main tab, the
 * error dialog (3) or the buy dialog (4) shows.
 */
public class LicenseResponseHandler implements LicenseCheckerCallback {
	private SplashScreen screen;

	/**
	 * mark is not kept.
	 */
	public LicenseResponseHandler(SplashScreen screen, byte mark) {

		this.screen = screen;
	}

	/**
	 * The progress dialog is the latest one the screen made. Removing it makes the next check
	 * create it anew.
	 */
	private void closeProgress() {

		Dialog progress = SplashScreen.getDialog(screen);
		if (progress != null) {
			progress.dismiss();
		}
		screen.removeDialog(2);
	}

	/**
	 * Dialog 1 is shown until the terms are accepted; after that the main tab opens directly.
	 */
	public final void allowed() {

		closeProgress();
		// Recorded before the terms check, so a verified licence counts even while the terms are
		// still pending.
		SplashScreen.markLicenseVerified(screen);
		if (SplashScreen.isTermsAccepted(screen)) {
			SplashScreen.startMainTab(screen);
		} else {
			screen.showDialog(1);
		}
	}

	public final void refused() {

		closeProgress();
		screen.showDialog(4);
	}

	public final void error() {

		closeProgress();
		screen.showDialog(3);
	}
}
