/*
 * Listener whose isActive answer AccountSdk.isStateListenerActive reports.
 */
package com.renvozo.library.account.open;

public interface StateListener {

    boolean isActive();

    void onStateChanged();

}
