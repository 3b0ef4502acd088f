package com.renvozo.puff;

/**
 * The type Puff version.
 */
public class PuffVersion {
    /**
     * Version string.
     *
     * @return the string
     */
    public static String version() {
        // Hard-coded constant; nothing computes it.
        return "1.0.1";
    }
}
