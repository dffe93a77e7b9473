/*
 * Toggles the fragment's recording on each click and swaps the button image to match: the record
 * image after stopping, and the stop image once a start has set recording to true.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import ca.evvavia.android.cvr.R;
import ca.evvavia.android.cvr.RecordingFragment;

public final class PauseResumeClickListener implements View.OnClickListener {

	private RecordingFragment fragment;
	private final ImageButton button;

	public PauseResumeClickListener(RecordingFragment fragment, ImageButton button) {

		this.fragment = fragment;
		this.button = button;
	}

	public final void onClick(View v) {

		// The fragment's recording flag, not the button's current image, decides which action
		// runs.
		if (fragment.recording) {
			fragment.stopRecording();
			button.setImageDrawable(fragment.getResources().getDrawable(
					R.drawable.record_button));
		} else {
			fragment.startRecording();
			// A start that failed leaves recording false and the record image in place.
			if (fragment.recording)
				button.setImageDrawable(fragment.getResources().getDrawable(
						R.drawable.stop_button));
		}
	}
}
