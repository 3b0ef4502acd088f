/*
 * Copies the views of the user info edit layout into the fields of a UserInfoEditFragment and
 * later clears them again. The constructor looks up every view by its id in the given layout and
 * stores it in the matching fragment field. unbind() then sets those same fields back to null. The
 * target field links the two calls: it is set when views are bound and cleared on the first
 * unbind. Construct it only with a layout that contains every listed id, and call unbind at most
 * once.
 */
package com.renvozo.voicelive.module.user.useredit.ui;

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

/**
 * UserInfoEditFragment Bind View。
 */
public class UserInfoEditFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null afterwards, which is how unbind
     * spots a repeated call.
     */
    private UserInfoEditFragment target;

    /**
     * Must run on the UI thread, with source as the inflated layout; each lookup fails with an
     * exception naming the field in quotes if its id is missing from source.
     */
    @UiThread
    public UserInfoEditFragment_ViewBinding(UserInfoEditFragment target, View source) {
        this.target = target;

        // A plain View lookup with no type check, unlike the typed lookups below.
        target.layoutContent = Utils.findRequiredView(
                source, R.id.layout_content, "field 'layoutContent'");

        target.textViewCancel =
                Utils.findRequiredViewAsType(source, R.id.textview_cancel, "field 'textViewCancel'", TextView.class);

        target.viewSDKSpace = Utils.findRequiredView(source, R.id.view_sdk_space, "field 'viewSDKSpace'");

        target.textAPPTips = Utils.findRequiredViewAsType(source, R.id.text_app_tip, "field 'textAPPTips'", TextView.class);

        target.viewAPPSpace = Utils.findRequiredView(source, R.id.view_app_space, "field 'viewAPPSpace'");

        target.textSDKTips = Utils.findRequiredViewAsType(source, R.id.text_sdk_tip, "field 'textSDKTips'", TextView.class);

        // The class argument casts the found view, so a layout element of another type makes the
        // lookup fail rather than assign a wrong type.
        target.relativeLayoutSave = Utils.findRequiredViewAsType(
                source, R.id.relativelayout_save, "field 'relativeLayoutSave'",
                RelativeLayout.class);

        target.imageViewHidden =
                Utils.findRequiredViewAsType(source, R.id.imageview_hidden, "field 'imageViewHidden'", ImageView.class);

        // The id imageview_avtar is bound to imageViewUserAvatar; a layout change must keep this
        // id.
        target.imageViewUserAvatar = Utils.findRequiredViewAsType(
                source, R.id.imageview_avtar, "field 'imageViewUserAvatar'", ImageView.class);

        target.textViewUserNickname = Utils.findRequiredViewAsType(
                source, R.id.textview_user_nickname, "field 'textViewUserNickname'",
                TextView.class);

        target.textViewUserSex =
                Utils.findRequiredViewAsType(source, R.id.textview_user_sex, "field 'textViewUserSex'", TextView.class);

        target.textViewUserLocation = Utils.findRequiredViewAsType(
                source, R.id.textview_user_location, "field 'textViewUserLocation'",
                TextView.class);

        target.textViewUserBirthday = Utils.findRequiredViewAsType(
                source, R.id.textview_user_birthday, "field 'textViewUserBirthday'",
                TextView.class);

        target.textViewUserSignature = Utils.findRequiredViewAsType(
                source, R.id.textview_user_signature, "field 'textViewUserSignature'",
                TextView.class);

        target.linearLayoutUserAvatar = Utils.findRequiredViewAsType(
                source, R.id.layout_user_avatar, "field 'linearLayoutUserAvatar'",
                LinearLayout.class);

        target.linearLayoutUserNickname = Utils.findRequiredViewAsType(
                source, R.id.layout_user_nickname, "field 'linearLayoutUserNickname'",
                LinearLayout.class);

        target.linearLayoutUserLocation = Utils.findRequiredViewAsType(
                source, R.id.layout_user_location, "field 'linearLayoutUserLocation'",
                LinearLayout.class);

        // The field is spelled linearLayouttUserSex and the quoted description matches that
        // spelling, so renaming the field means changing both.
        target.linearLayouttUserSex = Utils.findRequiredViewAsType(
                source, R.id.layout_user_sex, "field 'linearLayouttUserSex'",
                LinearLayout.class);

        target.linearLayoutUserBirthday = Utils.findRequiredViewAsType(
                source, R.id.layout_user_birthday, "field 'linearLayoutUserBirthday'",
                LinearLayout.class);

        target.linearLayoutUserSignature = Utils.findRequiredViewAsType(
                source, R.id.layout_user_signature, "field 'linearLayoutUserSignature'",
                LinearLayout.class);

        target.imageViewSetHeader = Utils.findRequiredViewAsType(
                source, R.id.imageview_set_header, "field 'imageViewSetHeader'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the fields can still be cleared after this.target is set
        // to null.
        UserInfoEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind reaches the null check and throws.
        this.target = null;

        // Releasing every view reference keeps the fragment from holding the old view tree after
        // its views are gone.
        target.layoutContent = null;

        target.textViewCancel = null;

        target.viewSDKSpace = null;

        target.textAPPTips = null;

        target.viewAPPSpace = null;

        target.textSDKTips = null;

        target.relativeLayoutSave = null;

        target.imageViewHidden = null;

        target.imageViewUserAvatar = null;

        target.textViewUserNickname = null;

        target.textViewUserSex = null;

        target.textViewUserLocation = null;

        target.textViewUserBirthday = null;

        target.textViewUserSignature = null;

        target.linearLayoutUserAvatar = null;

        target.linearLayoutUserNickname = null;

        target.linearLayoutUserLocation = null;

        target.linearLayouttUserSex = null;

        target.linearLayoutUserBirthday = null;

        target.linearLayoutUserSignature = null;

        target.imageViewSetHeader = null;
    }
}
