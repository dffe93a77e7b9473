/*
 * Inserts a recording's metadata through the app's content provider. The file is not read or
 * checked; only its absolute path is stored.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import ca.evvavia.android.cvr.data.CvrContentProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds a finished recording to the recordings table.
 */
public final class RecordingSaver {
	public Context context;

	public RecordingSaver(Context context) {

		this.context = context;
	}

	/**
	 * Stamps the row with the current time and returns its Uri.
	 */
	public final Uri saveRecording(String title, File file, long durationMs, int type) {

		ContentValues values = new ContentValues();
		values.put("title", title);
		// Absolute, because RecordingStore later builds a File from it to delete the recording.
		values.put("fielpath", file.getAbsolutePath());
		values.put("duration", durationMs);
		values.put("type", type);
		// Uses the default time zone, in the form 2012-03-04 00:15:09, which the list screen
		// parses; FragmentScreensTest shows that a value that does not parse is displayed as
		// stored.
		values.put("modified_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// FragmentScreensTest reads the new row id from this Uri with ContentUris.parseId.
		return context.getContentResolver().insert(
				CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), values);
	}
}
