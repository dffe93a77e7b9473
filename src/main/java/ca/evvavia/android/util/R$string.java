package ca.evvavia.android.util;

/**
 * String resource ids. Resolve them with getString before showing the text. btn_new_recording,
 * btn_recording_list and btn_send_item share names with R$id entries but have different values.
 */
public final class R$string {
    public static final int amazon_app_url = 2131034138;
    public static final int amazon_ci_apps_url = 2131034139;
    public static final int app_id = 2131034134;
    public static final int app_name = 2131034120;
    public static final int app_url = 2131034126;
    public static final int btn_new_recording = 2131034121;
    public static final int btn_recording_list = 2131034122;
    public static final int btn_send_item = 2131034123;
    public static final int buy_app = 2131034136;
    public static final int call_being_recorded = 2131034128;
    public static final int cell_innovation = 2131034135;
    public static final int ci_apps_url = 2131034127;
    public static final int conversation_recording = 2131034130;
    public static final int dialog_retry = 2131034137;
    public static final int hello = 2131034119;
    public static final int login_button_cancel = 2131034118;
    public static final int login_button_login = 2131034117;
    public static final int login_dialog_emailAddress = 2131034114;
    public static final int login_dialog_intro = 2131034113;
    public static final int login_dialog_password = 2131034115;
    public static final int login_dialog_remember = 2131034116;
    public static final int login_dialog_title = 2131034112;
    public static final int not_verified = 2131034132;
    /**
     * This value is the id of a string resource, not the content of that string.
     */
    public static final int notification_id = 2131034125;
    public static final int recording = 2131034129;
    public static final int service_label = 2131034124;
    public static final int terms_of_use = 2131034133;
    public static final int verified = 2131034131;
}
