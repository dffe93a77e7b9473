package ca.evvavia.android.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that only shows R.layout.main and keeps no state of its own.
 */
public class UtilActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

}
