package ca.evvavia.android.util;

public final class R {
    /**
     * Resource ids for string arrays, not the arrays themselves. Most names pair with a _values
     * array, such as audio_source and audio_source_values. Keep each pair's entries in the same
     * order.
     */
    public static final class array {
        public static final int audio_channels = 2131099652;
        public static final int audio_channels_values = 2131099653;
        public static final int audio_encoder = 2131099656;
        public static final int audio_encoder_values = 2131099657;
        public static final int audio_source = 2131099660;
        public static final int audio_source_values = 2131099661;
        public static final int calltypes = 2131099649;
        public static final int filter = 2131099658;
        public static final int filter_types = 2131099650;
        public static final int filter_values = 2131099659;
        public static final int max_duration = 2131099654;
        public static final int max_duration_values = 2131099655;
        public static final int numbers = 2131099648;
        public static final int sort_order = 2131099651;
    }

    /**
     * No custom attribute ids are declared, so this class is empty.
     */
    public static final class attr {
    }

    public static final class color {
        /**
         * These are color resource ids, not ARGB values. Resolve them through Resources.getColor
         * before using them as colors.
         */
        public static final int BLACK = 2131165185;
        public static final int DODGER_BLUE = 2131165193;
        public static final int GRAY = 2131165190;
        public static final int ROYAL_BLUE = 2131165196;
        public static final int SILVER = 2131165191;
        public static final int SKY_BLUE = 2131165194;
        public static final int SKY_BLUE_LIGHT = 2131165195;
        public static final int SLATE_BLUE = 2131165189;
        public static final int SLATE_GRAY = 2131165188;
        public static final int SLATE_GRAY1 = 2131165192;
        public static final int STEEL_BLUE = 2131165186;
        public static final int STEEL_BLUE_LIGHT = 2131165187;
        public static final int WHITE = 2131165184;
    }

    /**
     * Drawable resource ids. Pass them to setImageResource or Resources.getDrawable; the numbers
     * themselves are not images. Each name resolves to its own resource, so the _normal, _pressed
     * and _disabled entries are separate from their base names.
     */
    public static final class drawable {
        public static final int bottom_panel = 2130837504;
        public static final int button_record = 2130837505;
        public static final int carbon_fiber_wallpaper = 2130837506;
        public static final int custom_progress = 2130837507;
        public static final int custom_progress_alt = 2130837508;
        public static final int cvr_titlebar = 2130837509;
        public static final int ic_cvr = 2130837510;
        public static final int ic_launcher = 2130837511;
        public static final int ic_menu_delete = 2130837512;
        public static final int ic_menu_filter = 2130837513;
        public static final int ic_menu_sort = 2130837514;
        public static final int ic_menu_time = 2130837515;
        public static final int ic_stat_record = 2130837516;
        public static final int ic_tab_list = 2130837517;
        /**
         * The plain, selected and unselected tab icons have distinct ids. Code naming one of them
         * never picks up the others.
         */
        public static final int ic_tab_list_selected = 2130837518;
        public static final int ic_tab_list_unselected = 2130837519;
        public static final int ic_tab_record = 2130837520;
        public static final int ic_tab_record_selected = 2130837521;
        public static final int ic_tab_record_unselected = 2130837522;
        public static final int ic_tab_settings = 2130837523;
        public static final int ic_tab_settings_selected = 2130837524;
        public static final int ic_tab_settings_unselected = 2130837525;
        public static final int microphone = 2130837526;
        public static final int pause_button = 2130837527;
        public static final int pause_button_disabled = 2130837528;
        public static final int pause_button_normal = 2130837529;
        public static final int pause_button_pressed = 2130837530;
        public static final int play_button = 2130837531;
        public static final int play_button_disabled = 2130837532;
        public static final int play_button_normal = 2130837533;
        public static final int play_button_pressed = 2130837534;
        public static final int player_bg = 2130837535;
        public static final int player_seekbar = 2130837536;
        public static final int rec_button = 2130837537;
        public static final int rec_button_normal = 2130837538;
        public static final int rec_button_pressed = 2130837539;
        public static final int rec_button_stop = 2130837540;
        public static final int rec_button_stop_normal = 2130837541;
        public static final int rec_button_stop_pressed = 2130837542;
        /**
         * The _widget record drawables are separate resources from rec_button and rec_button_stop.
         * Changing one set leaves the other as it is.
         */
        public static final int rec_button_stop_widget = 2130837543;
        public static final int rec_button_widget = 2130837544;
        public static final int rec_stop_button = 2130837545;
        public static final int record_button = 2130837546;
        public static final int recorder_bg = 2130837547;
        public static final int recorder_bg_fade = 2130837548;
        public static final int recorder_bg_gradient = 2130837549;
        public static final int seek_bar_off = 2130837550;
        public static final int seek_bar_on = 2130837551;
        public static final int seek_button = 2130837552;
        public static final int stop_button = 2130837553;
        public static final int stop_button_disabled = 2130837554;
        public static final int stop_button_normal = 2130837555;
        public static final int stop_button_pressed = 2130837556;
        public static final int timerbg = 2130837557;
    }

    /**
     * View ids for findViewById. An id only resolves inside a layout that declares it, so it
     * returns null elsewhere.
     */
    public static final class id {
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
         * media_controller here is a view id and differs from R.layout.media_controller. Passing
         * one where the other is expected compiles but loads the wrong resource.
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

    /**
     * Layout ids for setContentView and RemoteViews. UtilActivity uses main and CvrWidgetProvider
     * uses widget. main and main_activity are different layouts.
     */
    public static final class layout {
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

    /**
     * Menu resource ids, one per menu file, for MenuInflater.inflate.
     */
    public static final class menu {
        public static final int home_menu = 2131296256;
        public static final int list_context_menu = 2131296257;
        public static final int list_menu = 2131296258;
        public static final int menus = 2131296259;
    }

    /**
     * String resource ids. Resolve them with getString before showing the text. btn_new_recording,
     * btn_recording_list and btn_send_item share names with R.id entries but have different values.
     */
    public static final class string {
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

    /**
     * Theme and style ids for setTheme or the manifest.
     */
    public static final class style {
        public static final int CustomTheme = 2131230721;
        public static final int CustomWindowTitleBackground = 2131230720;
        public static final int PreferencesTheme = 2131230722;
    }

    /**
     * Ids of XML resources, such as those read with Resources.getXml. The numbers carry no content.
     */
    public static final class xml {
        public static final int preferences = 2130968576;
        public static final int widget_provider = 2130968577;
    }
}
