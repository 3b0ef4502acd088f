package com.renvozo.voicelive.common.base.lifecycle;

import android.support.annotation.NonNull;

/**
 * A view that makes its ViewComponent.
 */
public interface ComponentProvider {

    @NonNull
    ViewComponent getComponent();
}
