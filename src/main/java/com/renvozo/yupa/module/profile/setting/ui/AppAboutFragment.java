/*
 * Shows the about page. It inflates its layout once, binds views through ButterKnife, sets the
 * version label and routes each row tap to the matching presenter open call, while the back button
 * finishes the host activity. The inflated view is kept in rootView and returned again whenever
 * the fragment's view is recreated.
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
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.profile.setting.contract.AppAboutContract;
import com.renvozo.yupa.module.profile.setting.presenter.AppAboutPresenter;

public class AppAboutFragment extends MvpBaseFragment<AppAboutPresenter, AppAboutContract.AppAboutMvpPresenter> implements AppAboutContract.AppAboutView {

    /**
     * Kept across onDestroyView so the same view, with its listeners and status bar padding, is
     * returned on later creations.
     */
    private View rootView;
    /**
     * Replaced on each bind; onDestroyView uses it to clear the bound fields.
     */
    Unbinder unbinder;

    @BindView(R.id.i7)
    ImageView mBackView;
    @BindView(R.id.vq)
    TextView mTextVersion;
    @BindView(R.id.pm)
    RelativeLayout mAccountRule;
    @BindView(R.id.q5)
    RelativeLayout mYupaManagerRule;
    @BindView(R.id.pq)
    RelativeLayout mCoinRule;
    @BindView(R.id.q6)
    RelativeLayout mYupaPrivateRule;
    @BindView(R.id.q4)
    RelativeLayout mYupaComplaintRule;

    public static AppAboutFragment newInstance() {
        return new AppAboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            // A view can have only one parent, so the kept view is detached from any old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the views: bind them again.
            unbinder = ButterKnife.bind(this, rootView);
            // Listeners need no re-setting because they stay on the same view objects.
            return rootView;
        }

        rootView = inflater.inflate(R.layout.c0, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Padding is applied once here; the kept view retains it when reused.
        applyStatusBarPadding(rootView);

        mTextVersion.setText("V 1.0.2");
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        mBackView.setOnClickListener(v -> {
            // Skips finish when the fragment has no activity or the activity is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
        mAccountRule.setOnClickListener(v -> {
            presenter.openAccountRule();
        });
        mYupaManagerRule.setOnClickListener(v -> {
            presenter.openManagerRule();
        });
        mCoinRule.setOnClickListener(v -> {
            presenter.openCoinRule();
        });
        mYupaPrivateRule.setOnClickListener(v -> {
            presenter.openPrivateRule();
        });
        mYupaComplaintRule.setOnClickListener(v -> {
            presenter.openComplaintRule();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A second unbind of the same binding would throw, so each bind in
        // onCreateView pairs with exactly one unbind here.
        unbinder.unbind();
    }
}
