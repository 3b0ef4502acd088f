/*
 * Seat view with two modes fixed at construction. Anchor mode (voice_type attribute 1) inflates a
 * layout with a follow button and announcement views; guest mode, the default, inflates one with a
 * charm badge. Views that belong to one mode stay null in the other. The announcement methods
 * return early when their views are absent, while follow and charm methods expect the matching
 * mode. Both modes share the avatar, name, mute icon and a ripple that starts or stops with
 * speaking volume.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.NumberFormatUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui.LiveVoiceRippleView;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class MultiTalkUserLayout extends RelativeLayout {
    /**
     * Match the values of the voice_type styleable attribute; guest mode is the fallback.
     */
    private final int anchorType = 1;
    private final int guestType = 2;
    /**
     * Set once in initView and never changed afterwards.
     */
    private int voiceType;

    private ImageView avatarView;
    private TextView nameView;
    private View nameFollowLayout;
    private TextView followButton;
    /**
     * Holds the current follow-button wiggle so that a later call can see whether it is running
     * and cancel it.
     */
    ObjectAnimator rotateAnimator;
    private TextView noticeText;
    private TextView noticeEditView;
    private LinearLayout charmLayout;
    private TextView charmView;
    private ImageView silenceIcon;
    private LiveVoiceRippleView rippleView;


    /**
     * Shared by all three constructors. It picks the mode and then caches child views from the
     * inflated layout.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        // With no attributes, as in the one-argument constructor the adapter uses, the view is
        // always in guest mode.
        voiceType = guestType;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.voice_live_user_view);
            voiceType = typedArray.getInt(R.styleable.voice_live_user_view_voice_type, guestType);
            // The TypedArray has to be recycled after reading, as the Android API requires.
            typedArray.recycle();
        }
        View view;
        if (voiceType == anchorType) {
            view = inflate(context, R.layout.voice_layout_live_multi_talk_anchor_info, this);
            followButton = view.findViewById(R.id.button_follow);
            nameFollowLayout = view.findViewById(R.id.layout_name_follow);
            noticeText = view.findViewById(R.id.voice_notice_text);
            noticeEditView = view.findViewById(R.id.voice_notice_edit);
        } else {
            view = inflate(context, R.layout.voice_layout_live_multi_talk_guest_info, this);
            // inflate with this as the root returns this, so findViewById here searches the same
            // tree as view.findViewById in the anchor branch.
            charmLayout = findViewById(R.id.layout_charm_value);
            charmView = findViewById(R.id.text_charm_value);
        }
        // These ids exist in both layouts, so these fields are set in either mode.
        avatarView = view.findViewById(R.id.image_anchor_avatar);
        nameView = view.findViewById(R.id.textView_name);
        silenceIcon = view.findViewById(R.id.image_silence);
        rippleView = view.findViewById(R.id.rippleView);
    }

    public MultiTalkUserLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public MultiTalkUserLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MultiTalkUserLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * index is the 1-based seat number shown in the label. The charm badge and mute icon are
     * hidden so a vacated seat shows neither. The avatar tag is cleared, so the next guest's
     * avatar is loaded again.
     */
    public void showEmptySeat(int index) {
        GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_icon_multi_mic_guest);
        setTag(null);
        nameView.setText(getResources().getString(R.string.voice_mic_position_number, index));
        rippleView.clearAnimation();
        silenceIcon.setVisibility(INVISIBLE);
        // charmLayout is set only in guest mode, so this method needs a guest-mode view.
        charmLayout.setVisibility(INVISIBLE);
    }

    /**
     * Empty avatars fall back to the default circle. The announcement step does nothing in guest
     * mode because its views are absent.
     */
    public void bindUser(UserModel model) {
        if (TextUtils.isEmpty(model.getAvatar())) {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_default_bg_avatar_circle);
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, model.getAvatar(), R.drawable.voice_default_bg_avatar_circle);
        }
        nameView.setText(model.getScreenName());
        updateAnnouncement(model.getRoomInfo(), model.getUserId());
    }

    public void setFollowRotating(boolean enable) {
        // Enabling while an animation is still running is a no-op, so repeated follow prompts do
        // not restart the wiggle.
        if (enable && rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        followButton.clearAnimation();
        if (enable) {
            // Rotates 0 to 18 and back to 0 degrees over 1000 ms.
            rotateAnimator = ObjectAnimator.ofFloat(followButton, "rotation", 0, 18, 0);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setDuration(1000);
            // Repeat count 1 plays the animation twice, about 2000 ms in total.
            rotateAnimator.setRepeatCount(1);
            rotateAnimator.start();
        }
    }

    private void updateAnnouncement(RoomInfoModel model, long userId) {
        if (this.noticeText == null || this.noticeEditView == null) {
            return;
        }
        // Missing room info is treated like an empty announcement.
        String content = model == null ? "" : model.getAnnouncement();
        showAnnouncement(content, userId);
    }

    public void showAnnouncement(String content, long userId) {
        if (this.noticeText == null || this.noticeEditView == null) {
            return;
        }
        // When empty, the anchor's own card shows the prompt text with an edit icon so the owner
        // can add one, and every other card hides both notice views.
        if (content == null || TextUtils.isEmpty(content)) {
            if (voiceType == anchorType && isSelf(userId)) {
                noticeEditView.setBackgroundResource(R.drawable.voice_announcement_edit);
                noticeEditView.setText("  ");
                noticeText.setText(R.string.voice_notice_text);
                noticeText.setVisibility(VISIBLE);
                noticeEditView.setVisibility(VISIBLE);
            } else {
                this.noticeText.setVisibility(GONE);
                this.noticeEditView.setVisibility(GONE);
            }
        } else {
            // Non-empty content is always shown. The room owner sees an edit icon and anyone else
            // a more icon.
            noticeText.setText(content);
            noticeText.setVisibility(VISIBLE);
            noticeEditView.setVisibility(VISIBLE);
            if (voiceType == anchorType && isSelf(userId)) {
                noticeEditView.setBackgroundResource(R.drawable.voice_announcement_edit);
                noticeEditView.setText(" ");
            } else {
                noticeEditView.setBackgroundResource(R.drawable.voice_announcement_more);
                noticeEditView.setText(" ");
            }
        }
    }

    private boolean isSelf(long userId) {
        // Compares against the id of the signed-in account.
        return userId == AccountManager.getUserId();
    }

    public void setOnFollowClickListener(OnClickListener listener) {
        followButton.setOnClickListener(listener);
    }

    public void setOnNoticeEditListener(OnClickListener listener) {
        if (voiceType != anchorType || noticeEditView == null || noticeText == null) {
            return;
        }
        if (noticeEditView != null) {
            noticeEditView.setOnClickListener(listener);
        }
        // The notice text and the edit icon open the same listener.
        noticeText.setOnClickListener(listener);
    }

    private void setFollowViewVisible(boolean visible) {
        // The name/follow row is asked to lay out again after the button appears or disappears,
        // and hiding the button also stops its wiggle.
        followButton.setVisibility(visible ? VISIBLE : GONE);
        nameFollowLayout.requestLayout();
        if (!visible) {
            setFollowRotating(false);
        }
    }

    public void bindAnchor(LiveInfoModel liveInfoModel) {
        // The viewer's own room never shows a follow button; for another room it shows only while
        // the follow state is not FOLLOWED.
        if (liveInfoModel.getLiveUser().getUserId() == AccountManager.getUserId()) {
            // 主播
            setFollowViewVisible(false);
        } else {
            boolean isFollowed = (liveInfoModel.getFollowState() == FollowType.FOLLOWED.value);
            if (isFollowed) {
                setFollowViewVisible(false);
            } else {
                // 未关注主播
                setFollowViewVisible(true);
            }
        }
    }

    public void setFollowed(boolean isFollowed) {
        if (isFollowed) {
            followButton.setText(R.string.voice_already_followed);
            followButton.setClickable(false);
            // The button is hidden after 3000 ms only when a handler exists, which means the view
            // is attached; otherwise it stays visible with the followed text.
            if (getHandler() != null) {
                getHandler().postDelayed(() -> setFollowViewVisible(false), 3000);
            }
        } else {
            followButton.setText(R.string.voice_follow);
            followButton.setClickable(true);
            setFollowViewVisible(true);
        }
    }

    public void bindGuest(LinkMicUserInfoModel guest) {
        Object obj = getTag();
        // The tag caches the last avatar loaded, so rebinding the same guest skips the image
        // reload; showEmptySeat clears it.
        if (obj == null || !obj.equals(guest.getAvatar())) {
            if (TextUtils.isEmpty(guest.getAvatar())) {
                setTag("null");
                GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_default_bg_avatar_circle);
            } else {
                setTag(guest.getAvatar());
                GlideImageLoader.loadCircleImage(getContext(), avatarView, guest.getAvatar(), R.drawable.voice_default_bg_avatar_circle);
            }
        }
        nameView.setText(guest.getNickName());
        charmLayout.setVisibility(VISIBLE);
        // Male uses the male badge background, and every other gender value uses the female one.
        charmLayout.setBackgroundResource(guest.getGender() == VoiceConstants.GenderType.MALE ? R.drawable.voice_multi_talk_charm_value_male_bg : R.drawable.voice_multi_talk_charm_value_female_bg);
        charmView.setText(NumberFormatUtils.formatCompactCountStrict(guest.getCharm()));
        // A muted guest shows the silence icon.
        setMicrophoneState(!guest.isMuteState());
    }

    public void setMicrophoneState(boolean microphoneOn) {
        silenceIcon.setVisibility(microphoneOn ? GONE : VISIBLE);
    }

    public void setVolumeState(int volumeLevel, boolean isMuteMic) {
        // Volume is ignored while muted: the ripple's animation is cleared and nothing starts.
        if (isMuteMic) {
            rippleView.clearAnimation();
            return;
        }
        if (volumeLevel > 0) {
            rippleView.start();
        } else {
            rippleView.stop();
        }
    }

    /**
     * Anchor counterpart of setVolumeState with no mute check: any positive volume starts the
     * ripple, and zero or less stops it.
     */
    public void setSpeakingVolume(int volume) {
        if (volume > 0) {
            rippleView.start();
        } else {
            rippleView.stop();
        }
    }
}
