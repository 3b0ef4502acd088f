package com.renvozo.yupa.module.profile.mine.ui;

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
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.NumberFormatUtils;
import com.renvozo.voicelive.module.user.useredit.ui.UserInfoEditActivity;
import com.renvozo.voicelive.module.user.userpage.model.FollowerInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.voice.lotus.VoiceLiveOptProxy;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;
import com.renvozo.yupa.module.profile.mine.contract.MineContract;
import com.renvozo.yupa.module.profile.mine.presenter.MinePresenter;

public class MineFragment extends MvpBaseFragment<MinePresenter, MineContract.Presenter> implements MineContract.View {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.io)
    ImageView imageViewEdit;
    @BindView(R.id.qa)
    RelativeLayout relativeLayoutChooseAvatar;
    @BindView(R.id.pz)
    RelativeLayout relativeLayoutRadioWallet;
    @BindView(R.id.py)
    RelativeLayout relativeLayoutRadioLevel;
    @BindView(R.id.pu)
    RelativeLayout relativeMyMessage;
    @BindView(R.id.pv)
    RelativeLayout relativeOpinionFeedback;
    @BindView(R.id.q0)
    RelativeLayout relativeSetting;
    @BindView(R.id.wl)
    TextView textViewNickname;
    @BindView(R.id.j0)
    ImageView imageViewSex;
    @BindView(R.id.wj)
    TextView textViewLevelNum;
    @BindView(R.id.wk)
    TextView textViewMyRadioId;
    @BindView(R.id.wb)
    TextView textViewBroadcastAttentionValue;
    @BindView(R.id.wr)
    TextView textViewBroadcastFansValue;
    @BindView(R.id.ii)
    ImageView imageViewAvatar;
    @BindView(R.id.g0)
    FrameLayout frameLayoutHeaderClick;
    @BindView(R.id.wi)
    TextView textViewCoinValue;
    @BindView(R.id.ur)
    TextView textMyLevel;
    @BindView(R.id.t_)
    TextView textBroadcastAttention;
    @BindView(R.id.ta)
    TextView textBroadcastFans;
    @BindView(R.id.lw)
    View layoutSpecification;
    @BindView(R.id.hz)
    TextView textViewMessageCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.ce, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        showUserInfo(AccountManager.getCurrentUser());
        bindClickListeners();
        AnalyticsBroadcaster.postEventWithType4(getHostActivity(), "MTVL_my_view");
        setMessageCount(ChatUnreadManager.getChatUnreadCount() + ChatUnreadManager.getSystemUnreadCount());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //需要加载一次数据，以更新
        presenter.loadUserModel();
    }

    private void bindClickListeners() {
        imageViewEdit.setOnClickListener(view -> {
            //跳转到编辑个人信息。
            startActivity(new Intent(getActivity(), UserInfoEditActivity.class));
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myedit_click");
        });
        relativeLayoutChooseAvatar.setOnClickListener(view -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myphoto_click");
            presenter.openUserPage();
        });
        relativeLayoutRadioWallet.setOnClickListener(view -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_mywallet_click");
            if (isViewActive() && getActivity() != null) {
                VoiceLiveOptProxy.gotoMyWalletPage(getActivity());
            }
        });
        relativeLayoutRadioLevel.setOnClickListener(view -> presenter.openUserLevel());
        frameLayoutHeaderClick.setOnClickListener(view -> presenter.openUserPage());
        textViewBroadcastAttentionValue.setOnClickListener(v -> {
            presenter.openFollowList();
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myfollowlist_click");
        });
        textBroadcastAttention.setOnClickListener((v) -> {
            textViewBroadcastAttentionValue.performClick();
        });
        textViewBroadcastFansValue.setOnClickListener(v -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_myfanslist_click");
            presenter.openFansList();
        });
        textBroadcastFans.setOnClickListener((v) -> {
            textViewBroadcastFansValue.performClick();
        });
        layoutSpecification.setOnClickListener(v -> presenter.openCommunityNorms());
        relativeMyMessage.setOnClickListener(v -> presenter.openChatList());
        relativeOpinionFeedback.setOnClickListener(v -> presenter.openFeedback());
        relativeSetting.setOnClickListener(v -> presenter.openSettings());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showUserInfo(UserModel aOauthUser) {
        if (aOauthUser == null || textViewNickname == null) {
            return;
        }
        // On matching screens, the nickname is limited to one em fewer than the configured maximum
        if (isViewActive() && getActivity() != null && ScreenUtils.isScreenWidth640(getActivity())) {
            int screenNameMaxLength = getResources().getInteger(R.integer.o);
            textViewNickname.setMaxEms(screenNameMaxLength - 1);
        }

        textViewNickname.setText(aOauthUser.getScreenName());
        updateGenderIcon(aOauthUser.getGender());
        textViewLevelNum.setText(String.valueOf(aOauthUser.getLevel()));
        String format = getResources().getString(R.string.ph);
        textViewMyRadioId.setText(String.format(format, aOauthUser.getUserId()));

        FollowerInfoModel followInfo = aOauthUser.getFollowInfo();
        //关注数
        if (followInfo != null) {
            textViewBroadcastFansValue.setText(String.valueOf(NumberFormatUtils.formatCount(followInfo.getFansTotal())));
            textViewBroadcastAttentionValue.setText(String.valueOf(NumberFormatUtils.formatCount(followInfo.getFollowTotal())));
        } else {
            textViewBroadcastFansValue.setText(String.valueOf(NumberFormatUtils.formatCount(0L)));
            textViewBroadcastAttentionValue.setText(String.valueOf(NumberFormatUtils.formatCount(0L)));
        }
        GlideImageLoader.loadImage(getActivity(), imageViewAvatar, aOauthUser.getAvatar(), R.mipmap.al);
        textViewCoinValue.setText(String.valueOf(aOauthUser.getCoins()));

        textMyLevel.setText(String.format(getResources().getString(R.string.p_), aOauthUser.getLevel()));
    }

    public void updateGenderIcon(String gender) {
        if ("m".equals(gender)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.mipmap.b1);
        } else if ("f".equals(gender)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.mipmap.b2);
        } else {
            imageViewSex.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessageCount(int count) {
        textViewMessageCount.setVisibility(View.VISIBLE);
        if (count <= 0) {
            textViewMessageCount.setVisibility(View.GONE);
        } else if (count < 100) {
            textViewMessageCount.setText(count + "");
        } else {
            textViewMessageCount.setText("99+");
        }
    }
}
