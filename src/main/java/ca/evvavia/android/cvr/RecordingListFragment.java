/*
 * Shows the recordings table from the content provider in a ListView through a
 * SimpleCursorAdapter, with a view binder that formats dates and an item click listener given this
 * activity. onResume runs the query again into the public cursor field and sets the same adapter
 * on the list again; the adapter keeps the cursor it was built with.
 */
package ca.evvavia.android.cvr;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import ca.evvavia.android.cvr.data.CvrContentProvider;

import unnamed.RecordingListItemClickListener;
import unnamed.ModifiedDateViewBinder;
import unnamed.DatabaseHelper;

public class RecordingListFragment extends MediaPlayingFragment {
	
	private ListView listView = null;
	private SimpleCursorAdapter adapter = null;
	public Cursor cursor = null;
	
	/**
	 * managedQuery ties the cursor to this activity's lifecycle; the null arguments ask for all
	 * columns and rows in default order. The result also goes into the public field for other
	 * classes to read.
	 */
	private Cursor queryRecordings() {
		//query cursor
		cursor = managedQuery(CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), null, null, null, null);
		return cursor;
	}
	
	//onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//call parent onCreate
		super.onCreate(savedInstanceState);
		
		//set layout
		setContentView(R.layout.recording_list);
		
		//init listView
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new RecordingListItemClickListener(this));
		
		//init cursor
		Cursor cursor = queryRecordings();
		
		
		//get an list adapter to plug into the list
		String[] cols = new String[] { "title", "modified_date", "fielpath" };
		// cols and to match by position: title goes to name_entry, modified_date to level_entry
		// and fielpath to date_entry, so each column name must exist in the cursor exactly as
		// spelled.
		int[] to = new int[] { R.id.name_entry, R.id.level_entry, R.id.date_entry };
		adapter = new SimpleCursorAdapter(getBaseContext(), R.layout.recording_list_item, cursor, cols, to);
		//format dates
		adapter.setViewBinder(new ModifiedDateViewBinder(this));
		//set the adapter on the list
		listView.setAdapter(adapter);
		
	}
	@Override
	public void onResume() {
		super.onResume();
		queryRecordings();
		listView.setAdapter(adapter);
	}
	
}
