/*
 * Builds and runs the bottom action bar of a live voice room, whose layout depends on the user's
 * role. onCreateView binds the four ViewStubs and passes the fragment arguments to the presenter.
 * setRole, called through the view contract, inflates either the broadcaster stubs or the audience
 * stubs, looks up the shared controls and wires their clicks to the presenter. setRole must run
 * before any callback that touches silenceButton or linkLayout. The link-mic guard tip depends on
 * linkMicGuardTips, the linkMicGuardDismissed latch and a stored preference flag.
 */
package com.renvozo.voicelive.module.live.room.action.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.mtpermission.MTPermission;
import com.renvozo.mtpermission.listener.PermissionDined;
import com.renvozo.mtpermission.listener.PermissionGranded;
import com.renvozo.mtpermission.listener.PermissionNoShowRationable;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.R2;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.AudioUtils;
import com.renvozo.voicelive.common.utils.ClickDebouncer;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.action.contract.LiveActionContract;
import com.renvozo.voicelive.module.live.room.action.presenter.LiveBottomActionPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui.LinkMicGuardPopup;
import com.renvozo.voicelive.module.live.room.live.ui.LiveFragment;
import com.renvozo.voicelive.sdk.MTVoiceLive;

public class LiveBottomActionFragment extends MvpBaseFragment<LiveBottomActionPresenter, LiveActionContract.LiveActionPresenter>
        implements LiveActionContract.LiveActionView {
    /**
     * Kept across onCreateView calls so the same inflated view, bindings and inflated stubs are
     * reused instead of rebuilt.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R2.id.viewStub_comment_send)
    ViewStub viewStubCommentSend;
    @BindView(R2.id.viewStub_audience)
    ViewStub viewStubAudience;
    @BindView(R2.id.viewStub_anchor)
    ViewStub viewStubAnchor;
    @BindView(R2.id.viewStub_anchor_comment_send)
    ViewStub viewStubAnchorComment;

    private ImageView earReturnIcon;
    private ImageView musicButton;
    private View linkMicHintView;
    private View linkLayout;
    private ImageView silenceButton;
    private View silenceFlagView;
    private ImageView giftButton;
    private ImageView shareButton;
    private View placeholderView;
    private LinkMicGuardPopup linkMicGuardTips;
    /**
     * Once true, updateLinkMicGuard never shows the tip again for this fragment instance. It is
     * set only by updateLinkMicGuard(false, ...) and is never written to preferences.
     */
    private boolean linkMicGuardDismissed;

    /**
     * The role and live info travel in the arguments Bundle, which onCreateView later hands to
     * presenter.initWithArguments.
     */
    public static LiveBottomActionFragment newInstance(LiveInfoModel model, LiveRole role) {
        LiveBottomActionFragment fragment = new LiveBottomActionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_stream_info", model);
        bundle.putSerializable("live_role", role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Android throws IllegalStateException when a view that already has a parent is added to
        // another container, so the cached view is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_live_bottom_action, container, false);
        unbinder = ButterKnife.bind(LiveBottomActionFragment.this, rootView);
        // Runs only on first creation; a reused rootView returns early and skips re-initialising
        // the presenter.
        presenter.initWithArguments(getArguments());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshGiftSelector();
    }

    @Override
    public boolean onBackPressed() {
        // Returns the presenter's result unchanged, so the presenter decides whether the back
        // press is handled here.
        return presenter.showExitLinkMicDialog();
    }

    @Override
    public void exitLiveRoom() {
        // The cast assumes the parent is a LiveFragment; any other parent type throws
        // ClassCastException.
        if (getParentFragment() != null) {
            ((LiveFragment) getParentFragment()).closeRoom();
        }
    }

    @Override
    public void requestAudioPermission() {
        // Request code 5 ties this request to the three handlers annotated with 5 below.
        MTPermission.bind(this)
                .requestCode(5)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(MTVoiceLive.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MTPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null, this);
    }

    @PermissionGranded(5)
    public void audioGranted() {
        // Granting the permission is not enough: the queue is joined only if
        // AudioUtils.isMicAvailable() is true, otherwise the same hint as a denial is shown.
        if (AudioUtils.isMicAvailable()) {
            presenter.joinQueue();
        } else {
            showPermissionHint();
        }
    }

    @PermissionDined(5)
    public void audioDined(String[] permissions) {
        showPermissionHint();
    }

    @PermissionNoShowRationable(5)
    public void audioNoShow(String[] permissions) {
        showPermissionHint();
    }

    private void showPermissionHint() {
        ToastUtils.showToast(R.string.voice_open_permission_link_mic_hint);
    }

    @Override
    public void setRole(LiveRole role) {
        View root;
        // ViewStub.inflate works only once, because the stub leaves its parent, so setRole must
        // run once per view. The broadcaster gets two stubs, the audience the other two.
        if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            root = viewStubAnchor.inflate();
            viewStubAnchorComment.inflate();
            earReturnIcon = root.findViewById(R.id.imageView_ear_return);
            // The ear-return icon starts hidden and not clickable; setHeadsetState changes only
            // its image, not its visibility.
            earReturnIcon.setVisibility(View.GONE);
            earReturnIcon.setClickable(false);
            musicButton = root.findViewById(R.id.imageView_music);
            linkMicHintView = root.findViewById(R.id.view_link_mic_hint);
            // The link-mic hint gets a rounded background with a 90dp radius converted to pixels.
            ViewUtils.setRoundedBackground(linkMicHintView, DisplayUtils.dipToPx(90.0F), getResources().getColor(R.color.voice_color_FF4242), 0, 0);
            // The broadcaster's apply hint starts hidden until the presenter reports pending
            // requests.
            setLinkMicApplyVisible(false);
        } else {
            root = viewStubAudience.inflate();
            viewStubCommentSend.inflate();
        }
        // These ids are looked up in whichever layout was inflated, so both layouts must contain
        // them; a missing id gives null and bindClickListeners would then throw.
        linkLayout = root.findViewById(R.id.layout_link);
        silenceButton = root.findViewById(R.id.imageView_silence);
        silenceFlagView = root.findViewById(R.id.view_silence_flag);
        giftButton = root.findViewById(R.id.imageView_gift);
        shareButton = root.findViewById(R.id.imageView_share);
        placeholderView = root.findViewById(R.id.view_placeholder);
        // An audience member starts off the mic, so the silence controls are hidden.
        // setLinkMicStatus also tries to show the guard tip.
        if (role == LiveRole.CLIENT_ROLE_AUDIENCE) {
            setLinkMicStatus(false);
        }
        bindClickListeners(role);
    }

    private void bindClickListeners(LiveRole role) {
        // earReturnIcon and musicButton are only set for a broadcaster, so their listeners must
        // stay inside this check.
        if (role == LiveRole.CLIENT_ROLE_BROADCASTER) {
            earReturnIcon.setOnClickListener(view -> presenter.toggleEarReturn());
            musicButton.setOnClickListener(view -> presenter.showBackgroundMusic());
        }

        silenceButton.setOnClickListener(view -> {
            // Rapid repeat taps are dropped, so one toggle is not sent twice.
            if (ClickDebouncer.isRapidClick()) return;
            // Selected means muted, so the analytics event fires only when going from unmuted to
            // muted. The button is not toggled here; setGuestMuted or updateLiveInfo later sets
            // its state.
            if (!silenceButton.isSelected()) {
                AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_micoff_click");
            }
            presenter.setMicrophoneMuted(!silenceButton.isSelected());
        });

        linkLayout.setOnClickListener(view -> {
            if (ClickDebouncer.isRapidClick()) return;
            presenter.showLinkMic();
            // neverShowAgain true: if the tip is showing, it is hidden and stored as never to be shown
            // again.
            setLinkMicGuardVisible(false, true);
        });

        // Unlike the other buttons, the gift button has no debounce.
        giftButton.setOnClickListener(view -> presenter.showReceivedGifts(getFragmentManager()));

        shareButton.setOnClickListener(view -> {
            if (ClickDebouncer.isRapidClick()) return;
            presenter.shareLive();
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_share_click");
        });
    }

    /**
     * Called from outside the contract, possibly before setRole, hence the null check. Example:
     * any microphone state other than OPEN.value marks the button as muted.
     */
    public void updateLiveInfo(LiveInfoModel model) {
        presenter.updateLiveInfo(model);
        if (silenceButton != null) {
            silenceButton.setSelected(model.getMicrophoneState() != LiveConstants.MicrophoneState.OPEN.value);
        }
    }

    @Override
    public void setHeadsetState(boolean hasHeadset, boolean isEarReturnEnabled) {
        // Stays null for the audience role, so headset updates are ignored there.
        if (earReturnIcon == null) return;
        // Example: a headset with ear return off shows the closed ear-return icon, and no headset
        // shows the closed earphone icon whatever the second flag is.
        if (hasHeadset && isEarReturnEnabled) {
            earReturnIcon.setImageResource(R.drawable.voice_icon_ear_return_open);
        } else if (hasHeadset) {
            earReturnIcon.setImageResource(R.drawable.voice_icon_ear_return_closed);
        } else {
            earReturnIcon.setImageResource(R.drawable.voice_icon_earphone_closed);
        }
    }

    @Override
    public void setLinkMicStatus(boolean visible) {
        // The silence button and its flag are always shown or hidden together.
        silenceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        silenceFlagView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The guard tip is requested on every call, whatever the value of visible.
        updateLinkMicGuard(true, true);
    }

    /**
     * 展示麦位防误触tips
     */
    public void updateLinkMicGuard(boolean show, boolean firstEnter) {
        // show=false dismisses any popup and sets the latch, which blocks all later show requests
        // in this instance.
        if (!show) {
            if (linkMicGuardTips != null) {
                linkMicGuardTips.dismiss();
            }
            linkMicGuardDismissed = true;
            return;
        }
        if (linkMicGuardDismissed) return;
        // Defaults to true, so the tip keeps appearing until setLinkMicGuardVisible(false, true)
        // stores false while the tip is showing.
        boolean isShownOnline = SharedPreferencesHelper.getBoolean(SharedKey.IS_SHOW_LINKMIC_GUARD, true);
        if (isShownOnline) {
            // Only a first entry with no popup yet uses showWithDelay; every other path shows at
            // once at linkLayout, which setRole must already have set.
            if (firstEnter) {
                if (linkMicGuardTips == null) {
                    linkMicGuardTips = new LinkMicGuardPopup(getActivity(), linkLayout,
                            getResources().getString(R.string.voice_mic_guard_tips));
                    linkMicGuardTips.showWithDelay();
                } else {
                    linkMicGuardTips.showAtAnchor();
                }
            } else {
                if (linkMicGuardTips == null) {
                    linkMicGuardTips = new LinkMicGuardPopup(getActivity(), linkLayout,
                            getResources().getString(R.string.voice_mic_guard_tips));
                    linkMicGuardTips.showAtAnchor();
                } else {
                    linkMicGuardTips.showAtAnchor();
                }
            }
        }
    }

    @Override
    public void setGuestMuted(boolean muted) {
        // Selected state stands for muted, the same meaning the silence click handler reads.
        silenceButton.setSelected(muted);
    }

    @Override
    public void setLinkMicApplyVisible(boolean visible) {
        // Only the broadcaster branch of setRole sets this view, so the call does nothing for the
        // audience.
        if (linkMicHintView != null) {
            linkMicHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLinkMicGuardVisible(boolean visible, boolean neverShowAgain) {
        // Showing goes through updateLinkMicGuard, so the latch and the stored preference still
        // apply.
        if (visible) {
            updateLinkMicGuard(true, false);
        } else {
            // Only a popup that is currently showing is affected. Example: neverShowAgain=true
            // while the tip is hidden stores nothing.
            if (linkMicGuardTips != null && linkMicGuardTips.isShowing()) {
                if (neverShowAgain) {
                    SharedPreferencesHelper.put(SharedKey.IS_SHOW_LINKMIC_GUARD, false);
                }
                linkMicGuardTips.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding because the binding throws on a second unbind, so a repeated
        // onDestroyView skips it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // A tip still showing at teardown is hidden and recorded as seen, because neverShowAgain is
        // true.
        setLinkMicGuardVisible(false, true);
    }
}
