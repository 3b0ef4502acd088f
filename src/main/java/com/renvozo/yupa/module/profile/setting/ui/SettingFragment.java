/*
 * Shows the settings page and forwards its taps to the presenter: logout after a confirmation
 * dialog, account and about navigation, and title taps for the hidden environment switch. The
 * layout is inflated once and kept in rootView, so later view creations detach and rebind the same
 * view instead of inflating again. closePage finishes the host activity for both the back button
 * and the presenter's logout.
 */
package com.renvozo.yupa.module.profile.setting.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.profile.setting.contract.SettingContract;
import com.renvozo.yupa.module.profile.setting.presenter.SettingPresenter;

/**
 * Implements SettingView so the presenter can close the page after logout.
 */
public class SettingFragment extends MvpBaseFragment<SettingPresenter, SettingContract.SettingMvpPresenter> implements SettingContract.SettingView {

    /**
     * Survives onDestroyView; the listeners set in bindListeners stay on it across reuse.
     */
    private View rootView;
    Unbinder unbinder;

    @BindView(R.id.w2)
    TextView textViewTitle;
    @BindView(R.id.i7)
    ImageView mBackView;
    @BindView(R.id.pn)
    RelativeLayout mAccountAndSafe;
    @BindView(R.id.pl)
    RelativeLayout mAbout;
    @BindView(R.id.cy)
    TextView mLogout;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            // The kept view may still be attached to an old container; a view with a parent cannot
            // be added again, so it is removed first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the views: bind them again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.cg, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        applyStatusBarPadding(rootView);
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        // Back closes the page directly, without going through the presenter.
        mBackView.setOnClickListener(v -> closePage());
        mLogout.setOnClickListener(v -> {
            // Logout proceeds only from the dialog's OK button; the cancel button is given no
            // listener.
            new HintDialog.Builder(getHostActivity())
                    .setMessage(R.string.fo)
                    .setCancelButton(R.string.eb, null)
                    .setOkButton(R.string.gb, v1 -> {
                        // The presenter logs out and then calls closePage on this fragment.
                        presenter.logout();
                    }).build().show();
        });
        mAbout.setOnClickListener(v -> {
            presenter.openAbout();
        });
        mAccountAndSafe.setOnClickListener(v -> {
            presenter.openAccountSafe();
        });
        // 隐藏功能：标题连续点击触发环境切换（仅非 Release 渠道生效，由 Presenter 判断）
        textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTitleTapped();
            }
        });
    }

    @Override
    public void closePage() {
        // getActivity is null once the fragment is detached, so a late call does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the rebinding in onCreateView supplies a fresh unbinder for the
        // next call.
        unbinder.unbind();
    }
}
