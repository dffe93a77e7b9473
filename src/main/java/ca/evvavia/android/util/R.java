package ca.evvavia.android.util;

public final class R {
}
