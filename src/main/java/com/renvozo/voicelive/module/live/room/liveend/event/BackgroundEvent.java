/*
 * Carries a bitmap that LiveEndPresenter receives as a sticky event bus event and shows as the
 * page background; a null bitmap is ignored there.
 */
package com.renvozo.voicelive.module.live.room.liveend.event;

import android.graphics.Bitmap;

public class BackgroundEvent {

    private Bitmap bitmap;

    public BackgroundEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
