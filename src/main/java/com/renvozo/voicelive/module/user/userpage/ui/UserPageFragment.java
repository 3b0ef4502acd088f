/*
 * Shows one user's profile page and forwards its taps to the presenter. The presenter receives the
 * fragment arguments once, on first inflation, and is asked to refresh on every start. It then
 * calls back into showUserInfo, the follow animations and the description toggle to update the
 * widgets. A shared main-looper handler and the current blur Future link the background
 * header-blur work back to the UI. Clicks, animation ends and blur steps all check isViewActive
 * before touching views, because the view may be gone by the time they run.
 */
package com.renvozo.voicelive.module.user.userpage.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R2;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.blur.BitmapBlur;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.common.utils.format.NumberFormatUtils;
import com.renvozo.voicelive.common.view.level.LevelView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.user.userpage.contract.UserPageContract;
import com.renvozo.voicelive.module.user.userpage.model.ConnectMicrophoneInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.presenter.UserPageFragmentPresenter;

import java.util.concurrent.Future;

public class UserPageFragment extends MvpBaseFragment<UserPageFragmentPresenter, UserPageContract.Presenter> implements UserPageContract.UserPageView {

    @BindView(R2.id.layout_title_bar)
    View layoutTitleBar;
    @BindView(R2.id.layout_first_line)
    LinearLayout layoutFirstLine;
    @BindView(R2.id.scroll_parent)
    ScrollView scrollParent;

    @BindView(R2.id.layout_second_line)
    LinearLayout layoutSecondLine;
    @BindView(R2.id.view_avatarFront)
    View viewAvatarFront;
    @BindView(R2.id.image_avatar)
    ImageView imageAvatar;

    @BindView(R2.id.imageView_header)
    ImageView imageViewHeader;
    @BindView(R2.id.relativeLayout_header)
    RelativeLayout relativeLayoutHeader;
    @BindView(R2.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R2.id.imageView_edit)
    ImageView imageViewEdit;

    @BindView(R2.id.textView_nickname)
    TextView textViewNickname;
    @BindView(R2.id.imageView_sex)
    ImageView imageViewSex;
    @BindView(R2.id.textView_levelstar)
    LevelView textLevelStar;
    @BindView(R2.id.textView_user_id)
    TextView textViewUserId;
    @BindView(R2.id.textView_user_description)
    TextView textViewUserDescription;
    @BindView(R2.id.text_description_operator)
    TextView textDescriptionOperator;
    @BindView(R2.id.image_operator)
    ImageView imageOperator;

    @BindView(R2.id.textView_audience_number)
    TextView textViewAudienceNumber;
    @BindView(R2.id.textView_attention_number)
    TextView textViewAttentionNumber;
    @BindView(R2.id.relativeLayout_roomId)
    RelativeLayout relativeLayoutRoomId;
    @BindView(R2.id.textView_roomId_number)
    TextView textViewRoomIdNumber;
    @BindView(R2.id.view_divide)
    View viewDivide;
    @BindView(R2.id.textView_birthday_value)
    TextView textViewBirthdayValue;
    @BindView(R2.id.textView_city_value)
    TextView textViewCityValue;

    @BindView(R2.id.relativeLayout_broadcasting)
    RelativeLayout relativeLayoutBroadcasting;
    @BindView(R2.id.image_broadcast_bg)
    ImageView imageBroadcastBg;
    @BindView(R2.id.imageView_broadcast_white)
    ImageView imageViewBroadcastWhite;
    @BindView(R2.id.textView_broadcast_theme)
    TextView textViewBroadcastTheme;
    @BindView(R2.id.textview_broadcast_theme_id)
    TextView textviewBroadcastThemeId;
    @BindView(R2.id.text_broadcasting)
    TextView textBroadcasting;

    @BindView(R2.id.imageView_click_to_focus_bg)
    ImageView imageViewClickToFocusBg;
    @BindView(R2.id.imageView_click_to_focus)
    ImageView imageViewClickToFocus;
    @BindView(R2.id.textView_report)
    TextView textViewReport;
    @BindView(R2.id.relativeLayout_attention)
    RelativeLayout relativeLayoutAttention;
    @BindView(R2.id.relativeLayout_audience)
    RelativeLayout relativeLayoutAudience;

    /**
     * Set on each bind in onCreateView and released in onDestroyView. The cached rootView outlives
     * it and is bound again on the next onCreateView.
     */
    private Unbinder unbinder;
    private View rootView;
    /**
     * Future of the most recent header-blur job, or null if none has been submitted. A new blur
     * and onDestroyView both cancel it with interruption.
     */
    private Future<Void> blurTask;
    /**
     * Bound to the main looper, so work posted from the blur job or from showUserInfo runs on the
     * UI thread where the views may be changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UserPageFragment() {
    }

    /**
     * create fragment
     */
    public static UserPageFragment newInstance() {
        return new UserPageFragment();
    }

    /**
     * Stores the id in the arguments under "voice_user_id", and onCreateView hands those arguments
     * to presenter.initData. The no-argument newInstance leaves the arguments null.
     */
    public static UserPageFragment newInstance(long userId) {
        UserPageFragment userPageFragment = new UserPageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("voice_user_id", userId);
        userPageFragment.setArguments(bundle);
        return userPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is cached and reused when the fragment's view is recreated. A view can
        // have only one parent, so it is detached from its old container before being returned.
        // This early return rebinds the views but skips click setup, initData and the page-view
        // event, so those run only on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // First-inflation path: size the header and attach the listeners, then start the presenter
        // and post the page-view event. The status-bar padding is applied last, once the title bar
        // is bound.
        rootView = inflater.inflate(R.layout.voice_fragment_user_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        adjustHeaderLayout(relativeLayoutHeader);
        setClickListeners();
        presenter.initData(getArguments());
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_homepage_view");
        applyStatusBarPadding(layoutTitleBar);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, unlike initData, which runs only when the view is first inflated.
        // Returning to the page therefore reloads the user data.
        presenter.refreshUserInfo();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        // Each handler except back and the description toggle bails out when the view is inactive.
        // Otherwise it posts its analytics event before delegating to the presenter.
        imageViewBack.setOnClickListener(v -> closePage());
        imageViewEdit.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepageedit_click");
            presenter.editUserInfo();
        });
        relativeLayoutAttention.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagefollowlist_click");
            presenter.openFollowList();
        });
        relativeLayoutAudience.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagefanslist_click");
            presenter.openFansList();});
        textViewReport.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagereport_click");
            presenter.reportUser();
        });
        relativeLayoutBroadcasting.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagetoroom_click");
            presenter.enterLiveRoom();
        });
        textDescriptionOperator.setOnClickListener(v -> {
            // The presenter decides the new expanded state and reports it back through
            // updateDescriptionToggle.
            presenter.toggleDescription();
        });
    }


    @Override
    public void updateDescriptionToggle(boolean show) {


        // When show is true, the line limit is lifted so the whole description is visible and the
        // control offers to close. When it is false, the text is cut back to two lines and the
        // control offers to extend. The arrow icon follows the same flag.
        if (show) {
            textViewUserDescription.setMaxLines(Integer.MAX_VALUE);
            textDescriptionOperator.setText(R.string.voice_description_close);
        } else {
            textViewUserDescription.setMaxLines(2);
            textDescriptionOperator.setText(R.string.voice_description_extend);
        }
        imageOperator.setImageResource(show ? R.drawable.voice_close : R.drawable.voice_extend);

    }


    /**
     * adjust the header layout size to the screen width
     */
    public void adjustHeaderLayout(View view) {
        // Sizes the header from the cached screen width, making its height 93 percent of the
        // width. For example, a 1080 px width gives 1080 / 100.0 * 93 = 1004.4, truncated to 1004
        // px. The minimum width and height are both set to the full screen width.
        int screenWidth = ScreenUtils.screenWidth;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) ((screenWidth / 100.0) * 93);
        view.setLayoutParams(layoutParams);
        view.setMinimumWidth(screenWidth);
        view.setMinimumHeight(screenWidth);
    }

    /**
     * set layout for editable mode (own page) or not
     */
    public void setEditModeVisible(boolean isEdit) {
        // Own page: the live-room banner, follow button and report link are hidden and the edit
        // button is shown. Other users' pages show the follow button and report link and hide
        // edit. The banner's visibility in that case is left to showUserInfo.
        if (isEdit) {
            relativeLayoutBroadcasting.setVisibility(View.GONE);
            imageViewClickToFocusBg.setVisibility(View.GONE);
            imageViewClickToFocus.setVisibility(View.GONE);
            textViewReport.setVisibility(View.GONE);
            imageViewEdit.setVisibility(View.VISIBLE);
        } else {
            imageViewClickToFocusBg.setVisibility(View.VISIBLE);
            imageViewClickToFocus.setVisibility(View.VISIBLE);
            textViewReport.setVisibility(View.VISIBLE);
            imageViewEdit.setVisibility(View.GONE);
        }
    }


    @Override
    public void playAttentionAnimation() {
        // Both axes shrink the follow button to half size and back, running together over a single
        // 500 ms set. Only when the set finishes does the button switch to the followed look.
        ObjectAnimator scaleXWith = ObjectAnimator.ofFloat(imageViewClickToFocus, "scaleX", 1.f, 0.5f, 1.f);
        ObjectAnimator scaleYWith = ObjectAnimator.ofFloat(imageViewClickToFocus, "scaleY", 1.f, 0.5f, 1.f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXWith).with(scaleYWith);
        animSet.setDuration(500);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!isViewActive()) {
                    return;
                }
                // Swaps both the icon and the click listener, so the next tap asks to unfollow.
                showAttentionState();
            }
        });
        animSet.start();
    }

    @Override
    public void playFollowAnimation() {
        // Same pulse as playAttentionAnimation, but it ends in the not-followed state, whose tap
        // asks to follow.
        ObjectAnimator scaleXWith = ObjectAnimator.ofFloat(imageViewClickToFocus, "scaleX", 1.f, 0.5f, 1.f);
        ObjectAnimator scaleYWith = ObjectAnimator.ofFloat(imageViewClickToFocus, "scaleY", 1.f, 0.5f, 1.f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXWith).with(scaleYWith);
        animSet.setDuration(500);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!isViewActive()) {
                    return;
                }
                showFollowState();
            }
        });
        animSet.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void showUserInfo(final UserModel userModel, boolean isMe) {
        // A null model is ignored and leaves whatever the views already show.
        if (userModel == null) {
            return;
        }
        // The page counts as the user's own when the model id equals the signed-in account id. In
        // that case edit mode is shown. Otherwise the follow button reflects whether the following
        // flag equals FOLLOWED.
        if (userModel.getUserId() == AccountManager.getUserId()) {
            setEditModeVisible(true);
        } else {
            if (userModel.getFollowing() == FollowType.FOLLOWED.value) {
                showAttentionState();
            } else {
                showFollowState();
            }
        }

        //avatar and bg
        if (userModel.getAvatar() != null && !"".equals(userModel.getAvatar())) {
            viewAvatarFront.setVisibility(View.VISIBLE);

            if (isMe) {
                loadHeaderBlur(userModel.getAvatar());
            }
            GlideImageLoader.loadCircleImage(getActivity(), imageAvatar, userModel.getAvatar());
        }
        textViewNickname.setText(userModel.getScreenName());


        setSexIcon(userModel.getGender());
        textLevelStar.setText(String.valueOf(userModel.getLevel()));
        textViewUserId.setText(String.valueOf(userModel.getUserId()));

        // description text
        String desText;
        String description = userModel.getDescription();
        // A null or empty description is replaced by a default string resource, so the text view
        // never shows an empty body.
        if (description == null || "".equals(description)) {
            desText = getResources().getString(R.string.voice_like_me_from_my_voice);
        } else {
            desText = description;
        }
        // Truncation is cleared before the new text is set. The check posted at the end of this
        // method turns the end ellipsis back on only when the text needs more than two lines.
        textViewUserDescription.setEllipsize(null);
        textViewUserDescription.setText(desText);

        // follow & fans

        if (userModel.getFollowInfo()!=null) {
            textViewAudienceNumber.setText(NumberFormatUtils.formatCount(userModel.getFollowInfo().getFansTotal()));
            textViewAttentionNumber.setText(NumberFormatUtils.formatCount(userModel.getFollowInfo().getFollowTotal()));
        }else{
            textViewAudienceNumber.setText(NumberFormatUtils.formatCount(0L));
            textViewAttentionNumber.setText(NumberFormatUtils.formatCount(0L));
        }

        // The room-id row and its divider appear only when room info exists and its id is
        // non-null. Otherwise both are hidden.
        if (userModel.getRoomInfo()!=null&&userModel.getRoomInfo().getId()!=null){
            relativeLayoutRoomId.setVisibility(View.VISIBLE);
            viewDivide.setVisibility(View.VISIBLE);
            textViewRoomIdNumber.setText(userModel.getRoomInfo().getRoomId());
        }else{
            relativeLayoutRoomId.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
        }

        String birthDay = userModel.getBirthday();
        // The "not filled" fallback also passes through the replace below. Every hyphen in the
        // birthday string is shown as a dot.
        if (birthDay == null || "".equals(birthDay)) {
            birthDay = getResources().getString(R.string.voice_not_fill);
        }

        textViewBirthdayValue.setText(birthDay.replace("-", "."));

        String cityName = userModel.getCityName();
        // The location falls back in order from city to province to country. Each level is used
        // only when the previous one is null or empty. If all three are missing, the "not filled"
        // string is shown.
        if (cityName == null || "".equals(cityName)) {
            String pro = userModel.getProvinceName();
            if (pro == null || "".equals(pro)) {
                String conutry = userModel.getCountryName();
                if (conutry == null || "".equals(conutry)) {
                    cityName = getResources().getString(R.string.voice_not_fill);
                } else {
                    cityName = conutry;
                }
            } else {
                cityName = pro;
            }
        }
        textViewCityValue.setText(cityName);

        //broadcast
        if (userModel.getUserId() != AccountManager.getUserId() && userModel.getLiveStatus() == LiveConstants.LiveRoomStatus.LIVING.value) {
            relativeLayoutBroadcasting.setVisibility(View.VISIBLE);
            imageBroadcastBg.setImageResource(R.drawable.voice_broadcast_ing_bg);
            GlideImageLoader.loadImage(getActivity(), imageViewBroadcastWhite, Integer.valueOf(R.drawable.voice_broadcasting_white));
            textBroadcasting.setText(R.string.voice_personal_page_broadcasting_tip);

            if (userModel.getRoomInfo() != null) {
                textViewBroadcastTheme.setText(String.valueOf(userModel.getRoomInfo().getRoomName()));
                textviewBroadcastThemeId.setText(NumberFormatUtils.formatCount(userModel.getRoomInfo().getAudienceCount()));
            }
        } else if (userModel.getUserId() != AccountManager.getUserId() && userModel.getConnectMicrophoneInfoModel() != null) {
            ConnectMicrophoneInfoModel connectMicrophoneInfoModel = userModel.getConnectMicrophoneInfoModel();
            relativeLayoutBroadcasting.setVisibility(View.VISIBLE);
            imageBroadcastBg.setImageResource(R.drawable.voice_connect_micro_bg);


            GlideImageLoader.loadImage(getActivity(), imageViewBroadcastWhite, Integer.valueOf(R.drawable.voice_connect_micro_gif));
            textBroadcasting.setText(R.string.voice_connecting_microphone);

            if (connectMicrophoneInfoModel.getRoomInfoModel() != null) {
                textViewBroadcastTheme.setText(String.valueOf(connectMicrophoneInfoModel.getRoomInfoModel().getRoomName()));
                textviewBroadcastThemeId.setText(NumberFormatUtils.formatCount(connectMicrophoneInfoModel.getRoomInfoModel().getAudienceCount()));
            }
        } else {
            relativeLayoutBroadcasting.setVisibility(View.GONE);
        }


        // Posting defers the line-count check until after the current main-thread work, when the
        // new text may have a layout. If getLayout() is still null, nothing changes. More than two
        // lines adds the end ellipsis and shows the expand control. Otherwise the control and its
        // icon are hidden.
        if (handler != null) {
            handler.post(() -> {
                if (textViewUserDescription != null && textViewUserDescription.getLayout() != null) {
                    int count = textViewUserDescription.getLayout().getLineCount();
                    if (count > 2) {
                        textViewUserDescription.setEllipsize(TextUtils.TruncateAt.END);
                        textDescriptionOperator.setVisibility(View.VISIBLE);
                        imageOperator.setVisibility(View.VISIBLE);
                    } else {
                        textDescriptionOperator.setVisibility(View.GONE);
                        imageOperator.setVisibility(View.GONE);
                    }

                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running blur first, so a job that finishes later finds an inactive view and
        // skips posting to the released views.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        unbinder.unbind();
    }

    /**
     * load the avatar, blur it in the background and show it as the header bg
     */
    public void loadHeaderBlur(final String url) {
        // Only the newest request may finish, so an earlier blur is cancelled before a new one
        // starts.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        if(!isViewActive()) {
            return;
        }
        // The avatar arrives through Glide's callback, then the blur runs as a TaskExecutor job.
        // The blurred bitmap is posted back through the main-looper handler. Each of these three
        // hops checks isViewActive again, because the fragment's view can be destroyed between any
        // two of them.
        GlideImageLoader.loadImage(getHostActivity(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                if (resource == null || !isViewActive()) {
                    return;
                }
                blurTask = TaskExecutor.submit(() -> {
                    if (resource != null&&isViewActive()) {
                        // The blur is computed from the downloaded bitmap and the host activity,
                        // with the two numeric arguments passed as given. A null result leaves the
                        // header unchanged.
                        final Bitmap bitmapBlur = BitmapBlur.blurScaled(getHostActivity(), resource, 6, 8);
                        if (bitmapBlur != null&&isViewActive()) {
                            handler.post(() -> {
                                if (bitmapBlur != null&&isViewActive()) {
                                    imageViewHeader.setImageDrawable(new BitmapDrawable(getResources(), bitmapBlur));
                                }
                            });
                        }
                    }
                    // The job returns null to satisfy the Void-typed Future; only its cancellation
                    // handle is used.
                    return null;
                });
            }
        });
    }

    /**
     * Forces the non-edit layout, shows the followed icon and replaces any earlier click listener
     * with one that unfollows. This listener has no activity check and posts no analytics event.
     */
    public void showAttentionState() {
        setEditModeVisible(false);
        imageViewClickToFocus.setImageResource(R.drawable.voice_personalstation_attentioned);
        imageViewClickToFocus.setOnClickListener(v -> presenter.unfollow());
    }

    /**
     * Replaces the button listener with a follow action that checks the view is still active and
     * posts the follow-click event first.
     */
    public void showFollowState() {
        setEditModeVisible(false);
        imageViewClickToFocus.setImageResource(R.drawable.voice_personalstation_attention);

        imageViewClickToFocus.setOnClickListener(v -> {
            if(!isViewActive()) {
                return;
            }
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagetofollow_click");
            presenter.follow();
        });
    }

    public void setSexIcon(String sex) {
        // Only the exact codes "m" and "f" show an icon. Any other value, null included, hides it;
        // calling equals on the literals keeps null safe here.
        if ("m".equals(sex)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.drawable.voice_fragment_myfollow_sex_boy);
        } else if ("f".equals(sex)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.drawable.voice_fragment_myfollow_sex_girl);
        } else {
            imageViewSex.setVisibility(View.GONE);
        }
    }




}
