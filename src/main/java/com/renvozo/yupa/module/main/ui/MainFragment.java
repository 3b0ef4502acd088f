/*
 * Home page fragment: a title bar with search and follow buttons, a red-dot marker, a feed child
 * fragment and a follow-list popup dropped below the title bar. The presenter checks the app
 * version and drives the red dot and the update dialog through the view methods. The follow
 * button, the popup's rotate callback and its dismiss listener share one state: a refresh icon
 * that replaces the follow icon and spins while the popup loads. The root view is kept across view
 * recreation, so setup runs once per fragment instance.
 */
package com.renvozo.yupa.module.main.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.home.main.ui.VoiceLiveFeedFragment;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.analytics.AnalyticsEventSender;
import com.renvozo.yupa.module.main.contract.MainContract;
import com.renvozo.yupa.module.main.model.AppVersionModel;
import com.renvozo.yupa.module.main.presenter.MainPresenter;

public class MainFragment extends MvpBaseFragment<MainPresenter, MainContract.Presenter>
        implements MainContract.View {
    @BindView(R.id.w1)
    TextView textViewSearch;

    @BindView(R.id.fx)
    FrameLayout frameMainFollow;

    @BindView(R.id.a23)
    View viewMainFollowPoint;

    @BindView(R.id.id)
    ImageView imageViewMainFollow;

    @BindView(R.id.ie)
    ImageView imageViewMainFollowRefresh;

    @BindView(R.id.m0)
    FrameLayout layoutTitleBar;

    private View rootView;
    Unbinder unbinder;

    private FollowListPopup followPopup;
    /**
     * Spins the refresh icon; built in initViews and only started or ended through setRefreshing.
     */
    private ObjectAnimator refreshAnimator;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root is detached from its old parent before being returned, since a view can
        // have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the views: bind them again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.cc, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initViews must run first: it creates followPopup, on which bindListeners registers a
        // dismiss listener.
        initViews();
        bindListeners();

        // The version check and permission request run only on first creation, because later calls
        // return early above.
        presenter.checkAppVersion();
        requestPhonePermission();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApmReporter.getInstance().log("voice", " home page resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        ApmReporter.getInstance().log("voice", " home page pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the popup and puts the icons back.
        dismissFollowPopup();
    }

    private void requestPhonePermission() {
        // Asks only when READ_PHONE_STATE is not yet granted, with request code 0; the answer
        // comes back through onRequestPermissionsResult.
        if (!MTPermission.hasPermission(MTVoiceLiveApplication.getInstance(), new String[]{Manifest.permission.READ_PHONE_STATE})) {
            MTPermission.bind(this)
                    .requestCode(0)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request(MTVoiceLiveApplication.getInstance());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, new Object[]{this});
    }

    private void dismissFollowPopup() {
        showFollowRefresh(false);
        setRefreshing(false);

        if (followPopup.isShowing()) {
            followPopup.dismiss();
        }
    }



    private void initViews() {
        // One turn per 500 ms, repeated until setRefreshing ends it.
        refreshAnimator = ObjectAnimator.ofFloat(imageViewMainFollowRefresh, "rotation", 0, 360);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
        refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
        refreshAnimator.setDuration(500);

        ViewUtils.setRoundedBackground(viewMainFollowPoint, ScreenUtils.dipToPx(90f),
                getResources().getColor(R.color.bs), 0, 0);

        // Added with commitAllowingStateLoss, so the transaction is not refused if state was
        // already saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.ft, VoiceLiveFeedFragment.newInstance())
                .commitAllowingStateLoss();

        followPopup = new FollowListPopup(getHostActivity());
        followPopup.setRotateCallback(rotate -> {
            // Rotate value 0 starts the spin; any other value stops it.
            if(rotate == 0) {
                setRefreshing(true);
            } else {
                setRefreshing(false);
            }
        });

    }

    private void bindListeners() {
        textViewSearch.setOnClickListener(v -> {
            PageNavigator.openSearch(getHostActivity());
        });

        frameMainFollow.setOnClickListener(v -> {
            // The click is counted only when the popup is not already open, so a tap that
            // refreshes an open list is not sent again.
            if(followPopup != null && followPopup.isShowing() == false) {
                AnalyticsEventSender.sendEvent(getHostActivity(), "follow_click");
            }

            // Logged-out users get the account handling instead of the popup; logged-in users see
            // the refresh icon, the popup if it was closed, and a refresh on every tap.
            if (!AccountManager.isLoggedIn()) {
                AccountManager.logoutIfLoggedIn((Context) getActivity());
            } else {
                showFollowRefresh(true);
                if(!followPopup.isShowing()) {
                    followPopup.showAsDropDown(layoutTitleBar);
                }
                followPopup.refresh();
            }
        });

        followPopup.setOnDismissListener(() -> {
            if(isViewActive() == false) return;

            showFollowRefresh(false);
            setRefreshing(false);
        });
    }

    private void setRefreshing(boolean rotate) {
        if(isViewActive() == false) return;

        if (rotate) {
            if(!refreshAnimator.isRunning()) {
                refreshAnimator.start();
            }
        } else {
            if(refreshAnimator.isRunning()) {
                // The icon is set back to 0 degrees after ending so it rests upright.
                refreshAnimator.end();
                imageViewMainFollowRefresh.setRotation(0);
            }
        }
    }

    private void showFollowRefresh(boolean show) {
        // Only one of the two follow icons is visible at a time.
        imageViewMainFollowRefresh.setVisibility(show ? View.VISIBLE : View.GONE);
        imageViewMainFollow.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The popup is created once and reused when the cached root returns, so its animation is
        // stopped here when the view goes away.
        followPopup.stopAnimation();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Back closes an open popup and is consumed; otherwise it goes to the base handling.
        if (followPopup != null && followPopup.isShowing()) {
            followPopup.dismiss();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void setFollowRedPoint(boolean showRedPoint) {
        viewMainFollowPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAppVersion(AppVersionModel model) {
        UpdateVersionDialogFragment dialog = UpdateVersionDialogFragment.newInstance(model);

        // Shown on the activity's fragment manager, tagged with the dialog's class name.
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
