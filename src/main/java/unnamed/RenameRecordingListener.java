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

	/**
	 * An empty name changes nothing. Otherwise the title of the row with selectedId is updated.
	 */
	public final void onClick(DialogInterface dialog, int what) {

		String value = activity.nameInput.getText().toString();
		if ((value != null) & !value.equals("")) {
			RecordingStore store = activity.store;
			long newId = activity.selectedId;

			RecordingSaver mSaver = store.saver;

			String whereClause = "_id = " + newId;
			Uri contentUri = CvrContentProvider
					.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
			ContentResolver cr = mSaver.context.getContentResolver();
			ContentValues newNote = new ContentValues();
			newNote.put("title", value);
			// Observers are notified only when a row actually changed, not, for example, when the
			// id no longer exists.
			if (cr.update(contentUri, newNote, whereClause, null) > 0) {
				cr.notifyChange(contentUri, null);
			}
		}
	}
}
