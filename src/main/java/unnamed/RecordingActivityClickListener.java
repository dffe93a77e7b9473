/*
 * Starts or stops recording depending on whether the activity reports an active recording, then
 * refreshes the activity's button so that it shows the new state.
 */
package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.RecordingActivity;

public final class RecordingActivityClickListener implements View.OnClickListener {

	private RecordingActivity activity;

	public RecordingActivityClickListener(RecordingActivity activity) {

		this.activity = activity;
	}

	public final void onClick(View v) {

		if (RecordingActivity.isRecordingFor(activity)) {
			activity.stopRecording();
		} else {
			activity.startRecording();
		}
		RecordingActivity.refreshButton(activity);
	}
}
