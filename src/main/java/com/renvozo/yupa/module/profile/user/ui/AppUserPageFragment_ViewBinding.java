/*
 * Connects AppUserPageFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by resource id in source and assigns it to the
 * matching field on target. unbind drops target and sets every one of those fields back to null. A
 * binding can be unbound only once, which is why the fragment creates a new one each time it binds
 * its cached root view again.
 */
package com.renvozo.yupa.module.profile.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.common.view.level.LevelView;
import com.renvozo.yupa.R;

public class AppUserPageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already used.
     */
    private AppUserPageFragment target;

    @UiThread
    public AppUserPageFragment_ViewBinding(AppUserPageFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw with the quoted field description if the id is not
        // found in source; the AsType form also casts to the given class and fails if the view has
        // another type. A layout that drops or retypes one of these ids therefore fails here
        // rather than later in the fragment.
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iw, "field 'imageViewBack'", ImageView.class);
        // Fields declared as plain View use findRequiredView without a cast, so any view type
        // under the id is accepted.
        target.layoutTitleBar = Utils.findRequiredView(source, R.id.lz, "field 'layoutTitleBar'");
        target.relativeLayoutAttention = Utils.findRequiredViewAsType(source, R.id.q7, "field 'relativeLayoutAttention'", LinearLayout.class);
        target.relativeLayoutAudience = Utils.findRequiredViewAsType(source, R.id.q8, "field 'relativeLayoutAudience'", LinearLayout.class);
        target.relativeLayoutBroadcasting = Utils.findRequiredViewAsType(source, R.id.q_, "field 'relativeLayoutBroadcasting'", RelativeLayout.class);
        target.relativeLayoutRoomId = Utils.findRequiredViewAsType(source, R.id.qf, "field 'relativeLayoutRoomId'", RelativeLayout.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.ip, "field 'imageViewHeader'", ImageView.class);
        target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.wl, "field 'textViewNickname'", TextView.class);
        target.imageViewSex = Utils.findRequiredViewAsType(source, R.id.j0, "field 'imageViewSex'", ImageView.class);
        target.textViewUserId = Utils.findRequiredViewAsType(source, R.id.wv, "field 'textViewUserId'", TextView.class);
        target.textViewUserDescription = Utils.findRequiredViewAsType(source, R.id.wu, "field 'textViewUserDescription'", TextView.class);
        target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageViewEdit'", ImageView.class);
        target.textFollow = Utils.findRequiredViewAsType(source, R.id.u4, "field 'textFollow'", TextView.class);
        target.textViewReport = Utils.findRequiredViewAsType(source, R.id.wo, "field 'textViewReport'", TextView.class);
        target.textViewAttentionNumber = Utils.findRequiredViewAsType(source, R.id.w8, "field 'textViewAttentionNumber'", TextView.class);
        target.textViewAudienceNumber = Utils.findRequiredViewAsType(source, R.id.w9, "field 'textViewAudienceNumber'", TextView.class);
        target.textViewRoomIdNumber = Utils.findRequiredViewAsType(source, R.id.wq, "field 'textViewRoomIdNumber'", TextView.class);
        target.textViewBirthdayValue = Utils.findRequiredViewAsType(source, R.id.wa, "field 'textViewBirthdayValue'", TextView.class);
        target.textViewCityValue = Utils.findRequiredViewAsType(source, R.id.wh, "field 'textViewCityValue'", TextView.class);
        target.imageViewBroadcastWhite = Utils.findRequiredViewAsType(source, R.id.i8, "field 'imageViewBroadcastWhite'", ImageView.class);
        target.textViewBroadcastTheme = Utils.findRequiredViewAsType(source, R.id.wc, "field 'textViewBroadcastTheme'", TextView.class);
        target.textviewBroadcastThemeId = Utils.findRequiredViewAsType(source, R.id.wd, "field 'textviewBroadcastThemeId'", TextView.class);
        // The custom LevelView class is given, so the view under this id must be a LevelView or a
        // subclass of it.
        target.textLevelStar = Utils.findRequiredViewAsType(source, R.id.ui, "field 'textLevelStar'", LevelView.class);
        target.textBroadcasting = Utils.findRequiredViewAsType(source, R.id.we, "field 'textBroadcasting'", TextView.class);
        target.scrollParent = Utils.findRequiredViewAsType(source, R.id.r_, "field 'scrollParent'", ScrollView.class);
        target.layoutFirstLine = Utils.findRequiredViewAsType(source, R.id.l6, "field 'layoutFirstLine'", LinearLayout.class);
        target.layoutSecondLine = Utils.findRequiredViewAsType(source, R.id.lt, "field 'layoutSecondLine'", LinearLayout.class);
        target.viewDivide = Utils.findRequiredView(source, R.id.a1q, "field 'viewDivide'");
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.gz, "field 'imageAvatar'", ImageView.class);
        target.viewAvatarFront = Utils.findRequiredView(source, R.id.a1l, "field 'viewAvatarFront'");
        target.imageBroadcastBg = Utils.findRequiredViewAsType(source, R.id.il, "field 'imageBroadcastBg'", ImageView.class);
        target.textDescriptionOperator = Utils.findRequiredViewAsType(source, R.id.tz, "field 'textDescriptionOperator'", TextView.class);
        target.imageOperator = Utils.findRequiredViewAsType(source, R.id.ht, "field 'imageOperator'", ImageView.class);
        target.layoutFollowAndChat = Utils.findRequiredView(source, R.id.l7, "field 'layoutFollowAndChat'");
        target.layoutFollowAndChatLine = Utils.findRequiredView(source, R.id.a1t, "field 'layoutFollowAndChatLine'");
        target.layoutHeader = Utils.findRequiredView(source, R.id.l_, "field 'layoutHeader'");
        target.layoutElementHeader = Utils.findRequiredViewAsType(source, R.id.l5, "field 'layoutElementHeader'", LinearLayout.class);
        // Each @BindView field of the fragment gets exactly one assignment in this constructor and
        // one reset in unbind; the two lists must stay in step.
        target.textSendMessage = Utils.findRequiredViewAsType(source, R.id.vh, "field 'textSendMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppUserPageFragment target = this.target;
        // A second unbind throws; the fragment avoids this by pairing each bind with one unbind in
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding no longer holds the fragment once
        // this returns.
        this.target = null;

        // Setting the fields to null lets the old views be collected while the fragment itself
        // lives on; fragment code must not touch them again until the next bind.
        target.imageViewBack = null;
        target.layoutTitleBar = null;
        target.relativeLayoutAttention = null;
        target.relativeLayoutAudience = null;
        target.relativeLayoutBroadcasting = null;
        target.relativeLayoutRoomId = null;
        target.imageViewHeader = null;
        target.textViewNickname = null;
        target.imageViewSex = null;
        target.textViewUserId = null;
        target.textViewUserDescription = null;
        target.imageViewEdit = null;
        target.textFollow = null;
        target.textViewReport = null;
        target.textViewAttentionNumber = null;
        target.textViewAudienceNumber = null;
        target.textViewRoomIdNumber = null;
        target.textViewBirthdayValue = null;
        target.textViewCityValue = null;
        target.imageViewBroadcastWhite = null;
        target.textViewBroadcastTheme = null;
        target.textviewBroadcastThemeId = null;
        target.textLevelStar = null;
        target.textBroadcasting = null;
        target.scrollParent = null;
        target.layoutFirstLine = null;
        target.layoutSecondLine = null;
        target.viewDivide = null;
        target.imageAvatar = null;
        target.viewAvatarFront = null;
        target.imageBroadcastBg = null;
        target.textDescriptionOperator = null;
        target.imageOperator = null;
        target.layoutFollowAndChat = null;
        target.layoutFollowAndChatLine = null;
        target.layoutHeader = null;
        target.layoutElementHeader = null;
        target.textSendMessage = null;
    }
}
