package ca.evvavia.android.cvr;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import unnamed.TabChangedListener;

public class MainTabActivity extends TabActivity {
	
	private TabHost tabHost = null;
	
	//called when the activity is created
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs);
		
		// Get the TabHost object in charge of this activity
		tabHost = getTabHost();
		
		// Create a TabSpec for future configuration and set its icon
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("Record");
		// The tag given to newTabSpec is what TabHost reports as the current tab tag, so it must
		// stay unique per tab.
		tabSpec.setIndicator("Record", getResources().getDrawable(R.drawable.record_icon));
		//attach Intent to the TabSpec
		tabSpec.setContent(new Intent(this, RecordingActivity.class));
		
		//configure another TabSpec
		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("List");
		tabSpec2.setIndicator("List", getResources().getDrawable(R.drawable.playicon));
		tabSpec2.setContent(new Intent(this, RecordingsListActivity.class));
		
		//configure the last TabSpec
		TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("Settings");
		tabSpec3.setIndicator("Settings", getResources().getDrawable(R.drawable.settings2));
		//get intent ready to go to the settings screen
		Intent editIntent = new Intent(this, CvrPreferences.class);
		// Each tab runs its own activity from an intent, so each screen keeps its own lifecycle
		// inside the tab host.
		tabSpec3.setContent(editIntent);
		
		//add TabSpecs to the TabHost to display them
		tabHost.addTab(tabSpec); //Record Tab
		tabHost.addTab(tabSpec2); //List Tab
		tabHost.addTab(tabSpec3); //Settings Tab
		
		//set tab change listener
		tabHost.setOnTabChangedListener(new TabChangedListener(this));
	}
	
}
