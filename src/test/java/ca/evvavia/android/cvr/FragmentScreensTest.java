/*
 * Robolectric tests for the recording screen, the recording list and CvrDialogFragment's dialogs,
 * run against the real content provider and the app files directory. A create listener collects
 * every shadow player, every media reports 1000 ms, and a file descriptor transform reads each
 * played file's text into played, so a test can tell which file a player opened. Helpers save rows
 * through RecordingSaver, query the provider, start activities and idle the looper after clicks.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;
import ca.evvavia.android.cvr.data.CvrContentProvider;
import ca.evvavia.android.cvr.service.CallRecordingTest.FailingRecorder;
import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentScreensTest {
	Context app = RuntimeEnvironment.getApplication();
	Uri uri = CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
	List<ShadowMediaPlayer> players = new ArrayList<>();
	List<String> played = new ArrayList<>();

	@Before
	public void media() {
		// Players are appended in creation order, so players.get(0) is the first one made in the
		// test.
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		// The fixed 1000 ms lets playAgainAfterEndAndUnreadableFile reach completion by idling one
		// second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		DataSource.setFileDescriptorTransform((fd, off) -> { // a played file is known by its text
			// The text read becomes the data source key, so both played and addException identify
			// files by their content.
			played.add(new Scanner(new FileInputStream(fd)).findWithinHorizon(".*", 0));
			return played.get(played.size() - 1);
		});
	}

	/**
	 * Writes a file named after and filled with text, saves a 1000 ms row of the given type
	 * pointing at it, and returns the new row id.
	 */
	long save(String text, int type) throws IOException {
		File f = new File(app.getFilesDir(), text);
		Files.write(f.toPath(), text.getBytes());
		return ContentUris.parseId(new RecordingSaver(app).saveRecording(text, f, 1000, type));
	}

	/**
	 * Leaves the cursor on its first row; the caller must close it.
	 */
	Cursor query(String where) {
		Cursor c = app.getContentResolver().query(uri, null, where, null, null);
		c.moveToFirst();
		return c;
	}

	int rows() {
		try (Cursor c = query(null)) {
			return c.getCount();
		}
	}

	<T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * Reads the fragment's private recorder field by reflection.
	 */
	MediaRecorder recorder(RecordingFragment f) {
		return ReflectionHelpers.getField(f, "recorder");
	}

	/**
	 * Idles after the click so posted work and player callbacks finish before the asserts.
	 */
	void click(View v) {
		v.performClick();
		idleMainLooper();
	}

	@Test
	public void recordStopSavePlayStop() throws IOException {
		RecordingFragment f = start(RecordingFragment.class);
		ImageButton rec = f.findViewById(R.id.record_video_button), play = f.findViewById(R.id.play_button);
		// Play starts disabled while no recording exists yet.
		assertFalse(play.isEnabled());
		click(rec);
		ShadowMediaRecorder r = shadowOf(recorder(f));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, r.getState());
		// Joins the source and the path so one assert checks both the microphone and outputFile.
		assertEquals(MediaRecorder.AudioSource.MIC + f.outputFile.getPath(), r.getAudioSource() + r.getOutputPath());
		// The output is an .mp4 directly under the app files directory.
		assertTrue(f.outputFile.getPath().matches(f.getFilesDir() + "/[^/]+\\.mp4"));
		assertEquals(R.drawable.stop_button, shadowOf(rec.getDrawable()).getCreatedFromResId());
		click(rec);
		assertEquals(R.drawable.record_button, shadowOf(rec.getDrawable()).getCreatedFromResId());
		assertTrue(play.isEnabled());
		Cursor c = query(null);
		assertEquals(1, c.getCount());
		// Columns 1, 2 and 4 are title, fielpath and type, in DatabaseHelper's order; this screen
		// saves with the title "title" and type 1.
		assertEquals("title|" + f.outputFile + "|1", c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(4));
		c.close();
		// Content is written after saving so that playback can be recognised by its text.
		Files.write(f.outputFile.toPath(), "take".getBytes()); // the recorder's data
		click(play);
		assertEquals(List.of("take"), played);
		assertEquals(State.STARTED, players.get(0).getState());
		// A second click during playback stops the player and clears prepared.
		click(play);
		assertEquals(State.STOPPED, players.get(0).getState());
		assertFalse(f.prepared);
	}

	@Test
	public void secondRecordingAfterFirst() {
		RecordingFragment f = start(RecordingFragment.class);
		View rec = f.findViewById(R.id.record_video_button);
		click(rec);
		click(rec);
		MediaRecorder r = recorder(f);
		assertNotEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(r).getState()); // reset() would throw
		click(rec);
		assertSame(r, recorder(f));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(r).getState());
		// The reused recorder points at the new output file of the second recording.
		assertEquals(f.outputFile.getPath(), shadowOf(r).getOutputPath());
		click(rec);
		assertEquals(2, rows());
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void failedPrepareLeavesTheScreenReadyToRecord() {
		// A static switch makes prepare fail; it is turned off before the retry, which must then
		// record normally.
		FailingRecorder.failPrepare = true;
		RecordingFragment f = start(RecordingFragment.class);
		ImageButton rec = f.findViewById(R.id.record_video_button);
		click(rec);
		assertFalse(f.recording);
		assertEquals(R.drawable.record_button, shadowOf(rec.getDrawable()).getCreatedFromResId());
		FailingRecorder.failPrepare = false;
		click(rec);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder(f)).getState());
	}

	@Test
	public void playAgainAfterEndAndUnreadableFile() {
		RecordingFragment f = start(RecordingFragment.class);
		View rec = f.findViewById(R.id.record_video_button), play = f.findViewById(R.id.play_button);
		click(rec);
		click(rec);
		click(play);
		// One second reaches the 1000 ms duration, so the player completes.
		idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(State.PLAYBACK_COMPLETED, players.get(0).getState());
		click(play); // ended: plays again rather than stops
		assertEquals(List.of("", ""), played);
		// Two reads but one player: the replay reopened the same player instead of creating
		// another.
		assertEquals(1, players.size());
		assertEquals(State.STARTED, players.get(0).getState());
		click(play);
		// The next play fails to open its data source, and the fragment is left unprepared.
		ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException());
		click(play);
		assertFalse(f.prepared);
	}

	/**
	 * Builds row i's view from the list adapter and returns the texts of name_entry, level_entry
	 * and date_entry.
	 */
	String[] row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		int[] ids = { R.id.name_entry, R.id.level_entry, R.id.date_entry };
		String[] s = new String[3];
		for (int k = 0; k < 3; k++) s[k] = "" + ((TextView) v.findViewById(ids[k])).getText();
		return s;
	}

	@Test
	public void listShowsRowsAndTapPlaysThatFile() throws Exception {
		save("one", 1);
		save("two", 2);
		RecordingListFragment f = start(RecordingListFragment.class);
		ListView list = f.findViewById(android.R.id.list);
		assertEquals(2, list.getCount());
		Cursor c = query("title = 'two'");
		// Converts the stored yyyy-MM-dd HH:mm:ss value into the list's MMM d, k:mm:ss form.
		String date = new SimpleDateFormat("MMM d, k:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.getString(5)));
		assertArrayEquals(new String[] { "two", date, c.getString(2) }, row(list, 1));
		c.close();
		// Tapping row 1 plays that row's file, recognised by its text "two".
		shadowOf(list).performItemClick(1);
		idleMainLooper();
		assertEquals(List.of("two"), played);
		assertEquals(State.STARTED, players.get(0).getState());
	}

	@Test
	public void dateAtHourZeroShows24AndUnparsedShowsAsStored() throws IOException {
		// Overwrites each saved date; k counts hours 1 to 24, so hour 00 shows as 24, and a value
		// that does not parse is shown as stored.
		for (String d : new String[] { "2012-03-04 00:15:09", "yesterday" }) {
			ContentValues v = new ContentValues();
			v.put("modified_date", d);
			app.getContentResolver().update(uri, v, "_id = ?", new String[] { "" + save(d, 1) });
		}
		ListView list = start(RecordingListFragment.class).findViewById(android.R.id.list);
		assertEquals("Mar 4, 24:15:09", row(list, 0)[1]);
		assertEquals("yesterday", row(list, 1)[1]);
	}

	@Test
	public void mainFragmentActivityStarts() {
		MainFragmentActivity a = start(MainFragmentActivity.class);
		assertFalse(a.isFinishing());
		// The activity starts with an empty content view.
		assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
	}

	/**
	 * num picks the dialog kind (4 Delete, 6 Delete All, 7 Show only, 8 Sort order), and _id is
	 * the recording the delete dialog targets.
	 */
	CvrDialogFragment fragment(int num, long id) {
		Bundle b = new Bundle();
		b.putInt("num", num);
		b.putLong("_id", id);
		CvrDialogFragment d = new CvrDialogFragment();
		d.setArguments(b);
		return d;
	}

	/**
	 * Shows the dialog in a fresh MainFragmentActivity, prints its title and message, and checks
	 * the title.
	 */
	AlertDialog show(int num, long id, String title) {
		MainFragmentActivity a = start(MainFragmentActivity.class);
		fragment(num, id).show(a.getSupportFragmentManager(), "dialog");
		idleMainLooper();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(num + ": \"" + shadowOf(d).getTitle() + "\" " + shadowOf(d).getMessage());
		assertTrue(d.isShowing());
		assertEquals(title, "" + shadowOf(d).getTitle());
		return d;
	}

	void answer(AlertDialog d, int which) {
		// Button constants such as BUTTON_POSITIVE are negative; other values are list item
		// positions.
		if (which < 0) d.getButton(which).performClick();
		else shadowOf(d).clickOnItem(which);
		idleMainLooper();
		assertFalse(d.isShowing());
	}

	@Test
	public void deleteYesDeletesThatRecording() throws IOException {
		save("keep", 1);
		answer(show(4, save("gone", 1), "Delete"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, rows());
		// Only the kept file remains, so the deleted row's file went with it.
		assertArrayEquals(new String[] { "keep" }, app.getFilesDir().list());
	}

	@Test
	public void deleteAllYesDeletesAll() throws IOException {
		save("a", 1);
		save("b", 2);
		answer(show(6, 0, "Delete All"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, rows());
		// Every file went along with its row.
		assertEquals(0, app.getFilesDir().list().length);
	}

	@Test
	public void noDismissesAndDeletesNothing() throws IOException {
		answer(show(4, save("a", 1), "Delete"), AlertDialog.BUTTON_NEGATIVE);
		answer(show(6, 0, "Delete All"), AlertDialog.BUTTON_NEGATIVE);
		// Neither No answer deleted anything, so the single saved row remains.
		assertEquals(1, rows());
	}

	@Test
	public void showOnlyAndSortOrderReachTheListScreen() throws IOException {
		save("voice", 1);
		save("call", 2);
		// Item 2 stores filter 2 and item 0 stores ascending order; only the type-2 row stays in
		// the list's cursor.
		answer(show(7, 0, "Show only"), 2);
		answer(show(8, 0, "Sort order"), 0);
		RecordingsListActivity list = start(RecordingsListActivity.class);
		assertEquals(2, list.filter);
		assertTrue(list.sortAscending);
		assertEquals(1, list.cursor.getCount());
	}

	@Test
	public void type5BuildsNoDialog() {
		MainFragmentActivity a = start(MainFragmentActivity.class);
		CvrDialogFragment d = fragment(5, 0);
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, d).commit();
		idleMainLooper();
		// num 5 yields no dialog: onCreateDialog returns null and nothing is shown.
		assertNull(d.onCreateDialog(null));
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}
}
