/*
 * Robolectric tests that drive the app's binder proxies, content provider, service lookup, SD-card
 * check, small helpers, input compat calls and pager title observer through Robolectric's
 * simulated Android runtime. The tests share only the one Application context. The static helpers
 * remote, count and adapter build fixtures that several tests reuse.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.support.v4.view.*;
import android.util.Log;
import android.view.*;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import ca.evvavia.android.cvr.data.CvrContentProvider;
import ca.evvavia.android.cvr.service.CvrRecordingService;
import ca.evvavia.android.util.FileUtils;
import ca.evvavia.android.util.ServiceTools;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
	/**
	 * Shared application context: every resolver, system service and view configuration in these
	 * tests comes from it.
	 */
	Application ctx = RuntimeEnvironment.getApplication();

	/**
	 * Wraps a binder so that queryLocalInterface returns null, which the instanceof asserts below
	 * show makes asInterface build a proxy. onTransact hands each code, data parcel, reply parcel
	 * and flag straight to the wrapped binder, so every call is marshalled through parcels and
	 * back.
	 */
	static IBinder remote(final Binder stub) {
		return new Binder() {
			public IInterface queryLocalInterface(String d) { return null; }
			protected boolean onTransact(int c, Parcel d, Parcel r, int f) throws RemoteException { return stub.transact(c, d, r, f); }
		};
	}

	@Test
	public void recorderProxyReachesServiceImpl() throws Exception {
		// create() runs the service's onCreate before its binder field is wrapped.
		CvrRecordingService svc = Robolectric.buildService(CvrRecordingService.class).create().get();
		CvrRecorderInterface rec = CvrRecorderStub.asInterface(remote(svc.binder));
		assertTrue(rec instanceof CvrRecorderProxy);
		rec.startRecording(false);
		assertTrue(svc.outputFile.getName().startsWith("voice-"));
		assertTrue(rec.isRecording());
		// Robolectric's clock does not move unless the test advances it, so the start time read
		// through the proxy equals elapsedRealtime read here.
		assertEquals(SystemClock.elapsedRealtime(), rec.getStartTime());
		rec.stopRecording();
		assertFalse(svc.recording);
	}

	@Test
	public void licenceProxyReachesImplAndReturnsResult() throws Exception {
		// A one-element array lets the anonymous implementation hand recordLicense's arguments
		// back to the test, because a captured local must be effectively final.
		final String[] got = new String[1];
		LicenseServiceStub impl = new LicenseServiceStub() {
			public String verifyLicense(String id, String pkg, boolean co) { return id + "/" + pkg + "/" + co; }
			public void recordLicense(String id, String pkg, boolean st) { got[0] = id + "/" + pkg + "/" + st; }
			public IBinder asBinder() { return this; }
		};
		// Both calls cross the proxy and the wrapped binder, so the slash-joined results prove
		// that argument order and the boolean survive the trip, e.g. ("i","p",true) gives
		// "i/p/true".
		LicenseService ls = LicenseServiceStub.asInterface(remote(impl));
		assertTrue(ls instanceof LicenseServiceProxy);
		assertEquals("i/p/true", ls.verifyLicense("i", "p", true));
		ls.recordLicense("j", "q", false);
		assertEquals("j/q/false", got[0]);
	}

	/**
	 * Reads the row count and closes the cursor, so repeated queries leave none open; the cursor
	 * passed in must not be null.
	 */
	static int count(Cursor c) { int n = c.getCount(); c.close(); return n; }

	@Test
	public void providerCrudOnRecordingsRefusesOtherUrisAndUpgradeDrops() {
		ContentResolver cr = ctx.getContentResolver();
		Uri u = CvrContentProvider.getContentUri(DatabaseHelper.RECORDINGS_TABLE);
		ContentValues v = new ContentValues();
		v.put("title", "a");
		Uri row = cr.insert(u, v);
		// The first insert into an empty table gets row id 1, so the returned URI is the
		// collection URI plus "/1".
		assertEquals(u + "/1", row.toString());
		v.put("title", "b");
		assertEquals(1, cr.update(u, v, "_id=?", new String[] { "1" }));
		Cursor c = cr.query(u, new String[] { "title" }, null, null, null);
		c.moveToFirst();
		assertEquals("b", c.getString(0));
		assertEquals(1, count(c));
		// A query on a single-row URI, or on an unknown path under the same authority, gives null
		// rather than a cursor.
		assertNull(cr.query(row, null, null, null, null));
		assertNull(cr.query(Uri.parse("content://ca.evvavia.android.cvr.data.contentprovider/x"), null, null, null, null));
		// Each row-URI call must throw IllegalArgumentException. fail() raises an AssertionError,
		// which this catch does not take, so a call that returns normally fails the test.
		for (Runnable r : new Runnable[] { () -> cr.delete(row, null, null), () -> cr.update(row, v, null, null), () -> cr.insert(row, v), () -> cr.getType(row) })
			try { r.run(); fail(); } catch (IllegalArgumentException expected) { }
		assertEquals(1, cr.delete(u, "_id=?", new String[] { "1" }));
		assertEquals(0, count(cr.query(u, null, null, null, null)));
		// This row is left in the table on purpose, so the upgrade below has a row it must remove.
		cr.insert(u, v);
		// The test relies on this second helper opening the same database that the provider reads.
		DatabaseHelper h = new DatabaseHelper(ctx);
		h.onUpgrade(h.getWritableDatabase(), 1, 2);
		h.close();
		// After onUpgrade from 1 to 2 the table is empty, and the next insert gets id 1 again.
		assertEquals(0, count(cr.query(u, null, null, null, null)));
		assertEquals(u + "/1", cr.insert(u, v).toString());
	}

	@Test
	public void serviceToolsMatchesExactClassNameOnly() {
		String name = CvrRecordingService.class.getName();
		// The lookup compares the full class name of each running service's component. It is false
		// before any service is listed, true once one with exactly this name is listed, and false
		// for the simple name alone.
		assertFalse(ServiceTools.isServiceRunning(name, ctx));
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(ctx, name);
		shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(info));
		assertTrue(ServiceTools.isServiceRunning(name, ctx));
		assertFalse(ServiceTools.isServiceRunning("CvrRecordingService", ctx));
	}

	@Test
	public void sdCardStateGivesResultAndToast() {
		String[] states = { Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY, Environment.MEDIA_NOFS, Environment.MEDIA_REMOVED,
				Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_UNMOUNTED, Environment.MEDIA_CHECKING };
		String got = "";
		for (String s : states) {
			ShadowEnvironment.setExternalStorageState(s);
			int toasts = ShadowToast.shownToastCount();
			// Each state adds T or F for the result, then "-" if no new toast appeared, or else
			// the first letter of the new toast. Comparing counts matters because
			// getTextOfLatestToast would still return an earlier toast.
			got += FileUtils.checkSdCardState(ctx) ? "T" : "F";
			got += ShadowToast.shownToastCount() == toasts ? "-" : ShadowToast.getTextOfLatestToast().substring(0, 1);
		}
		// Traced: mounted gives T-, read-only gives TW, the next five states each give FE, and
		// checking gives T-.
		assertEquals("T-TWFEFEFEFEFET-", got);
	}

	@Test
	public void smallHelpers() throws Exception {
		// Names match case-sensitively; anything unmatched maps to ERROR_UNKNOWN.
		assertEquals(LicenseResponse.LICENSED, LicenseResponse.fromName("LICENSED"));
		assertEquals(LicenseResponse.ERROR_UNKNOWN, LicenseResponse.fromName("licensed"));

		LineLogWriter w = new LineLogWriter("LLW");
		// Each finished line is logged at once: a and b go out, the empty line between the two
		// newlines is skipped, and c waits for flush. Every line is logged at debug level.
		w.write("a\nb\n\nc");
		assertEquals(2, ShadowLog.getLogsForTag("LLW").size());
		w.flush();
		assertEquals(Arrays.asList("a", "b", "c"), ShadowLog.getLogsForTag("LLW").stream().map(l -> l.msg).toList());
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("LLW").get(0).type);

		// The array starts non-null, so the later assertNull proves the one-argument
		// createFromParcel passed a null class loader rather than never calling the factory.
		final ClassLoader[] loader = { getClass().getClassLoader() };
		ParcelCreatorAdapter pc = new ParcelCreatorAdapter(new ParcelableFactory() {
			public Object createFromParcel(Parcel p, ClassLoader l) { loader[0] = l; return p.readString(); }
			public Object[] newArray(int n) { return new String[n]; }
		});
		Parcel p = Parcel.obtain();
		p.writeString("x");
		p.setDataPosition(0);
		assertEquals("x", pc.createFromParcel(p));
		assertNull(loader[0]);
		assertEquals(3, pc.newArray(3).length);

		StringBuilder sb = new StringBuilder();
		FragmentHolder.appendObjectSummary(null, sb);
		Object anon = new Object() { };
		FragmentHolder.appendObjectSummary(anon, sb);
		// An anonymous class has an empty simple name, so a match shows the summary uses getName
		// with its first 8 characters ("unnamed.") cut, then "{" and the hex identity hash, with
		// no closing brace.
		assertEquals("null" + anon.getClass().getName().substring(8) + "{" + Integer.toHexString(System.identityHashCode(anon)), sb.toString());
	}

	@Test
	public void inputCompatsUsePlatformCalls() {
		MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
		b.x = 5;
		b.y = 6;
		// A two-pointer POINTER_DOWN event whose index bits hold 1; the pointer ids are 3 and 7,
		// and only index 1 sits at (5, 6).
		MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2,
				new int[] { 3, 7 }, new MotionEvent.PointerCoords[] { a, b }, 0, 1, 1, 0, 0, 0, 0);
		assertEquals(1, MotionEventCompat.getActionIndex(e));
		assertEquals(1, MotionEventCompat.findPointerIndex(e, 7));
		assertEquals(-1, MotionEventCompat.findPointerIndex(e, 9));
		assertEquals(7, MotionEventCompat.getPointerId(e, 1));
		assertEquals(5f, MotionEventCompat.getX(e, 1), 0);
		assertEquals(6f, MotionEventCompat.getY(e, 1), 0);

		// CTRL_ON with CTRL_LEFT_ON still matches a request for CTRL_ON alone, because the
		// left-side flag is normalized away; SHIFT_ON does not match.
		KeyEvent ctrl = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
		assertTrue(KeyEventCompat.hasModifiers(ctrl, KeyEvent.META_CTRL_ON));
		assertFalse(KeyEventCompat.hasModifiers(ctrl, KeyEvent.META_SHIFT_ON));
		assertFalse(KeyEventCompat.hasNoModifiers(ctrl));
		assertTrue(KeyEventCompat.hasNoModifiers(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		VelocityTracker vt = VelocityTracker.obtain();
		// Four samples 10 ms apart at x = 0, 10, 20, 30 give 10 px per 10 ms, which
		// computeCurrentVelocity(1000) scales to about 1000 px/s for pointer 0.
		for (int i = 0; i < 4; i++)
			vt.addMovement(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, i * 10, 0, 0));
		vt.computeCurrentVelocity(1000);
		assertEquals(1000f, VelocityTrackerCompat.getXVelocity(vt, 0), 1f);

		ViewConfiguration vc = ViewConfiguration.get(ctx);
		// getTouchSlop gives the scaled paging slop, and the next assert shows that this differs
		// from the plain scaled touch slop here.
		assertEquals(vc.getScaledPagingTouchSlop(), ViewConfigurationCompat.getTouchSlop(vc));
		assertNotEquals(vc.getScaledTouchSlop(), ViewConfigurationCompat.getTouchSlop(vc));
	}

	@Test
	public void pagerObserverUpdatesTitleStrip() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(act);
		PagerTitleStrip strip = new PagerTitleStrip(act);
		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.gravity = Gravity.TOP;
		pager.addView(strip, lp);
		act.setContentView(pager);
		pager.setAdapter(adapter(act, "T"));
		// Idling the looper lets the pager lay out and fill the TOP decor strip; child 1 is the
		// current-title view.
		ShadowLooper.idleMainLooper();
		TextView cur = (TextView) strip.getChildAt(1);
		assertEquals("T0", cur.getText().toString());
		PagerAdapterObserver o = new PagerAdapterObserver(strip, (byte) 0);
		// At position 0, an offset above one half moves the current title to page 1.
		o.onPageScrolled(0, 0.7f, 0);
		assertEquals("T1", cur.getText().toString());
		// While the scroll state is 1, onPageSelected leaves the titles alone. Once the state is
		// back at 0, onPageSelected(0) restores T0.
		o.onPageScrollStateChanged(1);
		o.onPageSelected(0);
		assertEquals("T1", cur.getText().toString());
		o.onPageScrollStateChanged(0);
		o.onPageSelected(0);
		assertEquals("T0", cur.getText().toString());
		o.onPageScrolled(1, 0.2f, 0);
		o.onPageScrollStateChanged(1);
		// After a scroll report at position 1, onChanged still leaves the title at T0, the page
		// the pager itself is on.
		o.onChanged();
		assertEquals("T0", cur.getText().toString());
		PagerAdapter u = adapter(act, "U");
		o.onAdapterChanged(pager.getAdapter(), u);
		// onAdapterChanged takes its titles from the new adapter at once.
		assertEquals("U0", cur.getText().toString());
	}

	/**
	 * Three pages of plain views added to the container, titled t plus the index, so T0..T2 and
	 * U0..U2 tell the two adapters apart.
	 */
	static PagerAdapter adapter(final Activity act, final String t) {
		return new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			public Object instantiateItem(ViewGroup c, int i) { View v = new View(act); c.addView(v); return v; }
			public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
			public CharSequence getPageTitle(int i) { return t + i; }
		};
	}
}
