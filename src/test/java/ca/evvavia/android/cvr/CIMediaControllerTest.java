/*
 * Robolectric tests for CIMediaController attached to a MediaPlayingActivity that is already
 * playing fake 120-second media. They cover the floating panel's placement under its anchor, its
 * 3000 ms timeout, hiding on back and menu keys, seek bar drags, the pause icon and the stop key.
 * The main looper is idled after each step because showing, hiding and progress refreshes all run
 * as posted messages.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.*;

import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import ca.evvavia.android.cvr.view.CIMediaController;

@RunWith(RobolectricTestRunner.class)
public class CIMediaControllerTest {
	MediaPlayingActivity act;

	@Before
	public void playing() throws Exception {
		// Registers a duration of 120000 ms for this path so the shadow player can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp4"), new ShadowMediaPlayer.MediaInfo(120000, 0));
		act = Robolectric.buildActivity(MediaPlayingActivity.class).setup().get();
		act.mediaPlayer.setDataSource("/sdcard/a.mp4");
		act.mediaPlayer.prepare();
		ShadowLooper.idleMainLooper();
		// Guards against a second start when preparation has already started playback.
		if (!act.isPlaying()) act.start();
	}

	static int icon(CIMediaController mc) {
		// Reads which drawable resource the button was last given, to tell the play icon from the
		// pause icon.
		return shadowOf(((ImageButton) mc.findViewById(R.id.ci_pause)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Lays out a 200 by 150 anchor, then shows the controller for 3000 ms beneath it; returns once
	 * the looper has attached the window.
	 */
	CIMediaController windowed(View anchor) {
		LinearLayout content = new LinearLayout(act);
		content.addView(anchor, 200, 150);
		act.setContentView(content);
		ShadowLooper.idleMainLooper();
		CIMediaController mc = new CIMediaController(act);
		mc.setMediaPlayer(act);
		mc.setAnchorView(anchor);
		mc.show(3000);
		ShadowLooper.idleMainLooper();
		return mc;
	}

	@Test
	public void windowShowsUnderAnchorAndHidesOnTimeoutBackMenu() {
		View anchor = new View(act);
		CIMediaController mc = windowed(anchor);
		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mc.getRootView().getLayoutParams();
		assertTrue(mc.isAttachedToWindow());
		assertEquals(200, lp.width);
		// The panel sits directly below the anchor: the anchor's top plus its height of 150.
		assertEquals(loc[1] + 150, lp.y);
		assertEquals(R.drawable.ci_pause, icon(mc));
		// At 2900 of the 3000 ms the panel is still attached; the next 100 ms reach the timeout
		// and it hides.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertTrue(mc.isAttachedToWindow());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertFalse(mc.isAttachedToWindow());
		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU }) {
			// Each key is tried from a freshly shown panel, so a hide comes from that key alone.
			mc.show(0);
			ShadowLooper.idleMainLooper();
			assertTrue(mc.isAttachedToWindow());
			mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			ShadowLooper.idleMainLooper();
			assertFalse(mc.isAttachedToWindow());
		}
	}

	@Test
	public void draggingSeekBarSeeksMovesTextAndStopsRefresh() {
		CIMediaController mc = windowed(new View(act));
		SeekBar bar = (SeekBar) mc.findViewById(R.id.ci_progress);
		TextView pos = (TextView) mc.findViewById(R.id.ci_time_current);
		// The 120000 ms duration formats as 02:00.
		assertEquals("02:00", ((TextView) mc.findViewById(R.id.ci_time)).getText().toString());
		// One second of playback moves the position label to 00:01 through the refresh loop.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals("00:01", pos.getText().toString());
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		// Progress 250 of 1000 on 120000 ms gives 30000 ms, shown as 00:30.
		l.onProgressChanged(bar, 250, true);
		ShadowLooper.idleMainLooper();
		assertEquals(120000 * 250 / 1000, act.getCurrentPosition());
		assertEquals("00:30", pos.getText().toString());
		// Five more seconds pass the 3000 ms timeout while the touch is tracked, yet the panel
		// stays and the label stays frozen at 00:30.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertTrue(mc.isAttachedToWindow());
		assertEquals("00:30", pos.getText().toString());
		l.onStopTrackingTouch(bar);
		// Releasing refreshes at once and shows the five seconds played since the seek: 30 + 5 =
		// 35.
		assertEquals("00:35", pos.getText().toString());
	}

	@Test
	public void inflatedPauseButtonAndStopKeyPause() {
		// Takes the XML inflation path instead of the windowed one: the attribute-set constructor,
		// then children inflated into it, then onFinishInflate.
		CIMediaController mc = new CIMediaController(act, Robolectric.buildAttributeSet().build());
		LayoutInflater.from(act).inflate(R.layout.ci_media_controller, mc, true);
		mc.onFinishInflate();
		mc.setMediaPlayer(act);
		assertEquals(R.drawable.ci_pause, icon(mc));
		ImageButton pause = (ImageButton) mc.findViewById(R.id.ci_pause);
		// Each click toggles playback and swaps the icon, first to play and then back to pause.
		pause.performClick();
		assertFalse(act.isPlaying());
		assertEquals(R.drawable.ci_play, icon(mc));
		pause.performClick();
		assertTrue(act.isPlaying());
		assertEquals(R.drawable.ci_pause, icon(mc));
		// The stop key leaves the player stopped and the play icon showing.
		mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
		assertFalse(act.isPlaying());
		assertEquals(R.drawable.ci_play, icon(mc));
	}
}
