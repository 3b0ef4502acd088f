/*
 * Horizontal tab strip for a pager. A NavigatorAdapter supplies one title view per page and an
 * optional indicator. Pager events go to the NavigatorHelper and the indicator, and the helper
 * calls back onEnter, onLeave, onSelect and onDeselect, which reach the title view at that index
 * and, on select, may scroll the strip. initViews rebuilds everything when the adapter reports a
 * change, and each layout pass measures title bounds into positionDataList. Settings read by
 * initViews, such as adjustMode, padding and indicatorOnTop, take effect only at the next rebuild.
 */
package com.renvozo.voicelive.common.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renvozo.voicelive.R;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements PagerNavigator, NavigatorHelper.PagerChangeListener {
    private NavigatorAdapter adapter;
    private PagerIndicator pagerIndicator;
    private NavigatorHelper navigatorHelper = new NavigatorHelper();
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;

    /**
     * Fraction of the scroll view's width where the current title's center is kept; 0.5 is the
     * middle.
     */
    private float scrollPivotX = 0.5f;
    /**
     * True picks the non-scrolling layout and gives every title equal width. It is read only when
     * views are rebuilt.
     */
    private boolean adjustMode;
    private boolean smoothScroll = true;
    private boolean followTouch = true;
    /**
     * When true, each layout pass with the scroll state at 0 replays the current page so the strip
     * matches the new bounds.
     */
    private boolean reselectWhenLayout = true;
    private int rightPadding;
    private int leftPadding;
    private boolean indicatorOnTop;
    private boolean skimOver;
    /**
     * One entry per page, refilled on each layout from the title views' bounds.
     */
    private List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Updates the helper's page count before rebuilding, since addTitlesAndIndicator loops over
     * that count.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                navigatorHelper.setTotalCount(adapter.getCount());
                initViews();
            }

            @Override
            public void onInvalidated() {
            }
        };
    private boolean enablePivotScroll;

    public CommonNavigator(Context context) {
        super(context);
        navigatorHelper.setPagerChangeListener(this);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // Setting the same adapter again returns early, so the observer is not registered twice.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            // Views are not built here for a new adapter. adapter.init() runs only if views
            // already exist; otherwise the build waits for the observer or onDataSetChanged.
            navigatorHelper.setTotalCount(this.adapter.getCount());
            if (titleContainer != null) {
                this.adapter.init();
            }
        } else {
            // With no adapter the count is 0, so the rebuild never touches the adapter and leaves
            // the containers empty.
            navigatorHelper.setTotalCount(0);
            initViews();
        }
    }

    private void initViews() {
        // Removing the previous layout keeps repeated rebuilds from stacking copies.
        removeAllViews();
        View root;
        if (adjustMode) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.voice_pager_navigator_layout_no_scroll, this);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.voice_pager_navigator_layout, this);
        }
        scrollView = (HorizontalScrollView) root.findViewById(R.id.scroll_view);
        titleContainer = (LinearLayout) root.findViewById(R.id.title_container);
        // Padding from setLeftPadding and setRightPadding is applied only here.
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicatorContainer = (LinearLayout) root.findViewById(R.id.indicator_container);
        if (indicatorOnTop) {
            // Moves the indicator container to the end of its parent's child list, so it draws
            // above the titles.
            indicatorContainer.getParent().bringChildToFront(indicatorContainer);
        }
        addTitlesAndIndicator();
    }

    private void addTitlesAndIndicator() {
        int count = navigatorHelper.getTotalCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView v = adapter.getTitleView(getContext(), i);
            // Title views that are not Views are skipped. This shifts later children, so a child
            // index can differ from its page index.
            if (v instanceof View) {
                View view = (View) v;
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    // Zero width with weight 1 splits the row evenly, e.g. 4 titles each take a
                    // quarter.
                    lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView(view, lp);
            }
        }
        if (adapter != null) {
            pagerIndicator = adapter.getIndicator(getContext());
            if (pagerIndicator instanceof View) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                indicatorContainer.addView((View) pagerIndicator, lp);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are known only after layout, so position data is rebuilt here and handed to the
        // indicator before the current page is replayed.
        super.onLayout(changed, l, t, r, b);
        if (adapter != null) {
            preparePositionData();
            if (pagerIndicator != null) {
                pagerIndicator.setPositionDataList(positionDataList);
            }
            if (reselectWhenLayout && navigatorHelper.getScrollState() == 0) {
                onPageSelected(navigatorHelper.getCurrentIndex());
                onPageScrolled(navigatorHelper.getCurrentIndex(), 0, 0);
            }
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        int count = navigatorHelper.getTotalCount();
        for (int i = 0; i < count; i++) {
            PositionData data = new PositionData();
            // A page with no child at this index still gets an entry with its fields untouched, so
            // indices stay aligned with pages.
            View v = titleContainer.getChildAt(i);
            if (v != null) {
                data.left = v.getLeft();
                data.top = v.getTop();
                data.right = v.getRight();
                data.bottom = v.getBottom();
                // Titles that report content bounds supply them; other views reuse the outer box
                // for both.
                if (v instanceof ContentPositionDataProvider) {
                    ContentPositionDataProvider contentPositionDataProvider = (ContentPositionDataProvider) v;
                    data.contentLeft = contentPositionDataProvider.getContentLeft();
                    data.contentTop = contentPositionDataProvider.getContentTop();
                    data.contentRight = contentPositionDataProvider.getContentRight();
                    data.contentBottom = contentPositionDataProvider.getContentBottom();
                } else {
                    data.contentLeft = data.left;
                    data.contentTop = data.top;
                    data.contentRight = data.right;
                    data.contentBottom = data.bottom;
                }
            }
            positionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter != null) {
            navigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (scrollView != null && positionDataList.size() > 0 && position >= 0 && position < positionDataList.size()) {
                if (followTouch) {
                    // Both indices clamp to the last entry, so on the last page current and next
                    // are the same title.
                    int currentPosition = Math.min(positionDataList.size() - 1, position);
                    int nextPosition = Math.min(positionDataList.size() - 1, position + 1);
                    PositionData current = positionDataList.get(currentPosition);
                    PositionData next = positionDataList.get(nextPosition);
                    // Example: scroll view 1000 wide, pivot 0.5, current center 700, next center
                    // 900 and offset 0.25 give 200 and 400, and a scroll to 200 + 200 * 0.25 =
                    // 250.
                    float scrollTo = current.getCenterX() - scrollView.getWidth() * scrollPivotX;
                    float nextScrollTo = next.getCenterX() - scrollView.getWidth() * scrollPivotX;
                    scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
                } else if (enablePivotScroll) {

                }
            }
        }
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            navigatorHelper.onPageSelected(position);
            if (pagerIndicator != null) {
                pagerIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter != null) {
            navigatorHelper.onPageScrollStateChanged(state);
            if (pagerIndicator != null) {
                pagerIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onDataSetChanged() {
        initViews();
    }

    @Override
    public void onDetach() {

    }

    public PagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (titleContainer != null) {
            View childAt = titleContainer.getChildAt(index);
            if (childAt instanceof IPagerTitleView) {
                ((IPagerTitleView) childAt).onEnter(index, totalCount, enterPercent, leftToRight);
            }
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (titleContainer != null) {
            View childAt = titleContainer.getChildAt(index);
            if (childAt instanceof IPagerTitleView) {
                ((IPagerTitleView) childAt).onLeave(index, totalCount, leavePercent, leftToRight);
            }
        }
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
        // The helper gets the same flag; the navigator itself only stores it.
        navigatorHelper.setSkimOver(skimOver);
    }

    @Override
    public void onSelect(int index, int totalCount) {
        if (titleContainer != null) {
            View childAt = titleContainer.getChildAt(index);
            if (childAt instanceof IPagerTitleView) {
                ((IPagerTitleView) childAt).onSelect(index, totalCount); // 选中
            }
            // Scrolls on select only when titles can overflow and the strip does not already
            // follow the finger in onPageScrolled.
            if (!adjustMode && !followTouch && scrollView != null && positionDataList.size() > 0) {
                int currentPosition = Math.min(positionDataList.size() - 1, index);
                PositionData current = positionDataList.get(currentPosition);
                if (enablePivotScroll) {
                    // Same pivot formula as onPageScrolled, without interpolation.
                    float scrollPivot = current.getCenterX() - scrollView.getWidth() * scrollPivotX;
                    if (smoothScroll) {
                        scrollView.smoothScrollTo((int) scrollPivot, 0);
                    } else {
                        scrollView.scrollTo((int) scrollPivot, 0);
                    }
                } else {
                    // Without pivot scrolling the strip moves as little as needed, using this
                    // view's width as the visible width. Example: scrollX 0, width 400 and a title
                    // spanning 300 to 520 scroll to 120.
                    if (scrollView.getScrollX() > current.left) {
                        if (smoothScroll) {
                            scrollView.smoothScrollTo(current.left, 0);
                        } else {
                            scrollView.scrollTo(current.left, 0);
                        }
                    } else if (scrollView.getScrollX() + getWidth() < current.right) {
                        if (smoothScroll) {
                            scrollView.smoothScrollTo(current.right - getWidth(), 0);
                        } else {
                            scrollView.scrollTo(current.right - getWidth(), 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDeselect(int index, int totalCount) {
        if (titleContainer != null) {
            View childAt = titleContainer.getChildAt(index);
            if (childAt instanceof IPagerTitleView) {
                ((IPagerTitleView) childAt).onDeselect(index, totalCount); // 未选中的状态
            }
        }
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        this.indicatorOnTop = indicatorOnTop;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }
}
