/*
 * A RelativeLayout of playback controls (play/pause, next, seek bar, title and time text) that
 * drives an android.media.MediaPlayer for one Recording at a time. The constructor inflates the
 * control layout into this view; setAnchorView then adds it to a given ViewGroup. setMediaPlayer
 * registers the prepared and completion listeners, and must come before setMediaItem, which resets
 * the player, loads the recording's path, prepares it synchronously, shows the controls and
 * refreshes the display. show makes the controls visible and sends SHOW and a delayed HIDE to the
 * handler; hide changes visibility only while the player is not playing. The static helpers let
 * code holding an instance reach private state.
 */
package ca.evvavia.android.cvr.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import ca.evvavia.android.cvr.R;
import unnamed.CvrMediaControllerHandler;
import unnamed.MediaControllerCompletionListener;
import unnamed.MediaControllerNextClickListener;
import unnamed.MediaControllerPlayClickListener;
import unnamed.MediaControllerSeekBarListener;
import unnamed.MediaControllerPreparedListener;
import unnamed.Recording;

public class CvrMediaController 
	extends RelativeLayout
{
	private static final String 	TAG = null;
	/**
	 * Message codes for handler: show replaces any pending HIDE, and hide clears pending SHOW
	 * messages.
	 */
	private static final int		HIDE = 1;
	private static final int		SHOW = 2;
	private Context 				context;
	private StringBuilder 			formatBuilder;
	/**
	 * setMediaItem, togglePlayPause and updatePlayButton use this without a null check, so
	 * setMediaPlayer must run first.
	 */
	private MediaPlayer 			mediaPlayer;
	/**
	 * Null until setMediaItem; most playback methods do nothing while it is null, but
	 * updateDisplay reads it directly.
	 */
	private Recording 				currentItem;
	private ImageButton 			pauseButton;
	private ImageButton 			nextButton;
	/**
	 * Visibility used by hide: INVISIBLE by default, which keeps the controls' layout space, while
	 * GONE would release it.
	 */
	private int 					hideMode;
	private View 					controlsView;
	private TextView 				titleView;
	private TextView 				positionView;
	private TextView 				durationView;
	private SeekBar 				seekBar;
	public boolean					showing;
	/**
	 * While true, updateProgress returns 0 without touching the views.
	 */
	public boolean					seeking;
	/**
	 * Built during field initialization, before the constructor body, so inflateControls can
	 * attach them.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new MediaControllerPreparedListener(this);
	private OnClickListener 		playClickListener = new MediaControllerPlayClickListener(this);
	private OnClickListener 		nextClickListener = new MediaControllerNextClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new MediaControllerSeekBarListener(this);
	private MediaPlayer.OnCompletionListener completionListener = new MediaControllerCompletionListener(this);
	private Handler 				handler = new CvrMediaControllerHandler(this);
	
	// ------------------------------------------;
	// P U B L I C   C O N S T R U C T O R S     ;
	// ------------------------------------------;
	public CvrMediaController(Context context) { this(context, null, 0); }
	public CvrMediaController(Context context, AttributeSet attrs) { this(context, attrs, 0); }
	public CvrMediaController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context 	  = context;
		this.formatBuilder= new StringBuilder();
		this.showing 	  = false;
		this.currentItem  = null;
		this.hideMode     = View.INVISIBLE;
		// Inflation needs context, so it runs after context is assigned.
		this.controlsView = inflateControls();
	}
	
	// ------------------------------------------;
	// P U B L I C   S E T T E R S               ;
	// ------------------------------------------;
	public void setAutoHide(boolean autoHide) {

	}
	
	public void setHidenMode(int hideMode) {
		this.hideMode = hideMode;
	}
	
	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
		this.mediaPlayer.setOnPreparedListener(preparedListener);
		// These calls replace any prepared or completion listeners already set on the player.
		this.mediaPlayer.setOnCompletionListener(completionListener);
	}
	
	// -----------------------------------;
	// P R I V A T E   M E T H O D S      ;
	// -----------------------------------;
	
	private View inflateControls() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a non-null root attaches the layout to this view and returns this, so
		// controlsView is the controller itself.
		View layout = inflater.inflate(R.layout.ci_media_controller, this);		
        // GET controls
        pauseButton = (ImageButton)layout.findViewById(R.id.ci_pause);
    	if (pauseButton != null) { pauseButton.requestFocus(); pauseButton.setOnClickListener(playClickListener); }

    	nextButton = (ImageButton)layout.findViewById(R.id.ci_next);
    	if (nextButton != null) { nextButton.requestFocus(); nextButton.setOnClickListener(nextClickListener); }
    	
    	seekBar = (SeekBar)layout.findViewById(R.id.ci_progress);
    	if (seekBar != null) {
    		seekBar.setOnSeekBarChangeListener(seekListener);
    		// Progress is kept on a 0–1000 scale.
    		seekBar.setMax(1000);
    	}

    	titleView 		= (TextView)layout.findViewById(R.id.ci_title);
	    durationView 	= (TextView)layout.findViewById(R.id.ci_time);
	    positionView 	= (TextView)layout.findViewById(R.id.ci_time_current);
	    
	    return layout;
	}
	
	/**
	 * Synchronous prepare: the data source must already be set. Failures are printed, not
	 * rethrown, and the player keeps whatever state prepare left it in.
	 */
	private void prepareMedia() {
		if (currentItem != null) {
			try { mediaPlayer.prepare(); }
			catch (IllegalStateException e) { e.printStackTrace(); }
			catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	private int updateProgress() {
        int position = 0;
        // Returns 0 unless a player is set, no seek is in progress, an item is loaded and the
        // player is playing.
        if (mediaPlayer != null && !seeking && currentItem != null) {
        	if (mediaPlayer.isPlaying()) {
		        position = mediaPlayer.getCurrentPosition();
		        int duration = mediaPlayer.getDuration();
		        // Clamps the position so the bar never passes its end.
		        if (position > duration) position = duration;
		        
		        if (seekBar != null) {
		            if (duration > 0) {
		                // Example: position 45000 and duration 180000 give 1000*45000/180000 =
		                // 250.
		                long pos = (long)1000 * position / duration;
		                seekBar.setProgress((int)pos);
		                // The secondary bar is also derived from the playback position:
		                // 45000*100/180000 = 25, times 10 = 250.
		                final int percent = mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration();
		                seekBar.setSecondaryProgress(percent * 10);
		            }
		        }
		
		        // formatTime takes seconds, so milliseconds are divided first: 180000 becomes 180,
		        // shown as "03:00".
		        if (this.durationView != null) this.durationView.setText(formatTime(duration / 1000));
		        if (this.positionView != null) this.positionView.setText(formatTime(position / 1000));
        	}
        }
        return position;
    }
	
	/**
	 * Needs pauseButton whenever an item is loaded.
	 */
	private void updatePlayButton() {
		if (currentItem != null) {
			if (mediaPlayer.isPlaying())
				pauseButton.setImageResource(R.drawable.ci_pause);
			else
				pauseButton.setImageResource(R.drawable.ci_play);
		}
	}
	
	public static String getDefaultTitle() { return null; }
	
	/**
	 * Takes seconds, for example 3725 gives "1:02:05" and 95 gives "01:35", formatted with the
	 * default locale.
	 */
	private String formatTime(long seconds) {
		long s = seconds % 60;
		long m = (seconds / 60) % 60;
		long h = seconds / 3600;
		formatBuilder.setLength(0);
		return h > 0 ?
			String.format("%d:%02d:%02d", h, m, s) :
			String.format("%02d:%02d", m, s);
	}
	
	public static String formatTimeOf(CvrMediaController instance, long seconds) { return instance.formatTime(seconds); }
	/**
	 * Always uses a 3000 ms delay and replaces any pending HIDE.
	 */
	public static void scheduleHide(CvrMediaController instance, int i) { Message msg = instance.handler.obtainMessage(HIDE); instance.handler.removeMessages(HIDE); instance.handler.sendMessageDelayed(msg, 3000); }
	public static void doPrepare(CvrMediaController instance) { instance.prepareMedia(); }
	public static Handler getHandler(CvrMediaController instance) { return instance.handler; }
	public static void doUpdatePlayButton(CvrMediaController instance) { instance.updatePlayButton(); }
	public static int doUpdateProgress(CvrMediaController instance) { return instance.updateProgress(); }
	public static ImageButton getPlayButton(CvrMediaController instance) { return instance.pauseButton; }
	public static ImageButton getNextButton(CvrMediaController instance) { return instance.nextButton; }
	public static Recording getCurrentItem(CvrMediaController instance) { return instance.currentItem; }
	public static MediaPlayer getMediaPlayer(CvrMediaController instance) { return instance.mediaPlayer; }
	public static TextView getPositionView(CvrMediaController instance) { return instance.positionView; }
	
    /**
     * After stop, the player must be prepared again before start can succeed.
     */
    public static void stopPlayback(CvrMediaController instance) {
		if (instance.currentItem != null)
			if (instance.mediaPlayer.isPlaying()) {
				instance.mediaPlayer.stop();
			}
	}
	
	// --------------------------------------------------------------------------;
	// P U B L I C   M E T H O D S                                               ;
	// --------------------------------------------------------------------------;
    
	/* Universal controls setters */
    public void setAnchorView(View view) {
		// view must be a ViewGroup. The controls inflated at construction are added at index 0,
		// behind its other children.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ViewGroup viewGroup = (ViewGroup)view;
		// Because controlsView is this controller, it must not already have a parent, or addView
		// throws IllegalStateException.
		viewGroup.addView(controlsView, 0, frameParams);
    }
    
	public final void setMediaItem(Recording rec) {
		currentItem = rec;
		// reset returns the player to its idle state, which setDataSource requires.
		mediaPlayer.reset();
		try {
			// If setDataSource throws IOException, prepare is skipped and the error is logged, but
			// the controls are still shown and refreshed. rec must not be null.
			mediaPlayer.setDataSource(rec.path);
			prepareMedia();
		}
		catch (IOException e) {
			Log.e(TAG, "[" + e + ":" + e.getLocalizedMessage() + "(" + e.getCause() + ")]");
			e.printStackTrace();
		}
		// Timeout 0 shows the controls without scheduling a hide.
		show(0);
		updateDisplay();
	}
	
	/**
	 * Requires a loaded item and every control view. It resets the position to "00:00" and takes
	 * the duration from the recording in milliseconds, so 95000 shows "01:35". updateProgress then
	 * overwrites both only if the player is playing.
	 */
	public final void updateDisplay() {
		titleView.setText(currentItem.title);
    	positionView.setText(formatTime(0));
    	durationView.setText(formatTime(((int)currentItem.duration) / 1000));
    	pauseButton.setEnabled(true);
    	nextButton.setEnabled(true);
    	updateProgress();
    	updatePlayButton();
	}
	
    /* Public media controls */
 	public final void show(int timeout) { 
		if (!showing) {
			controlsView.setVisibility(View.VISIBLE);
            updateProgress();
            if (pauseButton != null) { pauseButton.requestFocus(); }
            showing = true;
		}
		updatePlayButton();
		// Sent on every call, even when the controls are already visible.
		handler.sendEmptyMessage(SHOW);
		Message msg = handler.obtainMessage(HIDE);
		// With timeout 0, a hide queued by an earlier call stays pending.
		if (timeout != 0) { handler.removeMessages(HIDE); handler.sendMessageDelayed(msg, timeout); } 
	}
	
	public final void hide() {
		boolean mediaIsRunning = mediaPlayer != null && mediaPlayer.isPlaying();
		// While media plays, hide has no effect and the controls stay visible.
		if (showing && !mediaIsRunning) {
			try { handler.removeMessages(SHOW); }
            catch (IllegalArgumentException e) { Log.w("MediaController", "already removed"); }
			controlsView.setVisibility(hideMode);
            showing = false;
		}
	}
	
	/**
	 * Sets the icon directly from the action taken rather than re-reading the player state; does
	 * nothing without a loaded item.
	 */
	public final void togglePlayPause() 
	{
		if (currentItem != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				pauseButton.setImageResource(R.drawable.ci_play);
			} else {
				mediaPlayer.start();
				pauseButton.setImageResource(R.drawable.ci_pause);
			}
		}
	}
}
