/*
 * Attaches each of UserInfoDialog's sixteen annotated view fields to its view in a given layout
 * and later clears them. The constructor looks every field up by id in source and assigns it, and
 * unbind nulls the same fields; unbind may run only once per instance, and
 * UserInfoDialog.onDestroyView reaches it through its Unbinder.
 */
package com.renvozo.voicelive.module.live.room.userinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.level.LevelView;

public class UserInfoDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private UserInfoDialog target;

    /**
     * Each lookup throws if source has no view with that id or the view is not of the given class,
     * and the quoted string names the field in that error, so a layout missing text_option fails
     * here instead of later in a click handler.
     */
    @UiThread
    public UserInfoDialog_ViewBinding(UserInfoDialog target, View source) {
        this.target = target;

        target.textViewOperator = Utils.findRequiredViewAsType(source, R.id.text_view_operator, "field 'textViewOperator'", TextView.class);
        target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.image_view_close, "field 'imageViewClose'", ImageView.class);
        target.linearLayoutFocus = Utils.findRequiredViewAsType(source, R.id.linearlayout_focus, "field 'linearLayoutFocus'", LinearLayout.class);
        target.textViewHomePage = Utils.findRequiredViewAsType(source, R.id.text_view_home_page, "field 'textViewHomePage'", TextView.class);
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.imageSex = Utils.findRequiredViewAsType(source, R.id.image_sex, "field 'imageSex'", ImageView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
        target.textAudienceValue = Utils.findRequiredViewAsType(source, R.id.text_audience_value, "field 'textAudienceValue'", TextView.class);
        target.textFollowValue = Utils.findRequiredViewAsType(source, R.id.text_follow_value, "field 'textFollowValue'", TextView.class);
        target.relativeAudience = Utils.findRequiredViewAsType(source, R.id.relative_audience, "field 'relativeAudience'", RelativeLayout.class);
        target.relativeFocus = Utils.findRequiredViewAsType(source, R.id.relative_focus, "field 'relativeFocus'", RelativeLayout.class);
        target.relativeFocusStatus = Utils.findRequiredViewAsType(source, R.id.relative_focus_status, "field 'relativeFocusStatus'", RelativeLayout.class);
        target.textFocused = Utils.findRequiredViewAsType(source, R.id.text_focused, "field 'textFocused'", TextView.class);
        target.textLevelNum = Utils.findRequiredViewAsType(source, R.id.textview_level_num, "field 'textLevelNum'", LevelView.class);
        target.textOption = Utils.findRequiredViewAsType(source, R.id.text_option, "field 'textOption'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoDialog target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same sixteen fields the constructor set, so the dialog keeps no view
        // references once its view is destroyed.
        target.textViewOperator = null;
        target.imageViewClose = null;
        target.linearLayoutFocus = null;
        target.textViewHomePage = null;
        target.imageHeader = null;
        target.textUserName = null;
        target.imageSex = null;
        target.textDescription = null;
        target.textAudienceValue = null;
        target.textFollowValue = null;
        target.relativeAudience = null;
        target.relativeFocus = null;
        target.relativeFocusStatus = null;
        target.textFocused = null;
        target.textLevelNum = null;
        target.textOption = null;
    }
}
