package ca.evvavia.android.util;

/**
 * Theme and style ids for setTheme or the manifest.
 */
public final class R$style {
    public static final int CustomTheme = 2131230721;
    public static final int CustomWindowTitleBackground = 2131230720;
    public static final int PreferencesTheme = 2131230722;
}
