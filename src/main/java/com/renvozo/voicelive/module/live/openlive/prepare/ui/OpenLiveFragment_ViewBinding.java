/*
 * Connects OpenLiveFragment's view fields to the views of an inflated layout, and later clears
 * them, as a ButterKnife Unbinder. The constructor looks up each of the fifteen ids in the source
 * view and casts each view to its field's type. unbind nulls the same fields and drops the target
 * reference, so each binding can be cleared only once.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class OpenLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * cleared, which is what makes a second unbind throw.
   */
  private OpenLiveFragment target;

  /**
   * Must run on the UI thread with a source view that contains every id below.
   * findRequiredViewAsType fails if an id is missing or its view is not of the given class, and
   * the quoted field name is the description used in that failure.
   */
  @UiThread
  public OpenLiveFragment_ViewBinding(OpenLiveFragment target, View source) {
    this.target = target;

    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", RelativeLayout.class);
    target.editLiveTitle = Utils.findRequiredViewAsType(source, R.id.edit_live_title, "field 'editLiveTitle'", EditText.class);
    target.textViewCountHint = Utils.findRequiredViewAsType(source, R.id.textView_count_hint, "field 'textViewCountHint'", TextView.class);
    target.layoutAddTag = Utils.findRequiredViewAsType(source, R.id.layout_add_tag, "field 'layoutAddTag'", LinearLayout.class);
    target.buttonOpenLive = Utils.findRequiredViewAsType(source, R.id.button_open_live, "field 'buttonOpenLive'", Button.class);
    target.textAddTag = Utils.findRequiredViewAsType(source, R.id.text_add_tag, "field 'textAddTag'", TextView.class);
    target.imageAddTag = Utils.findRequiredViewAsType(source, R.id.image_add_tag, "field 'imageAddTag'", ImageView.class);
    target.textAdvertise = Utils.findRequiredViewAsType(source, R.id.text_advertise, "field 'textAdvertise'", TextView.class);
    target.layoutContentRoot = Utils.findRequiredViewAsType(source, R.id.layout_content_root, "field 'layoutContentRoot'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.voiceOpenLiveTypeRadio = Utils.findRequiredViewAsType(source, R.id.voice_open_live_type_radio, "field 'voiceOpenLiveTypeRadio'", TextView.class);
    target.voiceOpenLiveTypeRoom = Utils.findRequiredViewAsType(source, R.id.voice_open_live_type_room, "field 'voiceOpenLiveTypeRoom'", TextView.class);
    target.voiceOpenLiveTypeIntroduction = Utils.findRequiredViewAsType(source, R.id.voice_open_live_type_introduction, "field 'voiceOpenLiveTypeIntroduction'", TextView.class);
  }

  /**
   * Overrides must call super. The target is read into a local and the field is cleared before the
   * views are nulled on that local copy, so the fragment keeps no references to views of a layout
   * that is going away.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenLiveFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.imageCover = null;
    target.layoutCover = null;
    target.editLiveTitle = null;
    target.textViewCountHint = null;
    target.layoutAddTag = null;
    target.buttonOpenLive = null;
    target.textAddTag = null;
    target.imageAddTag = null;
    target.textAdvertise = null;
    target.layoutContentRoot = null;
    target.layoutContent = null;
    target.voiceOpenLiveTypeRadio = null;
    target.voiceOpenLiveTypeRoom = null;
    target.voiceOpenLiveTypeIntroduction = null;
  }
}
