/*
 * Stand-in for the China Unicom quick-login SDK's result listener (its real name is not known; the
 * code calls it com.c.a.a.a_2 with a(String) as the result callback, JSON text).
 */
package com.c.a.a;

public interface a_2 {
    void a(String result);
}
