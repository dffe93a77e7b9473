/*
 * Queries every recording id and deletes each one through RecordingStore, so files go along with
 * rows, then dismisses the dialog through the parent.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

import ca.evvavia.android.cvr.CvrDialogFragment;
import ca.evvavia.android.cvr.data.CvrContentProvider;

/** Deletes every recording, one by one through a RecordingStore. */
public final class DeleteAllYesClickListener extends DeleteNoClickListener {

	public DeleteAllYesClickListener(CvrDialogFragment fragment) {

		super(fragment);
	}

	public final void onClick(DialogInterface dialog, int which) {

		RecordingStore store = new RecordingStore(CvrDialogFragment.activityOf(fragment));
		Cursor cursor = store.context.getContentResolver().query(
				CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), new String[] { "_id" }, null, null, null);
		// Each id gets its own lookup and delete in deleteRecording; an empty table skips the loop
		// and the dialog is only dismissed.
		while (cursor.moveToNext()) {
			store.deleteRecording(cursor.getLong(0));
		}
		cursor.close();
		super.onClick(dialog, which);
	}
}
