package ca.evvavia.android.util;

/**
 * View ids for findViewById. An id only resolves inside a layout that declares it, so it returns
 * null elsewhere.
 */
public final class R$id {
    public static final int LinearLayout1 = 2131361816;
    public static final int LinearLayout2 = 2131361800;
    public static final int RelativeLayout1 = 2131361808;
    public static final int RelativeLayout2 = 2131361809;
    public static final int btn_new_recording = 2131361795;
    public static final int btn_record = 2131361811;
    public static final int btn_recording_list = 2131361796;
    public static final int btn_send_item = 2131361797;
    public static final int checkBoxRemember = 2131361794;
    public static final int editEmailAddress = 2131361792;
    public static final int editPassword = 2131361793;
    public static final int imageView1 = 2131361820;
    public static final int indicator = 2131361798;
    public static final int layout_position = 2131361802;
    /**
     * media_controller here is a view id and differs from R$layout.media_controller. Passing one
     * where the other is expected compiles but loads the wrong resource.
     */
    public static final int media_controller = 2131361812;
    public static final int media_current_time = 2131361804;
    public static final int media_end_time = 2131361803;
    public static final int media_pause_play = 2131361806;
    public static final int media_progress = 2131361805;
    public static final int media_stop = 2131361807;
    public static final int media_title = 2131361801;
    public static final int menu_delete = 2131361823;
    public static final int menu_delete_all = 2131361826;
    public static final int menu_filter = 2131361824;
    public static final int menu_rename = 2131361822;
    public static final int menu_share = 2131361821;
    public static final int menu_sort_order = 2131361825;
    public static final int recording_duration = 2131361815;
    public static final int recording_time = 2131361814;
    public static final int recording_title = 2131361813;
    public static final int timer = 2131361810;
    public static final int viewpager = 2131361799;
    public static final int widget_play_button = 2131361818;
    public static final int widget_rec_button = 2131361817;
    public static final int widget_stop_button = 2131361819;
}
