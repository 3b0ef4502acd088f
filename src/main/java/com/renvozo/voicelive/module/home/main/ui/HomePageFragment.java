/*
 * Top-level home screen fragment. It inflates its root view once and keeps it, adds the live feed
 * as a child fragment, and wires the back, search and personal-center buttons. The personal-center
 * button and the host activity's live button call HomePresenter. EventBus registration follows
 * onResume and onPause, and the status bar is set dark on each resume. Analytics events are posted
 * on the first inflate and on the back and personal-center clicks.
 */
package com.renvozo.voicelive.module.home.main.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.R2;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.home.main.contract.HomeContract;
import com.renvozo.voicelive.module.home.main.presenter.HomePresenter;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends MvpBaseFragment<HomePresenter, HomeContract.HomePresenter> implements HomeContract.HomeView {

    @BindView(R2.id.image_navigation_back)
    ImageView imageNavigationBack;
    @BindView(R2.id.image_right_personal_center)
    ImageView imageRightPersonalCenter;
    @BindView(R2.id.image_search)
    ImageView imageSearch;
    @BindView(R2.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R2.id.frame_follow_feed)
    FrameLayout frameFollowFeed;

    /**
     * Replaced on each bind in onCreateView; onDestroyView calls it to clear the bound fields
     * while rootView is kept.
     */
    Unbinder unbinder;

    /**
     * Outlives onDestroyView so that the reuse path in onCreateView can return the same view.
     */
    private View rootView;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused across view recreation. It is first detached from its old
        // parent because a view can have only one parent. Binding is redone on every reuse; the
        // child fragment and the listeners are set up only on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupChildFragment();
        setupClickListeners();
        applyStatusBarPadding(layoutContent);
        // Posted only on the first inflate; returning the reused view skips it.
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_home_view");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewActive() && getActivity() != null) {
            ((BaseVoiceLiveActivity) getActivity()).setStatusBarDark(true);
        }
        ApmReporter.getInstance().record("voice", " home page resume");
        // Paired with unregister in onPause, so the fragment is registered only while resumed and
        // is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ApmReporter.getInstance().record("voice", " home page pause");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserModel eventModel) {
    }

    private void setupChildFragment() {
        // A child already restored by the fragment manager is not added again;
        // commitAllowingStateLoss lets the add go ahead even after state has been saved.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container_homepager) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container_homepager, VoiceLiveFeedFragment.newInstance()).commitAllowingStateLoss();
        }
        ((BaseVoiceLiveActivity) getActivity()).setLiveClickListener(v -> presenter.startLive());
    }

    private void setupClickListeners() {
        imageNavigationBack.setOnClickListener(v -> {
            if (!isViewActive())
                return;
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_homeback_click");
            // With an empty back stack, the press goes to the activity's onBackPressed; otherwise
            // the top entry is popped.
            if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getActivity().onBackPressed();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        imageSearch.setOnClickListener(v -> {
            if (isViewActive() && getHostActivity() != null) {
                PageNavigator.openSearch(getHostActivity());
            }
        });

        imageRightPersonalCenter.setOnClickListener(v -> {
            if (isViewActive()) {
                presenter.openPersonalCenter();
            }
            // The analytics event is posted even when the view is not active and the presenter is
            // skipped.
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_hometomy_click");
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; rootView stays, so the next onCreateView binds again.
        unbinder.unbind();
    }
}
