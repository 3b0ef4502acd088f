/*
 * Keeps its height fixed while a soft keyboard covers a large part of the window. onMeasure
 * remembers the first size it is offered as the stable size and compares it with the visible
 * display frame. When the gap exceeds a quarter of the stable size, it re-measures with that
 * stable height and the last width spec seen without the keyboard. onConfigurationChanged clears
 * the remembered size and re-reads the screen size, so the next measure starts over.
 */
package com.renvozo.live.gift.animation.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 检测输入法状态变化的Layout
 */
public class GiftAnimationLayout extends FrameLayout {
    private Context context;
    private Rect visibleFrame = new Rect();
    private int width;  // layout 宽度
    private int height; // layout 高度
    private int stableWidthMeasureSpec;
    private int initWidth;
    private int initHeight;

    private Point screenSize;//屏幕大小

    public GiftAnimationLayout(Context context) {
        super(context);
        initialize(context);
    }

    public GiftAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        initWidth = 0;
        initHeight = 0;
        this.context = context;
        screenSize = getScreenSize(context);
    }

    //获取屏幕宽高
    private Point getScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getSize(point);
        return point;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        getWindowVisibleDisplayFrame(visibleFrame);

        // Only the first measure after construction or a configuration change is captured; both
        // values being zero means nothing has been captured yet.
        if (initWidth == 0 && initHeight == 0) {
            initWidth = MeasureSpec.getSize(widthMeasureSpec);
            initHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        int checkHeightAndWidth;
        // In landscape the shorter remembered side is used and in portrait the longer one, so the
        // value follows the screen's height in both orientations.
        if (screenSize.x > screenSize.y) {
            //横向
            checkHeightAndWidth = initWidth > initHeight ? initHeight : initWidth;
        } else {
            //竖向
            checkHeightAndWidth = initWidth < initHeight ? initHeight : initWidth;
        }

        //第一次进入时 测量的高度就是稳定的屏幕高度
        int stableHeight = checkHeightAndWidth;
        // 阈值设置为屏幕高度的1/4 软键盘显示时（包含输入法内容和输入法上方候选词条）高度超过屏幕高度的1/4
        int keyHeight = stableHeight - (visibleFrame.bottom - visibleFrame.top);
        // Example: a stable 1920 and a visible frame 1000 tall give keyHeight 920, above the
        // threshold of 480, so the stable branch is taken.
        int threshold = stableHeight / 4;

        // 输入法开启时，保持稳定的高度进行测量
        if (keyHeight > threshold) {
            // While the keyboard is shown, the height stays at the stable value and the width
            // reuses the spec saved in stableWidthMeasureSpec.
            super.onMeasure(stableWidthMeasureSpec, MeasureSpec.makeMeasureSpec(checkHeightAndWidth, MeasureSpec.EXACTLY));
        } else {
            // Saved only while no keyboard is detected, for reuse in the branch above.
            stableWidthMeasureSpec = widthMeasureSpec;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        //配置变化时重置宽高与屏幕大小
        initWidth = 0;
        initHeight = 0;
        screenSize = getScreenSize(context);
        super.onConfigurationChanged(newConfig);
    }
}
