/*
 * Deletes one recording's file and row through RecordingStore, then dismisses the dialog through
 * the parent.
 */
package unnamed;

import android.content.DialogInterface;

import ca.evvavia.android.cvr.CvrDialogFragment;

/** Deletes the recording whose id the host put in the arguments as "_id". */
public final class DeleteYesClickListener extends DeleteNoClickListener {

	public DeleteYesClickListener(CvrDialogFragment fragment) {

		super(fragment);
	}

	public final void onClick(DialogInterface dialog, int which) {

		// Bundle.getLong returns 0 when "_id" is absent, and that value is passed on unchanged.
		new RecordingStore(CvrDialogFragment.activityOf(fragment)).deleteRecording(fragment.getArguments().getLong("_id"));
		super.onClick(dialog, which);
	}
}
