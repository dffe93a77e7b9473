/*
 * Dialog handler that deletes the recording whose id the activity holds in selectedId, going
 * through the activity's RecordingStore.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class DeleteRecordingListener implements DialogInterface.OnClickListener {
	private RecordingsListActivity activity;

	public DeleteRecordingListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int what) {

		activity.store.deleteRecording(activity.selectedId);
	}
}
