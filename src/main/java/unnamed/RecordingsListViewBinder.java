/*
 * Cursor-adapter binder for the recordings list that formats two columns: modified_date, turned
 * from stored yyyy-MM-dd HH:mm:ss text into a 12-hour month-day-year label, and duration, stored
 * in milliseconds and shown as a clock. Any other column returns false so that SimpleCursorAdapter
 * binds it itself.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import ca.evvavia.android.cvr.RecordingsListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class RecordingsListViewBinder implements SimpleCursorAdapter.ViewBinder {
	public RecordingsListViewBinder(RecordingsListActivity activity) {

	}

	public final boolean setViewValue(View view, Cursor cursor,
			int columnIndex) {

		boolean retValue = false;

		if (columnIndex == cursor.getColumnIndex("modified_date")) {
			retValue = true;
			TextView textView = (TextView) view;
			String dateTaken = cursor.getString(columnIndex);
			SimpleDateFormat storedFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat shownFormat = new SimpleDateFormat(
					"MM-dd-yyyy hh:mm a");

			try {
				dateTaken = shownFormat.format(storedFormat.parse(dateTaken));
			} catch (ParseException e) {
				Log.e("MediaPlayingActivity", e.getLocalizedMessage());
				e.printStackTrace();
			}
			textView.setText(dateTaken);
		} else if (columnIndex == cursor.getColumnIndex("duration")) {
			retValue = true;
			TextView textView = (TextView) view;
			long milliseconds = cursor.getLong(columnIndex);
			long baseTime = milliseconds / 1000;
			String durationRet;

			// Example: 3,725,000 ms gives 3725 s, so the hours are 1, the minutes 2 and the
			// seconds 5, shown as 01:02:05; the hours wrap at 24.
			long hours = baseTime / 3600 % 24;
			long minutes = baseTime / 60 % 60;
			long seconds = baseTime % 60;

			durationRet = String.format("%02d:%02d", minutes, seconds);

			// Below one hour the shorter minutes:seconds form stays.
			if (hours >= 1) {
				durationRet = String.format("%02d:%02d:%02d", hours, minutes,
						seconds);
			}
			textView.setText(durationRet);
		}
		return retValue;
	}
}
