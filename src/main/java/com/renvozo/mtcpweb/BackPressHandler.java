package com.renvozo.mtcpweb;

/**
 * A page that handles the back key itself.
 */
public interface BackPressHandler {
    /** @return true when the back press was used */
    boolean onBack();
}
