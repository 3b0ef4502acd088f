/*
 * Contract shared by the file-sequence and WebP animators: they are set up from a path and a
 * GiftRule, run and halted, and hand each frame bitmap to a callback.
 */
package com.renvozo.live.gift.animation.utils;

import android.graphics.Bitmap;

import com.renvozo.live.gift.animation.model.GiftRule;

public interface GiftFrameSource {

    public void prepare(String path, GiftRule rule);

    public void start();

    public void stop();

    public interface FrameCallback {
        public void onFrame(Bitmap bmp);
    }
}
