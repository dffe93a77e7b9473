/*
 * Handles declining the terms dialog: it dismisses the dialog, records the refusal on the splash
 * screen, then finishes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.SplashScreen;

public final class SplashScreenCancelListener implements DialogInterface.OnClickListener {
	private SplashScreen screen;

	public SplashScreenCancelListener(SplashScreen screen) {

		this.screen = screen;
	}

	public final void onClick(DialogInterface dialog, int id) {

		dialog.dismiss();
		SplashScreen.declineTerms(screen);
		SplashScreen.finishScreen(screen);
	}
}
