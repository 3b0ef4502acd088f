/*
 * Stand-in for one of the Huawei HMS agent's push result callbacks, under the short name the app
 * calls (c: get token, a_2: enable normal messages, b: enable notification messages).
 */
package com.huawei.android.hms.agent.a.a;

public interface b {
    void onResult(int result);
}
