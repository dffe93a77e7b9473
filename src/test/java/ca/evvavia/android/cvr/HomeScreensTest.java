/*
 * Builds each entry screen under Robolectric and checks where it leads. The tab host's three specs
 * and the home screen's three buttons must each resolve to the record, list and settings
 * activities. The info and util pages must inflate their layouts. The settings screen must hold
 * integer-parsable list values, the expected checkbox defaults, and two link entries that fire
 * view intents. Each test builds its own activity, so no state passes between tests.
 */
package ca.evvavia.android.cvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.TabHost;
import android.widget.TextView;

import ca.evvavia.android.util.UtilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tabs, the home buttons, the info and util pages and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/**
	 * Reads the class name of the most recent activity the given one asked to start, consuming
	 * that intent so a loop can call it after every click. If nothing was started the intent is
	 * null and the chained calls throw.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainTabsCarryRecordListAndSettings() {
		TabHost host = Robolectric.buildActivity(MainTabActivity.class).setup().get().getTabHost();
		// Tags and expected screens are parallel arrays paired by index, so both must be reordered
		// together.
		String[] tags = { "Record", "List", "Settings" };
		Class<?>[] screens = { RecordingActivity.class, RecordingsListActivity.class, CvrPreferences.class };
		for (int i = 0; i < tags.length; i++) {
			// The spec's content is read back as the intent the tab was given, so only the target
			// class is compared and the tab is never launched.
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
		}
	}

	@Test
	public void homeButtonsStartTheirScreens() {
		CvrActivity home = Robolectric.buildActivity(CvrActivity.class).setup().get();
		int[] buttons = { R.id.record_button, R.id.list_button, R.id.settings_button };
		Class<?>[] screens = { RecordingActivity.class, RecordingsListActivity.class, CvrPreferences.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each click is checked before the next one. A button that starts nothing therefore
			// makes started throw on a null intent rather than reuse an earlier intent.
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(home));
		}
	}

	@Test
	public void infoAndUtilPagesShowTheirLayouts() {
		InfoPage info = Robolectric.buildActivity(InfoPage.class).setup().get();
		// The info page's whole content view must be a single TextView carrying the app name; a
		// layout with a wrapping view would fail the cast.
		assertEquals(info.getString(R.string.app_name), ((TextView) shadowOf(info).getContentView()).getText());
		UtilActivity util = Robolectric.buildActivity(UtilActivity.class).setup().get();
		// Only the presence of a view with this id is checked, which shows the util page inflated
		// a layout containing it.
		assertNotNull(util.findViewById(R.id.record_button));
	}

	@Test
	public void settingsListStoreNumbersAndLinksOpen() {
		CvrPreferences settings = Robolectric.buildActivity(CvrPreferences.class).setup().get();
		for (String key : new String[] { "audio_source", "audio_source_call", "audio_encoder", "audio_channels", "max_duration" }) {
			ListPreference list = (ListPreference) settings.findPreference(key);
			// There is no assert here: parseInt throws on any non-numeric stored value or entry
			// value, and a missing value fails too because parseInt rejects null.
			Integer.parseInt(list.getValue());
			for (CharSequence value : list.getEntryValues()) {
				Integer.parseInt(value.toString());
			}
		}
		// These are the defaults on a fresh install: call recording off, external storage on. The
		// storage test among the recording tests relies on the second being on.
		assertFalse(((android.preference.CheckBoxPreference) settings.findPreference("call_service")).isChecked());
		assertTrue(((android.preference.CheckBoxPreference) settings.findPreference("external_storage")).isChecked());

		String[] keys = { "rate", "more_apps" };
		int[] links = { R.string.link_rate, R.string.link_more_apps };
		for (int i = 0; i < keys.length; i++) {
			Preference preference = settings.findPreference(keys[i]);
			// Calling the listener directly must return true, meaning the click was handled, and
			// must leave a view intent whose data equals the matching link string.
			assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
			Intent view = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(settings.getString(links[i]), view.getDataString());
		}
		// The call_service checkbox goes through the same onPreferenceClick, which must report it
		// as not handled.
		assertFalse(settings.onPreferenceClick(settings.findPreference("call_service")));
	}
}
