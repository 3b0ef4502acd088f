package com.renvozo.live.common.utils.sharedpreferences;

/**
 * Keys of the values PreferenceUtils keeps in the "live_data" file, stored under the constant's
 * name.
 */
public enum CommonSharedKey {
    DEVICE_ID
}
