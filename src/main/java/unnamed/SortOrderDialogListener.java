/*
 * Dialog handler for the sort order: item 0 means ascending and any other item means descending.
 * The choice goes into the activity and into the preference_sort default preference, then the
 * dialog closes and the list refreshes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class SortOrderDialogListener implements
		android.content.DialogInterface.OnClickListener {

	private RecordingsListActivity activity;

	public SortOrderDialogListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity.getBaseContext());
		activity.sortAscending = (which == 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("preference_sort", activity.sortAscending);
		editor.commit();
		dialog.dismiss();
		activity.refresh();
	}
}
