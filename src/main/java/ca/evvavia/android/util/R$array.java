package ca.evvavia.android.util;

/**
 * Resource ids for string arrays, not the arrays themselves. Most names pair with a _values array,
 * such as audio_source and audio_source_values. Keep each pair's entries in the same order.
 */
public final class R$array {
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
