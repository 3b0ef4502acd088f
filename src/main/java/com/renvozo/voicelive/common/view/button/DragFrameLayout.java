/*
 * Builds, in code, a draggable ball: a 56dp avatar with an 18dp close button at its top end,
 * inside a box half the close button larger, placed at this frame's bottom end and hidden until
 * updateState. updateState switches between two looks. The live look loads the avatar, shows the
 * close button and starts a slow endless rotation; the idle look shows the go-live image. Touches
 * on the ball go to onBallTouch, which either moves the ball by translation or, for a tap, calls
 * the living or open-live listener according to the last state set.
 */
package com.renvozo.voicelive.common.view.button;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;

/**
 * The floating live ball's layer: a full-size frame (which lets touches through) holding the ball,
 * dragLayout, at its bottom right. The ball can be dragged anywhere inside the frame. While a live
 * runs it shows the anchor's avatar turning, with a close button; otherwise it is the "go live"
 * button, shown only when such an action is set.
 */
public class DragFrameLayout extends FrameLayout {

    public final FrameLayout dragLayout;
    private final ImageView avatarView;
    private final ImageView closeView;
    private final int touchSlop;
    private ObjectAnimator rotation;
    private boolean living;
    private OnClickListener livingClickListener;
    private OnClickListener openLiveListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFrameLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels and truncated.
        int ballSize = (int) (56 * density);
        int closeSize = (int) (18 * density);

        dragLayout = new FrameLayout(context);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dragLayout.addView(avatarView, new LayoutParams(ballSize, ballSize, Gravity.CENTER));
        closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.voice_floating_ball_close);
        dragLayout.addView(closeView, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        // The box is half the close size larger, so the close button, pinned at its top end,
        // overhangs the centred avatar. At density 2 the ball is 112px, the close button 36px and
        // the box 130px.
        LayoutParams ballParams = new LayoutParams(ballSize + closeSize / 2, ballSize + closeSize / 2, Gravity.BOTTOM | Gravity.END);
        // Clear of a page's bottom bar (the main page's 56dp tabs), whose controls it would cover.
        ballParams.bottomMargin = (int) (72 * density);
        addView(dragLayout, ballParams);
        dragLayout.setOnTouchListener(this::onBallTouch);
        // Hidden until updateState decides whether the ball should show.
        dragLayout.setVisibility(GONE);
    }

    /** Shows the live with the anchor's avatar, or the idle ball. */
    public void updateState(Activity activity, boolean living, String avatar) {
        // Kept for onBallTouch, which picks the tap's listener from it.
        this.living = living;
        if (living) {
            GlideImageLoader.loadCircleImage(activity, avatarView, avatar,
                    R.drawable.voice_default_bg_avatar_circle);
            closeView.setVisibility(VISIBLE);
            dragLayout.setVisibility(VISIBLE);
            // startRotation won't restart a rotation already running, so repeated live updates
            // keep it turning smoothly.
            startRotation();
        } else {
            stopRotation();
            // cancel leaves the avatar at its current angle, so the idle image is set back
            // upright.
            avatarView.setRotation(0);
            avatarView.setImageResource(R.drawable.voice_floating_ball_open_live);
            closeView.setVisibility(GONE);
            // The idle ball shows only if an open-live listener was set before this call; setting
            // one later changes nothing until the next updateState.
            dragLayout.setVisibility(openLiveListener != null ? VISIBLE : GONE);
        }
    }

    public boolean getLivingState() {
        return living;
    }

    public void setOnLivingClickListener(OnClickListener listener) {
        livingClickListener = listener;
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnOpenLiveListener(OnClickListener listener) {
        openLiveListener = listener;
    }

    private void startRotation() {
        if (rotation == null) {
            // Created once and reused: one full turn every 8 seconds, at a steady speed, forever.
            rotation = ObjectAnimator.ofFloat(avatarView, View.ROTATION, 0f, 360f);
            rotation.setDuration(8000);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Without this check a second start would restart the turn from 0 degrees.
        if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void stopRotation() {
        if (rotation != null) {
            rotation.cancel();
        }
    }

    /** A move past the touch slop drags the ball inside this frame; a tap is the ball's click. */
    private boolean onBallTouch(View ball, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so they stay steady while the ball itself
                // moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Until dragging starts, downX and downY stay at the press point, so the slop is
                // measured on the total distance moved.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamps the translation so the ball stays inside this frame: it can shift
                    // left at most by its layout left and right at most by the space past its
                    // layout right. A ball laid out at 500 to 630 in a 720-wide frame keeps its
                    // translation between -500 and 90.
                    float x = Math.max(-ball.getLeft(), Math.min(getWidth() - ball.getRight(), ball.getTranslationX() + dx));
                    float y = Math.max(-ball.getTop(), Math.min(getHeight() - ball.getBottom(), ball.getTranslationY() + dy));
                    ball.setTranslationX(x);
                    ball.setTranslationY(y);
                    // Once dragging, the reference point moves with each event, so dx and dy are
                    // steps since the last move.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Any move past the slop makes the release a drop rather than a click.
                if (!dragging) {
                    OnClickListener listener = living ? livingClickListener : openLiveListener;
                    if (listener != null) {
                        listener.onClick(ball);
                    }
                }
                return true;
            // Cancel and other actions are consumed without a click; the next down resets
            // dragging.
            default:
                return true;
        }
    }
}
