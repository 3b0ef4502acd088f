/*
 * Looks up each of the user page fragment's views in the inflated layout and stores it in the
 * fragment's field, then clears those fields again on unbind. The constructor must run after the
 * layout is inflated, and unbind once the view is destroyed; a second unbind fails. The fragment's
 * fields stay null before binding and after unbinding, so code that touches them outside that
 * window meets null.
 */
package com.renvozo.voicelive.module.user.userpage.ui;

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

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.level.LevelView;

/**
 * Binds the user page's views by the ids its @BindView fields name; each must exist in
 * voice_fragment_user_page with the given type.
 */
public class UserPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private UserPageFragment target;

  /**
   * Must run on the main thread, with source being the root that contains every id below.
   */
  @UiThread
  public UserPageFragment_ViewBinding(UserPageFragment target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout missing any of these ids fails here instead of leaving a
    // null field.
    target.layoutTitleBar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    // The AsType lookups also cast to the given class; a view of another type under the same id
    // fails here, with the field name in the message.
    target.layoutFirstLine = Utils.findRequiredViewAsType(source, R.id.layout_first_line, "field 'layoutFirstLine'", LinearLayout.class);
    target.scrollParent = Utils.findRequiredViewAsType(source, R.id.scroll_parent, "field 'scrollParent'", ScrollView.class);
    target.layoutSecondLine = Utils.findRequiredViewAsType(source, R.id.layout_second_line, "field 'layoutSecondLine'", LinearLayout.class);
    // Bound as a plain View, so the fragment can only use View methods on it; the same holds for
    // the title bar and the divider.
    target.viewAvatarFront = Utils.findRequiredView(source, R.id.view_avatarFront, "field 'viewAvatarFront'");
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imageView_header, "field 'imageViewHeader'", ImageView.class);
    target.relativeLayoutHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayout_header, "field 'relativeLayoutHeader'", RelativeLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.imageView_edit, "field 'imageViewEdit'", ImageView.class);
    target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.textView_nickname, "field 'textViewNickname'", TextView.class);
    target.imageViewSex = Utils.findRequiredViewAsType(source, R.id.imageView_sex, "field 'imageViewSex'", ImageView.class);
    // The field is named as text, but the view must be a LevelView.
    target.textLevelStar = Utils.findRequiredViewAsType(source, R.id.textView_levelstar, "field 'textLevelStar'", LevelView.class);
    target.textViewUserId = Utils.findRequiredViewAsType(source, R.id.textView_user_id, "field 'textViewUserId'", TextView.class);
    target.textViewUserDescription = Utils.findRequiredViewAsType(source, R.id.textView_user_description, "field 'textViewUserDescription'", TextView.class);
    target.textDescriptionOperator = Utils.findRequiredViewAsType(source, R.id.text_description_operator, "field 'textDescriptionOperator'", TextView.class);
    target.imageOperator = Utils.findRequiredViewAsType(source, R.id.image_operator, "field 'imageOperator'", ImageView.class);
    target.textViewAudienceNumber = Utils.findRequiredViewAsType(source, R.id.textView_audience_number, "field 'textViewAudienceNumber'", TextView.class);
    target.textViewAttentionNumber = Utils.findRequiredViewAsType(source, R.id.textView_attention_number, "field 'textViewAttentionNumber'", TextView.class);
    target.relativeLayoutRoomId = Utils.findRequiredViewAsType(source, R.id.relativeLayout_roomId, "field 'relativeLayoutRoomId'", RelativeLayout.class);
    target.textViewRoomIdNumber = Utils.findRequiredViewAsType(source, R.id.textView_roomId_number, "field 'textViewRoomIdNumber'", TextView.class);
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.textViewBirthdayValue = Utils.findRequiredViewAsType(source, R.id.textView_birthday_value, "field 'textViewBirthdayValue'", TextView.class);
    target.textViewCityValue = Utils.findRequiredViewAsType(source, R.id.textView_city_value, "field 'textViewCityValue'", TextView.class);
    target.relativeLayoutBroadcasting = Utils.findRequiredViewAsType(source, R.id.relativeLayout_broadcasting, "field 'relativeLayoutBroadcasting'", RelativeLayout.class);
    target.imageBroadcastBg = Utils.findRequiredViewAsType(source, R.id.image_broadcast_bg, "field 'imageBroadcastBg'", ImageView.class);
    target.imageViewBroadcastWhite = Utils.findRequiredViewAsType(source, R.id.imageView_broadcast_white, "field 'imageViewBroadcastWhite'", ImageView.class);
    target.textViewBroadcastTheme = Utils.findRequiredViewAsType(source, R.id.textView_broadcast_theme, "field 'textViewBroadcastTheme'", TextView.class);
    target.textviewBroadcastThemeId = Utils.findRequiredViewAsType(source, R.id.textview_broadcast_theme_id, "field 'textviewBroadcastThemeId'", TextView.class);
    target.textBroadcasting = Utils.findRequiredViewAsType(source, R.id.text_broadcasting, "field 'textBroadcasting'", TextView.class);
    target.imageViewClickToFocusBg = Utils.findRequiredViewAsType(source, R.id.imageView_click_to_focus_bg, "field 'imageViewClickToFocusBg'", ImageView.class);
    target.imageViewClickToFocus = Utils.findRequiredViewAsType(source, R.id.imageView_click_to_focus, "field 'imageViewClickToFocus'", ImageView.class);
    target.textViewReport = Utils.findRequiredViewAsType(source, R.id.textView_report, "field 'textViewReport'", TextView.class);
    target.relativeLayoutAttention = Utils.findRequiredViewAsType(source, R.id.relativeLayout_attention, "field 'relativeLayoutAttention'", RelativeLayout.class);
    // Last of the bindings; unbind clears the same fields, so a field added here needs a matching
    // null assignment there.
    target.relativeLayoutAudience = Utils.findRequiredViewAsType(source, R.id.relativeLayout_audience, "field 'relativeLayoutAudience'", RelativeLayout.class);
  }

  /**
   * An override in a subclass must call this one, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserPageFragment target = this.target;
    // Makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding holds no reference to the fragment and any later unbind hits
    // the check above.
    this.target = null;

    // Nulling each field lets the destroyed layout's views be collected while the fragment itself
    // lives on, for example on the back stack.
    target.layoutTitleBar = null;
    target.layoutFirstLine = null;
    target.scrollParent = null;
    target.layoutSecondLine = null;
    target.viewAvatarFront = null;
    target.imageAvatar = null;
    target.imageViewHeader = null;
    target.relativeLayoutHeader = null;
    target.imageViewBack = null;
    target.imageViewEdit = null;
    target.textViewNickname = null;
    target.imageViewSex = null;
    target.textLevelStar = null;
    target.textViewUserId = null;
    target.textViewUserDescription = null;
    target.textDescriptionOperator = null;
    target.imageOperator = null;
    target.textViewAudienceNumber = null;
    target.textViewAttentionNumber = null;
    target.relativeLayoutRoomId = null;
    target.textViewRoomIdNumber = null;
    target.viewDivide = null;
    target.textViewBirthdayValue = null;
    target.textViewCityValue = null;
    target.relativeLayoutBroadcasting = null;
    target.imageBroadcastBg = null;
    target.imageViewBroadcastWhite = null;
    target.textViewBroadcastTheme = null;
    target.textviewBroadcastThemeId = null;
    target.textBroadcasting = null;
    target.imageViewClickToFocusBg = null;
    target.imageViewClickToFocus = null;
    target.textViewReport = null;
    target.relativeLayoutAttention = null;
    target.relativeLayoutAudience = null;
  }
}
