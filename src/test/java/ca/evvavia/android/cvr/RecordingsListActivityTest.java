/*
 * Seeds three recordings through RecordingSaver before each test, opens the list screen and drives
 * it as a user would. It exercises menu and context-menu dialogs, list taps into the media
 * controller, rename, delete, share, and the show-only and sort choices. Dialogs are taken as the
 * latest alert dialog after idling the main looper, and list rows are read by rendering each
 * adapter view, so helpers must run in order: open, read, then click. The filter and sort choices
 * are stored in the activity's prefs and survive a recreate through the controller.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import ca.evvavia.android.cvr.data.CvrContentProvider;
import ca.evvavia.android.cvr.view.CvrMediaController;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import unnamed.DatabaseHelper;
import unnamed.RecordingSaver;

/**
 * The custom shadow is installed for every test in the class, so showDialog reaches the activity's
 * two-argument onCreateDialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingsListActivityTest.RealShowDialog.class)
public class RecordingsListActivityTest {
	/** ShadowActivity.showDialog calls onCreateDialog(int) only; Android's calls onCreateDialog(int, Bundle). */
	@Implements(Activity.class)
	public static class RealShowDialog extends ShadowActivity {
		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			// Calls Activity's own showDialog through the reflector, bypassing the shadow, so the
			// framework path carrying the Bundle is taken.
			return reflector(Real.class, realActivity).showDialog(id, args);
		}

		@ForType(Activity.class)
		interface Real {
			@Direct
			boolean showDialog(int id, Bundle args);
		}
	}

	private ActivityController<RecordingsListActivity> ctl;
	private RecordingsListActivity act;
	private File voice, call;

	/**
	 * Saves one row with the given title, length in ms and type, backed by an empty file in the
	 * app's files dir. It then overwrites modified_date with the given stamp and registers the
	 * file with the media player shadow, so playback reports ms as its length and prepares with no
	 * delay. Returns the file so tests can check whether it survives or is deleted.
	 */
	private File save(String title, long ms, int type, String date) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File f = new File(app.getFilesDir(), title + ".mp4");
		f.createNewFile();
		// The returned row Uri ends in the row id, which the update below matches on.
		Uri row = new RecordingSaver(app).saveRecording(title, f, ms, type);
		ContentValues v = new ContentValues();
		v.put("modified_date", date); // a fixed stamp: rows saved within one second would tie
		app.getContentResolver().update(
				CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), v, "_id = ?",
				new String[] { row.getLastPathSegment() });
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
		return f;
	}

	@Before
	public void setUp() throws Exception {
		// Stamps fall on three different days, so the default order is decided by date alone. Type
		// 1 is a voice note and type 2 a call.
		voice = save("Voice 001", 125000, 1, "2021-03-04 09:05:00");
		call = save("Call 001", 3725900, 2, "2021-03-05 15:30:00");
		save("Voice 002", 59000, 1, "2021-03-06 00:10:00");
		ctl = Robolectric.buildActivity(RecordingsListActivity.class).setup();
		act = ctl.get();
	}

	private ListView list() {
		return (ListView) act.findViewById(android.R.id.list);
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Renders every row fresh through the adapter rather than reading visible children, so rows
	 * off screen count too. With full set, the date and length columns are added after ' | '; rows
	 * are joined by '; ', and an empty list yields the empty string.
	 */
	private String rows(boolean full) {
		ShadowLooper.idleMainLooper();
		ListView lv = list();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			b.append(i > 0 ? "; " : "").append(text(v, R.id.rowTitle));
			if (full) b.append(" | ").append(text(v, R.id.rowDate)).append(" | ").append(text(v, R.id.rowDuration));
		}
		System.out.println("list: " + b);
		return b.toString();
	}

	private AlertDialog latest() {
		// Idling first lets a dialog shown by a posted step appear before the latest one is taken.
		ShadowLooper.idleMainLooper();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
		return d;
	}

	private AlertDialog menu(int id) {
		shadowOf(act).clickMenuItem(id);
		return latest();
	}

	/**
	 * Opens the context menu on the visible child at pos, picks item from it, and returns the
	 * dialog that choice opens. The tests use item 0 for rename, 1 for delete and 2 for share.
	 */
	private AlertDialog context(int pos, int item) {
		ListView lv = list();
		lv.showContextMenuForChild(lv.getChildAt(pos));
		latest().getListView().performItemClick(null, item, 0);
		return latest();
	}

	private void yes(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private int icon(ImageButton b) {
		return shadowOf(b.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsTitleDateAndLength() {
		// The default order is newest first. Lengths drop fractions: 59000 ms is 00:59, 125000 ms
		// is 02:05, and 3725900 ms is 3725 s, that is 1 h 2 min 5 s, shown as 01:02:05. Times use
		// a 12-hour clock, so 00:10 shows as 12:10 AM.
		assertEquals("Voice 002 | 03-06-2021 12:10 AM | 00:59; Call 001 | 03-05-2021 03:30 PM | 01:02:05; "
				+ "Voice 001 | 03-04-2021 09:05 AM | 02:05", rows(true));
	}

	@Test
	public void showOnlyAndSortPersistAndHoldAfterRecreate() {
		// Filter item 1 keeps voice notes only, and sort item 0 then flips to oldest first. Both
		// are written to prefs as preference_filter 1 and preference_sort true, and the recreated
		// screen reads them back.
		shadowOf(menu(R.id.recordings_menu_filter)).clickOnItem(1);
		assertEquals("Voice 002; Voice 001", rows(false));
		shadowOf(menu(R.id.recordings_menu_sort)).clickOnItem(0);
		assertEquals("Voice 001; Voice 002", rows(false));
		assertEquals(1, act.prefs.getInt("preference_filter", 0));
		assertTrue(act.prefs.getBoolean("preference_sort", false));
		ctl.recreate();
		act = ctl.get();
		assertEquals("Voice 001; Voice 002", rows(false));
		shadowOf(menu(R.id.recordings_menu_filter)).clickOnItem(0);
		assertEquals("Voice 001; Call 001; Voice 002", rows(false));
	}

	@Test
	public void tapPlaysInController() {
		// Position 2 is the third row in the default newest-first order: Voice 001, at 125000 ms.
		shadowOf(list()).performItemClick(2);
		ShadowLooper.idleMainLooper();
		CvrMediaController c = act.mediaController;
		MediaPlayer p = act.mediaPlayer;
		ImageButton play = (ImageButton) c.findViewById(R.id.ci_pause);
		assertEquals("Voice 001 02:05", text(c, R.id.ci_title) + " " + text(c, R.id.ci_time));
		assertTrue(p.isPlaying());
		assertEquals(R.drawable.ci_pause, icon(play));
		play.performClick();
		assertFalse(p.isPlaying());
		assertEquals(R.drawable.ci_play, icon(play));
		play.performClick();
		assertTrue(p.isPlaying());
		SeekBar bar = (SeekBar) c.findViewById(R.id.ci_progress);
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		assertTrue(c.seeking);
		// Progress 500 lands at 62500 ms, half of 125000, so the bar's progress is taken as a
		// share of the length. 62500 ms shows as 01:02 because the half second is dropped.
		l.onProgressChanged(bar, 500, true);
		l.onStopTrackingTouch(bar);
		ShadowLooper.idleMainLooper();
		assertEquals(62500, p.getCurrentPosition());
		assertEquals("01:02", text(c, R.id.ci_time_current));
		// Ten seconds of playback move the shown position from 01:02 to 01:12, so the controller
		// keeps refreshing the current time while playing.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals("01:12", text(c, R.id.ci_time_current));
		// Next stops playback and resets the button to play. Play then runs for 125 s, the whole
		// length, after which the player reports not playing and the icon is back to play.
		c.findViewById(R.id.ci_next).performClick();
		assertFalse(p.isPlaying());
		assertEquals(R.drawable.ci_play, icon(play));
		play.performClick();
		assertEquals(R.drawable.ci_pause, icon(play));
		ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
		assertFalse(p.isPlaying());
		assertEquals(R.drawable.ci_play, icon(play));
	}

	@Test
	public void controllerPlaysAnEmptyRecordingAndJoinsAnAnchorOnce() throws Exception {
		// A zero-length recording must still open in the controller, showing 00:00 as its length.
		save("Empty", 0, 1, "2021-03-09 10:00:00");
		ctl.recreate();
		act = ctl.get();
		shadowOf(list()).performItemClick(0);
		ShadowLooper.idleMainLooper();
		assertEquals("Empty 00:00", text(act.mediaController, R.id.ci_title) + " " + text(act.mediaController, R.id.ci_time));

		// A fresh controller attached to an anchor that already has a child must insert itself at
		// index 0. Its child count must stay the same, so attaching adds no second set of
		// controls.
		CvrMediaController c = new CvrMediaController(act);
		FrameLayout anchor = new FrameLayout(act);
		anchor.addView(new View(act));
		int controls = c.getChildCount();
		c.setAnchorView(anchor);
		assertSame(c, anchor.getChildAt(0));
		assertEquals(controls, c.getChildCount());
	}

	@Test
	public void renameFillsCurrentTitleAndEmptyChangesNothing() {
		// Context item 0 on row 1, Call 001, opens rename with the current title filled in.
		AlertDialog d = context(1, 0);
		assertEquals("Call 001", act.nameInput.getText().toString());
		act.nameInput.setText("Meeting");
		yes(d);
		assertEquals("Voice 002; Meeting; Voice 001", rows(false));
		// The same dialog instance comes back on a second rename, yet nameInput shows the new
		// title, so it is refilled each time. Confirming an empty name then leaves the title
		// unchanged.
		assertSame(d, context(1, 0));
		assertEquals("Meeting", act.nameInput.getText().toString());
		act.nameInput.setText("");
		yes(d);
		assertEquals("Voice 002; Meeting; Voice 001", rows(false));
	}

	@Test
	public void deleteRemovesRowAndFile() {
		// Item 1 deletes the chosen row and its file, while the other recordings' files stay.
		AlertDialog d = context(1, 1);
		assertEquals("Delete", shadowOf(d).getTitle());
		yes(d);
		assertEquals("Voice 002; Voice 001", rows(false));
		assertFalse(call.exists());
		assertTrue(voice.exists());
	}

	@Test
	public void shareStartsChooserWithFileUri() {
		// Item 2 shares row 1: a chooser wraps an ACTION_SEND of type audio/mp4 whose stream is
		// the file Uri of the call's recording.
		context(1, 2);
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " audio/mp4", send.getAction() + " " + send.getType());
		assertEquals(Uri.fromFile(call), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAllEmptiesListAndDeletesFiles() {
		// Delete All asks first, then clears every row and every seeded file.
		AlertDialog d = menu(R.id.recordings_menu_delete_all);
		assertEquals("Delete All", shadowOf(d).getTitle());
		yes(d);
		assertEquals("", rows(false));
		assertFalse(call.exists() || voice.exists());
	}

	@Test
	public void showOnlyCallsNewestFirstAndDialogsCheckStoredChoice() {
		// The sort dialog checks the stored choice: 1, newest first, by default, while clicking 0
		// stores oldest first. Filter item 2 keeps calls only, and after recreate both dialogs
		// check the stored items before sort 1 restores newest first.
		assertEquals(1, menu(R.id.recordings_menu_sort).getListView().getCheckedItemPosition());
		shadowOf(latest()).clickOnItem(0);
		shadowOf(menu(R.id.recordings_menu_filter)).clickOnItem(2);
		assertEquals("Call 001", rows(false));
		ctl.recreate();
		act = ctl.get();
		assertEquals(2, menu(R.id.recordings_menu_filter).getListView().getCheckedItemPosition());
		shadowOf(latest()).clickOnItem(0);
		assertEquals(0, menu(R.id.recordings_menu_sort).getListView().getCheckedItemPosition());
		shadowOf(latest()).clickOnItem(1);
		assertEquals("Voice 002; Call 001; Voice 001", rows(false));
	}

	@Test
	public void lengthShowsHoursFromOneHour() throws Exception {
		// 3600000 ms is exactly one hour and gains an hours field. 3599999 ms drops its fraction
		// to 59:59 and keeps the short form.
		save("Hour", 3600000, 1, "2021-03-08 13:00:00");
		save("Under", 3599999, 1, "2021-03-07 13:00:00");
		assertTrue(rows(true).startsWith("Hour | 03-08-2021 01:00 PM | 01:00:00; Under | 03-07-2021 01:00 PM | 59:59;"));
	}
}
