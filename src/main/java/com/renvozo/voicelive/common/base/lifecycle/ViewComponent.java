package com.renvozo.voicelive.common.base.lifecycle;

/**
 * A part of a view with its own lifetime: bind when its view attaches (subscriptions start),
 * unbind when it goes (they stop). The show, hide, resume and pause hooks do nothing unless a part
 * needs them.
 */
public abstract class ViewComponent {

    public abstract void bind();

    public abstract void unbind();

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
