package ca.evvavia.android.cvr;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the static info layout; it keeps no state.
 */
public class InfoPage extends Activity {

	//called when the activity is created
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infopage);
	}
	
	
}
