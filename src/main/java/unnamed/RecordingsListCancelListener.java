/*
 * Dialog button handler that only dismisses the dialog; the activity given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.RecordingsListActivity;

public final class RecordingsListCancelListener implements DialogInterface.OnClickListener {

	public RecordingsListCancelListener(RecordingsListActivity activity) {

	}

	public final void onClick(DialogInterface dialog, int what) {

		dialog.dismiss();
	}
}
