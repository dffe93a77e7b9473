/*
 * Turns the chosen item into the boolean preference_sort and then dismisses; any choice other than
 * 0 stores false.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import ca.evvavia.android.cvr.CvrDialogFragment;

/** Stores the sort order where the list screen reads it: choice 0 is ascending. */
public final class SortOrderClickListener extends DeleteNoClickListener {

	public SortOrderClickListener(CvrDialogFragment fragment) {

		super(fragment);
	}

	public final void onClick(DialogInterface dialog, int which) {

		PreferenceManager.getDefaultSharedPreferences(CvrDialogFragment.activityOf(fragment)).edit()
				.putBoolean("preference_sort", which == 0).commit();
		super.onClick(dialog, which);
	}
}
