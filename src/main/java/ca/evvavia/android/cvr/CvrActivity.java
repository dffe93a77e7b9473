/*
 * Shows the main layout and gives the record, list and settings image buttons each their own click
 * listener, built with this activity.
 */
package ca.evvavia.android.cvr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import unnamed.RecordClickListener;
import unnamed.ListClickListener;
import unnamed.SettingsClickListener;

public class CvrActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // One local variable is reused for all three buttons, and each findViewById result is cast
        // to ImageButton, so every one of these layout ids must name an ImageButton.
        ImageButton button = (ImageButton)findViewById(R.id.record_button);
		button.setOnClickListener(new RecordClickListener(this));
		button = (ImageButton)findViewById(R.id.list_button);
		button.setOnClickListener(new ListClickListener(this));
		button = (ImageButton)findViewById(R.id.settings_button);
		button.setOnClickListener(new SettingsClickListener(this));
    }
}
