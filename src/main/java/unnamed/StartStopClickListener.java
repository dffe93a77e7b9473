package unnamed;

import android.view.View;

import ca.evvavia.android.cvr.RecordingFragment;

public final class StartStopClickListener implements View.OnClickListener {

	private RecordingFragment fragment;

	public StartStopClickListener(RecordingFragment fragment) {

		this.fragment = fragment;
	}

	/**
	 * A paused recording resumes; otherwise a new recording begins into fragment.outputFile.
	 */
	public final void onClick(View v) {

		if (fragment.paused) {
			fragment.resumeRecording();
		} else {
			fragment.beginRecording(fragment.outputFile);
		}
	}
}
