/*
 * A PopupWindow that fills its parent with a transparent background. touchEnabled decides whether
 * outside touches dismiss it and whether it takes focus, while the popup itself always receives
 * touches.
 */
package com.renvozo.yupa.common.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏的PopupWindow
 */
public class FullScreenPopupWindow extends PopupWindow {

  public FullScreenPopupWindow(boolean touchEnabled) {
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setOutsideTouchable(touchEnabled);
    setFocusable(touchEnabled);
    setTouchable(true);
    setClippingEnabled(false);
    update();
  }

}
