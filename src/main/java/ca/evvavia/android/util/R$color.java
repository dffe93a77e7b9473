package ca.evvavia.android.util;

public final class R$color {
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
