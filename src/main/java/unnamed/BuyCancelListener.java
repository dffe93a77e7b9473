/*
 * Adds nothing to ErrorExitListener, so a click only finishes the splash screen.
 */
package unnamed;

import ca.evvavia.android.cvr.SplashScreen;

public final class BuyCancelListener extends ErrorExitListener {

	public BuyCancelListener(SplashScreen screen) {

		super(screen);
	}
}
