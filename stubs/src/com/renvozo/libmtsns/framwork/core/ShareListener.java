/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): hears what becomes of a share request.
 */
package com.renvozo.libmtsns.framwork.core;

import com.renvozo.libmtsns.framwork.model.ShareResult;

public abstract class ShareListener {

    public abstract void onStatus(ShareRequest request, int requestType, ShareResult result, Object... inputs);

    public void onActionProgress(ShareRequest request, int requestType, int status) {
    }

    public void onCancel(ShareRequest request, int requestType) {
    }
}
