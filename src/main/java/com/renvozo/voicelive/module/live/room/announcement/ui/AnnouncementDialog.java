/*
 * Lets the host edit and publish the room announcement in a centered dialog with no title.
 * onCreateView sets up the window and views, wires the close, text-limit and publish listeners,
 * has the presenter fill in the current announcement, and posts a visibility-true event.
 * saveAndDismiss is the shared exit path: it posts the trimmed text and then a visibility-false
 * event. Publishing goes through the presenter, which calls back onPublishResult, and the publish
 * button takes no clicks between the tap and that callback.
 */
package com.renvozo.voicelive.module.live.room.announcement.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.live.common.base.dialog.MvpBaseDialogFragment;
import com.renvozo.live.common.utils.ThrottleUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.module.live.room.announcement.contract.AnnouncementContract;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementContentEvent;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementVisibilityEvent;
import com.renvozo.voicelive.module.live.room.announcement.presenter.AnnouncementPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播端公告栏的 Dialog
 *
 */

public class AnnouncementDialog extends MvpBaseDialogFragment<AnnouncementPresenter, AnnouncementContract.Presenter> implements AnnouncementContract.View {
    /**
     * 可外部点击退出
     */
    private boolean cancelable = false;

    private View rootView;
    private ImageView closeImage;
    private TextInputEditText editText;
    private TextView textCounter;
    private TextView publishText;

    private boolean textLimitReached = false;

    /**
     * Writes the same two argument keys that AnnouncementPresenter.initData reads, so a key
     * renamed here must be renamed there too.
     */
    public static AnnouncementDialog newInstance(String announcment, long liveId) {
        AnnouncementDialog fragment = new AnnouncementDialog();

        Bundle args = new Bundle();
        args.putString("args_announcement", announcment);
        args.putLong("args_live_id", liveId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs first because Window.requestFeature must be called before the dialog's content is
        // set.
        setupWindow();

        // A retained rootView is reused, and if it still has a parent it is detached first,
        // because a view cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_dialog_announcement, container);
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
        presenter.initData(getArguments());
        // Paired with the visibility-false event that saveAndDismiss posts after dismissing.
        EventBus.getDefault().post(new AnnouncementVisibilityEvent(true));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //保证软键盘能弹出
        editText.postDelayed(() -> KeyboardUtils.showKeyboard(editText), 100);
    }

    private void setupWindow() {
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // cancelable is false, so touching outside the dialog or pressing back does not close
            // it; the close button and a successful publish are the ways out.
            setCancelable(cancelable);
        }
    }

    private void initViews() {
        closeImage = rootView.findViewById(R.id.voice_close_img);
        editText = rootView.findViewById(R.id.edit_text);
        textCounter= rootView.findViewById(R.id.voice_text_counter);
        publishText = rootView.findViewById(R.id.voice_publish_text);
    }

    private void setupListeners() {
        closeImage.setOnClickListener(view -> saveAndDismiss());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the text at 100 characters. Setting the truncated text calls this method
                // again; on that pass the length is exactly 100, so setText is not called again
                // and the recursion ends. Example: pasting until the text reaches 105 characters
                // keeps the first 100, puts the cursor at 100 and turns the counter red.
                if (charSequence.length() >= 100) {
                    textLimitReached = true;
                    // 限制在100字
                    if (charSequence.length() > 100) {
                        editText.setText(charSequence.toString().substring(0, 100));
                    }
                    // Also runs when the length is exactly 100, which moves the cursor to the end
                    // even if the user was typing in the middle.
                    editText.setSelection(100);
                    textCounter.setTextColor(getResources().getColor(R.color.voice_color_FD4965));
                } else {
                    // The grey colour is restored only on dropping back under the limit, so typing
                    // below 100 does not reset the colour on every keystroke.
                    if (textLimitReached) {
                        textCounter.setTextColor(getResources().getColor(R.color.voice_color_C5C5C6));
                    }
                    textLimitReached = false;
                }
                // Reads the edit text rather than charSequence so the count shows the current text
                // after any truncation; with 42 characters it shows "42/100".
                textCounter.setText(editText.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        publishText.setOnClickListener(view -> {
            if (ThrottleUtils.isFastClick()) {
                return;
            }

            String notice = editText.getText().toString();
            if (notice != null) {
                notice = notice.trim();
            }
            // The button shows the in-progress label and ignores clicks until onPublishResult
            // enables it again; input made only of whitespace is trimmed and published as an empty
            // string.
            publishText.setText(R.string.voice_notice_room_pub_ing);
            publishText.setClickable(false);
            presenter.publish(notice);
        });
    }

    @Override
    public void showAnnouncement(String announcement, boolean muteMqtt) {
        if (!TextUtils.isEmpty(announcement)) {
            editText.setText(announcement);
        }
    }

    @Override
    public void onPublishResult(String msg, boolean success) {
        ToastUtils.showToast(msg);
        publishText.setClickable(true);

        // Success closes the dialog through saveAndDismiss; failure puts the publish label back so
        // the host can try again.
        if (success) {
            saveAndDismiss();
        } else {
            publishText.setText(R.string.voice_notice_room_pub);
        }
    }

    /**
     * Shared by the close button and a successful publish. It posts the trimmed current text as an
     * AnnouncementContentEvent even when nothing was published, hides the keyboard, and 100 ms
     * later dismisses the dialog and posts visibility false; dismissAllowingStateLoss avoids the
     * exception dismiss throws once state has been saved.
     */
    private void saveAndDismiss() {
        String notice = editText.getText().toString();
        if (notice != null) {
            notice = notice.trim();
        }
        EventBus.getDefault().post(new AnnouncementContentEvent(notice));

        KeyboardUtils.hideKeyboard(editText);
        editText.postDelayed(() -> {
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new AnnouncementVisibilityEvent(false));
        }, 100);
    }
}
