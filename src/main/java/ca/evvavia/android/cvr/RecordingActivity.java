/*
 * Recording screen that asks a separate recording service to do the recording. onCreate starts the
 * service if it is not already running, onResume binds to it, and onPause unbinds. The connection
 * object hands the remote interface back through setService. The record button icon and the
 * chronometer are refreshed from the service's state on resume and through the static refreshTimer
 * and refreshButton hooks. A call-state listener is registered in onCreate and removed in
 * onDestroy.
 */
package ca.evvavia.android.cvr;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.MediaController;

import ca.evvavia.android.cvr.service.CvrRecordingService;
import ca.evvavia.android.cvr.view.CvrMediaController;
import ca.evvavia.android.util.ServiceTools;

import unnamed.CallStateListener;
import unnamed.RecordingActivityClickListener;
import unnamed.RecordingServiceConnection;
import unnamed.CvrRecorderInterface;

public class RecordingActivity extends MediaPlayingActivity implements MediaController.MediaPlayerControl {
	
	//Media Recorder variable
	private MediaRecorder recorder = null;
	
	//View Variables
	private Chronometer timer;
	private ImageButton recordButton;
	
	private Context context;
	private TelephonyManager telephonyManager;
	private PhoneStateListener callStateListener = new CallStateListener(this);
	
	private Intent serviceIntent;
	
	private RecordingServiceConnection serviceConnection;
	
	private boolean bound = false;
	
	private CvrRecorderInterface recordingService;
	
	/**
	 * These static hooks give the listener classes access to private members; setService stores
	 * the interface that every service call in this class goes through.
	 */
	public static void setService(RecordingActivity activity, CvrRecorderInterface intf) {
		activity.recordingService = intf;
	}
	public static void refreshTimer(RecordingActivity activity) {
		activity.syncTimer();
	}
	
	public static void refreshButton(RecordingActivity activity) {
		activity.updateButtonIcon();
	}
	
	/**
	 * A service started explicitly, not only bound, keeps running after onPause unbinds it.
	 */
	private void ensureServiceStarted() {
		if (!isServiceRunning()) {
			startService(serviceIntent);
		}
	}
	private boolean isServiceRunning() {
		// The running service is matched by its fully qualified class name, so this string must
		// follow any rename or move of that class.
		return ServiceTools.isServiceRunning("ca.evvavia.android.cvr.service.CvrRecordingService", getApplicationContext());
	}
	
	public static boolean isRecordingFor(RecordingActivity activity) {
		return activity.isRecording();
	}
	/**
	 * Does nothing until the interface has been delivered; a RemoteException counts as not
	 * recording, so the idle icon is shown.
	 */
	private void updateButtonIcon() {
		if (recordingService != null) {
			boolean recordingStatus = false;
			try {
				recordingStatus = recordingService.isRecording();
			} catch (RemoteException e) {
				e.printStackTrace();
				recordingStatus = false;
			}
			if (recordingStatus) {
				recordButton.setImageResource(R.drawable.ic_media_previous);
			} else {
				recordButton.setImageResource(R.drawable.ic_led_orange);
				
			}
		}
	}
	
	/**
	 * Like updateButtonIcon, this does nothing while recordingService is null, which holds when
	 * onResume runs before the asynchronous bind has connected. A RemoteException leaves the timer
	 * untouched.
	 */
	private void syncTimer() {
		if (recordingService != null) {
			try {
				boolean recordingStatus = recordingService.isRecording();
				if (recordingStatus) {
					// The Chronometer base is on the elapsedRealtime clock, as is the start mark.
					timer.setBase(recordingService.getStartTime());
					timer.start();
				} else {
					timer.stop();
				}
			} catch (RemoteException e) {
			}
		}
	}
	
	/**
	 * Returns false both when no service is connected and when the remote call fails.
	 */
	private boolean isRecording() {
		boolean recording = false;
		if (recordingService != null) {
			try {
				recording = recordingService.isRecording();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return recording;
	}
	
	/**
	 * Needs a connected service, because only RemoteException is caught here.
	 */
	public final void startRecording() {
		try {
			recordingService.startRecording(false);
			syncTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public final void stopRecording() {
		try {
			recordingService.stopRecording();
			timer.stop();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	//Overriding the onCreate method for this Activity
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Load this Activity's UI layer
		setContentView(R.layout.recording);
		
		context = this;
		
		//load the default shared preferences
		PreferenceManager.getDefaultSharedPreferences(this);
		
		//init recorder
		recorder = new MediaRecorder();
		
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Call-state changes reach the listener until onDestroy passes LISTEN_NONE with this same
		// listener object.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		timer = (Chronometer) findViewById(R.id.timer);
		
		recordButton = (ImageButton)findViewById(R.id.record_video_button);
		recordButton.setOnClickListener(new RecordingActivityClickListener(this));
		
		// The controller is given the player that super.onCreate created, so that call must come
		// first.
		mediaController = (CvrMediaController) findViewById(R.id.cvr_media_controller);
		mediaController.setMediaPlayer(mediaPlayer);
		
		// The same intent, with action "start", is used by startService in ensureServiceStarted
		// and by bindService in onResume.
		serviceIntent = new Intent(context, CvrRecordingService.class);
		serviceIntent.setAction("start");
		serviceIntent.putExtra("activity_extra", "value");
		ensureServiceStarted();
		
	}
	//releases the recorder and stops following call states when the activity is destroyed
	@Override
	public void onDestroy() {
		super.onDestroy();
		recorder.release();
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	}
	
	/**
	 * Unbinds through the application context, the same one used to bind, and clears bound so that
	 * the next onResume binds again.
	 */
	public void onPause() {
		if (isServiceRunning()) {
			if (bound) {
				getApplicationContext().unbindService(serviceConnection);
				bound = false;
			}
		}
		super.onPause();
	}
	
	private CvrMediaController mediaController;
	
	//this can/will be called multiple times
	public void onResume() {
		super.onResume();
		if (!bound) {
			ensureServiceStarted();
			serviceConnection = new RecordingServiceConnection(this);
			// bound records whether bindService succeeded; BIND_AUTO_CREATE creates the service if
			// it is not running.
			bound = getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		updateButtonIcon();
		syncTimer();
	}
	

}
