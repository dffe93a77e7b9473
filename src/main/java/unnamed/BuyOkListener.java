/*
 * Two steps share one splash screen: SplashScreen.openMarket runs first, then the inherited
 * handler finishes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.SplashScreen;

/**
 * Opens the app's market page, then closes the splash screen.
 */
public final class BuyOkListener extends ErrorExitListener {

	public BuyOkListener(SplashScreen screen) {

		super(screen);
	}

	public final void onClick(DialogInterface dialog, int id) {

		SplashScreen.openMarket(screen);
		// Must come after the market request, because the inherited handler finishes the screen
		// that openMarket was just given.
		super.onClick(dialog, id);
	}
}
