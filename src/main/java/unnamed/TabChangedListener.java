/*
 * A no-op tab listener: both the activity passed in and the tab id are ignored.
 */
package unnamed;

import android.widget.TabHost;

import ca.evvavia.android.cvr.MainTabActivity;

/**
 * TabHost itself shows the chosen tab's activity; nothing more happens on a change.
 */
public final class TabChangedListener implements TabHost.OnTabChangeListener {

	public TabChangedListener(MainTabActivity activity) {

	}

	public final void onTabChanged(String tabId) {

	}
}
