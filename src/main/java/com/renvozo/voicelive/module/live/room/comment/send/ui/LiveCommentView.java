/*
 * Comment bar of a live room that swaps between a tappable placeholder and the CommentEditText
 * input as the soft keyboard opens and closes. Keyboard height is measured on every layout change
 * and global layout pass as the screen height minus the visible window frame. A positive height
 * moves the input above the keyboard and shows it; zero hides it again and copies the draft into
 * the placeholder hint. Showing and hiding post a ViewerCountEvent with the height or 0. A
 * CommentSendPresenter created on attach sends the text and supplies the announcement-dialog flag.
 */
package com.renvozo.voicelive.module.live.room.comment.send.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.lifecycle.ComponentProvider;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.room.comment.send.presenter.CommentSendPresenter;
import com.renvozo.voicelive.module.live.room.live.event.ViewerCountEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment entry bar that shows the input box while the soft keyboard is open.
 */
public class LiveCommentView extends RelativeLayout implements ComponentProvider {
    /**
     * Read from the voice_type attribute, defaulting to typeTwo; typeOne shows the icon
     * placeholder and also lets an open announcement dialog keep the input hidden.
     */
    private int voiceType;
    private TextView commentText;
    private ImageView commentsIcon;
    private CommentEditText commentEditText;
    private CommentSendPresenter presenter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private final int typeOne = 1;
    private final int typeTwo = 2;

    public LiveCommentView(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        voiceType = typeTwo;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.voice_live_user_view);
            voiceType = typedArray.getInt(R.styleable.voice_live_user_view_voice_type, typeTwo);
            typedArray.recycle();
        }
        inflate(context, R.layout.voice_layout_comment_send, this);
        commentText = findViewById(R.id.textView_comment);
        commentEditText = findViewById(R.id.editTextLayout);
        commentsIcon = findViewById(R.id.imageView_comments);
        if (voiceType == typeOne){
            commentsIcon.setVisibility(VISIBLE);
            commentText.setVisibility(GONE);
        }else {
            commentsIcon.setVisibility(GONE);
            commentText.setVisibility(VISIBLE);
        }
        setCommentEditVisible(false);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Only the placeholder left visible by initView gets a click listener; both do the same
        // work: report the click, then open the keyboard if logged in or start login otherwise.
        if (commentText.getVisibility() == VISIBLE)
            commentText.setOnClickListener(v -> {
                AnalyticsBroadcaster.postEventWithType1(getContext(), "MTVL_commentframe_click");
                if (AccountManager.isLoggedIn()) {
                    commentEditText.showKeyboard();
                } else {
                    HostAppService.login(getContext());
                }
            });
        if (commentsIcon.getVisibility() == VISIBLE)
            commentsIcon.setOnClickListener(v -> {
                AnalyticsBroadcaster.postEventWithType1(getContext(), "MTVL_commentframe_click");
                if (AccountManager.isLoggedIn()) {
                    commentEditText.showKeyboard();
                } else {
                    HostAppService.login(getContext());
                }
            });
        bindLayoutListeners();
        //发送弹幕监听
        commentEditText.setSendCommentListener(content -> presenter.sendComment(content));

    }

    private void setCommentEditVisible(boolean visible) {
        if (visible) {
            commentEditText.setVisibility(VISIBLE);
        } else {
            commentEditText.setVisibility(GONE);
        }
    }

    /***
     * 绑定布局监听
     */
    private void bindLayoutListeners() {
        // Touches on the bar hide the keyboard, and returning false lets the touch continue to
        // normal handling.
        setOnTouchListener((v, event) -> {
            KeyboardUtils.hideKeyboard(v);
            return false;
        });
        //输入框出现与隐藏
        observeKeyboardHeight(keyboardHeight -> {
            // The visibility checks make each branch run once per opening or closing, since this
            // callback fires on every layout pass.
            if (keyboardHeight > 0
                    && commentEditText.getVisibility() != View.VISIBLE) {
                LayoutParams params = (LayoutParams) commentEditText.getLayoutParams();
                // setLayoutParams requests another layout, which calls this listener again;
                // skipping an unchanged margin avoids a needless relayout.
                if (params.bottomMargin != keyboardHeight) {
                    params.bottomMargin = keyboardHeight;
                    commentEditText.setLayoutParams(params);
                }
                //当前可能打开了弹窗
                if (voiceType == typeOne && presenter.isAnnounceDialogShowing()) {
                    setCommentEditVisible(false);
                } else {
                    setCommentEditVisible(true);
                    EventBus.getDefault().post(new ViewerCountEvent(keyboardHeight));
                }

            } else if (keyboardHeight <= 0
                    && commentEditText.getVisibility() == View.VISIBLE) {
                //隐藏输入框
                setCommentEditVisible(false);
                EventBus.getDefault().post(new ViewerCountEvent(0));
                // Example: a draft of "  hi " becomes the hint "hi"; a blank draft restores the
                // default hint.
                if (TextUtils.isEmpty(commentEditText.getText())) {
                    commentText.setHint(R.string.voice_user_commit_hint);
                } else {
                    commentText.setHint(commentEditText.getText());
                }
            }
        });
    }

    private void observeKeyboardHeight(KeyboardHeightListener listener) {
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> notifyKeyboardHeight(listener));
        // Stored rather than registered here; onAttachedToWindow adds it to the view tree observer
        // and onDetachedFromWindow removes it.
        globalLayoutListener = ()
                -> notifyKeyboardHeight(listener);
    }

    private void notifyKeyboardHeight(KeyboardHeightListener listener) {
        // A null handler means the view is not attached, so no height is measured.
        if (getHandler() == null) {
            return;
        }

        // On the OPPO R11s the heights are read after a 50 ms delay
        if (isOppoDevice()) {
            getHandler().postDelayed(() -> dispatchKeyboardHeight(listener), 50);
        } else {
            dispatchKeyboardHeight(listener);
        }
    }

    // The part of the screen not covered by the visible frame is taken as the keyboard height
    private void dispatchKeyboardHeight(KeyboardHeightListener listener) {
        // Example: screen height 2000, visible frame top 60 and bottom 1200, status bar 60 gives a
        // display height of 1200, so the keyboard height is 800; with the frame bottom at 2000 the
        // display height is 2000 and 0 is reported.
        int screenHeight = getCurrentScreenHeight();
        int displayHeight = getDisplayHeight();
        if (screenHeight > displayHeight) {
            listener.onKeyboardHeightChanged(screenHeight - displayHeight);
        } else {
            listener.onKeyboardHeightChanged(0);
        }
    }

    private int getDisplayHeight() {
        Rect rect = new Rect();
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top) + ScreenUtils.getStatusBarHeight();
    }

    private boolean isOppoDevice() {
        return Build.MODEL.equals("OPPO R11s");
    }

    private int getCurrentScreenHeight() {
        // Returns 0 without a context, which dispatchKeyboardHeight reports as a closed keyboard.
        if (getContext() == null) {
            return 0;
        }
        return ScreenUtils.getScreenHeight((Activity) getContext());
    }

    @NonNull
    @Override
    public ViewComponent getComponent() {
        // Creates a new presenter on every call and stores it, replacing any earlier one.
        return presenter = new CommentSendPresenter(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //实例化presenter
        getComponent();
        // The fresh presenter subscribes to EventBus here, so announcement events posted before
        // attach are not seen.
        presenter.bind();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds the presenter created on the latest attach, ending its EventBus subscription.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        presenter.unbind();
    }

    private interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

}
