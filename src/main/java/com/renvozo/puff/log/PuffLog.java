package com.renvozo.puff.log;

/**
 * Where PLog's lines go; priority is one of android.util.Log's levels.
 */
public interface PuffLog {

    void println(int priority, String tag, String msg);
}
