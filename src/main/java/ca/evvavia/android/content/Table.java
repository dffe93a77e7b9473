/*
 * Describes one table: its name, content Uri, and parallel column name and type arrays.
 */
package ca.evvavia.android.content;

import android.net.Uri;

public final class Table {
	public String name;
	public Uri uri;
	public String[] columnNames;
	public String[] columnTypes;
}
