/*
 * Handles the retry choice of a dialog by running the licence check again on the same splash
 * screen, which stays open.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.SplashScreen;

public final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private SplashScreen screen;

	public ErrorRetryListener(SplashScreen screen) {

		this.screen = screen;
	}

	public final void onClick(DialogInterface dialog, int id) {

		SplashScreen.runLicenseCheck(screen);
	}
}
