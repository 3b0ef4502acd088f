/*
 * Shows an announcement read-only to viewers in a centered dialog with no title, which outside
 * touches and the back key do not close. onCreateView sets up the window, reuses or inflates the
 * root view, binds the close button and the content view, then fills the content from the
 * "args_announcement" argument that newInstance stores. Unlike the host dialog, it has no
 * presenter and posts no events.
 */
package com.renvozo.voicelive.module.live.room.announcement.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.live.common.base.dialog.BaseDialogFragment;
import com.renvozo.voicelive.R;

/**
 * 观众端公告栏的 Dialog
 *
 */

public class AudienceAnnouncementDialog extends BaseDialogFragment {
    /**
     * 可外部点击退出
     */
    private boolean cancelable = false;

    private View rootView;
    private ImageView closeImage;
    private TextView contentText;

    public static AudienceAnnouncementDialog newInstance(String announcment) {
        AudienceAnnouncementDialog fragment = new AudienceAnnouncementDialog();

        Bundle args = new Bundle();
        args.putString("args_announcement", announcment);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Comes first because requestFeature must be called before the dialog's content is set.
        setupWindow();

        // A retained rootView is detached from any old parent before reuse, because a view may
        // have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_dialog_announcement_audience, container);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }
        }

        initViews();
        setupListeners();
        showContent();
        return rootView;
    }

    private void setupWindow() {
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(cancelable);
        }
    }

    private void showContent() {
        String content = getArguments().getString("args_announcement");
        // The content view is filled and made visible only for a non-empty announcement; for null
        // or empty text, its text and visibility stay as the layout defines them.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.voice_close_img);
        contentText = rootView.findViewById(R.id.voice_edittext);
        // Lets a long announcement scroll inside the TextView instead of being clipped at the
        // view's height.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void setupListeners() {
        // Dismisses with state loss allowed, so a tap after the host has saved its state does not
        // throw.
        closeImage.setOnClickListener(view -> dismissAllowingStateLoss());
    }
}
