package unnamed;

import android.app.Notification;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import ca.evvavia.android.cvr.R;
import ca.evvavia.android.cvr.service.CvrRecordingService;

import java.io.IOException;

/**
 * When client application manipulates the CvrRecorder object, this sends
 * instructions to the Service instance via the bridge provided by this class.
 * This class handles all communications among the objects involved in the
 * recording process.
 */
public final class CvrRecorderImpl extends CvrRecorderStub {
	/** The service. */
	private CvrRecordingService service;
	/** The marker time for the start of the recording. */
	private long startTime;
	/** The marker time for the end of the recording. */
	private long stopTime;

	/**
	 * Constructor that sets the private reference to the service.
	 * 
	 * @param _service
	 *            The service for which this instance of the
	 *            CvrRecordingService stub will be bound to.
	 */
	public CvrRecorderImpl(CvrRecordingService _service) {
		super();
		service = _service;
		startTime = 0;
		stopTime = 0;
	}

	/** {@inheritDoc} */
	@Override
	public final void startRecording(boolean fromCall) {
		// Preferences are reloaded on every start, so changed settings apply to the next
		// recording.
		service.preferences = PreferenceManager
				.getDefaultSharedPreferences(service.context);
		// Create a new recorder instance for each recording
		String message;
		// A second start only shows a toast and clears autoRecord. The running recording is left
		// untouched.
		if (service.recording) {
			message = "Can not start recording while another in progress";
			Toast.makeText(service.context, message, Toast.LENGTH_SHORT).show();
			service.autoRecord = false;
		} else {
			service.recorder = new MediaRecorder();
			CvrRecordingService.attachRecorderListeners(service);
			service.recorder.reset();

			try {
				String fileBaseName = CvrRecordingService.buildFileBaseName(
						service, fromCall);
				service.outputFile = CvrRecordingService.createOutputFile(
						service, fileBaseName, ".mp4");
			} catch (IOException e) {
				Log.e("CvrRecordingService",
						"[" + e + ":" + e.getLocalizedMessage() + "]");
				// If the output file cannot be created, the recorder is released and the method
				// returns before configuration, and recording stays false.
				service.recorder.release();
				return;
			}
			int audioSource = 0;
			if (fromCall) {
				// The preference is stored as a string, so a non-numeric value throws
				// NumberFormatException out of this method. The default is the microphone.
				audioSource = Integer.parseInt(service.preferences.getString(
						"audio_source_call",
						String.valueOf(MediaRecorder.AudioSource.MIC)));
			} else {
				audioSource = Integer.parseInt(service.preferences.getString(
						"audio_source",
						String.valueOf(MediaRecorder.AudioSource.MIC)));
			}
			// MediaRecorder requires this order: source, then format, then encoder and file, then
			// prepare and start. Changing the order throws IllegalStateException.
			service.recorder.setAudioSource(audioSource);
			service.recorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// A maximum duration of 0 means no time limit.
			int maxDuration = Integer.parseInt(service.preferences.getString(
					"max_duration", "0"));
			service.recorder.setMaxDuration(maxDuration);
			int audioEncoder = Integer.parseInt(service.preferences.getString(
					"audio_encoder", "0"));
			int audioChannels = Integer.parseInt(service.preferences.getString(
					"audio_channels", "1")); // 1 channel
			service.recorder.setAudioEncoder(audioEncoder);
			service.recorder.setAudioChannels(audioChannels);
			service.recorder.setOutputFile(service.outputFile
					.getAbsolutePath());
			// A prepare failure is only logged. If it fails, start() below throws and the catch
			// there handles it.
			try {
				service.recorder.prepare();
			} catch (IllegalStateException e) {
				Log.e("CvrRecordingService",
						"[" + e + ":" + e.getLocalizedMessage() + "]");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("CvrRecordingService",
						"[" + e + ":" + e.getLocalizedMessage() + "]");
				e.printStackTrace();
			}

			try {
				service.recorder.start();
				String nextFileName = CvrRecordingService.nextFileName(service,
						fromCall);
				CvrRecordingService.setCurrentFileName(service, nextFileName);

				// The flag and start mark are set only after start() succeeds. stopRecording
				// depends on both.
				service.recording = true;
				// elapsedRealtime is monotonic, so changes to the device clock cannot distort the
				// length.
				startTime = SystemClock.elapsedRealtime();
				Notification notif = CvrRecordingService.buildNotification(
						service, fromCall);
				// Notification id 1 keeps the service in the foreground. stopForeground(true) in
				// stopRecording removes it.
				service.startForeground(1, notif);
			} catch (Exception e) {
				// Clearing the flag makes a later stopRecording do nothing.
				service.recording = false;
				service.recorder.release();
				Log.e("CvrRecordingService", "[" + e + ":" + e.getLocalizedMessage() + "]");
				Toast.makeText(service.context, "Call + Voice"
						+ " Recorder encountered an error."
						+ " Please try a different audio source.",
						Toast.LENGTH_LONG).show();
			}

			// The widget shows the stop image only once start succeeded.
			if (service.recording)
				CvrRecordingService.updateWidgetImage(service, R.id.widget_rec_button,
						R.drawable.stop_08);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void stopRecording() {
		// Calling this while not recording does nothing.
		if (service.recording) {
			boolean stopped = true;
			try {
				// stop() can throw if no data was captured. The state below is cleared either way,
				// and the broken file is not saved.
				service.recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
				stopped = false;
			}
			String message;
			stopTime = SystemClock.elapsedRealtime();
			service.recording = false;
			resumeRecording();
			service.elapsedTime = stopTime - startTime;

			// The length is in milliseconds. Only in this branch is the file saved (if stop
			// succeeded), the recorder released and the foreground state dropped.
			if (service.elapsedTime >= 1) {
				RecordingSaver saver = new RecordingSaver(service.context);
				// The saver receives 1 for a manual recording and 2 for an automatic one.
				int type = 1;
				if (service.autoRecord) {
					type = 2;
				}
				if (stopped)
					saver.saveRecording(
							CvrRecordingService.getCurrentFileName(service),
							service.outputFile, service.elapsedTime, type);

				// Release the media recorder resources
				service.recorder.release();
				message = "Recording \""
						+ CvrRecordingService.getCurrentFileName(service)
						+ (stopped ? "\" saved" : "\" could not be saved");

				Toast.makeText(service.context, message, Toast.LENGTH_SHORT)
						.show();

				service.stopForeground(true);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void pauseRecording() {
		// do nothing at this moment
	}

	/** {@inheritDoc} */
	@Override
	public final void resumeRecording() {
		CvrRecordingService.updateWidgetImage(service, R.id.widget_rec_button,
				R.drawable.record_04);
	}

	/** {@inheritDoc} */
	@Override
	public final void cancelRecording() {
		// do nothing at this moment
	}

	/** {@inheritDoc} */
	@Override
	public final void releaseRecorder() {
		// do nothing at this moment
	}

	@Override
	/** {@inheritDoc} */
	public final void showMessage(String message) {
		CvrRecordingService.updateWidgetImage(service, R.id.widget_rec_button,
				R.drawable.error_02);
	}

	/** {@inheritDoc} */
	@Override
	public final boolean isRecording() {
		return service.recording;
	}

	/** {@inheritDoc} */
	@Override
	public final long getStartTime() {
		// Returns 0 until the first successful start. After that it holds the elapsedRealtime
		// value of the latest start.
		return startTime;
	}

}
