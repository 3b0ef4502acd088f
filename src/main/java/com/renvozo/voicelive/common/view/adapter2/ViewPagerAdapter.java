/*
 * Serves a fixed list of prebuilt views to a ViewPager and caches each attached view by position,
 * so a returning page reattaches the same view object. instantiateItem checks the cache first and
 * falls back to the list. destroyItem always detaches the view, but drops it from the cache only
 * when its page is more than one step from the current item. getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged makes the pager destroy and re-create every page.
 */
package com.renvozo.voicelive.common.view.adapter2;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注意：如果要刷新View的数据，不能当作普通Adapter，因为数据与view是绑定的，更新数据还是使用的同一个View；
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final ViewPager viewPager;
    private final List<View> views;
    /**
     * Keys are page positions and values are the views last attached for them.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> cachedViews = new HashMap<>();

    public ViewPagerAdapter(ViewPager viewPager, List<View> views) {
        this.viewPager = viewPager;
        this.views = views;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (cachedViews.containsKey(position)) {
            View view = cachedViews.get(position);
            // A cached view with no parent can be added straight back.
            if (view.getParent() == null) {
                container.addView(view);
            } else {
                // 缓存的View仍挂在其他父布局上，移出缓存后重新取
                cachedViews.remove(position);
                ((ViewGroup) view.getParent()).removeView(view);
                // With the key removed and the view detached, this call takes the uncached branch,
                // which attaches views.get(position) and caches it again.
                view = (View) instantiateItem(container, position);
            }
            return view;
        }

        View view = views.get(position);
        container.addView(view);
        cachedViews.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages next to the current one stay cached; e.g. with current item 3, destroying page 2
        // (distance 1) keeps its entry, while destroying page 1 (distance 2) evicts it.
        if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
            // The entry is matched by view identity, not by the position argument.
            Optional<Map.Entry<Integer, View>> cachedEntry =
                    Stream.of(cachedViews)
                            .filter(entry -> entry.getValue() == object)
                            .findFirst();
            if (cachedEntry.isPresent()) {
                Map.Entry<Integer, View> entry = cachedEntry.get();
                cachedViews.remove(entry.getKey());
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page counts as changed, so all pages are rebuilt on a data change, though
        // rebuilt pages reuse the cached or listed view objects.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
