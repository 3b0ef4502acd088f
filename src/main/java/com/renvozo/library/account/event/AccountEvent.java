package com.renvozo.library.account.event;

/**
 * A generic account notice with a type and its data.
 */
public class AccountEvent {
    public final int type;
    public final String data;

    public AccountEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
