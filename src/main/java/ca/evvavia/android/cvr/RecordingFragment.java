/*
 * Records microphone audio into a timestamped .mp4 file in app-private storage, with start and
 * stop driven by listeners wired in onCreate. The recorder is created on the first start, reset on
 * later ones and released in onDestroy, and recording is set only after start succeeds. Stopping
 * enables the play button inherited from the parent and, while saveEnabled is true, hands the file
 * to RecordingSaver.
 */
package ca.evvavia.android.cvr;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PauseResumeClickListener;
import unnamed.StartStopClickListener;
import unnamed.RecordingSaver;

public class RecordingFragment extends MediaPlayingFragment {
	private MediaRecorder recorder = null;
	public File outputFile = null;
	private boolean saveEnabled = true;
	
	public boolean recording = false;
	
	public final void startRecording() {
		
		// reset returns a reused recorder to its initial state so that its setters can be called
		// again.
		if (recorder == null) {
			recorder = new MediaRecorder();
		} else {
			recorder.reset();
		}
		
		//define output path for file
		try {
			
			// The name has one-second resolution, and opening in MODE_PRIVATE creates or truncates
			// the file, so two starts within the same second write to one file; opening and
			// closing it lets getFileStreamPath return its path.
			String filename = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
			filename += ".mp4";
			Context context = this;
			context.openFileOutput(filename, MODE_PRIVATE).close();
			outputFile = context.getFileStreamPath(filename);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("RecordingActivity", "[" + e + ":" + e.getLocalizedMessage() + "]");
			return;
		}
		
		//set mediaRecorders settings
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);		
		recorder.setOutputFile(outputFile.getAbsolutePath());
		
		// On either failure the method returns with recording unchanged, while outputFile still
		// points at the empty file.
		try {
			recorder.prepare();
		} catch (IllegalStateException exception) {
			Log.e("RecordingActivity", "[" + exception + ":" + exception.getLocalizedMessage() + "]");
			exception.printStackTrace();
			return;
		} catch (IOException exception) {
			Log.e("RecordingActivity", "[" + exception + ":" + exception.getLocalizedMessage() + "]");
			exception.printStackTrace();
			return;
		}

		recorder.start();
		recording = true;
	}
	
	/**
	 * A started recorder is required here: recording is not checked, and recorder is null if
	 * startRecording never ran.
	 */
	public final void stopRecording() {
		recorder.stop();
		
		recording = false;
		
		//enable play button to play previous recording
		playButton.setEnabled(true);
		
		//if saving is enabled
		if (saveEnabled) {
			RecordingSaver saver = new RecordingSaver(this);
			saver.saveRecording("title", outputFile, 60L, 1);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recording_fragment);
		
		ImageButton startButton = (ImageButton) findViewById(R.id.record_video_button);
		startButton.setOnClickListener(new PauseResumeClickListener(this, startButton));
		
		playButton = (ImageButton) findViewById(R.id.play_button);
		playButton.setOnClickListener(new StartStopClickListener(this));
		
		// The play button stays disabled until the first stopRecording enables it.
		playButton.setEnabled(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (recorder != null)
			recorder.release();
	}
		
}
