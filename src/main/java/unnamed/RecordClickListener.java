/*
 * Opens RecordingActivity from a CvrActivity; which view was clicked does not matter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ca.evvavia.android.cvr.CvrActivity;
import ca.evvavia.android.cvr.RecordingActivity;

public final class RecordClickListener implements View.OnClickListener {
	private CvrActivity activity;

	public RecordClickListener(CvrActivity activity) {

		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.startActivity(new Intent(activity, RecordingActivity.class));
	}
}
