/*
 * Cursor-adapter binder that rewrites the modified_date column from its stored yyyy-MM-dd HH:mm:ss
 * text to a short month, day and time label.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import ca.evvavia.android.cvr.RecordingListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class ModifiedDateViewBinder implements SimpleCursorAdapter.ViewBinder {
	public ModifiedDateViewBinder(RecordingListFragment fragment) {

	}

	public final boolean setViewValue(View view, Cursor cursor,
			int columnIndex) {

		boolean retValue = true;
		if (columnIndex == cursor.getColumnIndex("modified_date")) {
			TextView textView = (TextView) view;
			String dateTaken = cursor.getString(columnIndex);
			SimpleDateFormat storedFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat shownFormat = new SimpleDateFormat(
					"MMM d, k:mm:ss");

			try {
				// The k pattern counts hours from 1 to 24, so a midnight time shows its hour as
				// 24.
				dateTaken = shownFormat.format(storedFormat.parse(dateTaken));
			} catch (ParseException e) {
				Log.e("MediaPlayingActivity", e.getLocalizedMessage());
				e.printStackTrace();
			}
			textView.setText(dateTaken);
		} else {
			// Returning false for any other column lets SimpleCursorAdapter bind that column
			// itself.
			retValue = false;
		}
		return retValue;
	}
}
