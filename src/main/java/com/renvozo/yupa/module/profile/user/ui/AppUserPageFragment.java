/*
 * Shows a user's profile page as the view half of an MVP pair. The fragment passes clicks and
 * lifecycle points to its presenter, and the presenter calls back into the UserPageContract.View
 * methods here (renderUser, setOwnerMode, updateFollowButton, setDescriptionExpanded and others)
 * to fill in the views. The layout is inflated once and kept in rootView, so later onCreateView
 * calls reuse the same views and only bind them again. renderUser fills in the text, counts,
 * location and the live or mic card, then posts a check that collapses long descriptions once
 * layout has run. loadHeaderImage loads the avatar through Glide, blurs it on a background task
 * and sets the result on the header, checking isViewActive again at each thread hop.
 */
package com.renvozo.yupa.module.profile.user.ui;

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
import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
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
import com.renvozo.voicelive.module.user.userpage.model.ConnectMicrophoneInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.profile.user.contract.UserPageContract;
import com.renvozo.yupa.module.profile.user.presenter.AppUserPagePresenter;

import java.util.concurrent.Future;

public class AppUserPageFragment extends MvpBaseFragment<AppUserPagePresenter, UserPageContract.Presenter>
        implements UserPageContract.View {
    @BindView(R.id.iw)
    ImageView imageViewBack;
    @BindView(R.id.lz)
    View layoutTitleBar;
    @BindView(R.id.q7)
    LinearLayout relativeLayoutAttention;
    @BindView(R.id.q8)
    LinearLayout relativeLayoutAudience;
    @BindView(R.id.q_)
    RelativeLayout relativeLayoutBroadcasting;
    @BindView(R.id.qf)
    RelativeLayout relativeLayoutRoomId;
    @BindView(R.id.ip)
    ImageView imageViewHeader;
    @BindView(R.id.wl)
    TextView textViewNickname;
    @BindView(R.id.j0)
    ImageView imageViewSex;
    @BindView(R.id.wv)
    TextView textViewUserId;
    @BindView(R.id.wu)
    TextView textViewUserDescription;
    @BindView(R.id.iv)
    ImageView imageViewEdit;
    @BindView(R.id.u4)
    TextView textFollow;
    @BindView(R.id.wo)
    TextView textViewReport;
    @BindView(R.id.w8)
    TextView textViewAttentionNumber;
    @BindView(R.id.w9)
    TextView textViewAudienceNumber;
    @BindView(R.id.wq)
    TextView textViewRoomIdNumber;
    @BindView(R.id.wa)
    TextView textViewBirthdayValue;
    @BindView(R.id.wh)
    TextView textViewCityValue;
    @BindView(R.id.i8)
    ImageView imageViewBroadcastWhite;
    @BindView(R.id.wc)
    TextView textViewBroadcastTheme;
    @BindView(R.id.wd)
    TextView textviewBroadcastThemeId;
    @BindView(R.id.ui)
    LevelView textLevelStar;
    @BindView(R.id.we)
    TextView textBroadcasting;
    @BindView(R.id.r_)
    ScrollView scrollParent;
    @BindView(R.id.l6)
    LinearLayout layoutFirstLine;
    @BindView(R.id.lt)
    LinearLayout layoutSecondLine;
    @BindView(R.id.a1q)
    View viewDivide;
    @BindView(R.id.gz)
    ImageView imageAvatar;
    @BindView(R.id.a1l)
    View viewAvatarFront;
    @BindView(R.id.il)
    ImageView imageBroadcastBg;
    @BindView(R.id.tz)
    TextView textDescriptionOperator;
    @BindView(R.id.ht)
    ImageView imageOperator;
    @BindView(R.id.l7)
    View layoutFollowAndChat;
    @BindView(R.id.a1t)
    View layoutFollowAndChatLine;
    @BindView(R.id.l_)
    View layoutHeader;
    @BindView(R.id.l5)
    LinearLayout layoutElementHeader;
    @BindView(R.id.vh)
    TextView textSendMessage;

    /**
     * Holds the latest blur task started by loadHeaderImage, so that the next load or
     * onDestroyView can cancel it with interruption.
     */
    private Future<Void> avatarLoadTask;
    /**
     * Kept for the fragment's whole life rather than for one view lifecycle; a non-null value
     * tells onCreateView to reuse the views instead of inflating new ones.
     */
    private View rootView;
    /**
     * Replaced on every bind and unbound in onDestroyView; unbinding the same binding twice
     * throws, so each bind must be matched by exactly one unbind.
     */
    private Unbinder unbinder;
    /**
     * Tied to the main looper, so the runnable that renderUser posts runs on the UI thread after
     * the current layout work.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Takes no arguments; anything that presenter.readArguments needs must be set with
     * setArguments before the view is first created.
     */
    public static AppUserPageFragment newInstance() {
        return new AppUserPageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent, and adding it to the new container while it is
            // still attached to the old one throws IllegalStateException, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the views: bind them again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.cm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Listeners are set only on this first inflate; they stay on the cached views, so the
        // reuse branch above does not need to set them again.
        initClickListeners();
        // The presenter gets the arguments here, before onStart calls loadUserInfo.
        presenter.readArguments(getArguments());
        AnalyticsBroadcaster.postEventWithType4(getActivity(), "MTVL_homepage_view");
        applyStatusBarPadding(layoutTitleBar);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so returning to the page reloads the user
        // and calls renderUser again.
        presenter.loadUserInfo();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClickListeners() {
        // Each handler that acts below checks isViewActive before it uses the presenter, so a
        // click that arrives after the view is torn down does nothing.
        imageViewBack.setOnClickListener(v -> closePage());

        imageViewEdit.setOnClickListener(v -> {
            if (isViewActive()) {
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepageedit_click");
                presenter.editUserInfo();
            }
        });
        relativeLayoutAttention.setOnClickListener(v -> {
            if (isViewActive()) {
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagefollowlist_click");
                presenter.openFollowList();
            }
        });
        relativeLayoutAudience.setOnClickListener(v -> {
            if (isViewActive()) {
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagefanslist_click");
                presenter.openFansList();
            }
        });
        textViewReport.setOnClickListener(v -> {
            if (isViewActive()) {
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagereport_click");
                presenter.reportUser();
            }
        });

        relativeLayoutBroadcasting.setOnClickListener(v -> {
            if (isViewActive()) {
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagetoroom_click");
                presenter.enterLiveRoom();
            }
        });

        // This only toggles the state; the presenter answers through setDescriptionExpanded, which
        // changes the line limit, the label and the arrow icon.
        textDescriptionOperator.setOnClickListener(v -> {
            presenter.toggleExpanded();
        });


        textSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewActive()) {
                    return;
                }

                presenter.startChat();
            }
        });
    }


    @Override
    public void setDescriptionExpanded(boolean isExpanded) {
        // Integer.MAX_VALUE lifts the line limit. The collapsed limit of 2 matches the line count
        // that renderUser uses to decide whether the toggle is shown at all.
        if (isExpanded) {
            textViewUserDescription.setMaxLines(Integer.MAX_VALUE);
            textDescriptionOperator.setText(R.string.m5);
        } else {
            textViewUserDescription.setMaxLines(2);
            textDescriptionOperator.setText(R.string.m6);
        }

        imageOperator.setImageResource(isExpanded ? R.mipmap.f7 : R.mipmap.fa);
    }

    /**
     * 设置是否为本人主页模式，隐藏某些按钮，显示某些按钮
     */
    @Override
    public void setOwnerMode(boolean isMine) {
        // The header is resized in both modes before any visibility changes.
        updateHeaderLayout(isMine);
        if (isMine) {
            relativeLayoutBroadcasting.setVisibility(View.GONE);
            textViewReport.setVisibility(View.GONE);
            imageViewEdit.setVisibility(View.VISIBLE);
            layoutFollowAndChat.setVisibility(View.GONE);
            layoutFollowAndChatLine.setVisibility(View.GONE);
        } else {
            // This branch leaves relativeLayoutBroadcasting alone; renderUser shows or hides it
            // from the live and mic state.
            textViewReport.setVisibility(View.VISIBLE);
            imageViewEdit.setVisibility(View.GONE);
            layoutFollowAndChat.setVisibility(View.VISIBLE);
            layoutFollowAndChatLine.setVisibility(View.VISIBLE);
        }
    }

    public void updateHeaderLayout(boolean isMine) {
        // The header is made as wide as ScreenUtils.screenWidth, with its height at a fixed ratio.
        // On a 1080 px screen the owner's header is (int)(1080 × 0.84857) = 916 px tall and
        // another user's is (int)(1080 × 1.07143) = 1157 px; the cast drops the fraction.
        int screenWidth = ScreenUtils.screenWidth;

        ViewGroup.LayoutParams layoutParams = layoutHeader.getLayoutParams();
        layoutParams.width = screenWidth;
        if (isMine) {
            layoutParams.height = (int) (screenWidth * 0.84857f);
            // Only the owner layout gets 30 dp of bottom padding. The other branch resets it to 0,
            // so switching modes does not leave old padding behind.
            layoutElementHeader.setPadding(0, 0, 0, DisplayUtils.dipToPx(30.0f));
        } else {
            layoutParams.height = (int) (screenWidth * 1.07143f);
            layoutElementHeader.setPadding(0, 0, 0, 0);
        }
        // The params were changed in place, but setting them again requests a new layout so that
        // the size takes effect.
        layoutHeader.setLayoutParams(layoutParams);
    }

    @Override
    public void resetFollowButton() {
        // Puts the button back into its not-followed text and listener.
        updateFollowButton(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void renderUser(UserModel user, boolean updateHeader) {
        if (user == null) {
            return;
        }

        // The user's own profile switches to owner mode and skips the follow button. For other
        // users this method sets only the follow button and does not call setOwnerMode(false).
        if (user.getUserId() == AccountManager.getUserId()) {
            setOwnerMode(true);
        } else if (user.getFollowing() == FollowType.FOLLOWED.value) {
            updateFollowButton(true);
        } else {
            updateFollowButton(false);
        }

        // The avatar views change only for a non-null, non-empty URL; otherwise they keep their
        // earlier state.
        if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
            viewAvatarFront.setVisibility(View.VISIBLE);

            // The blurred header is rebuilt only when the caller asks for it, while the small
            // circle avatar is reloaded on every render.
            if (updateHeader) {
                loadHeaderImage(user.getAvatar());
            }

            GlideImageLoader.loadCircleImage(getActivity(), imageAvatar, user.getAvatar());
        }

        textViewNickname.setText(user.getScreenName());
        updateSexIcon(user.getGender());
        textLevelStar.setText(String.valueOf(user.getLevel()));
        textViewUserId.setText(String.valueOf(user.getUserId()));
        String userDesc = user.getDescription();
        if (userDesc == null || "".equals(userDesc)) {
            userDesc = getResources().getString(R.string.na);
        }
        //每次刷新前先还原描述折叠状态
        textViewUserDescription.setEllipsize(null);
        textViewUserDescription.setText(userDesc);

        // Without follow info, both counts show formatCount(0L) instead of keeping the old
        // numbers.
        if (user.getFollowInfo() != null) {
            textViewAudienceNumber.setText(NumberFormatUtils.formatCount(user.getFollowInfo().getFansTotal()));
            textViewAttentionNumber.setText(NumberFormatUtils.formatCount(user.getFollowInfo().getFollowTotal()));
        } else {
            textViewAudienceNumber.setText(NumberFormatUtils.formatCount(0L));
            textViewAttentionNumber.setText(NumberFormatUtils.formatCount(0L));
        }

        // The room id row and its divider are shown together, only when both the room info and its
        // id are non-null.
        if (user.getRoomInfo() != null && user.getRoomInfo().getId() != null) {
            relativeLayoutRoomId.setVisibility(View.VISIBLE);
            viewDivide.setVisibility(View.VISIBLE);
            textViewRoomIdNumber.setText(user.getRoomInfo().getRoomId());
        } else {
            relativeLayoutRoomId.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
        }
        String birthday = user.getBirthday();
        if (birthday == null || "".equals(birthday)) {
            birthday = this.getResources().getString(R.string.pw);
        }
        // Every "-" becomes ".", so "a-b-c" shows as "a.b.c"; the fallback string goes through the
        // same replace.
        textViewBirthdayValue.setText(birthday.replace("-", "."));

        String cityName = user.getCityName();
        // Falls back from city to province to country to R.string.pw, and the first non-empty
        // value wins; with an empty city and province "X", the row shows "X" even if a country is
        // set.
        if (cityName == null || "".equals(cityName)) {
            //如果Province有值，就显示Province
            if (user.getProvinceName() != null && !"".equals(user.getProvinceName())) {
                cityName = user.getProvinceName();
            } else if (user.getCountryName() != null && !"".equals(user.getCountryName())) {//Province无值，则显示Country
                cityName = user.getCountryName();
            } else {
                cityName = this.getResources().getString(R.string.pw);
            }
        }
        textViewCityValue.setText(cityName);

        // The card is shown only for other users. Live status comes before the mic connection, so
        // a user who is live and also has mic info gets the live images and R.string.qi.
        if (user.getUserId() != AccountManager.getUserId() && user.getLiveStatus() == LiveConstants.LiveRoomStatus.LIVING.value) {
            relativeLayoutBroadcasting.setVisibility(View.VISIBLE);
            imageBroadcastBg.setImageResource(R.mipmap.ac);
            GlideImageLoader.loadImage(getActivity(), imageViewBroadcastWhite, R.mipmap.ae);
            textBroadcasting.setText(R.string.qi);

            // If the room info is missing, the theme and count texts keep whatever they showed
            // before.
            if (user.getRoomInfo() != null) {
                textViewBroadcastTheme.setText(String.valueOf(user.getRoomInfo().getRoomName()));
                textviewBroadcastThemeId.setText(NumberFormatUtils.formatCount(user.getRoomInfo().getAudienceCount()));
            }
        } else if (user.getUserId() != AccountManager.getUserId() && user.getConnectMicrophoneInfoModel() != null) {
            //连麦状态
            ConnectMicrophoneInfoModel connectMicrophoneInfoModel = user.getConnectMicrophoneInfoModel();
            relativeLayoutBroadcasting.setVisibility(View.VISIBLE);
            imageBroadcastBg.setImageResource(R.mipmap.ag);
            GlideImageLoader.loadImage(getActivity(), imageViewBroadcastWhite, R.mipmap.ah);
            textBroadcasting.setText(R.string.m2);

            if (connectMicrophoneInfoModel.getRoomInfoModel() != null) {
                textViewBroadcastTheme.setText(String.valueOf(connectMicrophoneInfoModel.getRoomInfoModel().getRoomName()));
                textviewBroadcastThemeId.setText(NumberFormatUtils.formatCount(connectMicrophoneInfoModel.getRoomInfoModel().getAudienceCount()));
            }

        } else {
            // This also covers the owner's own page, so the card stays hidden there.
            relativeLayoutBroadcasting.setVisibility(View.GONE);
        }
        if (uiHandler != null) {
            // The runnable is posted rather than run inline because the new text has not been laid
            // out yet. If getLayout is still null when it runs, the check is skipped and the
            // toggle views keep their state.
            uiHandler.post(() -> {
                if (textViewUserDescription != null && textViewUserDescription.getLayout() != null) {
                    //描述超过两行时折叠，并显示展开按钮
                    if (textViewUserDescription.getLayout().getLineCount() > 2) {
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
        // The blur task is cancelled before the views are set to null; the task also checks
        // isViewActive before it touches any view.
        if (avatarLoadTask != null) {
            avatarLoadTask.cancel(true);
        }
        // This sets the bound fields to null, but rootView stays cached for reuse by the next
        // onCreateView.
        unbinder.unbind();
    }

    public void loadHeaderImage(final String avatarUrl) {
        // Cancelling the previous blur keeps a slower, older result from replacing a newer one;
        // each call still starts a new Glide request.
        if (avatarLoadTask != null) {
            avatarLoadTask.cancel(true);
        }

        if (!isViewActive()) {
            return;
        }

        GlideImageLoader.loadImage(getHostActivity(), avatarUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide delivers the bitmap on the main thread; both the bitmap and the view state
                // are checked before any background work is scheduled.
                if (resource == null || !isViewActive()) {
                    return;
                }
                //在后台线程做模糊处理
                avatarLoadTask = TaskExecutor.submit(() -> {
                    // Checked again because the view can be destroyed between scheduling the task
                    // and running it.
                    if (resource == null || !isViewActive()) {
                        return null;
                    }
                    // Passes 6 and 8 to BitmapBlur.blurScaled together with the host activity; a
                    // null result skips the update.
                    final Bitmap bluredBitmap = BitmapBlur.blurScaled(getHostActivity(), resource, 6, 8);
                    if (bluredBitmap != null && isViewActive()) {
                        // Views may only be changed on the UI thread, so the result goes back
                        // through runOnUiThread, where the view state is checked a third time.
                        getActivity().runOnUiThread(() -> {
                            if (bluredBitmap == null || !isViewActive()) {
                                return;
                            }
                            // The BitmapDrawable is built with the fragment's resources, so the
                            // bitmap is drawn using the screen density.
                            imageViewHeader.setImageDrawable(new BitmapDrawable(getResources(), bluredBitmap));
                        });
                    }
                    return null;
                });
            }
        });
    }


    @Override
    public void updateFollowButton(boolean isFollowed) {
        // Each call replaces textFollow's listener, so only one click path exists at a time: when
        // followed it opens the cancel-follow dialog; otherwise it records the click and follows.
        if (isFollowed) {
            textFollow.setText(R.string.li);
            // In Android, setOnClickListener also makes the view clickable, so calling this method
            // undoes an earlier setFollowClickable(false).
            textFollow.setOnClickListener(v -> {
                if (!isViewActive()) {
                    return;
                }
                presenter.showCancelFollowDialog();
            });

        } else {
            textFollow.setText(R.string.t1);
            textFollow.setOnClickListener(v -> {
                if (!isViewActive()) {
                    return;
                }
                //加统计，关注
                AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_homepagetofollow_click");
                presenter.followUser();
            });

        }
    }

    @Override
    public void setFollowClickable(boolean canClick) {
        // Clicks stay blocked until this is called with true or until updateFollowButton sets a
        // new listener.
        textFollow.setClickable(canClick);
    }

    public void updateSexIcon(String gender) {
        // The match is exact and case-sensitive; null or any other value, such as "M", hides the
        // icon.
        if ("m".equals(gender)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.mipmap.b6);
        } else if ("f".equals(gender)) {
            imageViewSex.setVisibility(View.VISIBLE);
            imageViewSex.setImageResource(R.mipmap.b7);
        } else {
            imageViewSex.setVisibility(View.GONE);
        }
    }

}
