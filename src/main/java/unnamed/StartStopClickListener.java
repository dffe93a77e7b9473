/*
 * One-button playback toggle for a RecordingFragment, in which the fragment's prepared flag alone
 * decides between stopping and playing.
 */
package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.RecordingFragment;

public final class StartStopClickListener implements View.OnClickListener {

	private RecordingFragment fragment;

	public StartStopClickListener(RecordingFragment fragment) {

		this.fragment = fragment;
	}

	/**
	 * Stops a prepared playback; otherwise plays the last recording, fragment.outputFile.
	 */
	public final void onClick(View v) {

		if (fragment.prepared) {
			fragment.stopPlayback();
		} else {
			fragment.playFile(fragment.outputFile);
		}
	}
}
