/*
 * Decides whether a list may load more items. It refuses during a rapid repeat tap, and refuses
 * with a network-error toast when the app has no network.
 */
package com.renvozo.voicelive.common.utils;

import com.renvozo.core.LoadMoreCondition;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.voicelive.R;

public class NetworkChecker implements LoadMoreCondition {
    @Override
    public boolean canLoadMore() {
        // The tap check runs first, so a quick repeat returns false silently and never shows the
        // toast.
        if (ClickThrottle.isDoubleTap()) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getApplication())) {
            ToastUtils.showToast(R.string.voice_error_network);
            return false;
        }
        return true;
    }
}
