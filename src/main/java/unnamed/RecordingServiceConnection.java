/*
 * Tracks the recording service binding for a RecordingActivity: on connect it wraps the binder
 * with CvrRecorderStub.asInterface, stores it and refreshes the button and timer, and on
 * disconnect it sets the stored service to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ca.evvavia.android.cvr.RecordingActivity;

public final class RecordingServiceConnection implements ServiceConnection {
	private RecordingActivity activity;

	public RecordingServiceConnection(RecordingActivity activity) {

		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName className,
			IBinder service) {

		RecordingActivity.setService(activity,
				CvrRecorderStub.asInterface(service));
		RecordingActivity.refreshButton(activity);
		RecordingActivity.refreshTimer(activity);
	}

	public final void onServiceDisconnected(ComponentName className) {

		RecordingActivity.setService(activity, null);
	}
}
