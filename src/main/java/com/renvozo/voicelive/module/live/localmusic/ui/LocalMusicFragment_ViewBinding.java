/*
 * Butter Knife binding for LocalMusicFragment: the constructor looks up each view in source and
 * stores it in the fragment's fields, and unbind sets them back to null. The fragment creates one
 * binding per bind call and must unbind each binding exactly once.
 */
package com.renvozo.voicelive.module.live.localmusic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

/**
 * Looks up every view on bind; a missing view id (except the empty stub, gone once inflated) or a
 * wrong view type throws at bind time.
 */
public class LocalMusicFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null target marks this binding as already cleared.
     */
    private LocalMusicFragment target;

    @UiThread
    public LocalMusicFragment_ViewBinding(LocalMusicFragment target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
        // An optional lookup leaves the field null instead of throwing when the stub is no longer
        // in the hierarchy.
        target.viewStubEmpty = Utils.findOptionalViewAsType(source, R.id.viewStub_empty, "field 'viewStubEmpty'", ViewStub.class);
        target.textScanningHint = Utils.findRequiredViewAsType(source, R.id.text_scanning_hint, "field 'textScanningHint'", TextView.class);
        target.textScan = Utils.findRequiredViewAsType(source, R.id.text_scan, "field 'textScan'", TextView.class);
        target.recyclerViewMusic = Utils.findRequiredViewAsType(source, R.id.recyclerView_music, "field 'recyclerViewMusic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicFragment target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed views.
        target.layoutContent = null;
        target.imageBack = null;
        target.textTitle = null;
        target.textAdd = null;
        target.viewStubEmpty = null;
        target.textScanningHint = null;
        target.textScan = null;
        target.recyclerViewMusic = null;
    }
}
