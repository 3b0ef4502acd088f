/*
 * Holds the connecting and closed flags that a connection subclass sets and reads.
 */
package com.renvozo.pushkit.mtpush;

public abstract class ConnectionState {
    protected boolean connecting;
    protected boolean closed;

    public boolean isConnecting() {
        return connecting;
    }
}
