/*
 * A playback control panel (play/pause button, progress bar, position and duration text) that
 * drives a MediaPlayerControl. The single-argument constructor builds a separate translucent panel
 * window whose decor view show() adds to the WindowManager just below the anchor view, and hide()
 * removes it; the AttributeSet constructor uses this view itself as the root for its child views.
 * setAnchorView inflates and binds the control layout, and show and hide do nothing until it has
 * run. show sends SHOW_PROGRESS and a delayed FADE_OUT to the handler. The static helpers at the
 * end let code holding an instance reach private state and methods.
 */
package ca.evvavia.android.cvr.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

import ca.evvavia.android.cvr.R;
import unnamed.MediaControllerClickListener;
import unnamed.MediaControllerFirstClickListener;
import unnamed.MediaControllerHandler;
import unnamed.MediaControllerSecondClickListener;
import unnamed.MediaControllerSeekListener;
import unnamed.MediaControllerTouchListener;
import unnamed.WindowFactory;

public class CIMediaController 
	extends FrameLayout {

	/**
	 * Stays null until setMediaPlayer runs, which must happen before show, key handling or
	 * toggling, because those call the player without a null check.
	 */
	private MediaPlayerControl	mediaPlayer;
	private StringBuilder 		formatBuilder;
	/**
	 * The formatter writes into formatBuilder using the default locale, so formatTime must clear
	 * the builder before each use.
	 */
	private Formatter 			formatter;
	private ProgressBar 		progressBar;
	private TextView 			durationView;
	private TextView 			positionView;
	private ImageButton 		pauseButton;
	/**
	 * True while decorView is attached to the window manager, between show and hide.
	 */
	private boolean 			showing;
    private boolean 			initialized;
	/**
	 * While true, updateProgress returns 0 and leaves the views alone, so the bar position the
	 * user is dragging is not overwritten.
	 */
	private boolean 			dragging;
	private Context 			context;
	private Window 				window;
    private View 				decorView;
	/**
	 * Root searched by bindViews: this view for the AttributeSet constructor, the inflated layout
	 * after setAnchorView.
	 */
	private View 				rootView;
	/**
	 * show and hide return early while this is null; its screen position and size place the panel.
	 */
	private View 				anchorView;
	private View.OnClickListener nextListener;
	private View.OnClickListener prevListener;
	/**
	 * Filled once by the window constructor, except width and y, which show recomputes each time
	 * the panel is added.
	 */
	private WindowManager.LayoutParams windowParams;
	private WindowManager 		windowManager;
	
	// Default timeout for the FadeOut
	private static final int sDefaultTimeout 	= 3000;
	/**
	 * Message codes for handler: show replaces any pending FADE_OUT, and hide clears pending
	 * SHOW_PROGRESS.
	 */
	private static final int FADE_OUT			= 1;
	private static final int SHOW_PROGRESS 		= 2;

    /**
     * These listeners are built after the superclass constructor and before any constructor body,
     * so they already exist when the window setup and bindViews attach them.
     */
    private OnTouchListener touchListener = new MediaControllerTouchListener(this);
	private Handler handler = new MediaControllerHandler(this);
    private OnClickListener clickListener = new MediaControllerClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new MediaControllerSeekListener(this);
    
	/**
	 * Public entry point for the panel-window setup.
	 */
	public CIMediaController(Context context) { this(context, true); }
	/**
	 * Used when inflating from XML: no panel window is created, and rootView = this lets
	 * onFinishInflate bind the XML children.
	 */
	public CIMediaController(Context context, AttributeSet attrs) { super(context, attrs); new MediaControllerFirstClickListener(this); new MediaControllerSecondClickListener(this); rootView = this; this.context = context; initialized = true; }
	
	private CIMediaController(Context context, boolean useWindow) {
		super(context);
		new MediaControllerFirstClickListener(this);
		new MediaControllerSecondClickListener(this);
		this.context = context;
		this.windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.height  = LayoutParams.WRAP_CONTENT;
		windowParams.x = 0;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// FLAG_NOT_TOUCH_MODAL sends touches outside the panel to the windows behind it, so the
		// video beneath stays usable.
		windowParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		windowParams.token = null;
		windowParams.windowAnimations = 0;
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		window = WindowFactory.createWindow(context);
		window.setWindowManager(windowManager, null, null);
		// requestFeature must come before setContentView; the platform rejects window features
		// requested after content is set.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		decorView = window.getDecorView();
		decorView.setOnTouchListener(touchListener);
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Volume keys pressed while the panel has focus adjust the music stream.
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		// Focus lets the panel receive keys through dispatchKeyEvent.
		requestFocus();
    }
	
	/**
	 * An id missing from the layout leaves its field null, and every use of these fields in this
	 * class checks for null.
	 */
	private void bindViews(View view) {
		pauseButton = (ImageButton)view.findViewById(R.id.ci_pause);
        if (pauseButton != null) { pauseButton.requestFocus(); pauseButton.setOnClickListener(clickListener); }
        progressBar = (ProgressBar)view.findViewById(R.id.ci_progress);
        if (progressBar != null) {
	        if (progressBar instanceof SeekBar) { SeekBar s = (SeekBar)progressBar; s.setOnSeekBarChangeListener(seekListener); }
	        // Progress is kept on a 0–1000 scale, that is, tenths of a percent.
	        progressBar.setMax(1000);
        }
        durationView = (TextView)view.findViewById(R.id.ci_time);
        positionView = (TextView)view.findViewById(R.id.ci_time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
	}
	
	/**
	 * Takes milliseconds. For example, 3725000 gives h=1, m=2, s=5, shown as "1:02:05"; 65000
	 * gives "01:05".
	 */
	private String formatTime(int timeMs) {
		int s = (timeMs / 1000) % 60;
		int m = (timeMs / (1000 * 60)) % 60;
		int h = timeMs / (1000 * 60 * 60);
		// Formatter appends, so without this reset each result would carry all earlier ones.
		formatBuilder.setLength(0);
		return ((h > 0) ? formatter.format("%d:%02d:%02d", h, m, s) : formatter.format("%02d:%02d", m, s)).toString();
	}
	
	/**
	 * Only ever disables the button; setEnabled(true) is what turns it back on. If the player
	 * class has no compatible canPause, the error is caught and the button stays as it was.
	 */
	private void updateEnabledState() {
    	try { if (pauseButton != null && !mediaPlayer.canPause()) pauseButton.setEnabled(false); }
    	catch (IncompatibleClassChangeError ex) {  }
	}
	
    private int updateProgress() {
        if (mediaPlayer == null || dragging) { return 0; }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Example: position 30000 and duration 120000 give 1000*30000/120000 = 250. The long
        // product avoids int overflow once position passes 2147483 ms. A buffer of 40% gives 400
        // on the same scale. A duration of 0 or less leaves primary progress unchanged.
        if (progressBar != null) { if (duration > 0) { long pos = (long)1000 * position / duration; progressBar.setProgress((int)pos); } final int percent = mediaPlayer.getBufferPercentage(); progressBar.setSecondaryProgress(percent * 10); }
        if (durationView != null) durationView.setText(formatTime(duration));
        if (positionView != null) positionView.setText(formatTime(position));
        return position;
    }
   
    /**
     * With the window constructor, rootView stays null until setAnchorView, so the icon is not
     * updated before then.
     */
    private void updatePauseButton() { if (rootView != null && pauseButton != null) { if (mediaPlayer.isPlaying()) pauseButton.setImageResource(R.drawable.ci_pause); else pauseButton.setImageResource(R.drawable.ci_play); } }
	// Pauses a playing player, else starts it, then shows the matching icon
	private void togglePlayPause() { if (mediaPlayer.isPlaying()) { mediaPlayer.pause(); } else { mediaPlayer.start(); } updatePauseButton(); }
	
	public void hide() 
	{
		if (anchorView == null) { return; }
		if (showing) 
		{
			// removeView throws IllegalArgumentException when the decor is not attached; it is
			// logged, and showing is still cleared. A pending FADE_OUT is not removed here.
			try { handler.removeMessages(SHOW_PROGRESS); windowManager.removeView(decorView); }
            catch (IllegalArgumentException ex) { Log.w("MediaController", "already removed"); }
            showing = false;
		}
	}
	
    
	@Override public void onFinishInflate() { if (rootView != null) bindViews(rootView); }
	/**
	 * Any touch shows the panel and restarts the 3 s timer. It returns true to consume the touch,
	 * while trackball events return false and continue on.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) { show(sDefaultTimeout); return true; }
	@Override public boolean onTrackballEvent(MotionEvent ev) { show(sDefaultTimeout); return false; }
	@Override
	public void setEnabled(boolean enabled)
    {
    	if (pauseButton != null) { pauseButton.setEnabled(enabled); }
        if (progressBar != null) { progressBar.setEnabled(enabled); }
        updateEnabledState();
        super.setEnabled(enabled);
    }
    /** Use an external layout and choose Views by id */
    public void setAnchorView(View view)
    {
    	anchorView = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        removeAllViews();
        // Removing the old children first means repeated calls replace the layout rather than
        // stack copies.
        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ci_media_controller, null);
        bindViews(rootView);
        addView(rootView, frameParams);
    }
	
	/**
	 * With timeout 0, no fade-out is scheduled, although one queued by an earlier call stays
	 * pending.
	 */
	public void show(int timeout) 
	{
		if (!showing && anchorView != null) 
		{
			updateProgress();
			if (pauseButton != null) { pauseButton.requestFocus(); }
			updateEnabledState();
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			windowParams.width = anchorView.getWidth();
			// Places the panel directly under the anchor at its width. For example, an anchor at
			// screen y 200 with height 300 puts the panel's top at y 500.
			windowParams.y = location[1] + anchorView.getHeight();
			windowManager.addView(decorView, windowParams);
            showing = true;
		}
		updatePauseButton();
		// Sent on every call, even when the panel is already showing.
		handler.sendEmptyMessage(SHOW_PROGRESS);
		Message msg = handler.obtainMessage(FADE_OUT);
		// Removing first means repeated calls restart the single fade-out rather than queue
		// several.
		if (timeout != 0) { handler.removeMessages(FADE_OUT); handler.sendMessageDelayed(msg, timeout); }
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		// True only for the first down event, not for key repeats or the release.
		final boolean uniqueDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
		boolean defaultResult = true;
		// Play/pause keys toggle only on the first press, but their repeats and releases are still
		// consumed, since defaultResult stays true.
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) { if (uniqueDown) { togglePlayPause(); show(CIMediaController.sDefaultTimeout); if (pauseButton != null) { pauseButton.requestFocus(); } } }
		else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) 	{ if (uniqueDown && mediaPlayer.isPlaying()) { mediaPlayer.pause(); updatePauseButton(); show(sDefaultTimeout); } }
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) 	{ defaultResult = super.dispatchKeyEvent(event); }
		else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) { if (uniqueDown) hide();	}
		else { show(sDefaultTimeout); defaultResult = super.dispatchKeyEvent(event); }
		return defaultResult;
	}
	/**
	 * updatePauseButton runs at once, so controller must not be null.
	 */
	public void setMediaPlayer(MediaPlayerControl controller) { mediaPlayer = controller; updatePauseButton(); }
	public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) { nextListener = next; prevListener = prev; }
	
    /**
     * Static helpers taking the instance as an argument, giving code outside this class access to
     * private fields and methods.
     */
    public static TextView getPositionView(CIMediaController instance) { return instance.positionView; }
	public static String getTimeText(CIMediaController instance, int timeMs) { return instance.formatTime(timeMs); }
    
    // Control ~>
	public static boolean isShowing(CIMediaController instance) { return instance.showing; }
	public static int doUpdateProgress(CIMediaController instance) { return instance.updateProgress(); }
	public static void doUpdatePauseButton(CIMediaController instance) { instance.updatePauseButton(); }
	public static void doTogglePlayPause(CIMediaController instance) { instance.togglePlayPause(); }
	
	// Handler ~>
	public static Handler getHandler(CIMediaController instance) { return instance.handler; }
	public static MediaPlayerControl getMediaPlayer(CIMediaController instance) { return instance.mediaPlayer; }
	
	// Drag ~>
	public static boolean isDragging(CIMediaController instance) { return instance.dragging; }
	/**
	 * Sets the flag that makes updateProgress skip its updates.
	 */
	public static void setDragging(CIMediaController instance, boolean value) { instance.dragging = value; }
	
}
