/*
 * Handles accepting the terms dialog: it dismisses the dialog, records the acceptance on the
 * splash screen, then starts the main tab.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.SplashScreen;

public final class SplashScreenOkListener implements DialogInterface.OnClickListener {

	private SplashScreen screen;

	public SplashScreenOkListener(SplashScreen screen) {

		this.screen = screen;
	}

	public final void onClick(DialogInterface dialog, int id) {

		dialog.dismiss();
		SplashScreen.acceptTerms(screen);
		SplashScreen.startMainTab(screen);
	}
}
