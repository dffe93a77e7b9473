package ca.evvavia.android.cvr.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import ca.evvavia.android.cvr.MainTabActivity;
import ca.evvavia.android.cvr.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CallRecordingListener;
import unnamed.RecorderErrorListener;
import unnamed.RecorderInfoListener;
import unnamed.RecordingSaver;

/**
 * Service that records phone calls with the microphone.
 */

public class CvrPhoneCallService extends Service {

	private Context context = null;

	private MediaRecorder recorder = null;
	private NotificationManager notificationManager = null;
	private TelephonyManager telephonyManager = null;

	private File outputFile = null;

	public boolean recording = false;
	private boolean saveEnabled = true;
	private long duration = 0;
	/**
	 * A string resource id doubles as the notification id. notify and cancel must use the same
	 * value for cancel to remove it.
	 */
	private int notificationId = R.string.call_service_running;

	private long startTime = -1L;
	private long stopTime = -1L;

	private SharedPreferences preferences = null;

	private PhoneStateListener callStateListener = new CallRecordingListener(this);

	/**
	 * Removes the service notification
	 */
	private void cancelNotification() {
		notificationManager.cancel(notificationId);
	}

	
	/**
	 * Sets the output format and encoder parameters and starts the recording 
	 * <br> 
	 * For now, the filenames are in the format <code>"call-yyyy-MM-dd_HH-mm-ss.mp4"</code>
	 */
	public final void startRecording() {

			// Each recording gets a new recorder: the previous one is released, and the new one
			// gets the same listeners as the one made in onCreate.
			recorder.release();
			recorder = new MediaRecorder();
			recorder.setOnErrorListener(new RecorderErrorListener(this));
			recorder.setOnInfoListener(new RecorderInfoListener(this));

			recorder.reset();
			 
			try{
			    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			    String filename = String.format("call-%s",dateFormat.format(new Date()));
			    String filenameCompleteWithExtension = filename + ".mp4";
				// Opening and closing creates an empty private file, so getFileStreamPath returns
				// a path that already exists before MediaRecorder writes to it.
				context.openFileOutput(filenameCompleteWithExtension, Context.MODE_PRIVATE).close();
				outputFile = context.getFileStreamPath(filenameCompleteWithExtension);
			
			}catch (IOException e) {
				
				e.printStackTrace();
				Log.e("CvrPhoneCallService", "["+e+":"+e.getLocalizedMessage()+"]");
				return;
			}
			
			//configure the recorder
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// MediaRecorder needs the audio source before the output format, and the format before
			// the encoder and output file. Any other order throws IllegalStateException.
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			
			// These preferences are stored as strings and parsed here. A non-numeric value throws
			// NumberFormatException. A max duration of 0 means no limit.
			int maxDuration = Integer.parseInt(preferences.getString("max_duration", "0"));
			recorder.setMaxDuration(maxDuration);
			
			int audioEncoder = Integer.parseInt(preferences.getString("audio_encoder", "0"));
			int audioChannels = Integer.parseInt(preferences.getString("audio_channels", "1"));
			
			recorder.setAudioEncoder(audioEncoder);
			recorder.setAudioChannels(audioChannels);
			recorder.setOutputFile(outputFile.getAbsolutePath());
			
			
			
			try {
				recorder.prepare();
			} catch (IllegalStateException e) {
				Log.e("CvrPhoneCallService", "["+e+":"+e.getLocalizedMessage()+"]");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("CvrPhoneCallService", "["+e+":"+e.getLocalizedMessage()+"]");
				e.printStackTrace();
			}
			
			try{
				recorder.start();
				// The flag and start time are set only after start succeeds, so a failed start
				// leaves recording false and posts no notification.
				recording = true;
				startTime = System.currentTimeMillis();
				
			}catch (RuntimeException e) {
				Toast.makeText(context,"Call + Voice Recorder encountered an error. Your device might not be compatible", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//Build a notification
			
			CharSequence text = getText(R.string.call_notification);

			Notification notification = new Notification(R.drawable.mic,
					text,
					System.currentTimeMillis());
			
			
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, MainTabActivity.class), 0);
			
			
			
			notification.setLatestEventInfo(this, getText(R.string.call_service_running), text, contentIntent);
			notificationManager.notify(notificationId,notification);
			
	}
	/**
	 * Stops the currently running recording
	 */
	public final void stopRecording() {

			boolean stopped = false;
			try {
				recorder.stop();
				stopped = true;
				stopTime = System.currentTimeMillis();
				// Duration is in milliseconds: a start at 1000 and a stop at 61000 give 60000. If
				// stop throws, nothing is saved and no call number is used.
				duration = stopTime - startTime;
				
			} catch (RuntimeException e) {
				Toast.makeText(context,"Call + Voice Recorder encountered an error. Your device might not be compatible", Toast.LENGTH_SHORT).show();
			}

			
			recording = false;
			
			if (saveEnabled && stopped) {
				
				RecordingSaver saver = new RecordingSaver(this);
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
								
				// This shares the "callCounter" key with CvrRecordingService.nextFileName, so
				// calls from both services draw from one sequence. The increment is committed
				// before saving, so the number is used up even if the save fails.
				int callCounter = prefs.getInt("callCounter", 0);
				callCounter++;
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("callCounter", callCounter);
				editor.commit();
				
				
				int digitCounter = 3;
				
				String digitFormat="%0"+digitCounter+"d";
				String nameFormat = "Call "+digitFormat;
				// Pads to at least three digits: 7 gives "Call 007", 1234 gives "Call 1234".
				String name = String.format(nameFormat,callCounter);
				
				saver.saveRecording(name,outputFile, duration, 2);
			}

			//Removes the notification bar
			cancelNotification();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		context = getBaseContext();
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		recorder = new MediaRecorder();

		recorder.setOnErrorListener(new RecorderErrorListener(this));
		recorder.setOnInfoListener(new RecorderInfoListener(this));
		
		// The call state listener is registered once for each service instance, and unregistered
		// when it is destroyed.
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		cancelNotification();
		// A released recorder cannot be reused.
		recorder.release();
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

		Toast.makeText(this, R.string.call_service_running, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		
		// START_STICKY lets the system recreate the service after it is killed. The intent may
		// then be null, and it is not read here.
		return START_STICKY;
	}

}
