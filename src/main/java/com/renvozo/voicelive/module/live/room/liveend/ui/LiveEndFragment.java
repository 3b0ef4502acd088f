/*
 * Shows the live-end page: the host's avatar and nickname first, then duration, revenue, audience
 * and comment counts once the presenter's request answers, over a background bitmap passed on by
 * the presenter. newInstance packs the live info into the arguments. onCreateView inflates, binds
 * and hands the arguments to the presenter, and onViewCreated starts the fetch. The root view is
 * cached and reused when the view is recreated, so arguments are loaded and listeners set only on
 * the first inflation. Back presses and the close button both end in closePage.
 */
package com.renvozo.voicelive.module.live.room.liveend.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.format.NumberFormatUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.liveend.contract.LiveEndContract;
import com.renvozo.voicelive.module.live.room.liveend.model.LiveEndModel;
import com.renvozo.voicelive.module.live.room.liveend.presenter.LiveEndPresenter;

public class LiveEndFragment extends MvpBaseFragment<LiveEndPresenter, LiveEndContract.LiveEndPresenterContract>
        implements LiveEndContract.LiveEndView {

    @BindView(R.id.image_avatar) ImageView imageAvatar;
    @BindView(R.id.text_nickname) TextView textNickname;
    @BindView(R.id.text_live_user_time) TextView textLiveUserTime;
    @BindView(R.id.text_get_diamond) TextView textGetDiamond;
    @BindView(R.id.text_audience) TextView textAudience;
    @BindView(R.id.text_live_chat) TextView textLiveChat;
    @BindView(R.id.image_close) ImageView imageClose;
    @BindView(R.id.frame_layout) FrameLayout frameLayout;

    private View rootView;
    private Unbinder unbinder;

    /**
     * The "live_info_model" key must match the one LiveEndPresenter.loadArguments reads back.
     */
    public static LiveEndFragment newInstance(LiveInfoModel live) {
        final LiveEndFragment liveEndFragment = new LiveEndFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("live_info_model", live);
        liveEndFragment.setArguments(bundle);
        return liveEndFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later creation the cached root is detached from its old parent, as a view can have
        // only one parent. It is then rebound, because onDestroyView nulled the bound fields.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.voice_fragment_live_end, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Must follow binding, since loadArguments calls showLiveEnd, which writes to the bound
        // views.
        presenter.loadArguments(getArguments());
        initViews();
        return rootView;
    }

    private void initViews() {
        registerKeyListener();

        // 关闭
        imageClose.setOnClickListener(v -> {
            closePage();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, including reuse of the cached root, so the statistics are
        // requested again each time.
        presenter.fetchLiveEndData();
    }

    /**
     * liveInfo and its live user are dereferenced without null checks; with data null only the
     * avatar and nickname change.
     */
    @Override
    public void showLiveEnd(LiveEndModel data, LiveInfoModel liveInfo) {

        // An empty avatar URL leaves the avatar view as it was.
        if (!TextUtils.isEmpty(liveInfo.getLiveUser().getAvatar())) {
            GlideImageLoader.loadCircleImage(getActivity(), imageAvatar, liveInfo.getLiveUser().getAvatar());
        }
        textNickname.setText(liveInfo.getLiveUser().getScreenName());

        if (data != null) {
            textLiveUserTime.setText(NumberFormatUtils.formatDuration(data.getDuration()));
            textGetDiamond.setText(NumberFormatUtils.formatFloat(data.getRevenue()));
            textAudience.setText(NumberFormatUtils.formatCount(data.getTotalUserNum()));
            textLiveChat.setText(NumberFormatUtils.formatCount(data.getCommentNum()));
        }
    }

    @Override
    public boolean onBackPressed() {
        closePage();
        // Returning true marks the back press as handled.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; rootView itself is kept for reuse on the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showBackground(final Bitmap bitmap) {
        // Wrapping with the fragment's resources gives the drawable the screen's density for
        // scaling.
        frameLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
