/*
 * Hook given an activity and its root view; does nothing unless overridden.
 */
package com.renvozo.library.account.open;

import android.app.Activity;
import android.view.View;

public abstract class ViewCallback {

    public void onViewReady(Activity activity, View rootView) {

    }
}
