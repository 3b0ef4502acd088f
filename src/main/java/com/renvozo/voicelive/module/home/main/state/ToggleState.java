package com.renvozo.voicelive.module.home.main.state;

public class ToggleState {

    /**
     * The constructor always overwrites this initial true.
     */
    private boolean enabled = true;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
