/*
 * Deletes by id in three steps: look up the file path, remove the file, then delete the row with
 * the same selection.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ca.evvavia.android.cvr.data.CvrContentProvider;

import java.io.File;

/**
 * Removes recordings: the file first, then its row.
 */
public final class RecordingStore {
	public Context context;
	public RecordingSaver saver;

	public RecordingStore(Context context) {

		this.context = context;
		this.saver = new RecordingSaver(context);
	}

	public final void deleteRecording(long id) {

		ContentResolver cr = context.getContentResolver();
		Uri contentUri = CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
		String[] whereArgs = { String.valueOf(id) };
		Cursor cursor = cr.query(contentUri, new String[] { "fielpath" }, "_id = ?", whereArgs, null);
		// When no row has the id, no file is touched and the delete below matches nothing.
		if (cursor.moveToFirst()) {
			// The boolean result of File.delete is ignored, so a missing file does not stop the
			// row from going.
			new File(cursor.getString(0)).delete();
		}
		cursor.close();
		cr.delete(contentUri, "_id = ?", whereArgs);
	}
}
