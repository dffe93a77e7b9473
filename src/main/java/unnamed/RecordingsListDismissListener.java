/*
 * Dismiss button handler that only closes the dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class RecordingsListDismissListener implements DialogInterface.OnClickListener {

	public RecordingsListDismissListener(RecordingsListActivity activity) {

	}

	public final void onClick(DialogInterface dialog, int what) {

		dialog.dismiss();
	}
}
