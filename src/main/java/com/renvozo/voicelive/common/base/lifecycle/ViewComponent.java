package com.renvozo.voicelive.common.base.lifecycle;

/**
 * A part of a view with its own lifetime: bind when its view attaches (subscriptions start),
 * unbind when it goes (they stop).
 */
public abstract class ViewComponent {

    public abstract void bind();

    public abstract void unbind();
}
