/*
 * Checks call recording by two routes. In the first, a phone-state broadcast with the call_service
 * preference on starts CvrRecordingService with an autorecord extra. In the second,
 * CvrPhoneCallService watches the call state itself. Call state is driven through the telephony
 * shadow, and every saved recording is read back from the content provider as
 * title|path|duration|type. Two shadows, enabled per test, make the recorder and the logger fail
 * as on a device, and the shared callCounter preference numbers calls across both services.
 */
package ca.evvavia.android.cvr.service;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import ca.evvavia.android.cvr.R;
import ca.evvavia.android.cvr.data.CvrContentProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {
	/** A recorder that fails as a device's does: prepare or stop on request, start unless prepared. */
	@Implements(MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder {
		/**
		 * These flags are static, so they outlast a single test; the test that installs this
		 * shadow sets both itself before use.
		 */
		public static boolean failPrepare, failStop;

		@Implementation
		protected void prepare() {
			// raise rethrows the checked IOException although this override declares none, so the
			// caller sees it as if the framework's prepare had thrown.
			if (failPrepare) FailingRecorder.<RuntimeException>raise(new IOException("prepare failed."));
			super.prepare();
		}

		@Implementation
		protected void start() {
			// Start is refused unless prepare succeeded, so a failed prepare also makes start
			// throw.
			if (getState() != STATE_PREPARED) throw new IllegalStateException();
			super.start();
		}

		@Implementation
		protected void stop() {
			if (failStop) throw new RuntimeException("stop failed.");
			super.stop();
		}

		/**
		 * The unchecked cast to E lets a checked Throwable leave a method whose caller picks E as
		 * RuntimeException.
		 */
		@SuppressWarnings("unchecked")
		static <E extends Throwable> void raise(Throwable t) throws E {
			throw (E) t;
		}
	}

	/** Log as on a device, where a null message throws. */
	@Implements(Log.class)
	public static class DeviceLog extends ShadowLog {
		@Implementation
		protected static int e(String tag, String msg) {
			if (msg == null) throw new NullPointerException("println needs a message");
			return ShadowLog.e(tag, msg);
		}
	}

	/**
	 * Both services and the test share the default preferences, where call_service,
	 * audio_source_call and callCounter live.
	 */
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Switches the call service preference on or off, sets the call audio source to 4, broadcasts
	 * the phone state, and idles so the receiver runs. Returns the next service it started, or
	 * null.
	 */
	Intent phoneState(String state, boolean serviceOn) {
		prefs.edit().putBoolean("call_service", serviceOn).putString("audio_source_call", "4").commit();
		app.sendBroadcast(new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_STATE, state));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	/**
	 * Simulates an off-hook broadcast and checks it started the recording service with autorecord
	 * true. It then runs that same intent through a new service, so the call recording begins.
	 */
	CvrRecordingService autoCall() {
		Intent started = phoneState(EXTRA_STATE_OFFHOOK, true);
		assertEquals(CvrRecordingService.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("autorecord", false));
		return Robolectric.buildService(CvrRecordingService.class, started).create().startCommand(0, 1).get();
	}

	static void callState(Service s, int state) {
		shadowOf((TelephonyManager) s.getSystemService(Service.TELEPHONY_SERVICE)).setCallState(state);
	}

	/**
	 * Rows are ordered by _id, so index 0 is the first one saved.
	 */
	List<String> rows() {
		List<String> rows = new ArrayList<>();
		Cursor c = app.getContentResolver().query(CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE),
				new String[] { "title", "fielpath", "duration", "type" }, null, null, "_id");
		while (c.moveToNext())
			rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getLong(2) + "|" + c.getInt(3));
		c.close();
		System.out.println("rows: " + rows);
		return rows;
	}

	@Test
	public void offHookRecordsCallAndIdleSavesIt() {
		CvrRecordingService svc = autoCall();
		assertTrue(svc.recording);
		assertEquals(4, shadowOf(svc.recorder).getAudioSource());
		String path = shadowOf(svc.recorder).getOutputPath();
		// Call files use a call- prefix and 19 characters of digits, underscores and dashes, the
		// length of a year-month-day_hour-minute-second stamp.
		assertTrue(path, path.matches(".*/call-[0-9_-]{19}\\.mp4"));
		assertEquals("Call 001", CvrRecordingService.getCurrentFileName(svc));

		// Three seconds pass before the call ends, which yields a saved duration of exactly 3000
		// ms and type 2 for a call.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		callState(svc, CALL_STATE_IDLE);
		assertFalse(svc.recording);
		assertEquals(List.of("Call 001|" + path + "|3000|2"), rows());
		assertEquals("Recording \"Call 001\" saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingStartsWhenServiceOffOrRinging() {
		// With the preference off, or while the phone only rings, no service is started.
		assertNull(phoneState(EXTRA_STATE_OFFHOOK, false));
		assertNull(phoneState(EXTRA_STATE_RINGING, true));
	}

	@Test
	public void voiceNoteKeepsItsRecorderThroughACall() throws Exception {
		ServiceController<CvrRecordingService> controller = Robolectric.buildService(CvrRecordingService.class).create().startCommand(0, 1);
		CvrRecordingService svc = controller.get();
		svc.binder.startRecording(false);
		MediaRecorder note = svc.recorder;
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// The off-hook broadcast reaches the already recording service as a second start command.
		// The voice note must keep running through the call's off hook and idle, and nothing is
		// saved until the note is stopped.
		controller.withIntent(phoneState(EXTRA_STATE_OFFHOOK, true)).startCommand(0, 2);
		callState(svc, CALL_STATE_OFFHOOK);
		callState(svc, CALL_STATE_IDLE);
		assertTrue(svc.recording);
		assertTrue(rows().isEmpty());

		svc.binder.stopRecording();
		// Stopping releases the note's own recorder, the one started before the call, and saves it
		// as Voice 001 with 3000 ms and type 1.
		assertSame(note, svc.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(note).getState());
		assertEquals(List.of("Voice 001|" + shadowOf(note).getOutputPath() + "|3000|1"), rows());
	}

	@Test
	public void phoneCallServiceRecordsNotifiesAndSaves() throws Exception {
		CvrPhoneCallService svc = Robolectric.buildService(CvrPhoneCallService.class).create().startCommand(0, 1).get();
		ShadowNotificationManager nm = shadowOf((NotificationManager) svc.getSystemService(Service.NOTIFICATION_SERVICE));
		List<MediaRecorder> recorders = new ArrayList<>();
		// Two calls in a row. Each off hook makes a new recorder with an error listener and posts
		// the running notification under the id call_service_running, and each idle cancels that
		// notification.
		for (int call = 1; call <= 2; call++) {
			callState(svc, CALL_STATE_OFFHOOK);
			assertTrue(svc.recording);
			recorders.add(ReflectionHelpers.getField(svc, "recorder"));
			assertNotNull(shadowOf(recorders.get(call - 1)).getErrorListener());
			assertNotNull(nm.getNotification(R.string.call_service_running));
			// The duration check below expects at least 20 ms, which this real sleep provides; the
			// main looper is not advanced here.
			Thread.sleep(20);
			callState(svc, CALL_STATE_IDLE);
			assertFalse(svc.recording);
			assertNull(nm.getNotification(R.string.call_service_running));
		}
		List<String> rows = rows();
		assertEquals(2, rows.size());
		for (int i = 0; i < 2; i++) {
			String[] r = rows.get(i).split("\\|");
			assertEquals("Call 00" + (i + 1), r[0]);
			assertTrue(r[1], r[1].matches(".*/call-[0-9_-]{19}\\.mp4"));
			assertTrue(r[2], Long.parseLong(r[2]) >= 20);
			assertEquals("2", r[3]);
		}
		// callCounter ends at 2, one per saved call, and the first recorder is released once the
		// second call is done.
		assertEquals(2, prefs.getInt("callCounter", 0));
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorders.get(0)).getState());
	}

	@Test
	public void destroyedServicesNoLongerFollowCalls() {
		CvrRecordingService rec = autoCall();
		// After onDestroy the service must ignore call-state changes, so idle saves nothing. A
		// phone call service destroyed right after create must not start recording on off hook.
		rec.onDestroy();
		callState(rec, CALL_STATE_IDLE);
		assertTrue(rows().isEmpty());
		CvrPhoneCallService svc = Robolectric.buildService(CvrPhoneCallService.class).create().destroy().get();
		callState(svc, CALL_STATE_OFFHOOK);
		assertFalse(svc.recording);
	}

	@Test
	@Config(shadows = { FailingRecorder.class, DeviceLog.class })
	public void failedStartOrStopShowsAnErrorAndSavesNothing() throws Exception {
		// Prepare fails first. The recording service shows a toast suggesting another audio source
		// and stays idle, and the phone call service stays idle and posts no notification.
		FailingRecorder.failPrepare = true;
		FailingRecorder.failStop = false;
		CvrRecordingService rec = Robolectric.buildService(CvrRecordingService.class).create().startCommand(0, 1).get();
		rec.binder.startRecording(false);
		assertFalse(rec.recording);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Please try a different audio source."));

		CvrPhoneCallService svc = Robolectric.buildService(CvrPhoneCallService.class).create().startCommand(0, 1).get();
		ShadowNotificationManager nm = shadowOf((NotificationManager) svc.getSystemService(Service.NOTIFICATION_SERVICE));
		callState(svc, CALL_STATE_OFFHOOK);
		assertFalse(svc.recording);
		assertNull(nm.getNotification(R.string.call_service_running));
		// Then prepare succeeds but stop throws. Recording starts and ends on idle without a saved
		// row, and callCounter stays 0, so a failed call does not use up a number.
		FailingRecorder.failPrepare = false;
		FailingRecorder.failStop = true;
		callState(svc, CALL_STATE_OFFHOOK);
		assertTrue(svc.recording);
		callState(svc, CALL_STATE_IDLE);
		assertFalse(svc.recording);
		assertTrue(rows().isEmpty());
		assertEquals(0, prefs.getInt("callCounter", 0));
	}

	@Test
	public void bothServicesShareCallCounter() {
		CvrRecordingService rec = autoCall();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// One auto-recorded call from the recording service and one from the phone call service
		// become Call 001 and Call 002, because both read and bump the same callCounter.
		callState(rec, CALL_STATE_IDLE);
		CvrPhoneCallService svc = Robolectric.buildService(CvrPhoneCallService.class).create().startCommand(0, 1).get();
		callState(svc, CALL_STATE_OFFHOOK);
		callState(svc, CALL_STATE_IDLE);
		assertEquals("Call 002", rows().get(1).split("\\|")[0]);
		assertEquals(2, prefs.getInt("callCounter", 0));
	}
}
