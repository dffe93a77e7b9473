/*
 * Starts the splash screen fresh before each test and answers the licence dialogs it shows,
 * checking where each answer leads. The buy dialog opens the store page or closes, the error
 * dialog retries or closes, and an allowed result shows the terms, whose acceptance opens the
 * tabs. Responses are fed in by building LicenseResponseHandler directly on the screen. Accepted
 * terms are remembered across starts; declined ones are not.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LicenseResponseHandler;

/** The licence gate's dialogs, and the terms behind it (reached as the licence library would). */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private SplashScreen screen;

	@Before
	public void start() {
		screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
	}

	/**
	 * Presses a button on the most recent alert dialog, then idles the main looper so work posted
	 * by the click, such as the next dialog or a finish, runs before the caller checks. Returns
	 * the dialog that was clicked, not any it opened.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Returns the next started activity's class name, or its data string when the intent has no
	 * component, as for a view intent carrying a link. Returns null when nothing was started.
	 */
	private static String started(android.app.Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
	}

	@Test
	public void buyOkOpensMarketPageAndCancelCloses() {
		// The screen shows the buy dialog at setup, so the positive button here is the buy
		// dialog's OK.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=ca.evvavia.android.cvr", started(screen));
		assertTrue(screen.isFinishing());

		// A second screen is built because the first is already finishing. Its negative button
		// closes it without starting anything.
		SplashScreen other = Robolectric.buildActivity(SplashScreen.class).setup().get();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNull(started(other));
		assertTrue(other.isFinishing());
	}

	@Test
	public void errorYesChecksAgainAndNoCloses() {
		LicenseResponseHandler handler = new LicenseResponseHandler(screen, (byte) 0);
		handler.error();
		// Yes on the error dialog shows a progress dialog for a new check. That dialog is the
		// second-last shown and is already dismissed, while the latest alert shows the buy message
		// again.
		assertEquals("Error", shadowOf(click(DialogInterface.BUTTON_POSITIVE)).getTitle());
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog progress = shown.get(shown.size() - 2);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertEquals(screen.getString(R.string.buy_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(screen.isFinishing());

		// A second error, answered No, finishes the screen.
		handler.error();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void acceptedTermsOpenTheTabsNowAndOnLaterStarts() {
		// An allowed response shows the terms, and accepting them starts MainTabActivity and
		// finishes the screen.
		new LicenseResponseHandler(screen, (byte) 0).allowed();
		AlertDialog terms = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("TERMS OF USE", shadowOf(terms).getTitle());
		assertTrue(shadowOf(terms).getMessage().toString().contains("By choosing ACCEPT you agree"));
		assertEquals(MainTabActivity.class.getName(), started(screen));
		assertTrue(screen.isFinishing());

		// The dialog count is taken before a later start and must not grow. The stored acceptance
		// therefore skips the terms and goes straight to the tabs.
		int dialogs = ShadowDialog.getShownDialogs().size();
		SplashScreen later = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(MainTabActivity.class.getName(), started(later));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void declinedTermsCloseAndAreAskedAgain() {
		new LicenseResponseHandler(screen, (byte) 0).allowed();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNull(started(screen));
		assertTrue(screen.isFinishing());

		SplashScreen later = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Dialog id 1 is the terms dialog, shown again on a later start after a decline, with
		// nothing started behind it.
		AlertDialog terms = (AlertDialog) shadowOf(later).getDialogById(1);
		assertTrue(terms.isShowing());
		assertEquals("TERMS OF USE", shadowOf(terms).getTitle());
		assertNull(started(later));
	}
}
