package com.renvozo.library.account.util;

/**
 * State an agreement page opened from a login screen leaves behind: whether an agreement link was
 * tapped and whether the next web page shows a title bar.
 */
public class AgreementClickState {
    public static boolean clicked;
    public static boolean showTitleBar;

    public static boolean isMaterialDesignEnabled() {
        return false;
    }
}
