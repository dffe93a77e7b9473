/*
 * Fragment-capable activity that only forwards onCreate to its parent and sets no layout.
 */
package ca.evvavia.android.cvr;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainFragmentActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}		
}
