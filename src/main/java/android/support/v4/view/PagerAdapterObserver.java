/*
 * Forwards ViewPager events to a PagerTitleStrip as text, position and adapter updates. The last
 * scroll state, kept by onPageScrollStateChanged, gates onPageSelected so that its text refresh
 * runs only while the state is 0, the idle state.
 */
package android.support.v4.view;

import android.database.DataSetObserver;

public final class PagerAdapterObserver extends DataSetObserver implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
	private int scrollState;
	private PagerTitleStrip titleStrip;

	private PagerAdapterObserver(PagerTitleStrip titleStrip) {
		this.titleStrip = titleStrip;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	public PagerAdapterObserver(PagerTitleStrip titleStrip, byte mark) {
		this(titleStrip);
	}

	public final void onPageSelected(int position) {
		if (scrollState == 0)
			titleStrip.updateText(titleStrip.mPager.getCurrentItem(), titleStrip.mPager.getAdapter());
	}

	public final void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Past the halfway offset the next page is reported, so position 2 at offset 0.6 passes 3
		// to the strip.
		if (positionOffset > 0.5F)
			position++;

		titleStrip.updateTextPositions(position, positionOffset);
	}

	public final void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
		titleStrip.updateAdapter(oldAdapter, newAdapter);
	}

	/**
	 * Refreshes like onPageSelected, but regardless of scroll state.
	 */
	public final void onChanged() {
		titleStrip.updateText(titleStrip.mPager.getCurrentItem(), titleStrip.mPager.getAdapter());
	}
}
