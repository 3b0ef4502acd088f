/*
 * Shows one link-mic seat: an avatar, a name, a mute icon and a voice ripple. The anchor variant
 * adds a follow button and a room notice. The voice_type attribute chooses the anchor or guest
 * layout at construction. The bind methods fill the views from user models, and the follow and
 * ripple methods react to later state changes.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.FollowType;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class LiveUserInfoLayout extends RelativeLayout {

    public LiveUserInfoLayout(Context context) {
        super(context);
        inflateViews(context, null);
    }

    public LiveUserInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context, attrs);
    }

    public LiveUserInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context, attrs);
    }

    private void inflateViews(Context context, @Nullable
            AttributeSet attrs) {
        // The view fields below have no initializers, so the values assigned here during
        // construction are kept. anchorType is a compile-time constant, so it is already 1 at this
        // point.
        voiceType = anchorType;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.voice_live_user_view);
            voiceType = typedArray.getInt(R.styleable.voice_live_user_view_voice_type, anchorType);
            typedArray.recycle();
        }
        // Passing this as the root attaches the layout to this view. Only the anchor layout holds
        // the follow button, the name/follow row and the notice views; with guest type those four
        // fields stay null.
        View view = View.inflate(context, voiceType == anchorType ?
                R.layout.voice_layout_live_link_mic_anchor_info : R.layout.voice_layout_live_link_mic_guest_info, this);
        if (voiceType == anchorType) {
            followButton = view.findViewById(R.id.button_follow);
            nameFollowLayout = view.findViewById(R.id.layout_name_follow);
            noticeText = view.findViewById(R.id.voice_notice_text);
            noticeEdit = view.findViewById(R.id.voice_notice_edit);
        }
        avatarView = view.findViewById(R.id.image_anchor_avatar);
        nameView = view.findViewById(R.id.textView_name);
        silenceIcon = view.findViewById(R.id.image_silence);
        rippleView = view.findViewById(R.id.rippleView);
    }

    private int voiceType;
    // voice_type attribute values: anchor layout and guest layout
    private final int anchorType = 1;
    private final int guestType = 2;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followButton;
    private TextView noticeText;
    private TextView noticeEdit;
    private View nameFollowLayout;
    private ImageView silenceIcon;
    private LiveVoiceRippleView rippleView;
    /**
     * Holds the current shake animation so setFollowAnimating can check whether it is still
     * running.
     */
    ObjectAnimator rotateAnimator;

    public void bindUser(UserModel userModel) {
        if (TextUtils.isEmpty(userModel.getAvatar())) {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_default_bg_avatar_circle);
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, userModel.getAvatar(), R.drawable.voice_default_bg_avatar_circle);
        }
        nameView.setText(userModel.getScreenName());
        setRoomNotice(userModel.getRoomInfo(), userModel.getUserId());
    }

    public void setNotice(String notice, long id) {
        if (noticeText == null || noticeEdit == null)
            return;
        // A non-empty notice is shown. It gets an edit icon when the anchor seat belongs to the
        // current user, and a more icon otherwise.
        if (notice != null && !TextUtils.isEmpty(notice)) {
            noticeText.setText(notice);
            noticeText.setVisibility(View.VISIBLE);
            noticeEdit.setVisibility(View.VISIBLE);
            if (voiceType == anchorType && isSelf(id)) {
                noticeEdit.setBackgroundResource(R.drawable.voice_announcement_edit);
                noticeEdit.setText(" ");
            } else {
                noticeEdit.setBackgroundResource(R.drawable.voice_announcement_more);
                noticeEdit.setText(" ");
            }
        } else if (voiceType == anchorType && isSelf(id)) {
            noticeEdit.setBackgroundResource(R.drawable.voice_announcement_edit);
            noticeEdit.setText("  ");
            noticeText.setText(R.string.voice_notice_text);
            noticeText.setVisibility(View.VISIBLE);
            noticeEdit.setVisibility(View.VISIBLE);
        } else {
            noticeText.setVisibility(View.GONE);
            noticeEdit.setVisibility(View.GONE);
        }
    }

    public void setRoomNotice(RoomInfoModel room, long id) {
        if (noticeText == null || noticeEdit == null)
            return;
        // A null room is passed on as an empty notice, which takes the no-notice branch.
        setNotice(room != null ? room.getAnnouncement() : "", id);
    }

    public void setFollowAnimating(boolean isAnimating) {
        // A request to animate while the shake is already running is ignored, so the shake is not
        // restarted mid-swing.
        if (isAnimating && rotateAnimator != null && rotateAnimator.isRunning())
            return;
        if (rotateAnimator != null)
            rotateAnimator.cancel();
        // followButton exists only in the anchor layout, so this method and the other follow
        // methods need the anchor type.
        followButton.clearAnimation();
        if (!isAnimating)
            return;

        // Rotates 0 to 18 to 0 degrees over 1000 ms. The single repeat makes it play twice, about
        // 2 s in all.
        rotateAnimator = ObjectAnimator.ofFloat(followButton, "rotation", 0.0F, 18.0F, 0.0F);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(1);
        rotateAnimator.start();
    }

    public void bindLinkMicUser(LinkMicUserInfoModel linkMicUserInfoModel) {
        if (TextUtils.isEmpty(linkMicUserInfoModel.getAvatar())) {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_default_bg_avatar_circle);
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, linkMicUserInfoModel.getAvatar(), R.drawable.voice_default_bg_avatar_circle);
        }
        nameView.setText(linkMicUserInfoModel.getNickName());
        // A muted user shows the silence icon.
        setMicrophoneState(linkMicUserInfoModel.isMuteState() != true);
        // This only makes the ripple visible; setRippleLevel or updateRipple is what starts it.
        rippleView.setVisibility(View.VISIBLE);
    }

    private boolean isSelf(long id) {
        return id == AccountManager.getUserId();
    }

    /**
     * 显示空座位
     */
    public void showEmptySeat() {
        GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_icon_link_mic_seat);
        nameView.setText("");
        // The ripple's clearAnimation also resets its wave state, so a later start begins a fresh
        // cycle.
        rippleView.clearAnimation();
        silenceIcon.setVisibility(View.INVISIBLE);
        rippleView.setVisibility(View.INVISIBLE);
    }

    /**
     * 修改麦状态
     */
    public void setMicrophoneState(boolean isMicOpened) {
        silenceIcon.setVisibility(isMicOpened ? View.GONE : View.VISIBLE);
    }

    public void setOnFollowClickListener(OnClickListener listener) {
        followButton.setOnClickListener(listener);
    }

    public void setOnNoticeEditListener(OnClickListener listener) {
        if (voiceType == anchorType) {
            if (noticeEdit == null || noticeText == null)
                return;

            noticeEdit.setOnClickListener(listener);
            noticeText.setOnClickListener(listener);
        }
    }

    private void setFollowViewVisible(boolean isVisible) {
        followButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // The name is capped at 90 dp beside the follow button and at 105 dp when the button
            // is hidden. Hiding the button also stops the shake.
            nameView.setMaxWidth(DisplayUtils.dipToPx(90.0F));
        } else {
            nameView.setMaxWidth(DisplayUtils.dipToPx(105.0F));
            setFollowAnimating(false);
        }

        // Lays the row out again so the new maximum width takes effect.
        nameFollowLayout.requestLayout();
    }

    public void updateFollowState(LiveInfoModel liveInfoModel) {
        // The follow button is hidden on the viewer's own seat and when the viewer already follows
        // this user.
        if (liveInfoModel.getLiveUser().getUserId() == AccountManager.getUserId()) {
            setFollowViewVisible(false);
        } else if (liveInfoModel.getFollowState() == FollowType.FOLLOWED.value) {
            setFollowViewVisible(false);
        } else {
            setFollowViewVisible(true);
        }
    }

    public void setFollowed(boolean followed) {
        if (followed) {
            followButton.setText(R.string.voice_already_followed);
            followButton.setClickable(false);
            if (getHandler() != null) {
                // Hides the button 3 s after it switches to the followed text. If the view has no
                // handler, nothing is posted and the button stays visible.
                getHandler().postDelayed(() -> {
                    setFollowViewVisible(false);
                }, 3000);
            }
        } else {
            followButton.setText(R.string.voice_follow);
            followButton.setClickable(true);
            setFollowViewVisible(true);
        }
    }

    public void bindMicState(LinkMicUserInfoModel linkMicUserInfoModel) {
        setMicrophoneState(!linkMicUserInfoModel.isMuteState());
    }

    public void updateRipple(int level, boolean stopAnimation) {
        // stopAnimation resets the ripple at once. Otherwise a positive level starts it, and a
        // level of zero or less lets the running cycle finish before it stops.
        if (stopAnimation) {
            rippleView.clearAnimation();
        } else if (level > 0) {
            rippleView.start();
        } else {
            rippleView.stop();
        }
    }

    /**
     * Behaves like updateRipple without the immediate reset.
     */
    public void setRippleLevel(int level) {
        if (level > 0) {
            rippleView.start();
        } else {
            rippleView.stop();
        }
    }
}
