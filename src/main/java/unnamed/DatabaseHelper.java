/*
 * Describes the app's only table and hands it to CISQLiteOpenHelper through the tables field, with
 * database file cvr.db at schema version 1.
 */
package unnamed;

import android.content.Context;

import ca.evvavia.android.content.CISQLiteOpenHelper;
import ca.evvavia.android.content.Table;

/**
 * The app's database: the recordings table alone.
 */
public final class DatabaseHelper extends CISQLiteOpenHelper {

	public static final Table RECORDINGS_TABLE = new Table();

	static {
		RECORDINGS_TABLE.name = "recordings";
		// RecordingSaver, RecordingStore and the tests use these exact names, including the
		// spelling fielpath, so renaming one breaks those lookups.
		RECORDINGS_TABLE.columnNames = new String[] { "_id", "title", "fielpath", "duration", "type", "modified_date" };
		// Types pair with names by index, so both arrays must keep the same length and order.
		RECORDINGS_TABLE.columnTypes = new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "TEXT", "TEXT", "INTEGER", "INTEGER", "TEXT" };
	}

	public DatabaseHelper(Context context) {
		super(context, "cvr.db", null, 1);
		tables = new Table[] { RECORDINGS_TABLE };
	}
}
