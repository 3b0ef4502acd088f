/*
 * Stand-in for the OPPO push SDK's subscribe result (an alias, tag or account and its id), under
 * the short name the app calls.
 */
package com.coloros.mcssdk.e;

public class e {
    private final String content;

    public e(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
