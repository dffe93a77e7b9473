/*
 * Base dialog handler that finishes the splash screen; BuyOkListener and BuyCancelListener inherit
 * it.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.SplashScreen;

/**
 * Closes the splash screen.
 */
public class ErrorExitListener implements DialogInterface.OnClickListener {
	/**
	 * Package-private so BuyOkListener can pass it to SplashScreen.openMarket.
	 */
	SplashScreen screen;

	public ErrorExitListener(SplashScreen screen) {

		this.screen = screen;
	}

	public void onClick(DialogInterface dialog, int id) {

		SplashScreen.finishScreen(screen);
	}
}
