/*
 * Loads the preference screen from XML and handles clicks on the "rate" and "more_apps" entries by
 * opening the link held in the matching string resource with an ACTION_VIEW intent. Returning true
 * marks the click as handled, while any other key returns false so default handling goes on.
 */
package ca.evvavia.android.cvr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class CvrPreferences extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// Both keys must exist in the preferences XML, since a null from findPreference would
		// throw on the next line.
		Preference preference = findPreference("rate");
		preference.setOnPreferenceClickListener(this);
		preference = findPreference("more_apps");
		preference.setOnPreferenceClickListener(this);
	}
	
	public boolean onPreferenceClick(Preference preference) {
		boolean result = true;
		//process rate app
		if (preference.getKey().equals("rate")) {
			Intent browser = new Intent(Intent.ACTION_VIEW);
			browser.setData(Uri.parse(getResources().getString(R.string.link_rate)));
			startActivity(browser);
		} else if (preference.getKey().equals("more_apps")) {
			Intent browser = new Intent(Intent.ACTION_VIEW);
			browser.setData(Uri.parse(getResources().getString(R.string.link_more_apps)));
			startActivity(browser);
		} else {
			result = false;
		}
		return result;
	}
}
