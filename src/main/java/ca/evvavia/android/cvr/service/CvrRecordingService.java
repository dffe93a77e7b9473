/*
 * Records audio for calls and voice notes, as both a started and a bound service. onStartCommand
 * loads preferences and the notification manager, and when the intent carries autorecord=true it
 * starts a call recording through the binder that onBind also hands out. The public static helpers
 * take the service explicitly and read or write its public fields to build output files, file base
 * names, numbered display names, notifications and widget images. A call-state listener is
 * registered at creation and removed at destruction.
 */
package ca.evvavia.android.cvr.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import ca.evvavia.android.cvr.MainTabActivity;
import ca.evvavia.android.cvr.R;
import ca.evvavia.android.cvr.widget.CvrWidgetProvider;
import ca.evvavia.android.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CallEndedListener;
import unnamed.CvrRecorderImpl;
import unnamed.CvrRecorderStub;
import unnamed.RecorderErrorListener;
import unnamed.RecorderInfoListener;

/**
 * Service that records calls and voice notes.
 */

public class CvrRecordingService extends Service {
	public MediaRecorder recorder = null;

	public File outputFile = null;

	public boolean recording = false;

	public Context context = null;

	private int notificationId = R.string.call_service_running;

	public boolean autoRecord = false;

	public long elapsedTime;

	private String currentFileName = null;

	private NotificationManager notificationManager = null;
	private TelephonyManager telephonyManager = null;
	public SharedPreferences preferences = null;

	/**
	 * The binder is built with a reference to this service during field initialization, and this
	 * one instance serves both onBind and onStartCommand.
	 */
	public CvrRecorderStub binder = new CvrRecorderImpl(this);

	private PhoneStateListener callStateListener = new CallEndedListener(this);

	
	
	public static File createOutputFile(CvrRecordingService service,String filename,String ext) throws IOException {

		String finalName = filename + ext;

		File outputFile = null;

		// preferences stays null until onStartCommand runs, so a service that was only bound
		// always writes to internal storage. Otherwise external storage is used when
		// "external_storage" is on (it defaults to true) and FileUtils.checkSdCardState passes.
		if (service.preferences != null
				&& service.preferences.getBoolean("external_storage", true)
				&& FileUtils.checkSdCardState(service.getApplicationContext())) {
			// This branch only builds a path in the app's external files directory. It does not
			// create the file.
			outputFile = new File(service
					.getExternalFilesDir(null),finalName);
		} else {
			// Opening and closing the stream creates an empty private file, so getFileStreamPath
			// then names a file that exists.
			service.context.openFileOutput(finalName, Context.MODE_PRIVATE).close();
			outputFile = service.context.getFileStreamPath(finalName);
		}

		return outputFile;

	}

	/**
	 * fromCall=true gives a "call-" prefix and false gives "voice-". The timestamp has one-second
	 * resolution, so two recordings in the same second get the same base name.
	 */
	public static String buildFileBaseName(CvrRecordingService service,boolean fromCall) {
		
		String prefix = null;
		
		if(fromCall){
			prefix = String.format("call-%s",new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()));
		}else{
			prefix = String.format("voice-%s",new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()));
		}
		
		return prefix;
	}

	public static void attachRecorderListeners(CvrRecordingService service) {

		// A new MediaRecorder starts with no listeners, so this acts on whatever recorder the
		// field holds at the time of the call.
		service.recorder.setOnErrorListener(new RecorderErrorListener(service));
		service.recorder.setOnInfoListener(new RecorderInfoListener(service));
		
	}

	public static void updateWidgetImage(CvrRecordingService service,int viewId,int imageId) {

		RemoteViews updateViews = new RemoteViews(service
				.getApplicationContext().getPackageName(),
				R.layout.widget);

		ComponentName thisWidget = new ComponentName(service.getApplicationContext(),
				CvrWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(service
				.getApplicationContext());

		updateViews.setImageViewResource(viewId, imageId);
		// The RemoteViews is built fresh from R.layout.widget with only this one image set, and it
		// is applied to every placed instance of CvrWidgetProvider.
		manager.updateAppWidget(manager.getAppWidgetIds(thisWidget), updateViews);

	}
	public static void setCurrentFileName(CvrRecordingService service,String name){
		service.currentFileName = name;
	}
	public static String getCurrentFileName(CvrRecordingService service){
		return service.currentFileName;
	}
	public static String nextFileName(CvrRecordingService service,boolean fromCall) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(service);

		String nameFormat = null;
		String counterTag = null;

		if (fromCall) {
			nameFormat = "Call";
			counterTag = "callCounter";
		} else {
			nameFormat = "Voice";
			counterTag = "voiceCounter";
		}

		// Call and voice recordings keep separate counters, and "callCounter" is the same key that
		// CvrPhoneCallService increments. The new count is committed before the name is built, so
		// each call uses up a number. For example, a stored 6 becomes 7 and yields "Call 007", and
		// past 999 the name just grows, as in "Voice 1000".
		int value = sp.getInt(counterTag, 0);
		value++;

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(counterTag, value);
		editor.commit();
		
		String digitFormat = "%03d";
		nameFormat = nameFormat+" "+digitFormat;
		String resultName = String.format(nameFormat, value);
		
		return resultName;
	}
	
	/**
	 * Builds the status bar notification for a recording
	 * @return Notification to display in the status bar
	 * 
	 */
	public static Notification buildNotification(CvrRecordingService service,boolean call){
		
		
		// Voice recordings keep the widget_running text, and only call recordings switch to
		// call_notification. The title is call_service_running in both cases.
		CharSequence text = service.getText(R.string.widget_running);
		
		if(call){
			text = service.getText(R.string.call_notification);
		}
		
		Notification notification = new Notification(R.drawable.mic,text,System.currentTimeMillis());
		PendingIntent intent = PendingIntent.getActivity(service,0,new Intent(service,MainTabActivity.class), 0);
		
		notification.setLatestEventInfo(service, service.getText(R.string.call_service_running), text, intent);
		
		return notification;
		
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		
		
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getBaseContext();
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The listener is registered once for each service instance, when it is created, and
		// unregistered when it is destroyed.
		telephonyManager.listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		// notificationManager is first assigned in onStartCommand and recorder when a recording
		// starts, so a service that was only bound, or never recorded, still has them null.
		if (notificationManager != null)
			notificationManager.cancel(notificationId);
		if (recorder != null)
			recorder.release();
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		Toast.makeText(this, R.string.call_service_running, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		
		

		// These are assigned on every start command rather than in onCreate, so they stay null for
		// a service that is only bound.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		this.autoRecord = intent.getBooleanExtra("autorecord", false);

		if (autoRecord) {
			try {
				binder.startRecording(true);
			} catch (RemoteException e) {
				Log.e("CvrRecordingService", e.getLocalizedMessage());
			}
		}
	
		// START_NOT_STICKY tells the system not to recreate the service after it is killed, so an
		// interrupted auto-recording is not restarted.
		return START_NOT_STICKY;
	}

}
