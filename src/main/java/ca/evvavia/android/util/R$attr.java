package ca.evvavia.android.util;

/**
 * No custom attribute ids are declared, so this class is empty.
 */
public final class R$attr {
}
