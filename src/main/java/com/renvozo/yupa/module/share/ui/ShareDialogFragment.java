/*
 * Shows the share targets in a dialog anchored at the bottom of the screen and forwards taps to
 * SharePresenter. newInstance stores the ShareInfo under "share_params". onCreateView inflates the
 * layout once, binds the views with ButterKnife, then passes the arguments to presenter.init,
 * which calls back setShareTitle. Binding must therefore come first. onViewCreated wires each row
 * to a presenter action, onStart sizes the window, and the presenter closes the dialog through
 * dismissDialog when a share result arrives.
 */
package com.renvozo.yupa.module.share.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.dialog.MvpBaseDialogFragment;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.share.contract.ShareContract;
import com.renvozo.yupa.module.share.model.ShareInfo;
import com.renvozo.yupa.module.share.presenter.SharePresenter;

public class ShareDialogFragment extends MvpBaseDialogFragment<SharePresenter, ShareContract.Presenter> implements ShareContract.View {

    /**
     * Kept across view recreation so the layout is inflated only once; it is bound again on each
     * onCreateView.
     */
    private View rootView;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.rp)
    TextView mTitleView;

    @BindView(R.id.bv)
    LinearLayout mShareWXFriends;

    @BindView(R.id.bu)
    LinearLayout mShareWXCircle;

    @BindView(R.id.bt)
    LinearLayout mShareWeibo;

    @BindView(R.id.br)
    LinearLayout mShareQQFriends;

    @BindView(R.id.bs)
    LinearLayout mShareQQZone;

    @BindView(R.id.bp)
    LinearLayout mShareCopyLink;

    @BindView(R.id.bo)
    TextView mShareCancel;

    public static ShareDialogFragment newInstance(ShareInfo shareInfo) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("share_params", shareInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.k0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns the dialog by onStart, so the window can be configured here.
        configureWindow();
    }

    @Override
    public void setShareTitle(boolean live) {
        // true means the role code is the broadcaster code.
        if (live) {
            mTitleView.setText(R.string.g8);
        } else {
            mTitleView.setText(R.string.g7);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ch, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow bind, because init calls setShareTitle, which uses mTitleView.
        presenter.init(getArguments());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindShareClicks();
    }

    private void bindShareClicks() {
        mShareWXFriends.setOnClickListener(v -> presenter.shareToWxFriends());
        mShareWXCircle.setOnClickListener(v -> presenter.shareToWxCircle());
        mShareWeibo.setOnClickListener(v -> presenter.shareToWeibo());
        // Cancel only dismisses; the share rows stay open until a result event arrives.
        mShareCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        mShareQQFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shareToQQFriends();
            }
        });
        mShareQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shareToQQZone();
            }
        });
        mShareCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy-link dismisses right after copying instead of waiting for an event.
                presenter.copyShareLink();
                dismissAllowingStateLoss();
            }
        });
    }

    private void configureWindow() {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Uses the full screen width, no dimming behind the dialog, and sits at the bottom of
            // the screen.
            lp.width = ScreenUtils.getScreenWidth();
            lp.dimAmount = 0;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void dismissDialog() {
        // Dismisses only while attached and shown; dismissAllowingStateLoss avoids the exception a
        // normal dismiss throws after state has been saved.
        if (isAdded() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }
}
