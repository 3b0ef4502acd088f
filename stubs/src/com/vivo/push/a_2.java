/*
 * Stand-in for the vivo push SDK's action listener, under the short name the app calls.
 */
package com.vivo.push;

public interface a_2 {
    void onStateChanged(int state);
}
