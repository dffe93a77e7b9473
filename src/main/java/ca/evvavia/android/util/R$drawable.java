package ca.evvavia.android.util;

/**
 * Drawable resource ids. Pass them to setImageResource or Resources.getDrawable; the numbers
 * themselves are not images. Each name resolves to its own resource, so the _normal, _pressed and
 * _disabled entries are separate from their base names.
 */
public final class R$drawable {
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
