/*
 * Input row of the comment bar: an EditText, a send button and a length hint view inflated from
 * one layout. Both the send button and the keyboard's send action route into submitComment. It
 * trims the text, rejects empty or over-length input with a toast, records it to the APM reporter
 * and hands it to the SendCommentListener; the box is cleared only when that listener returns
 * true. A TextWatcher keeps the button enabled only while there is text, and is re-registered on
 * attach and removed on detach along with the editor action listener.
 */
package com.renvozo.voicelive.module.live.room.comment.send.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.live.TextLimitWatcher;
import com.renvozo.voicelive.feature.apm.ApmReporter;

import java.lang.ref.WeakReference;

public class CommentEditText extends LinearLayout {
    private EditText inputView;
    private TextView sendButton;
    private TextView lengthHintView;
    private SendCommentListener sendListener;
    private TextWatcher textWatcher;

    public CommentEditText(Context context) {
        super(context);
        initView(context);
    }

    public CommentEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.voice_layout_comment_input_view, this);
        inputView = findViewById(R.id.edit_input_content);//输入框
        sendButton = findViewById(R.id.btn_send_input_content);//发送
        lengthHintView = findViewById(R.id.tv_length_hint);//提示字符数
        bindListeners();
        inputView.setHint(null);
        // The watcher gets the hint view and the limit 50; submitComment treats that hint being
        // visible as over-length, so blocking long input depends on the watcher showing it.
        new TextLimitWatcher(inputView, lengthHintView, //限制输入，和提示
                50L).attach();
        inputView.setOnEditorActionListener(new SendActionListener(this));
    }

    public void showKeyboard() {
        KeyboardUtils.showKeyboard(inputView);
    }


    /**
     * Requesting focus when shown also fires the focus listener below, which switches the box to
     * the white background.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            inputView.requestFocus();
        }
    }

    private void bindListeners() {
        sendButton.setOnClickListener(view -> submitComment());
        inputView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.voice_shape_rect_bg_white_radius_8);
            } else {
                view.setBackgroundResource(R.drawable.voice_shape_rect_bg_8c8b91);
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sendButton == null) {
                    return;
                }
                // Checks the raw length, so whitespace alone enables the button; submitComment
                // then trims and rejects it with a toast.
                sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputView.addTextChangedListener(textWatcher);
    }

    /**
     * Trimmed, so LiveCommentView sees a whitespace-only draft as empty and falls back to its
     * default hint.
     */
    public CharSequence getText() {
        return inputView.getText().toString().trim();
    }

    private void submitComment() {
        String comment = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(R.string.voice_please_write_your_chat_info);
            return;
        }
        // Relies on the hint view's visibility rather than counting characters here.
        if (lengthHintView.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(R.string.voice_your_comment_too_longer);
            return;
        }
        ApmReporter.getInstance().record("voice-room", "send comment - " + TimeUtils.now() + "  content:" + comment);
        if (sendListener != null) {
            // A false result keeps the text, for example when the presenter sends the user to log
            // in instead.
            if (sendListener.onSend(comment)) {
                inputView.setText(null);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the watcher registered once: it was already added in initView, and
        // a re-attach after onDetachedFromWindow adds it back.
        if (inputView != null && textWatcher != null) {
            inputView.removeTextChangedListener(textWatcher);
            inputView.addTextChangedListener(textWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (inputView != null) {
            inputView.removeTextChangedListener(textWatcher);
            inputView.setOnEditorActionListener(null);
        }

    }

    /**
     * Holds the view through a WeakReference, so the listener set on the EditText does not by
     * itself keep the outer view reachable.
     */
    private static class SendActionListener implements TextView.OnEditorActionListener {
        private final WeakReference<CommentEditText> editTextRef;

        SendActionListener(CommentEditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            CommentEditText sendView = editTextRef.get();
            if (sendView != null && sendView.getContext() != null
                    && !((Activity) sendView.getContext()).isFinishing()) {
                // Only the send action is consumed; returning false for other actions or empty
                // text leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(view.getText())) {
                        return false;
                    }
                    sendView.submitComment();
                    return true;
                }
            }
            return false;
        }
    }

    public void setSendCommentListener(SendCommentListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendCommentListener {
         boolean onSend(String commentMessage);
    }

}
