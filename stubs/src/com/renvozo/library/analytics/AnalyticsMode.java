/*
 * Stand-in for the analytics SDK's reporting mode (see AnalyticsAgent).
 */
package com.renvozo.library.analytics;

public enum AnalyticsMode {
    DEFAULT
}
