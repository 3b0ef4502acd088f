/*
 * Shows a combo button whose image plays a frame animation while a progress view fills, and
 * reports when the fill completes or the button is tapped. Activating it shows the view and
 * restarts everything. A main-thread handler then polls the progress view every frameDelay ms,
 * redrawing it until it reports 100, and then calls the listener's onFinish. Call setDuration and
 * setListener before setActive(true): the duration feeds the progress view, and polling stops at
 * once when no listener is set.
 */
package com.renvozo.live.gift.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.R;
import com.renvozo.live.gift.common.utils.DeviceUtils;
import com.renvozo.live.gift.common.utils.GiftDensity;

public class GiftCombosController {
    public static final String TAG = "a";
    /**
     * Milliseconds between progress polls; the static block below replaces it with 100 on
     * low-memory devices.
     */
    private static int frameDelay = 20;//动画刷新间隔
    private View view;
    private TextView comboText;
    private ImageView comboImage;
    private GiftCombosProgressView progressView;
    private ComboListener listener;
    private long duration;//动画轮播的总时间
    private float percent;//动画轮播进度
    private boolean active;//是否激活
    private boolean fingerMode;

    static {
        // Runs once when the class loads, so every controller in the process shares the chosen
        // delay.
        if (DeviceUtils.getMemorySize() < 1.6777216E06) {//低配设备降低刷新频率
            frameDelay = 100;//100ms跳一次帧
        }
    }

    public GiftCombosController(Context context, boolean fingerMode) {
        this.fingerMode = fingerMode;
        // Inflated with no parent, so the caller must add getView() to a container itself.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gift_live_layout_gift_combos_live, null);
        progressView = (GiftCombosProgressView) view.findViewById(R.id.gift_combos_progress);
        comboText = (TextView) view.findViewById(R.id.gift_combos_tv);
        comboImage = (ImageView) view.findViewById(R.id.gift_combos_img);

        // Finger mode re-lays the button out as a centred wrap-content block with the image
        // stacked above the text. A rule subject of 0 clears a rule set in the XML, and 1 turns a
        // boolean rule on.
        if (fingerMode) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_finger_text_wrap);
            RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            relLp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            relLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            relLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The size is in sp, the TextView default unit.
            comboText.setTextSize(10);
            RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) comboImage.getLayoutParams();
            imgLp.width = GiftDensity.dp2px(GiftContext.getApplication(), 17f);
            imgLp.height = GiftDensity.dp2px(GiftContext.getApplication(), 18f);
            imgLp.topMargin = GiftDensity.dp2px(GiftContext.getApplication(), 0f);
            imgLp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            imgLp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
            imgLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) comboText.getLayoutParams();
            textLp.topMargin = GiftDensity.dp2px(GiftContext.getApplication(), 3f);
            textLp.bottomMargin = GiftDensity.dp2px(GiftContext.getApplication(), 0f);
            textLp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            textLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            textLp.addRule(RelativeLayout.BELOW, R.id.gift_combos_img);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only while active; the listener decides what a combo click does, for
                // example calling startAnimation to restart the fill.
                if (active) {
                    percent = 0;
                    if (getListener() != null) {
                        getListener().onComboClick();
                    }
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    /**
     * startAnimation multiplies this by 1000 before passing it to the progress view, so 5 becomes
     * 5000.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Inactive hides the view with GONE, so it takes no layout space.
     */
    public void setActive(boolean active) {
        int visibility = active ? View.VISIBLE : View.GONE;
        this.active = active;
        view.setVisibility(visibility);
        if (active) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void startAnimation() {
        // Stopping first clears any posted poll, so repeated starts never leave two polling chains
        // running.
        stopAnimation();
        ((AnimationDrawable) comboImage.getDrawable()).start();
        progressView.startProgress(duration * 1000);
        mHandler.post(progressRunnable);
    }

    public void stopAnimation() {
        percent = 0;
        ((AnimationDrawable) comboImage.getDrawable()).stop();
        // Passing null removes every pending post on mHandler, which ends the polling chain.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so invalidate and the listener callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (getListener() == null) {
                mHandler.removeCallbacks(this);
                return;
            }
            percent = progressView.getPercent();
            // The runnable re-posts itself every frameDelay ms. If the view becomes inactive
            // before 100, neither branch runs, so polling ends without onFinish.
            if (active && percent < 100) {
                progressView.invalidate();
                mHandler.postDelayed(this, frameDelay);
            } else if (percent >= 100 && getListener() != null) {
                getListener().onFinish();
                mHandler.removeCallbacks(this);
            }
        }
    };

    public ComboListener getListener() {
        return listener;
    }

    public void setListener(ComboListener listener) {
        this.listener = listener;
    }

    public interface ComboListener {
        void onFinish();

        void onComboClick();
    }
}
