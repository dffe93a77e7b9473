package ca.evvavia.android.util;

/**
 * Layout ids for setContentView and RemoteViews. UtilActivity uses main and CvrWidgetProvider uses
 * widget. main and main_activity are different layouts.
 */
public final class R$layout {
    public static final int authenticate = 2130903040;
    public static final int info_page = 2130903041;
    public static final int main = 2130903042;
    public static final int main_activity = 2130903043;
    public static final int main_viewpager = 2130903044;
    public static final int media_controller = 2130903045;
    public static final int new_recording = 2130903046;
    public static final int record_call = 2130903047;
    public static final int recording_item = 2130903048;
    public static final int recording_list = 2130903049;
    public static final int splashscreen = 2130903050;
    public static final int widget = 2130903051;
    public static final int window_title = 2130903052;
}
