/*
 * Supplies the ViewPager with one GiftPageFragment per page of gifts and caches created pages by
 * position, so a page can be reattached instead of rebuilt. GiftSelectorFragment reads this cache
 * through getPageFragment to move the highlight between pages; a position missing from the map
 * cannot show a selection. setPages replaces the data and empties the cache. Because
 * getItemPosition always answers POSITION_NONE, the pager then rebuilds every page.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.ui;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.renvozo.live.gift.data.model.GiftMaterialModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPagerAdapter extends PagerAdapter {

    private List<ArrayList<GiftMaterialModel>> pages = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, GiftPageFragment> fragments = new HashMap<>();
    private final GiftSelectorFragment selectorFragment;
    private final ViewPager viewPager;
    private final GiftType type;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page is reused only if it has no parent; a page still attached elsewhere is
        // dropped from the cache and replaced by a new one.
        if (fragments.containsKey(position)) {

            GiftPageFragment fragment = fragments.get(position);
            if (fragment.getParent() == null) {
                container.addView(fragment);
                return fragment;
            } else {
                fragments.remove(position);
            }
        }

        ArrayList<GiftMaterialModel> gifts = pages.get(position);
        GiftPageFragment pageFragment = new GiftPageFragment(selectorFragment, gifts, type, position);
        container.addView(pageFragment);
        fragments.put(position, pageFragment);
        return pageFragment;
    }

    GiftPagerAdapter(GiftSelectorFragment selectorFragment, ViewPager viewPager, GiftType type) {
        this.selectorFragment = selectorFragment;
        this.viewPager = viewPager;
        this.type = type;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages next to the current one stay cached. Example: with current item 2, destroying 1 or
        // 3 keeps the entry, and destroying 0 removes it.
        if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
            Optional<Map.Entry<Integer, GiftPageFragment>> findEntry =
                    Stream.of(fragments).filter(it -> it.getValue() == object).findFirst();
            if (findEntry.isPresent()) {
                Map.Entry<Integer, GiftPageFragment> entry = findEntry.get();
                fragments.remove(entry.getKey());
            }
        }
        // The view leaves the container in every case, even when its cache entry is kept for
        // reattachment.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells the pager that no existing page keeps its place, so notifyDataSetChanged destroys
        // and recreates them all.
        return POSITION_NONE;
    }

    void setPages(List<ArrayList<GiftMaterialModel>> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        // Old page views hold the old gift lists, so the cache is emptied before the pager
        // rebuilds.
        fragments.clear();
        notifyDataSetChanged();
    }

    GiftPageFragment getPageFragment(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }
}
