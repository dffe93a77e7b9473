package ca.evvavia.android.util;

/**
 * Menu resource ids, one per menu file, for MenuInflater.inflate.
 */
public final class R$menu {
    public static final int home_menu = 2131296256;
    public static final int list_context_menu = 2131296257;
    public static final int list_menu = 2131296258;
    public static final int menus = 2131296259;
}
