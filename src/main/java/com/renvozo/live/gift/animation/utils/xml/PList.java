package com.renvozo.live.gift.animation.utils.xml;

/**
 * A parsed plist: its root value, an Array, a Dict or a PListString.
 */
public class PList {
    private Object root;

    void setRoot(Object root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }
}
