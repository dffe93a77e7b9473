/*
 * Dialog handler that renames the selected recording: it reads the typed name and, through the
 * content resolver, updates the title of the recordings row whose _id equals the activity's
 * selectedId.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;

import ca.evvavia.android.cvr.RecordingsListActivity;
import ca.evvavia.android.cvr.data.CvrContentProvider;

public final class RenameRecordingListener implements DialogInterface.OnClickListener {
	private RecordingsListActivity activity;

	public RenameRecordingListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int what) {

		String value = activity.nameInput.getText().toString();
		// An empty entry leaves the title unchanged.
		if ((value != null) & !value.equals("")) {
			RecordingStore store = activity.store;
			long id = activity.selectedId;

			RecordingSaver saver = store.saver;

			String whereClause = "_id = " + id;
			Uri contentUri = CvrContentProvider
					.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
			ContentResolver cr = saver.context.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("title", value);
			// Observers of the recordings URI are notified only when at least one row changed.
			if (cr.update(contentUri, values, whereClause, null) > 0) {
				cr.notifyChange(contentUri, null);
			}
		}
	}
}
