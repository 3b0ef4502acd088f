/*
 * Shows a centred confirmation dialog for leaving profile editing: button_ok only closes the
 * dialog, while button_cancel closes it and also finishes the hosting UserInfoEditActivity.
 * onCreateView sets up the window, inflates the layout once and binds the two buttons.
 * onViewCreated then attaches the click handlers. onResume fixes the dialog size, and onDestroy
 * releases the bound views.
 */
package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;

import java.lang.ref.SoftReference;

/**
 * 个人资料编辑退出提示框。
 */

public class AbandonUpdateDialogFragment extends DialogFragment{

    private Unbinder unbinder;
    /**
     * Inflated on the first onCreateView and reused by later calls rather than inflated again.
     */
    private View rootView;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_ok)
    Button buttonOk;

    /**
     * 创建一个新的 AbandonUpdateDialogFragment
     *
     * @return AbandonUpdateDialogFragment.
     */
    public static AbandonUpdateDialogFragment newInstance() {
        return new AbandonUpdateDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before the layout is inflated and returned, because Window.requestFeature must be
        // called before content is added to the window.
        setupWindow();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_dialog_fragment_abandon_update, container, false);
        }

        // Assigns buttonCancel and buttonOk; initListeners in onViewCreated depends on this having
        // run first.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 配置窗口：居中、无标题、透明背景
     */
    public void setupWindow() {
        // getDialog() must be non-null here, so the fragment only works when it is shown as a
        // dialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 将 dialog 设置为需要的大小。
        getDialog().getWindow().setLayout(ScreenUtils.dipToPx(280.0F), ScreenUtils.dipToPx(110.0F));
    }

    private void initListeners(){
        buttonOk.setOnClickListener(v -> dismiss());

        buttonCancel.setOnClickListener(v -> {
            dismiss();
            // The cast requires the host to be a UserInfoEditActivity; finishing it leaves the
            // editing screen.
            SoftReference<UserInfoEditActivity> softReference = new SoftReference<>((UserInfoEditActivity) getActivity());
            if(softReference.get() != null) {
                softReference.get().finish();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from showing is swallowed, so in that case the dialog is simply
        // not shown and the caller is not told.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the bound button fields.
        unbinder.unbind();
    }
}
