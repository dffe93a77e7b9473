/*
 * Opens CvrPreferences from a CvrActivity; the clicked view is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ca.evvavia.android.cvr.CvrActivity;
import ca.evvavia.android.cvr.CvrPreferences;

public final class SettingsClickListener implements View.OnClickListener {
	private CvrActivity activity;

	public SettingsClickListener(CvrActivity activity) {

		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.startActivity(new Intent(activity, CvrPreferences.class));
	}
}
