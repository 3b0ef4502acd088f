/*
 * Shows a centered dialog card for one live-room user and forwards each button press to
 * UserInfoDialogPresenter, which calls back through the UserInfoContract.View methods below to
 * fill and toggle the views. newInstance packs UserCardParams into the arguments. onCreateView
 * sets up the window, binds the views, hands those arguments to the presenter and wires the click
 * listeners; only then does onViewCreated ask the presenter to load the user. View fields are
 * bound in onCreateView and nulled in onDestroyView, so presenter callbacks arriving after that
 * must check for null.
 */
package com.renvozo.voicelive.module.live.room.userinfo.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.dialog.MvpBaseDialogFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.format.NumberFormatUtils;
import com.renvozo.voicelive.common.view.level.LevelView;
import com.renvozo.voicelive.module.live.room.userinfo.contract.UserInfoContract;
import com.renvozo.voicelive.module.live.room.userinfo.model.UserCardParams;
import com.renvozo.voicelive.module.live.room.userinfo.presenter.UserInfoDialogPresenter;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * desc: 查看用户信息弹框
 */
public class UserInfoDialog extends MvpBaseDialogFragment<UserInfoDialogPresenter, UserInfoContract.Presenter> implements UserInfoContract.View {
    /**
     * Kept across view recreations: onCreateView inflates the layout only while this is null and
     * otherwise returns the same view, rebinding the fields to it each time.
     */
    private View rootView;
    @BindView(R.id.text_view_operator)
    TextView textViewOperator;
    @BindView(R.id.image_view_close)
    ImageView imageViewClose;
    @BindView(R.id.linearlayout_focus)
    LinearLayout linearLayoutFocus;
    @BindView(R.id.text_view_home_page)
    TextView textViewHomePage;
    @BindView(R.id.image_header)
    ImageView imageHeader;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.image_sex)
    ImageView imageSex;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.text_audience_value)
    TextView textAudienceValue;
    @BindView(R.id.text_follow_value)
    TextView textFollowValue;
    @BindView(R.id.relative_audience)
    RelativeLayout relativeAudience;
    @BindView(R.id.relative_focus)
    RelativeLayout relativeFocus;
    @BindView(R.id.relative_focus_status)
    RelativeLayout relativeFocusStatus;
    @BindView(R.id.text_focused)
    TextView textFocused;
    @BindView(R.id.textview_level_num)
    LevelView textLevelNum;
    @BindView(R.id.text_option)
    TextView textOption;
    /**
     * Set by ButterKnife.bind on every onCreateView pass and released in onDestroyView.
     */
    private Unbinder unbinder;

    public UserInfoDialog() {
    }

    /**
     * The presenter receives this Bundle through parseArguments in onCreateView, not at
     * construction time.
     */
    public static UserInfoDialog newInstance(UserCardParams params) {
        UserInfoDialog userInfoDialog = new UserInfoDialog();

        Bundle arguments = new Bundle();
        arguments.putParcelable("user_card_params", params);
        userInfoDialog.setArguments(arguments);

        return userInfoDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because Window.requestFeature is only accepted before the window's
        // content is set.
        setupWindow();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_dialog_fragment_user_info, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Placed after binding and before onViewCreated, so the presenter has its parameters
        // before loadUserInfo is called.
        presenter.parseArguments(getArguments());
        bindListeners();
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_usercard_view");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the fields are bound and the listeners attached, so the
        // presenter's callbacks find live views.
        presenter.loadUserInfo();
    }

    private void bindListeners() {
        //操作列表按钮监听
        textViewOperator.setOnClickListener(v -> {
            presenter.onOperatorClicked();
        });
        //关闭按钮监听
        imageViewClose.setOnClickListener(v -> {
            dismiss();
        });
        //关注按钮监听
        linearLayoutFocus.setOnClickListener(v -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_cardtofollow_click");
            presenter.followUser();
        });
        //个人主页按钮监听
        textViewHomePage.setOnClickListener(v -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_cardtohomepage_click");
            presenter.openUserPage();
        });
        //连麦/送礼按钮监听
        textOption.setOnClickListener(v -> {
            presenter.onActionOptionClicked();
            // Closes the card even after the host's state is saved, where plain dismiss would
            // throw.
            dismissAllowingStateLoss();
        });
    }


    /**
     * Fixes the dialog at 280 by 324 dp, converted to pixels, each time it resumes; the null check
     * skips this when the dialog has no window.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ScreenUtils.dipToPx(280.0F), ScreenUtils.dipToPx(324.0F));
        }
    }

    public void setupWindow() {
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Centers the card, and the transparent background lets the layout's own shape show
            // instead of the default dialog frame.
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 状态已保存后无法显示，忽略
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null. Later callbacks must not touch views unless
        // they null-check, as setFollowClickable does.
        unbinder.unbind();
    }

    /**
     * GONE removes the button from the layout; showOperateButton and showReportButton both make it
     * visible again.
     */
    @Override
    public void hideOperatorButton() {
        textViewOperator.setVisibility(View.GONE);
    }

    @Override
    public void showOperateButton() {
        // Restores the view if hideOperatorButton hid it earlier.
        if (textViewOperator.getVisibility() == View.GONE) {
            textViewOperator.setVisibility(View.VISIBLE);
        }
        textViewOperator.setText(R.string.voice_operate);
    }

    /**
     * Shares textViewOperator with showOperateButton, so whichever runs last sets the label; a
     * click still goes to presenter.onOperatorClicked either way.
     */
    @Override
    public void showReportButton() {
        if (textViewOperator.getVisibility() == View.GONE) {
            textViewOperator.setVisibility(View.VISIBLE);
        }
        textViewOperator.setText(R.string.voice_report);
    }

    /**
     * Maps actionType to the bottom button: 0 shows the invite-to-link-mic text, 1 the
     * present-gift text, and any other value such as 2 or -1 hides it, so its listener cannot
     * fire.
     */
    @Override
    public void showActionOption(int actionType) {
        if (actionType == 0) {
            textOption.setVisibility(View.VISIBLE);
            textOption.setText(R.string.voice_invite_link_mic);

        } else if (actionType == 1) {
            textOption.setVisibility(View.VISIBLE);
            textOption.setText(R.string.voice_present_gift);
        } else {
            textOption.setVisibility(View.GONE);
        }
    }

    /**
     * The null check lets the presenter call this after onDestroyView has cleared the bound
     * fields.
     */
    @Override
    public void setFollowClickable(boolean clickable){
        if(linearLayoutFocus!=null){
            linearLayoutFocus.setClickable(clickable);
        }
    }

    @Override
    public void setFollowStatusInvisible() {
        // INVISIBLE keeps the space reserved, unlike the GONE used in hideFollowStatus.
        relativeFocusStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideFollowStatus() {
        relativeFocusStatus.setVisibility(View.GONE);
    }

    /**
     * Reveals the status area first; true disables and hides the follow button and shows the
     * followed label, false does the reverse, so within this method the two are never shown
     * together.
     */
    @Override
    public void setFollowed(boolean followed) {
        relativeFocusStatus.setVisibility(View.VISIBLE);
        if (followed) {
            linearLayoutFocus.setClickable(false);
            linearLayoutFocus.setVisibility(View.GONE);
            textFocused.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFocus.setClickable(true);
            linearLayoutFocus.setVisibility(View.VISIBLE);
            textFocused.setVisibility(View.GONE);
        }

    }

    /**
     * A null liveUser leaves every view as it was; an empty avatar or screen name, or missing
     * follow info, also leaves that view untouched, while an empty description falls back to a
     * stock string.
     */
    @Override
    public void showLiveUser(UserModel liveUser) {
        if (liveUser == null) return;
        if (liveUser.getAvatar() != null && !"".equals(liveUser.getAvatar())) {
            GlideImageLoader.loadCircleImage(getActivity(), imageHeader, liveUser.getAvatar(), R.drawable.voice_default_bg_avatar_circle);
        }
        if (liveUser.getDescription() != null && !"".equals(liveUser.getDescription())) {
            textDescription.setText(liveUser.getDescription());
        } else {
            textDescription.setText(R.string.voice_like_me_from_my_voice);
        }
        if (!(TextUtils.isEmpty(liveUser.getScreenName()))) {
            textUserName.setText(liveUser.getScreenName());
        }
        textLevelNum.setText(String.valueOf(liveUser.getLevel()));

        // Only the exact lower-case codes f and m show a sex icon; anything else, including null
        // or F, hides it.
        if ("f".equals(liveUser.getGender())) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.voice_fragment_myfollow_girl_nobg);
        } else if ("m".equals(liveUser.getGender())) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.voice_fragment_myfollow_boy_nobg);
        } else {
            imageSex.setVisibility(View.GONE);
        }

        if (liveUser.getFollowInfo() != null) {
            textAudienceValue.setText(NumberFormatUtils.formatCount(liveUser.getFollowInfo().getFansTotal()));
            textFollowValue.setText(NumberFormatUtils.formatCount(liveUser.getFollowInfo().getFollowTotal()));
        }
    }
}
