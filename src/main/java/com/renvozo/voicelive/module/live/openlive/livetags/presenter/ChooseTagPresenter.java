/*
 * Turns the fragment's argument bundle into calls on the tag view. Two JSON strings are parsed
 * into TagModel lists, and each usable entry is pushed to the view in list order, hot tags first.
 * The view field must already be attached when handleArguments runs, because dispatchTags calls it
 * directly.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.module.live.openlive.livetags.contract.TagContract;
import com.renvozo.voicelive.module.live.openlive.livetags.model.TagModel;

import java.util.ArrayList;

public class ChooseTagPresenter extends BasePresenter<TagContract.TagView> implements TagContract.TagPresenter {
    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // The keys match those written by ChooseTagFragment.newInstance. The anonymous
            // TypeToken subclass keeps the generic element type, so Gson builds TagModel elements
            // instead of maps.
            ArrayList<TagModel> hotTags = JsonUtils.fromJsonList(arguments.getString("EXTRA_LIVE_HOT_TAGS"), new TypeToken<ArrayList<TagModel>>() {
            }.getType());
            ArrayList<TagModel> tags = JsonUtils.fromJsonList(arguments.getString("EXTRA_LIVE_ADDED_TAGS"), new TypeToken<ArrayList<TagModel>>() {
            }.getType());
            dispatchTags(hotTags, tags);
        }
    }

    public void dispatchTags(ArrayList<TagModel> hotTags, ArrayList<TagModel> addedTags) {
        // A null list is skipped. Null entries and entries with a null or empty name are dropped,
        // so a list of "music", null and "" produces a single addHotTag call.
        if (hotTags != null) {
            for (int i = 0; i < hotTags.size(); i++) {
                TagModel tag = hotTags.get(i);
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    view.addHotTag(tag.getName(), tag.getId());
                }
            }
        }

        // Added tags pass the same filter and go to the second grid, after every hot tag has been
        // dispatched.
        if (addedTags != null) {
            for (int i = 0; i < addedTags.size(); i++) {
                TagModel tag = addedTags.get(i);
                if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                    view.addAddedTag(tag.getName(), tag.getId());
                }
            }
        }
    }
}
