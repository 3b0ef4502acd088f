/*
 * Immutable holder of one refresh flag; the constructor's value always replaces the true default.
 */
package com.renvozo.voicelive.module.home.main.state;

public class ToggleState {

    private boolean refresh = true;

    public ToggleState(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
