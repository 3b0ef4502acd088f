/*
 * Connects MyRadioStationFragment's annotated view fields to the views of its inflated layout and
 * later disconnects them. ButterKnife.bind finds this class by the fragment's class name and calls
 * its constructor, which looks up each id in the given root view and assigns the matching field.
 * The fragment keeps the returned object as its Unbinder and calls it in onDestroyView, which sets
 * the same fields to null. A new instance is made on every bind, so each instance covers one bind
 * and unbind cycle.
 */
package com.renvozo.voicelive.module.user.myradiostation.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class MyRadioStationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between bind and unbind; null afterwards marks this binding as already
     * cleared.
     */
    private MyRadioStationFragment target;

    /**
     * Marked for the UI thread, since it walks the view tree of the layout.
     */
    @UiThread
    public MyRadioStationFragment_ViewBinding(MyRadioStationFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field when the id is missing from the
        // layout or the view has another type. A layout change therefore fails at bind time
        // instead of later on a null field.
        target.imageNavigationBack = Utils.findRequiredViewAsType(source, R.id.image_navigation_back,
                "field 'imageNavigationBack'", ImageView.class);
        target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.imageview_edit,
                "field 'imageViewEdit'", ImageView.class);
        target.relativeLayoutChooseAvatar = Utils.findRequiredViewAsType(source, R.id.relativelayout_choose_avatar,
                "field 'relativeLayoutChooseAvatar'", RelativeLayout.class);
        target.relativeLayoutRadioWallet = Utils.findRequiredViewAsType(source, R.id.relative_radio_wallet,
                "field 'relativeLayoutRadioWallet'", RelativeLayout.class);
        target.relativeLayoutRadioLevel = Utils.findRequiredViewAsType(source, R.id.relative_radio_level,
                "field 'relativeLayoutRadioLevel'", RelativeLayout.class);
        target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.textview_nickname,
                "field 'textViewNickname'", TextView.class);
        target.imageViewSex = Utils.findRequiredViewAsType(source, R.id.imageview_sex,
                "field 'imageViewSex'", ImageView.class);
        target.textViewLevelNum = Utils.findRequiredViewAsType(source, R.id.textview_level_num,
                "field 'textViewLevelNum'", TextView.class);
        target.textViewMyRadioId = Utils.findRequiredViewAsType(source, R.id.textview_myradio_id,
                "field 'textViewMyRadioId'", TextView.class);
        target.textViewBroadcastAttentionValue = Utils.findRequiredViewAsType(source, R.id.textview_broadcast_attention_value,
                "field 'textViewBroadcastAttentionValue'", TextView.class);
        target.textViewBroadcastFansValue = Utils.findRequiredViewAsType(source, R.id.textview_textview_broadcast_fans_value,
                "field 'textViewBroadcastFansValue'", TextView.class);
        target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageview_avatar,
                "field 'imageViewAvatar'", ImageView.class);
        target.frameLayoutHeaderClick = Utils.findRequiredViewAsType(source, R.id.framelayout_header_click,
                "field 'frameLayoutHeaderClick'", FrameLayout.class);
        target.textViewCoinValue = Utils.findRequiredViewAsType(source, R.id.textview_coin_value,
                "field 'textViewCoinValue'", TextView.class);
        target.textMyLevel = Utils.findRequiredViewAsType(source, R.id.text_my_level,
                "field 'textMyLevel'", TextView.class);
        target.textBroadcastAttention = Utils.findRequiredViewAsType(source, R.id.text_broadcast_attention_txt
                , "field 'textBroadcastAttention'", TextView.class);
        target.textBroadcastFans = Utils.findRequiredViewAsType(source, R.id.text_broadcast_fans_txt
                , "field 'textBroadcastFans'", TextView.class);
        // This field is declared as a plain View, so no type check is done and any view with this
        // id is accepted.
        target.layoutSpecification = Utils.findRequiredView(source, R.id.layout_specification,
                "field 'layoutSpecification'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MyRadioStationFragment target = this.target;
        // Calling unbind twice on the same binding throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so this instance counts as unbound even while the
        // fragment stays alive.
        this.target = null;

        // Every field set in the constructor is set to null here, so each bound field reads null
        // between onDestroyView and the next bind.
        target.imageNavigationBack = null;
        target.imageViewEdit = null;
        target.relativeLayoutChooseAvatar = null;
        target.relativeLayoutRadioWallet = null;
        target.relativeLayoutRadioLevel = null;
        target.textViewNickname = null;
        target.imageViewSex = null;
        target.textViewLevelNum = null;
        target.textViewMyRadioId = null;
        target.textViewBroadcastAttentionValue = null;
        target.textViewBroadcastFansValue = null;
        target.imageViewAvatar = null;
        target.frameLayoutHeaderClick = null;
        target.textViewCoinValue = null;
        target.textMyLevel = null;
        target.textBroadcastAttention = null;
        target.textBroadcastFans = null;
        target.layoutSpecification = null;
    }
}
