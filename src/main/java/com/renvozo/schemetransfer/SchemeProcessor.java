package com.renvozo.schemetransfer;

import android.content.Context;

/**
 * Handles the links of one scheme, registered with SchemeRouter.
 */
public interface SchemeProcessor {
    /**
     * @param processByApp true when the link comes from inside the app
     * @return true when the link was handled
     */
    boolean processUri(boolean processByApp, Context context, SchemeEntity entity);
}
