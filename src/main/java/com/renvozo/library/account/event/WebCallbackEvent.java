package com.renvozo.library.account.event;

/**
 * Posted when a web page asks the app to handle one of its callback events.
 */
public class WebCallbackEvent {
    public final String callbackEvent;

    public WebCallbackEvent(String callbackEvent) {
        this.callbackEvent = callbackEvent;
    }
}
