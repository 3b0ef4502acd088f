/*
 * Connects the dialog's annotated fields to views in its layout and releases them again, in the
 * form ButterKnife.bind uses for ReceivedGiftDialog. The constructor looks up each id under the
 * given root and assigns the matching field. unbind nulls the same fields, so the dialog no longer
 * refers to the destroyed views.
 */
package com.renvozo.voicelive.module.live.room.gift.received.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvozo.voicelive.R;

public class ReceivedGiftDialog_ViewBinding implements Unbinder {
    private ReceivedGiftDialog target;

    @UiThread
    public ReceivedGiftDialog_ViewBinding(ReceivedGiftDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, quoting the field name in the message.
        target.textTotalReceive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_total_receive, "field 'textTotalReceive'", TextView.class);
        target.textReceiveNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_receive_num, "field 'textReceiveNumber'", TextView.class);
        target.liveGiftReceiveCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_gift_receive_count, "field 'liveGiftReceiveCount'", RelativeLayout.class);
        target.liveGiftReceiveList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_gift_receive_list, "field 'liveGiftReceiveList'", RecyclerView.class);
        target.liveGiftReceiveNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_gift_receive_no_data, "field 'liveGiftReceiveNoData'", RelativeLayout.class);
        target.liveGiftReceiveNetError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_gift_receive_net_error, "field 'liveGiftReceiveNetError'", RelativeLayout.class);
        target.layoutListContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_list_content, "field 'layoutListContent'", RelativeLayout.class);
        // layoutContent is a plain View field, so only its presence is checked and no cast is
        // made.
        target.layoutContent = butterknife.internal.Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.textDiamondCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_diamond_count, "field 'textDiamondCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivedGiftDialog target = this.target;
        // A second unbind fails at once instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a new @BindView field must be
        // added in both places.
        target.textTotalReceive = null;
        target.textReceiveNumber = null;
        target.liveGiftReceiveCount = null;
        target.liveGiftReceiveList = null;
        target.liveGiftReceiveNoData = null;
        target.liveGiftReceiveNetError = null;
        target.layoutListContent = null;
        target.layoutContent = null;
        target.textDiamondCount = null;
    }
}
