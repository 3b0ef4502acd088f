/*
 * Hooks for start, stop and destroy that do nothing; override only what's needed.
 */
package com.renvozo.library.account.open;

public abstract class LifecycleCallback {

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
