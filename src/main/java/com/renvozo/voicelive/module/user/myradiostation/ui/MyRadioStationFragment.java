/*
 * Shows the signed-in user's profile summary: name, gender icon, level, id, follow and fan counts,
 * avatar and coins. Tappable areas lead to the edit, wallet, level, profile, list and rules pages.
 * The views are first filled from the cached account user, and then the presenter is asked to
 * refresh on every onStart; it calls back into showUserInfo with the fetched user. ButterKnife
 * binds the views when the view is created and unbinds them in onDestroyView, and most taps go to
 * the presenter for navigation.
 */
package com.renvozo.voicelive.module.user.myradiostation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.format.NumberFormatUtils;
import com.renvozo.voicelive.module.user.myradiostation.contract.MyRadioStationContract;
import com.renvozo.voicelive.module.user.myradiostation.presenter.MyRadioStationPresenter;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;
import com.renvozo.voicelive.module.user.userpage.model.FollowerInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * @Desc 描述: 我的电台
 */
public class MyRadioStationFragment extends MvpBaseFragment<MyRadioStationPresenter, MyRadioStationContract.MyRadioStationPresenterApi> implements MyRadioStationContract.MyRadioStationView {

    /**
     * These are filled by ButterKnife when onCreateView binds the root view and set to null by
     * unbind in onDestroyView, so they are valid only between those two calls.
     */
    @BindView(R.id.image_navigation_back) ImageView imageNavigationBack;
    @BindView(R.id.imageview_edit) ImageView imageViewEdit;
    @BindView(R.id.relativelayout_choose_avatar) RelativeLayout relativeLayoutChooseAvatar;
    @BindView(R.id.relative_radio_wallet) RelativeLayout relativeLayoutRadioWallet;
    @BindView(R.id.relative_radio_level) RelativeLayout relativeLayoutRadioLevel;
    @BindView(R.id.textview_nickname) TextView textViewNickname;
    @BindView(R.id.imageview_sex) ImageView imageViewSex;
    @BindView(R.id.textview_level_num) TextView textViewLevelNum;
    @BindView(R.id.textview_myradio_id) TextView textViewMyRadioId;
    @BindView(R.id.textview_broadcast_attention_value) TextView textViewBroadcastAttentionValue;
    @BindView(R.id.textview_textview_broadcast_fans_value) TextView textViewBroadcastFansValue;
    @BindView(R.id.imageview_avatar) ImageView imageViewAvatar;
    @BindView(R.id.framelayout_header_click) FrameLayout frameLayoutHeaderClick;
    @BindView(R.id.textview_coin_value) TextView textViewCoinValue;
    @BindView(R.id.text_my_level) TextView textMyLevel;
    @BindView(R.id.text_broadcast_attention_txt) TextView textBroadcastAttention;
    @BindView(R.id.text_broadcast_fans_txt) TextView textBroadcastFans;
    @BindView(R.id.layout_specification) View layoutSpecification;

    /**
     * Inflated once and kept when the view is recreated, so a returning fragment reuses the same
     * view tree with its listeners still attached.
     */
    private View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static MyRadioStationFragment newInstance() {
        MyRadioStationFragment fragment = new MyRadioStationFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On reuse, the cached tree is first detached from its old parent, because a view can have
        // only one parent and the framework adds the returned view to the new container. It is
        // bound again because onDestroyView released the previous binding.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Listeners and user data are not set again on reuse: the views are the same objects,
            // and onStart refreshes the data.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_my_radio_station, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The cached account user is shown at once, so the screen has content while the onStart
        // refresh runs. The analytics view event fires only on first inflation, not on reuse.
        showUserInfo(AccountManager.getCurrentUser());
        bindClickListeners();
        applyStatusBarPadding(rootView.findViewById(R.id.layout_content));
        com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType4(getHostActivity(), "MTVL_my_view");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the edit page or other pages reloads the
        // profile.
        presenter.refreshUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a BaseVoiceLiveActivity; the bar is set back
        // to dark on each resume.
        if (isViewActive() && getActivity() != null) {
            ((com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity) getActivity()).setStatusBarDark(true);
        }
    }

    private void bindClickListeners() {
        imageNavigationBack.setOnClickListener(v -> {
            if (isViewActive()) {
                closePage();
            }
        });
        imageViewEdit.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UserInfoEditActivity.class));
            com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myedit_click");
        });
        relativeLayoutChooseAvatar.setOnClickListener(v -> {
            com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myphoto_click");
            presenter.openUserPage();
        });
        relativeLayoutRadioWallet.setOnClickListener(v -> {
            com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_mywallet_click");
            if (isViewActive() && getActivity() != null) {
                com.renvozo.voicelive.sdk.lotus.HostAppService.gotoMyWalletPage(getActivity());
            }
        });
        relativeLayoutRadioLevel.setOnClickListener(v -> {
            presenter.openLevelPage();
        });
        frameLayoutHeaderClick.setOnClickListener(v -> {
            // The header area and the choose-avatar row both open the profile page, but only the
            // avatar row posts an analytics event.
            presenter.openUserPage();
        });
        textViewBroadcastAttentionValue.setOnClickListener(v -> {
            presenter.openFollowList();
            com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myfollowlist_click");
        });
        // A tap on a label is forwarded to its number's click handler, so the label and the number
        // share one handler and its analytics and navigation.
        textBroadcastAttention.setOnClickListener(v -> {
            textViewBroadcastAttentionValue.performClick();
        });
        textViewBroadcastFansValue.setOnClickListener(v -> {
            com.renvozo.voicelive.common.manager.AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myfanslist_click");
            presenter.openFansList();
        });
        textBroadcastFans.setOnClickListener(v -> {
            textViewBroadcastFansValue.performClick();
        });
        layoutSpecification.setOnClickListener(v -> {
            presenter.openCommunityNorms();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(UserModel userModel) {
        // Expects a non-null model and uses it at once; the presenter passes only non-null users.
        textViewNickname.setText(userModel.getScreenName());
        setSexIcon(userModel.getGender());
        textViewLevelNum.setText(String.valueOf(userModel.getLevel()));
        String textMyRadioId = getResources().getString(R.string.voice_my_radio_my_id_value);
        // The id is inserted into a format string from resources, so the resource decides the text
        // around it.
        textViewMyRadioId.setText(String.format(textMyRadioId, userModel.getUserId()));
        FollowerInfoModel followInfo = userModel.getFollowInfo();
        // Without follow info, both counts show the formatted form of zero instead of keeping
        // numbers from an earlier bind.
        if (followInfo != null) {
            textViewBroadcastFansValue.setText(String.valueOf(NumberFormatUtils.formatCount(followInfo.getFansTotal())));
            textViewBroadcastAttentionValue.setText(String.valueOf(NumberFormatUtils.formatCount(followInfo.getFollowTotal())));
        } else {
            textViewBroadcastFansValue.setText(String.valueOf(NumberFormatUtils.formatCount(0L)));
            textViewBroadcastAttentionValue.setText(String.valueOf(NumberFormatUtils.formatCount(0L)));
        }
        GlideImageLoader.loadImage(getActivity(), imageViewAvatar, userModel.getAvatar(), R.drawable.voice_default_bg_avatar);

        textViewCoinValue.setText(String.valueOf(userModel.getCoins()));
        // The level appears twice: as a plain number in the level badge and through a format
        // string in the level row.
        textMyLevel.setText(String.format(getResources().getString(R.string.voice_my_radio_my_level_lv34), userModel.getLevel()));

    }

    public void setSexIcon(String sex) {
        //"f"为女性 "m"为男性
        if ("m".equals(sex)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.drawable.voice_fragment_myfollow_boy_nobg);
        } else if ("f".equals(sex)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.drawable.voice_fragment_myfollow_girl_nobg);
        } else {
            imageViewSex.setVisibility(View.GONE);
        }
    }

}
