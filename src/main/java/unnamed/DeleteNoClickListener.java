/*
 * Base click handler for CvrDialogFragment's dialogs; subclasses do their work first, then call
 * this onClick to dismiss the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.CvrDialogFragment;

/** Closes the dialog. */
public class DeleteNoClickListener implements DialogInterface.OnClickListener {
	/**
	 * Package-private so subclasses can reach the fragment's activity and arguments.
	 */
	CvrDialogFragment fragment;

	public DeleteNoClickListener(CvrDialogFragment fragment) {

		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {

		fragment.dismiss();
	}
}
