package ca.evvavia.android.util;

/**
 * Ids of XML resources, such as those read with Resources.getXml. The numbers carry no content.
 */
public final class R$xml {
    public static final int preferences = 2130968576;
    public static final int widget_provider = 2130968577;
}
