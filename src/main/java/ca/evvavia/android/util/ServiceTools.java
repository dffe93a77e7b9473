package ca.evvavia.android.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The Class ServiceTools.
 */
public class ServiceTools {
    // Debugging
    /** The Constant TAG. */
    private static final String TAG = 
            ServiceTools.class.getName();

    /**
     * Checks if is service running.
     * 
     * @param serviceClassName
     *            the service class name
     * @param context
     *            the context
     * @return true, if is service running
     */
    public static boolean isServiceRunning(String serviceClassName,
            Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are listed. The match is on
        // the exact fully qualified class name, so a simple class name never matches. An empty
        // list gives false.
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }
}
