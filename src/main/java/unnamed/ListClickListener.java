/*
 * Opens RecordingsListActivity from a CvrActivity; the clicked view is ignored, so one instance
 * can serve several views.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ca.evvavia.android.cvr.CvrActivity;
import ca.evvavia.android.cvr.RecordingsListActivity;

public final class ListClickListener implements View.OnClickListener {
	private CvrActivity activity;

	public ListClickListener(CvrActivity activity) {

		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.startActivity(new Intent(activity, RecordingsListActivity.class));
	}
}
