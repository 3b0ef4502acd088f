package com.renvozo.voicelive.module.home.main.state;

public class RefreshFollowRedPointEvent {

    /**
     * The constructor always overwrites this initial true.
     */
    private boolean refresh = true;

    public RefreshFollowRedPointEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
