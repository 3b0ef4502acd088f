/*
 * Shows a dialog with a title, HTML content in a WebView, and agree and cancel buttons. It cannot
 * be cancelled by back or by an outside touch, so only a button tap closes it. Views are bound
 * with ButterKnife in the constructor, released when the dialog leaves its window and bound again
 * when it returns.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.voicelive.R;

public class LiveSpecificationDialog extends AppCompatDialog {

    private Unbinder unbinder;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_content)
    TextView textContent;

    @BindView(R.id.text_agree)
    TextView textAgree;

    @BindView(R.id.text_cancel)
    TextView textCancel;

    @BindView(R.id.text_tips)
    TextView textTips;

    @BindView(R.id.web_content)
    WebView webContent;

    /**
     * setupWindow must come before setContentView because Window.requestFeature is rejected once
     * content has been set. Null or empty content leaves the WebView blank; otherwise the content
     * is loaded as UTF-8 HTML with no base URL.
     */
    public LiveSpecificationDialog(@NonNull Context context, String title, String content) {
        super(context);
        setupWindow();
        setContentView(R.layout.voice_dialog_live_specification);
        unbinder = ButterKnife.bind(this, this);
        textTitle.setText(title);
        if (!TextUtils.isEmpty(content)) {
            webContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Either listener may be null, and both buttons dismiss the dialog after calling theirs. Until
     * this is called, neither button has a click listener from this class.
     */
    public void setButtonListeners(View.OnClickListener agreeListener, View.OnClickListener cancelListener) {
        textAgree.setOnClickListener(v -> {
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
            dismiss();
        });
        textCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();

        });
    }

    public void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The constructor has already bound the views, so this only rebinds after onDetachedFromWindow
     * has cleared the binding.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The binding throws if it is unbound twice, so it is released here once and rebound on the next attach.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
