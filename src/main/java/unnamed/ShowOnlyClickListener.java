/*
 * Saves the chosen item index as preference_filter and then dismisses. FragmentScreensTest picks
 * item 2 and sees only type-2 rows listed.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import ca.evvavia.android.cvr.CvrDialogFragment;

/** Stores the chosen filter, the recording type or 0 for all, where the list screen reads it. */
public final class ShowOnlyClickListener extends DeleteNoClickListener {

	public ShowOnlyClickListener(CvrDialogFragment fragment) {

		super(fragment);
	}

	public final void onClick(DialogInterface dialog, int which) {

		PreferenceManager.getDefaultSharedPreferences(CvrDialogFragment.activityOf(fragment)).edit()
				.putInt("preference_filter", which).commit();
		super.onClick(dialog, which);
	}
}
