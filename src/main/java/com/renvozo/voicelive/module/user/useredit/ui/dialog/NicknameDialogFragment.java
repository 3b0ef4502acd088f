/*
 * Dialog for editing the user's nickname. newInstance stores the current nickname in the
 * arguments. onCreateView sets up the window, inflates or reuses the layout, binds the views and
 * pre-fills the text box. onViewCreated attaches the button handlers. button_ok passes non-empty
 * text to the NicknameListener and closes the dialog; button_cancel only closes it. onResume fixes
 * the size, and onDestroy releases the bound views.
 */
package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;

/**
 * 用户昵称设置
 */
public class NicknameDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    private View rootView;
    /**
     * Must be set through setListener before the user confirms non-empty text, because the ok
     * handler calls it without a check.
     */
    private NicknameListener listener;
    @BindView(R.id.edittext_nickname)
    EditText editTextNickname;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_ok)
    Button buttonOk;

    /**
     * 创建一个新的 NicknameDialogFragment
     *
     * @param nickname 预填的昵称
     * @return NicknameDialogFragment Fragment
     */
    public static NicknameDialogFragment newInstance(String nickname) {
        NicknameDialogFragment fragment = new NicknameDialogFragment();
        Bundle args = new Bundle();
        // Passed through the fragment arguments, which the framework keeps when it recreates the
        // fragment, so the pre-fill still works after recreation.
        args.putString("nickname", nickname);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        // The cached view is reused; it is detached from its old parent first because a view can
        // belong to only one parent at a time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_dialog_fragment_nickname, container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        unbinder = ButterKnife.bind(this, rootView);

        // Must come after binding, since it writes into editTextNickname.
        prefillNickname();
        return rootView;
    }

    /**
     * 预填用户昵称
     */
    private void prefillNickname() {
        // Returns when there are no arguments or no nickname, leaving the box empty and installing
        // no show listener.
        if (getArguments() == null || getArguments().getString("nickname") == null) {
            return;
        }

        String originNickname = getArguments().getString("nickname");
        if (originNickname != null) {
            editTextNickname.setText(originNickname);
            // Places the cursor at the end; for "abc" the selection index is 3.
            editTextNickname.setSelection(originNickname.length());

            Dialog dialog = getDialog();
            if(dialog != null) {
                // Runs once the dialog is shown, so that focus and the keyboard request apply to a
                // visible window; this only happens when a nickname was pre-filled.
                dialog.setOnShowListener(dialog1 -> {
                    // The view may already have been cleared by unbind before the show callback
                    // fires.
                    if(editTextNickname != null) {
                        editTextNickname.setFocusable(true);
                        editTextNickname.setFocusableInTouchMode(true);
                        editTextNickname.requestFocus();

                        InputMethodManager imm = (InputMethodManager) editTextNickname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null)
                            imm.showSoftInput(editTextNickname, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        }
    }

    /**
     * 配置窗口：居中、无标题、透明背景
     */
    public void setupWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 将 dialog 设置为需要的大小。
        getDialog().getWindow().setLayout(ScreenUtils.dipToPx(280.0F), ScreenUtils.dipToPx(160.0F));
    }

    private void bindListeners() {
        editTextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 点击确定按钮
        buttonOk.setOnClickListener(v -> {
            // Empty text closes the dialog without calling the listener; text of only spaces, such
            // as " ", is not empty and is passed on.
            if ("".equals(editTextNickname.getText().toString())) {
                dismiss();
                return;
            }
            // The listener receives the text exactly as typed, before the dialog is dismissed.
            listener.onNicknameConfirmed(editTextNickname.getText().toString());
            dismiss();
        });

        // 点击取消按钮
        buttonCancel.setOnClickListener(v -> dismiss());
    }

    public void setListener(NicknameListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from showing is swallowed, so the dialog may not appear and
            // the caller is not told.
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears editTextNickname and both buttons.
        unbinder.unbind();
    }

    /**
     * Callback to the caller, made only for a non-empty nickname on the ok button.
     */
    public interface NicknameListener {
        void onNicknameConfirmed(String nickname);
    }

}
