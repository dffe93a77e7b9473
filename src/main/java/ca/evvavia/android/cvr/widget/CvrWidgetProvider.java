package ca.evvavia.android.cvr.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import ca.evvavia.android.util.R;

/**
 * App widget provider whose view is built from R.layout.widget for the ids passed to onUpdate.
 */
public class CvrWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		appWidgetManager.updateAppWidget(appWidgetIds, new RemoteViews(context.getPackageName(), R.layout.widget));
	}
	
}
