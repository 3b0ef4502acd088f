package com.renvozo.voicelive.common.utils.format;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Formats of the counts, durations and amounts shown on profiles and live pages.
 */
public class NumberFormatUtils {

    /**
     * A count with a unit once it is large: above 100,000,000 in units of 10^8, above 10,000 in
     * units of 10^4, one decimal (12,345 gives "1.2" and the 10^4 unit); smaller counts as digits.
     */
    public static String formatCount(long count) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (count > 10000L * 10000L) {
            return df.format(count / (10000d * 10000d))
                    + MTVoiceLive.getApplication().getString(R.string.voice_unit_billion);
        } else if (count > 10000L) {
            return df.format(count / 10000d)
                    + MTVoiceLive.getApplication().getString(R.string.voice_unit_million);
        }
        return String.valueOf(count);
    }

    /** Seconds as h:mm:ss, or mm:ss under an hour. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** An amount with at most two decimals: 12.5 gives "12.5", 3 gives "3". */
    public static String formatFloat(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
