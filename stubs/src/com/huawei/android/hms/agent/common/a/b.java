/*
 * Stand-in for the Huawei HMS agent's connect callback, under the short name the app calls.
 */
package com.huawei.android.hms.agent.common.a;

public interface b {
    void onConnect(int result);
}
