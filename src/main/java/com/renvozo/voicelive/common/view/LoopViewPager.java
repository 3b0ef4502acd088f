/*
 * Shows a list of items as an auto-advancing, seemingly endless banner built on a ViewPager.
 * setViewData installs an adapter whose page count is loopCount and maps each page to
 * data[position % size], then opens on a page near the middle that holds the first item. A
 * self-reposting Runnable on the view's Handler advances one page every intervalMillis; touches,
 * attaching and detaching switch it on and off through the shared paused flag. Subclasses supply
 * createItemView and bindItemView, the adapter reuses page views it destroys, and throttled clicks
 * go to the optional listener. Page selection redraws the dot indicator once updateIndicator has
 * built it.
 */
package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ClickThrottle;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 基于{@link android.support.v4.view.ViewPager} 实现的一个简单的循环banner
 *
 * @param <T> 数据类型
 */
public abstract class LoopViewPager<T> extends RelativeLayout implements ViewPager.OnPageChangeListener {

    protected Context context;

    private ViewPager viewPager;

    /**
     * The list given to setViewData; stays null until a non-empty list arrives, and both the
     * indicator and onPageSelected read its size.
     */
    private ArrayList<T> data;

    private OnItemClickListener<T> itemClickListener;

    /**
     * 循环播放总次数
     */
    private int loopCount = 10000;

    /**
     * Delay between automatic page advances, and also the first delay after every restart.
     */
    protected long intervalMillis = 3000;

    /**
     * Checked by autoScrollTask on each run: once true, the task neither moves the page nor
     * reposts itself.
     */
    private boolean paused = false;
    /**
     * When false, startAutoScroll returns at once, so pages only move by hand.
     */
    private boolean loopEnabled = true;

    public LoopViewPager(Context context) {
        super(context);
        init(context);
    }

    public LoopViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoopViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Null or empty lists are ignored and the previous adapter stays. The scroller is swapped
     * before the adapter is set, and the start page uses the current loopCount, so setLoopEnabled
     * has to be called first to affect it.
     */
    public void setViewData(ArrayList<T> data) {
        if (data != null && !data.isEmpty()) {
            this.data = data;
            LoopPagerAdapter adapter = new LoopPagerAdapter(data);
            adjustScrollerSpeed();
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);

            //以中间的position为起点
            int startPosition = loopCount / 2 - loopCount / 2 % data.size();
            // The middle page is rounded down to a multiple of the data size, so the first item
            // shows with room to swipe both ways; e.g. loopCount 10000 and 3 items give 5000 -
            // 5000 % 3 = 4998, and 4998 % 3 = 0.
            viewPager.setCurrentItem(startPosition);

            // Posts nothing until the view is attached, since getHandler() is null before then;
            // onAttachedToWindow starts it again.
            startAutoScroll();
        }
    }

    /**
     * Replaces ViewPager's private mScroller by reflection with one that keeps its interpolator
     * but stretches short scrolls, e.g. a 300 ms page change becomes 1200 ms, while 500 ms and
     * longer stay unchanged. If either field cannot be found or read, the exception is swallowed
     * and the default scroller stays.
     */
    private void adjustScrollerSpeed() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller"), interpolatorField = ViewPager.class
                    .getDeclaredField("sInterpolator");
            scrollerField.setAccessible(true);
            interpolatorField.setAccessible(true);
            Scroller mScroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, duration < 500 ? duration * 4 : duration);
                }
            };
            scrollerField.set(viewPager, mScroller);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

    }

    /**
     * 是否可以循环，默认可以循环播放
     */
    public void setLoopEnabled(boolean loopEnabled, int count) {
        // With looping on, the page count is fixed at 10000 and count is ignored; with it off,
        // count becomes the page count and auto-scroll never starts. E.g. count 3 with 3 items
        // gives start page 1 - 1 % 3 = 0.
        this.loopEnabled = loopEnabled;
        loopCount = this.loopEnabled ? 10000 : count;
    }

    /**
     * Called by every constructor: adds a full-size ViewPager and routes its touches and page
     * changes back to this view.
     */
    private void init(Context context) {
        this.context = context;

        viewPager = new ViewPager(context);
        addView(viewPager);

        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Any touch other than ACTION_UP or ACTION_CANCEL stops auto-scroll, so the banner does not
        // advance while being dragged. Lifting the finger or a cancelled gesture restarts the countdown.
        viewPager.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        });

        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 开始自动滚动
     */
    private void startAutoScroll() {
        if (!loopEnabled) {
            return;
        }
        // Any pending task is removed before posting, so repeated starts on each touch-up or
        // attach keep a single chain running.
        paused = false;
        if (getHandler() != null) {
            getHandler().removeCallbacks(autoScrollTask);
            getHandler().postDelayed(autoScrollTask, intervalMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        startAutoScroll();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending task so no page changes run after the view leaves the window.
        stopAutoScroll();
    }

    /**
     * 停止自动滚动
     */
    private void stopAutoScroll() {
        // paused is set even without a Handler, so a task that still runs will not repost.
        paused = true;
        if (getHandler() != null) {
            getHandler().removeCallbacks(autoScrollTask);
        }
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                // Moves one page forward with the ViewPager's animation, then reposts itself for
                // the next interval.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (getHandler() != null) {
                    getHandler().postDelayed(this, intervalMillis);
                }
            }
        }
    };

    /**
     * 创建指示器
     */
    private LinearLayout indicatorLayout;

    /**
     * Builds one dot per item at the bottom centre with the first one selected, or removes the
     * indicator when there are fewer than two items; on later calls the old dots are cleared
     * first. onPageSelected only updates dots that exist, so dots appear only once this has run.
     */
    protected void updateIndicator() {
        if (indicatorLayout == null) {
            if (data == null || data.size() <= 1) {
                return;
            }
            indicatorLayout = new LinearLayout(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The bottom margin comes from DisplayUtils.dipToPx with 6f, and each dot's right
            // margin is computed the same way with 5f.
            params.setMargins(0, 0, 0, DisplayUtils.dipToPx(MTVoiceLive.getApplication(), 6f));
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(indicatorLayout, params);
        } else {
            indicatorLayout.removeAllViews();
            if (data == null || data.size() <= 1) {
                removeView(indicatorLayout);
                indicatorLayout = null;
                return;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtils.dipToPx(MTVoiceLive.getApplication(), 5f), 0);
            view.setLayoutParams(layoutParams);
            if (i == 0) {
                view.setImageResource(R.drawable.voice_banner_dots_selected_bg);
            } else {
                view.setImageResource(R.drawable.voice_banner_dots_normal_bg);
            }
            indicatorLayout.addView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (data == null) {
            return;
        }
        // Maps the virtual page to its data index, e.g. page 4999 with 3 items is index 1, then
        // loads the selected drawable into that dot and the normal one into the rest.
        int realPosition = position % data.size();
        if (indicatorLayout != null) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                View child = indicatorLayout.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView image = (ImageView) child;
                    if (i == realPosition) {
                        Glide.with(image.getContext()).load(R.drawable.voice_banner_dots_selected_bg).into(image);
                    } else {
                        Glide.with(image.getContext()).load(R.drawable.voice_banner_dots_normal_bg).into(image);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clicks that ClickThrottle.checkRepeat(500) reports as repeats are dropped. The position
     * passed on is the adapter page, not the data index, e.g. 5001 rather than 5001 % size.
     */
    private void dispatchItemClick(int position, T data) {
        //防抖处理
        if (ClickThrottle.checkRepeat(500)) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, data);
        }
    }

    /**
     * Reports loopCount pages and maps each one to data[position % size]. Views removed in
     * destroyItem are kept and handed out again by the next instantiateItem, and each page's view
     * serves as its own key object.
     */
    private class LoopPagerAdapter extends PagerAdapter {

        private ArrayList<T> data;

        private ArrayList<View> recycleViews;

        LoopPagerAdapter(ArrayList<T> data) {
            this.data = data;
            this.recycleViews = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return loopCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final T itemData = data.get(position % data.size());
            View view;
            //回收复用
            if (recycleViews.isEmpty()) {
                view = createItemView(container);
            } else {
                // Reused views are bound again below, so bindItemView has to reset any state left
                // over from an earlier item.
                view = recycleViews.remove(0);
            }
            bindItemView(itemData, view);

            // The listener is set again on every bind, so a reused view reports its new page and
            // item.
            view.setOnClickListener(v -> dispatchItemClick(position, itemData));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            this.recycleViews.add(view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Called only when no reused view is free; the view must not have a parent yet, since
     * instantiateItem adds it to the container.
     */
    public abstract View createItemView(ViewGroup parent);

    /**
     * Called for every page shown, on new and reused views alike.
     */
    public abstract void bindItemView(T data, @NonNull View view);

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
