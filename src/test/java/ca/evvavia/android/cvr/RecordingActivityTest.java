/*
 * Drives the recording service through its binder, both from the Record screen's button and
 * directly. It checks what each start and stop leaves behind: recorder settings taken from
 * preferences, the output file's name and folder, the button and widget icons, the toast, and the
 * saved database row. A fresh service is started and registered for binding before every test.
 * Activities built afterwards therefore bind to that same instance, whose recorder, outputFile and
 * binder fields the tests inspect. Call-state changes reach it through the telephony shadow.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;

import ca.evvavia.android.cvr.data.CvrContentProvider;
import ca.evvavia.android.cvr.service.CvrRecordingService;
import ca.evvavia.android.cvr.widget.CvrWidgetProvider;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;

/** Recording a voice note from the Record screen through the recording service. */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {
	/**
	 * One application is shared by the service, the preferences, the widget manager and the
	 * content resolver.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private CvrRecordingService service;

	@Before
	public void startService() {
		Intent intent = new Intent(app, CvrRecordingService.class);
		// startCommand runs before binding, so the service is started as well as created.
		service = Robolectric.buildService(CvrRecordingService.class, intent).create().startCommand(0, 1).get();
		// Registers the service's own binder for this component, so any bindService from an
		// activity receives this instance instead of a new one.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CvrRecordingService.class), service.onBind(intent));
	}

	/**
	 * Resolves the resource id a view's drawable was created from, so icons can be compared as
	 * R.drawable ids.
	 */
	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Looks up the record button inside the views last handed to the widget manager for this
	 * widget id.
	 */
	private int widgetImage(int widget) {
		return image((ImageView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_rec_button));
	}

	@Test
	public void recordButtonRecordsWithTheSettingsAndSavesTheNote() throws Exception {
		CvrPreferences settings = Robolectric.buildActivity(CvrPreferences.class).setup().get();
		// Pairs of preference key and value, each value a number written as text. The assertions
		// below expect the recorder to receive the same numbers as ints.
		String[][] values = { { "audio_source", "1" }, { "audio_encoder", "3" }, { "audio_channels", "2" }, { "max_duration", "60000" } };
		for (String[] value : values) {
			((ListPreference) settings.findPreference(value[0])).setValue(value[1]);
		}
		// The widget is created before recording, so the service's state change has a widget to
		// update.
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(CvrWidgetProvider.class, R.layout.widget);
		RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
		ImageButton button = activity.findViewById(R.id.record_video_button);

		button.performClick();
		ShadowMediaRecorder recorder = shadowOf(service.recorder);
		assertTrue(service.binder.isRecording());
		assertEquals(1, recorder.getAudioSource());
		assertEquals(3, recorder.getAudioEncoder());
		assertEquals(2, recorder.getAudioChannels());
		assertEquals(60000, recorder.getMaxDuration());
		String path = recorder.getOutputPath();
		// The file name is the voice- prefix, then a year-month-day_hour-minute-second stamp, then
		// an mp4 extension.
		assertTrue(path, path.matches(".*/voice-\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp4"));
		// The chronometer's base must equal the start time the binder reports, so the on-screen
		// timer counts from the moment recording began.
		assertEquals(service.binder.getStartTime(), ((Chronometer) activity.findViewById(R.id.timer)).getBase());
		assertEquals(R.drawable.ic_media_previous, image(button));
		assertEquals(R.drawable.stop_08, widgetImage(widget));

		// Two seconds of main-looper time pass before the stop; the duration check below relies on
		// this being at least 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		button.performClick();
		assertFalse(service.binder.isRecording());
		assertEquals(R.drawable.ic_led_orange, image(button));
		assertEquals("Recording \"Voice 001\" saved", ShadowToast.getTextOfLatestToast());
		// A query with no projection, selection or order returns the whole recordings table, and
		// the count of 1 checked last shows exactly one row was saved.
		Cursor row = app.getContentResolver().query(CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), null, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals("Voice 001", row.getString(row.getColumnIndex("title")));
		// Type 1 marks a voice note; the call tests expect 2 for calls.
		assertEquals(1, row.getInt(row.getColumnIndex("type")));
		assertTrue(row.getLong(row.getColumnIndex("duration")) >= 2000);
		// The column fielpath is used as named, and it must hold exactly the recorder's output
		// path.
		assertEquals(path, row.getString(row.getColumnIndex("fielpath")));
		assertTrue(row.getString(row.getColumnIndex("modified_date")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(1, row.getCount());
	}

	@Test
	public void aSecondStartOnlyWarnsAndKeepsTheFirst() throws Exception {
		// A second start while recording, even for a call, only shows the warning toast.
		// outputFile stays the first file and recording continues.
		service.binder.startRecording(false);
		File first = service.outputFile;
		service.binder.startRecording(true);
		assertEquals("Can not start recording while another in progress", ShadowToast.getTextOfLatestToast());
		assertEquals(first, service.outputFile);
		assertTrue(service.binder.isRecording());
	}

	@Test
	public void outputGoesToTheCardOnlyWhenOnAndMounted() throws Exception {
		// Three cases run in order. With the card mounted and the preference at its default of
		// true, output goes to the external files dir. With the preference off it goes to internal
		// files. With the preference on but the card removed it falls back to internal files. Each
		// start is followed by a stop, so the next start is not refused as a second one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		service.binder.startRecording(false);
		assertEquals(service.getExternalFilesDir(null), service.outputFile.getParentFile());
		service.binder.stopRecording();

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("external_storage", false).commit();
		service.binder.startRecording(false);
		assertEquals(app.getFilesDir(), service.outputFile.getParentFile());
		service.binder.stopRecording();

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("external_storage", true).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		service.binder.startRecording(false);
		assertEquals(app.getFilesDir(), service.outputFile.getParentFile());
	}

	@Test
	public void voiceNotesAndCallsAreNamedAndCountedApart() throws Exception {
		// Voice notes and calls keep separate counters, so the third start, after one voice note
		// and one call, becomes Voice 002, not 003. The file prefix follows the same split.
		String[] names = { "Voice 001", "Call 001", "Voice 002" };
		String[] files = { "voice-", "call-", "voice-" };
		boolean[] calls = { false, true, false };
		for (int i = 0; i < names.length; i++) {
			service.binder.startRecording(calls[i]);
			assertEquals(names[i], CvrRecordingService.getCurrentFileName(service));
			assertTrue(service.outputFile.getName().startsWith(files[i]));
			service.binder.stopRecording();
		}
	}

	@Test
	public void widgetUpdateHandsItsViewsToTheManager() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// With views recreated on every update, each read shows only what the latest update handed
		// over, not state left from an earlier one.
		shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
		int widget = shadowOf(manager).createWidget(CvrWidgetProvider.class, R.layout.widget);
		service.binder.startRecording(false);
		assertEquals(R.drawable.stop_08, widgetImage(widget));
		service.binder.stopRecording();
		assertEquals(R.drawable.record_04, widgetImage(widget));
		// A plain onUpdate while idle must draw the idle record icon again.
		new CvrWidgetProvider().onUpdate(app, manager, new int[] { widget });
		assertEquals(R.drawable.record_04, widgetImage(widget));
	}

	@Test
	public void aClosedScreenNoLongerFollowsCalls() throws Exception {
		ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class).setup();
		ImageButton button = screen.get().findViewById(R.id.record_video_button);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The screen is torn down before recording starts and the call goes off hook. Its button
		// must keep ic_led_orange, the icon shown while idle, so the closed screen no longer
		// reacts.
		screen.pause().stop().destroy();
		service.binder.startRecording(false);
		shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(R.drawable.ic_led_orange, image(button));
	}
}
