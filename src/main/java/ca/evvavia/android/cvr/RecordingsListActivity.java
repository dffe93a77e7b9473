/*
 * Shows stored recordings in a list backed by a content-provider cursor. Filter and sort choices
 * come from default shared preferences and are applied by refresh through queryRecordings.
 * Long-pressing a row records its position and reads it into selectedRecording. Context items then
 * either share the file or open rename and delete dialogs that depend on selectedId. Options items
 * open filter, sort and delete-all dialogs, and each button or choice is handled by a listener
 * class constructed with this activity. Playback goes through the inherited mediaPlayer, wired
 * into a CvrMediaController.
 */
package ca.evvavia.android.cvr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import ca.evvavia.android.cvr.data.CvrContentProvider;
import ca.evvavia.android.cvr.view.CvrMediaController;

import java.io.File;

import unnamed.DatabaseHelper;
import unnamed.RecordingStore;
import unnamed.Recording;
import unnamed.RecordingsListItemClickListener;
import unnamed.RecordingsListDismissListener;
import unnamed.RecordingsListViewBinder;
import unnamed.RenameRecordingListener;
import unnamed.RecordingsListCancelListener;
import unnamed.DeleteRecordingListener;
import unnamed.RecordingsListCloseListener;
import unnamed.SortOrderDialogListener;
import unnamed.FilterDialogListener;
import unnamed.DeleteAllRecordingsListener;

public class RecordingsListActivity extends MediaPlayingActivity {

    /**
     * Filter id used by queryRecordings: 1 and 2 restrict rows to that type value, and any other
     * value shows all rows. It is also the checked index in the filter dialog.
     */
    public int filter = 0;
    /**
     * True for oldest-modified first; selects index 0 in the sort dialog, otherwise index 1.
     */
    public boolean sortAscending;
    private ListView listView = null;
    private SimpleCursorAdapter adapter = null;
    /**
     * Cursor the adapter reads. It is replaced on every refresh, and the context-menu handlers use
     * it by position.
     */
    public Cursor cursor = null;
    /**
     * Adapter position of the row the context menu was last opened on; -1 until a menu opens.
     */
    private int contextPosition = -1;
    private Recording selectedRecording;

    public static Recording getRecording(RecordingsListActivity activity) {
        return activity.selectedRecording;
    }

    /**
     * Static access to readRecording; the activity argument is not used.
     */
    public static Recording readRecordingAt(RecordingsListActivity activity, Cursor cursor, int index) {
        return readRecording(cursor, index);
    }

    public static void setRecording(RecordingsListActivity activity, Recording recording) {
        activity.selectedRecording = recording;
    }

    /**
     * Reads the row at index into a Recording, then moves the cursor back so the adapter's
     * position is unchanged. For example, with the cursor on row 5 and index 2, it reads row 2 and
     * ends on row 5 again.
     */
    private static Recording readRecording(Cursor cursor, int index) {
        int previousPosition = cursor.getPosition();
        
        cursor.moveToPosition(index);

        String recordingPath = cursor.getString(cursor.getColumnIndex("fielpath"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        long durationMs = cursor.getLong(cursor.getColumnIndex("duration"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        
        cursor.moveToPosition(previousPosition);
        
        return new Recording(title, recordingPath, durationMs, type);
    }

    /**
     * Builds the provider query: sortAsc orders by modified_date ASC or DESC. A filterId of 1 or 2
     * adds a type condition, and any other id passes a null selection, so all rows come back.
     */
    private Cursor queryRecordings(int filterId, boolean sortAsc) {
        String orderBy;
        if (sortAsc) {
            orderBy = "modified_date ASC";
        } else {
            orderBy = "modified_date DESC";
        }
        
        String condition = null;
        if (filterId == 1) {
        	condition = "type = 1";
		} else if (filterId == 2) {
			condition = "type = 2";
		}
        
        return managedQuery(CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE), null, condition, null, orderBy);
    }
    
    /**
     * Row _id of the context-menu target, set in onContextItemSelected and used by onPrepareDialog
     * to look up the title for rename.
     */
    public long selectedId = -1L;

    public SharedPreferences prefs = null;

    public RecordingStore store = null;

    public CvrMediaController mediaController = null;

    /**
     * Text field of the rename dialog, created in onCreateDialog and filled in onPrepareDialog.
     */
    public EditText nameInput = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.recordings_list);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        store = new RecordingStore(getBaseContext());
        listView = (ListView) findViewById(android.R.id.list);
        listView.setOnItemClickListener(new RecordingsListItemClickListener(this));

        registerForContextMenu(listView);
        
        filter = prefs.getInt("preference_filter", 0);
        sortAscending = prefs.getBoolean("preference_sort", false);
        // refresh runs before the adapter exists, so its changeCursor step is skipped here. The
        // new cursor is handed to the adapter constructor below instead.
        refresh();
        
        // The column names and view ids below pair by index: title to rowTitle, modified_date to
        // rowDate and duration to rowDuration.
        String[] from = new String[] { "title", "modified_date", "duration" };

        int rowViewColumns[] = new int[] { R.id.rowTitle, R.id.rowDate, R.id.rowDuration };

        adapter = new SimpleCursorAdapter(getBaseContext(), R.layout.recordings_row, cursor, from, rowViewColumns);
        adapter.setViewBinder(new RecordingsListViewBinder(this));

        mediaController = (CvrMediaController) findViewById(R.id.mediaController);
        mediaController.setMediaPlayer(mediaPlayer);
        mediaController.setHidenMode(View.GONE);

        listView.setAdapter(adapter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, view, menuInfo);

    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.recordings_context_menu, menu);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Stored so onContextItemSelected can find the same row again after the menu closes.
        contextPosition = info.position;
        
        // Read now because the share item needs selectedRecording.path.
        selectedRecording = readRecordingAt(this, cursor, contextPosition);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean processed = false;
    	int dialogId = 0;

        // Remember the id of the row the context menu was opened on
        int previousPosition = cursor.getPosition();
        cursor.moveToPosition(contextPosition);
        selectedId = cursor.getLong(cursor.getColumnIndex("_id"));
        // Restores the position so the adapter's cursor is left where it was.
        cursor.moveToPosition(previousPosition);
    	
        // Rename maps to dialog 3 and delete to dialog 4. Share starts a chooser for the file
        // directly and leaves dialogId at 0, so the method returns false for it.
        switch (item.getItemId()) {
    		case R.id.recordings_context_item_rename:
    			dialogId = 3;
    			break;
    		case R.id.recordings_context_item_delete:
    			dialogId = 4;
    			break;
    		case R.id.recordings_context_item_share:
    			Intent intent = new Intent(Intent.ACTION_SEND);
    			intent.setType("audio/mp4");
    			intent.putExtra(Intent.EXTRA_SUBJECT, "Voice recording from Call + Voice Recorder");
    			intent.putExtra(Intent.EXTRA_TEXT, "Listen to this recording I made on my Android phone with the \"Call + Voice Recorder\" app.");
    			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(selectedRecording.path)));
    			startActivity(Intent.createChooser(intent, "Share this recording"));
    			break;
    	}

        if (dialogId != 0) {
        	processed = true;
			showDialog(dialogId, null);
		}
        return processed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.recordings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean processed = false;
    	int dialogId = 0;
    	
        // Filter maps to dialog 7, sort to 8 and delete all to 6. Other items leave dialogId at 0
        // and return false, so the item is not consumed here.
        switch (item.getItemId()) {
        	case R.id.recordings_menu_filter:
        		dialogId = 7;
        		break;
        	case R.id.recordings_menu_sort:
        		dialogId = 8;
        		break;
        	case R.id.recordings_menu_delete_all:
        		dialogId = 6;
        		break;
        }

        if (dialogId != 0) {
        	processed = true;
        	showDialog(dialogId, null);
        }
        
        return processed;
    }
    
    @Override
    protected Dialog onCreateDialog(int dialogId, Bundle bundle) {
		// Returns null for ids not listed. The platform keeps a created dialog per id, so content
		// that must change per showing is set in onPrepareDialog instead.
		Dialog dialog = null;
       
        switch (dialogId) {
        
        	case 4:
        		dialog = new AlertDialog.Builder(this).setTitle("Delete").setMessage("Are you sure you want to delete this call?")
	        		.setPositiveButton("Yes", new DeleteRecordingListener(this))
	        		.setNegativeButton("No", new RecordingsListCloseListener(this)).create();
        	break;
        	
        	
            case 3:
            	// Kept in a field so onPrepareDialog can refill it each time the rename dialog
            	// opens.
            	nameInput = new EditText(this);
            	
            	dialog = new AlertDialog.Builder(this).setTitle("Rename").setView(nameInput)
            		.setPositiveButton("Ok", new RenameRecordingListener(this))
            		.setNegativeButton("Cancel", new RecordingsListCancelListener(this)).create();
            
            	break;
            	
            case 8:
            	// The checked item is fixed when the dialog is first built: 0 when sortAscending
            	// is true, otherwise 1.
            	dialog = new AlertDialog.Builder(this).setTitle("Sort order")
	                .setSingleChoiceItems(R.array.sort_order, sortAscending ? 0 : 1, 
	                	new SortOrderDialogListener(this)).create();
            	break;
            	
            case 7:
            	dialog = new AlertDialog.Builder(this).setTitle("Show only")
            		.setSingleChoiceItems(R.array.filter_items, filter, 
	                	new FilterDialogListener(this)).create();
            	break;
            	
            case 6:
        		dialog = new AlertDialog.Builder(this).setTitle("Delete All").setMessage("Are you sure you want to delete ALL calls?")
	        		.setPositiveButton("Yes", new DeleteAllRecordingsListener(this))
	        		.setNegativeButton("No", new RecordingsListDismissListener(this)).create();
        	break;
        }

        
        return dialog;
    }

    @Override
	protected void onPrepareDialog(int dialogId, Dialog dialog, Bundle bundle) {
		// Only the rename dialog is refreshed per showing: it fetches the current title of row
		// selectedId and puts it in the text field.
		if (dialogId == 3) {

			Uri contentUri = CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
			String[] from = new String[] { "title" };
			String where = "_id = " + selectedId;

			Cursor tmpCursor = getContentResolver().query(contentUri, from, where, null, null);

			// Stays empty when the query returns null or no rows, so the field is cleared rather
			// than keeping an earlier title.
			String title = "";
			if (tmpCursor != null && tmpCursor.getCount() > 0) {
				tmpCursor.moveToFirst();
				title = tmpCursor.getString(tmpCursor.getColumnIndex("title"));
			}
			// Closes the one-off cursor; unlike the list cursor, it comes from a plain query
			// rather than managedQuery.
			if (tmpCursor != null)
				tmpCursor.close();

			nameInput.setText(title);
		}
	}

	@Override
    public void onResume() {
		super.onResume();
        queryRecordings(0, true);
		listView.setAdapter(adapter);
    }

	/**
	 * Rereads filter and sort from preferences, queries again and swaps the result into the
	 * adapter. changeCursor also closes the previous cursor.
	 */
	public final void refresh() {
        filter = prefs.getInt("preference_filter", 0);
        sortAscending = prefs.getBoolean("preference_sort", false);
        cursor = queryRecordings(filter, sortAscending);
        
        if (adapter != null) {
        	adapter.changeCursor(cursor);
        }
    }
}
