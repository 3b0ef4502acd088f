/*
 * Bottom dialog where the anchor handles link-mic candidates across two pager pages, applicants
 * first and invitees second, with a tab indicator above them. newInstance stores the live info in
 * the arguments. onCreateView inflates and binds the view once and then gives those arguments to
 * the presenter, and setLiveInfo builds both pages from the live info. onStart sizes and places
 * the dialog window, and releasePresenter unbinds the views and detaches each page's presenter.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.renvozo.live.common.base.dialog.BaseStatusDialogFragment;
import com.renvozo.live.common.base.layout.MvpStatusFrameLayout;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.adapter2.ViewPagerAdapter;
import com.renvozo.voicelive.common.view.indicator.CommonNavigator;
import com.renvozo.voicelive.common.view.indicator.MagicIndicator;
import com.renvozo.voicelive.common.view.indicator.MagicIndicatorHelper;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.LiveInfoContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AnchorLinkMicPresenter;

import java.util.ArrayList;

public class AnchorLinkMicFragment extends BaseStatusDialogFragment<AnchorLinkMicPresenter, LiveInfoContract.Presenter> implements LiveInfoContract.View {
    private Unbinder unbinder;
    private View rootView;

    @BindView(R.id.indicator_candidate_title) MagicIndicator indicatorCandidateTitle;
    @BindView(R.id.image_candidate_exit) ImageView imageCandidateExit;
    @BindView(R.id.viewpager_candidate) ViewPager viewPagerCandidate;
    /**
     * Starts empty, so releasePresenter can iterate it even if setLiveInfo never ran; setLiveInfo
     * replaces it with a new list.
     */
    private ArrayList<View> pages = new ArrayList<>();

    public static AnchorLinkMicFragment newInstance(LiveInfoModel liveInfo) {
        Bundle args = new Bundle();
        // Stored as a Parcelable in the arguments, which onCreateView hands to
        // presenter.loadArguments.
        args.putParcelable("live_info_model", liveInfo);
        AnchorLinkMicFragment fragment = new AnchorLinkMicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the bottom dialog theme; size and placement are set separately in
        // setupWindow.
        setStyle(STYLE_NORMAL, R.style.voice_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root is reused. It is first removed from any old parent, because a view that
        // has a parent cannot be added again. Binding, listeners and argument loading are skipped,
        // so they run only once.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_link_mic_anchor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindListeners();
        presenter.loadArguments(getArguments());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    private void setupWindow() {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Height comes from a dimension resource in pixels, truncated to int; width is the
            // full screen width.
            layoutParams.height = (int) getResources().getDimension(R.dimen.voice_link_mic_dialog_fragment_height);
            // A dimAmount of 0 leaves the content behind the dialog undimmed.
            layoutParams.dimAmount = 0;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        // unbinder is null if onCreateView never inflated the view; a second unbind on the same
        // binding throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        Stream.of(pages)
                .forEach(view -> {
                    // Both page types added by setLiveInfo extend MvpStatusFrameLayout, so the
                    // cast holds for every entry.
                    MvpStatusFrameLayout statusFrame = (MvpStatusFrameLayout) view;
                    statusFrame.detachView();
                });
    }

    private void bindListeners() {
        imageCandidateExit.setOnClickListener(view -> dismiss());
    }

    @Override
    public void setLiveInfo(LiveInfoModel liveInfoModel) {
        pages = new ArrayList<>();
        // Both pages take the activity as context and the child fragment manager; the add order
        // makes page 0 the applicants and page 1 the invitees.
        pages.add(AnchorLinkMicApplyFragment.newInstance(getActivity(), getChildFragmentManager(), liveInfoModel));
        pages.add(AnchorLinkMicInviteFragment.newInstance(getActivity(), getChildFragmentManager(), liveInfoModel));
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(viewPagerCandidate, pages);
        viewPagerCandidate.setAdapter(pagerAdapter);
        setupIndicator();
    }

    private void setupIndicator() {
        // Called after the pager adapter is set, so the tab navigator is built against a pager
        // that already has its pages.
        indicatorCandidateTitle.setNavigator(createNavigator(getHostActivity(), viewPagerCandidate));
        MagicIndicatorHelper.bind(indicatorCandidateTitle, viewPagerCandidate);
    }

    public CommonNavigator createNavigator(Context context, ViewPager pager) {
        CommonNavigator navigator = new CommonNavigator(context);
        LinkMicTabAdapter navigatorAdapter = new LinkMicTabAdapter(pager);
        navigator.setAdapter(navigatorAdapter);
        return navigator;
    }

}
