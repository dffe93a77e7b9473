/*
 * Exposes one table of recordings through the content URI path "recordings", backed by a writable
 * SQLite database that onCreate opens once and every call then shares. Each operation switches on
 * the matched URI; delete, update and insert notify observers of that URI after writing, and query
 * registers its cursor on the same URI, so open cursors learn of those changes. Only the
 * whole-table URI is matched, with no per-row path.
 */
package ca.evvavia.android.cvr.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import ca.evvavia.android.content.Table;

import unnamed.DatabaseHelper;

public class CvrContentProvider extends ContentProvider {

	private static final String AUTHORITY = "ca.evvavia.android.cvr.data.contentprovider";
	private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

	private static final UriMatcher uriMatcher;

	private static final int RECORDINGS = 11;

	private static final String RECORDINGS_BASE_PATH = "recordings";

	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	static {

		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI(AUTHORITY, RECORDINGS_BASE_PATH, RECORDINGS);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int delete = 0;
		switch (uriMatcher.match(uri)) {
		case RECORDINGS:
			delete = database.delete(DatabaseHelper.RECORDINGS_TABLE.name, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException(
					"Update failed for invalid URI:" + uri);
		}
		return delete;

	}

	public static Uri getContentUri(Table table) {

		Uri contentUri = null;

		if (table.name.equals(DatabaseHelper.RECORDINGS_TABLE.name)) {
			contentUri = Uri.parse("content://" + AUTHORITY + "/"
					+ RECORDINGS_BASE_PATH);
		}

		return contentUri;
	}

	@Override
	public String getType(Uri uri) {

		String type = null;

		switch (uriMatcher.match(uri)) {

		case RECORDINGS:
			type = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + RECORDINGS_BASE_PATH;
			break;
		default:
			throw new IllegalArgumentException("Invalid or unkonwn type for Uri: "+uri);

		}

		return type;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		long rowId = 0;
		Uri recordingsUri;

		switch (uriMatcher.match(uri)) {

		case RECORDINGS:

			// SQLiteDatabase.insert returns -1 on failure, and the check below treats only
			// positive ids as success. For example, a returned id of 5 gives the URI
			// .../recordings/5.
			rowId = database.insert(DatabaseHelper.RECORDINGS_TABLE.name, null, values);

			if (rowId > 0) { // If insert success
				recordingsUri = ContentUris.withAppendedId(uri, rowId);

				// Observers are notified on the table URI passed in, not on the new row's URI.
				getContext().getContentResolver().notifyChange(uri, null);

				return recordingsUri;

			} else {
				throw new SQLException("Insert failed for" + uri);
			}
		default:
			throw new IllegalArgumentException();

		}

	}

	@Override
	public boolean onCreate() {

		dbHelper = new DatabaseHelper(getContext());
		// The database is opened once here and kept for the provider's lifetime, and every other
		// method uses this field directly.
		database = dbHelper.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = null;

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		queryBuilder.setTables(DatabaseHelper.RECORDINGS_TABLE.name);

		switch (uriMatcher.match(uri)) {
		case RECORDINGS:
			// A URI that matches nothing skips this branch, so the method returns null rather than
			// throwing.
			cursor = queryBuilder.query(database, projection, selection,
					selectionArgs, null, null, sortOrder);
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			break;
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		int numberUpdated = 0;
		switch (uriMatcher.match(uri)) {
		case RECORDINGS:
			numberUpdated = database.update(DatabaseHelper.RECORDINGS_TABLE.name, values, selection,
					selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			break;
		default:
			throw new IllegalArgumentException(
					"Update failed for invalid URI:" + uri);
		}

		return numberUpdated;
	}
}
