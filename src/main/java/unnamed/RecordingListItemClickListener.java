/*
 * Plays the file behind a clicked list row: it reads the fielpath column at the row's position,
 * plays that file and shows a toast with the position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ca.evvavia.android.cvr.RecordingListFragment;

import java.io.File;

public final class RecordingListItemClickListener implements
		AdapterView.OnItemClickListener {

	private RecordingListFragment fragment;

	public RecordingListItemClickListener(RecordingListFragment fragment) {

		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		int previousPosition = fragment.cursor.getPosition();

		fragment.cursor.moveToPosition(position);
		String filePath = fragment.cursor.getString(fragment.cursor
				.getColumnIndex("fielpath"));
		File file = new File(filePath);
		// The cursor is moved back before playing, so the lookup leaves the cursor at the position
		// where it found it.
		fragment.cursor.moveToPosition(previousPosition);

		fragment.playFile(file);

		Toast.makeText(fragment.getBaseContext(), position + " selected",
				Toast.LENGTH_SHORT).show();
	}
}
