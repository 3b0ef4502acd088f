package com.renvozo.library.account.open;

/**
 * Process-wide switches. Both start as false.
 */
class SdkFlags {

    /** @see AccountSdk#isSandboxEnabled() */
    static boolean sandboxEnabled;

    /** @see AccountSdk#isLogEnabled() */
    static boolean logEnabled;


}
