/*
 * Binds LiveMusicFragment's annotated view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each ID in the given source view and assigns the result to
 * the matching field, checking its type. unbind sets all fourteen fields back to null and drops
 * the target, so it can succeed only once.
 */
package com.renvozo.voicelive.module.live.room.music.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveMusicFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; null after unbind, which marks the bindings as cleared.
   */
  private LiveMusicFragment target;

  @UiThread
  public LiveMusicFragment_ViewBinding(LiveMusicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the ID is missing from the
    // layout or the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMusicCount = Utils.findRequiredViewAsType(source, R.id.text_music_count, "field 'textMusicCount'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    // Holds the stub before it is inflated; once inflated, a ViewStub takes itself out of the
    // hierarchy, which is why the fragment keeps the inflated view separately.
    target.viewStubEmpty = Utils.findRequiredViewAsType(source, R.id.viewStub_empty, "field 'viewStubEmpty'", ViewStub.class);
    target.recyclerViewMusic = Utils.findRequiredViewAsType(source, R.id.recyclerView_music, "field 'recyclerViewMusic'", RecyclerView.class);
    // Bound as a plain View, so no type check is needed.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.seekBarVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_volume, "field 'seekBarVolume'", SeekBar.class);
    target.layoutVolume = Utils.findRequiredViewAsType(source, R.id.layout_volume, "field 'layoutVolume'", LinearLayout.class);
    target.imageAddMusic = Utils.findRequiredViewAsType(source, R.id.image_add_music, "field 'imageAddMusic'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.imagePlayMode = Utils.findRequiredViewAsType(source, R.id.image_play_mode, "field 'imagePlayMode'", ImageView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_playlist_play, "field 'layoutPlay'", RelativeLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMusicFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the old views can be released, and fragment code must check for null
    // from here on.
    target.textTitle = null;
    target.textMusicCount = null;
    target.layoutTitle = null;
    target.imageClose = null;
    target.viewStubEmpty = null;
    target.recyclerViewMusic = null;
    target.viewBottomLine = null;
    target.seekBarVolume = null;
    target.layoutVolume = null;
    target.imageAddMusic = null;
    target.imagePlay = null;
    target.imagePlayMode = null;
    target.layoutPlay = null;
    target.layoutContent = null;
  }
}
