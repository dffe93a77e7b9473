/*
 * Dialog handler that deletes every recording: it queries the recordings table's content URI for
 * the _id column only, then passes each id in turn to the activity's RecordingStore.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;

import ca.evvavia.android.cvr.RecordingsListActivity;
import ca.evvavia.android.cvr.data.CvrContentProvider;

public final class DeleteAllRecordingsListener implements DialogInterface.OnClickListener {
	private RecordingsListActivity activity;

	public DeleteAllRecordingsListener(RecordingsListActivity activity) {

		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int what) {

		String columns[] = { "_id" };
		RecordingStore store = this.activity.store;
		Uri contentUri = CvrContentProvider
				.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
		ContentResolver cr = store.context.getContentResolver();
		Cursor cursor = cr.query(contentUri, columns, null, null,
				null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and nothing is deleted.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			store.deleteRecording(cursor.getLong(cursor
					.getColumnIndex("_id")));
			cursor.moveToNext();
		}
		cursor.close();
	}
}
