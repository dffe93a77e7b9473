/*
 * Plays the clicked recording: it reads the recording at the row's position from the activity's
 * cursor, stores it as the activity's current recording, hands it to the media controller, toggles
 * play or pause, then shows a toast with the position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class RecordingsListItemClickListener implements
		AdapterView.OnItemClickListener {
	private RecordingsListActivity activity;

	public RecordingsListItemClickListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		RecordingsListActivity.setRecording(activity,
				RecordingsListActivity.readRecordingAt(activity,
						activity.cursor, position));
		activity.mediaController.setMediaItem(RecordingsListActivity
				.getRecording(activity));
		activity.mediaController.togglePlayPause();
		Toast.makeText(activity.getBaseContext(), position + " selected",
				Toast.LENGTH_SHORT).show();
	}
}
