/*
 * Callback for a click on an item, which passes the clicked view and its LiveInfoModel, and for a
 * dismissal.
 */
package com.renvozo.yupa.module.main.ui;

import android.view.View;

import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface LiveInfoListener {
    void onItemClick(View v, LiveInfoModel liveInfoModel);

    void onDismiss();
}
