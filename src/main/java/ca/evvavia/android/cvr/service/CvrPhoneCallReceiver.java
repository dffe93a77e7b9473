/*
 * Reacts to phone-state broadcasts. A ringing state is only logged with the caller's number. An
 * off-hook state starts CvrRecordingService with the autorecord action and extra, but only when
 * the "call_service" preference is on; that preference defaults to off.
 */
package ca.evvavia.android.cvr.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Phone call receiver. When the phone goes off hook and the "call_service"
 * preference is enabled, this receiver starts an automatic recording.
 */
public class CvrPhoneCallReceiver extends BroadcastReceiver {

	private SharedPreferences preferences = null;
	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();

		// Preferences are read on every broadcast, so a changed setting takes effect at the next
		// call state change.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean serviceon = preferences.getBoolean("call_service", false);

		if (bundle != null) {
			
			String state = bundle.getString(TelephonyManager.EXTRA_STATE);
			
			Log.w("CvrPhoneCallReceiver",state);
			
			if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				// Only log the incoming call
				Log.w("CvrPhoneCallReceiver", "Incoming phone call from "+bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER));
			}else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				
				if(serviceon){
					Log.w("CvrPhoneCallReceiver", "Phone is now off the hook: starting service");
					Intent i = new Intent(context,CvrRecordingService.class);
					i.setAction("ca.evvavia.android.cvr.service.autorecord");
					// CvrRecordingService.onStartCommand reads this extra and, when it is true,
					// starts a call recording through its binder.
					i.putExtra("autorecord", true);
					context.startService(i);
					
				}
				
			}
			
		}

	}
}
