/*
 * Builds an SQLite schema from the Table descriptors in tables. onCreate runs one CREATE TABLE per
 * descriptor, and onUpgrade drops every listed table and then calls onCreate, so an upgrade
 * discards all stored rows. tables must be assigned before the database is first opened.
 */
package ca.evvavia.android.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CISQLiteOpenHelper extends SQLiteOpenHelper {
	
	protected Table[] tables = null;
	
	public CISQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public void onCreate(SQLiteDatabase database) {
		for (Table table : tables) {
			StringBuffer buffer = new StringBuffer("CREATE TABLE "
					+ table.name + " (");
			// Names and types are paired by index, so columnTypes needs at least as many entries
			// as columnNames; names {"title","path"} with types {"TEXT","TEXT"} give "CREATE TABLE
			// t (title TEXT, path TEXT);".
			for (int iter = 0; iter < table.columnNames.length; iter++) {
				buffer.append(table.columnNames[iter] + " "
						+ table.columnTypes[iter]);
				if (iter < table.columnNames.length - 1) {
					buffer.append(", ");
				}
			}
			database.execSQL(buffer.append(");").toString());
		}
		
	}

	public void onUpgrade(SQLiteDatabase database, int oldversion, int newversion) {
		for (Table table : tables)
			database.execSQL(String.format("DROP TABLE IF EXISTS %s", table.name));
		onCreate(database);
	}
}
