/*
 * ButterKnife binding that assigns each @BindView field of LiveRoomInfoFragment from a view tree
 * and clears them again on unbind. ButterKnife.bind in the fragment creates it and returns it as
 * the Unbinder the fragment keeps. Each lookup goes by resource id and requires the view to exist
 * with the declared type.
 */
package com.renvozo.voicelive.module.live.room.roominfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveRoomInfoFragment_ViewBinding implements Unbinder {
  private LiveRoomInfoFragment target;

  @UiThread
  public LiveRoomInfoFragment_ViewBinding(LiveRoomInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.textViewTag = Utils.findRequiredViewAsType(source, R.id.textView_tag, "field 'textViewTag'", TextView.class);
    target.textRoomId = Utils.findRequiredViewAsType(source, R.id.text_room_id, "field 'textRoomId'", TextView.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textOnlineList = Utils.findRequiredViewAsType(source, R.id.text_online_list, "field 'textOnlineList'", TextView.class);
    target.textDayRank = Utils.findRequiredViewAsType(source, R.id.text_day_rank, "field 'textDayRank'", TextView.class);
    target.layoutRankingList = Utils.findRequiredViewAsType(source, R.id.layout_ranking_list, "field 'layoutRankingList'", LiveRankingListLayout.class);
    target.imageWaterMark = Utils.findRequiredViewAsType(source, R.id.image_water_mark, "field 'imageWaterMark'", ImageView.class);
    target.textDiamondCount = Utils.findRequiredViewAsType(source, R.id.text_diamond_count, "field 'textDiamondCount'", TextView.class);
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    // Each lookup is independent, so the order of these assignments does not matter.
    target.textLiveTime=Utils.findRequiredViewAsType(source,R.id.text_live_time,"field 'textLiveTime'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomInfoFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed view hierarchy; the fragment's rootView
    // is not a bound field and is not cleared here.
    target.imageClose = null;
    target.textViewTitle = null;
    target.textViewTag = null;
    target.textRoomId = null;
    target.textPeopleNumber = null;
    target.textOnlineList = null;
    target.textDayRank = null;
    target.layoutRankingList = null;
    target.imageWaterMark = null;
    target.textDiamondCount = null;
    target.layoutDiamond = null;
    target.textLiveTime=null;
  }
}
