/*
 * Dialog handler for the filter choice: it stores the chosen item index in the activity and in the
 * preference_filter preference, then dismisses the dialog and refreshes the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class FilterDialogListener implements DialogInterface.OnClickListener {

	private RecordingsListActivity activity;

	public FilterDialogListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {

		activity.filter = which;
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("preference_filter", activity.filter);
		editor.commit();
		dialog.dismiss();
		activity.refresh();
	}
}
