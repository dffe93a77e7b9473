/*
 * Robolectric test that launches SplashScreen and checks the dialog sequence: the progress dialog
 * is shown and then dismissed, and the buy dialog stays open. That matches the refused path of
 * LicenseResponseHandler, which closes the progress dialog and shows dialog 4.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app at its launcher, SplashScreen, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startShowsProgressThenBuyDialog() {
		SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Shown dialogs are listed in the order they were shown, so index 0 is the progress
		// dialog.
		ProgressDialog progress = (ProgressDialog) shown.get(0);
		AlertDialog buy = (AlertDialog) shown.get(1);
		System.out.println("SplashScreen showed: \"" + shadowOf(progress).getMessage() + "\", then \""
				+ shadowOf(buy).getTitle() + "\": " + shadowOf(buy).getMessage());
		assertEquals(2, shown.size());
		// The progress dialog must already be gone, because closeProgress runs before the buy
		// dialog appears.
		assertFalse(progress.isShowing());
		assertTrue(buy.isShowing());
		// Compares against the string resource rather than literal text.
		assertEquals(screen.getString(R.string.buy_message), shadowOf(buy).getMessage().toString());
	}
}
