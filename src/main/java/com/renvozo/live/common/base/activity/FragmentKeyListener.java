/*
 * Registers and unregisters key-down handlers; BaseActivity implements it, asking the newest
 * first.
 */
package com.renvozo.live.common.base.activity;

public interface FragmentKeyListener {
    void addKeyListener(KeyDownListener listener);

    void removeKeyListener(KeyDownListener listener);
}
