/*
 * Defines the tag-picker contract: the presenter receives the fragment's argument bundle, and the
 * view receives each hot tag and each already-added tag as a name and an id.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * 选择直播标签Contract
 */
public class TagContract {
    public interface TagPresenter extends MvpPresenter {
        void handleArguments(Bundle arguments);
    }

    public interface TagView extends MvpView<TagPresenter> {
        void addHotTag(String tag, int id);

        void addAddedTag(String tag, int id);
    }

}
