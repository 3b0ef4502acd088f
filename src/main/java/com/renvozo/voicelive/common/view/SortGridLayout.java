/*
 * Lays out children in rows whose item counts depend on each child's width. onMeasure measures
 * every child, and splitIntoRows packs children into rows limited by the available width and
 * maxColumnCount, records each row's count in rowSizes and may cap the number of rows.
 * measureRowChildren then measures children again so that full rows stretch to fill the width.
 * onLayout reads the same rowSizes and rowCount, so it depends on a measure pass having run first,
 * and fields such as childIndex, childWidth and currentChild are scratch state shared by these
 * passes.
 */
package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.R;

import java.util.ArrayList;

/**
 *
 * 根据子View自适配排序的Layout
 * 逻辑：
 *      根据宽度来计算每一行最大能容纳的个数，再根据最大能容纳的个数来调整
 *
 * 属性：
 *      voice_defaultColumnSpacing：同一行元素的一列和另外一列元素的间距
 *      voice_maxColumnCount：同一行元素能容纳的最大数目
 *      voice_maxRowCount：Grid最大行数，其中0表示不限制行数，即无限行
 */
public class SortGridLayout extends ViewGroup {
    /**
     * Rows that are measured and laid out; can be lower than rowSizes.size() after limitRowCount.
     */
    private int rowCount;
    private int rowItemCount;
    private int rowSpacing;
    private int columnSpacing;
    private int maxColumnCount;
    private int maxRowCount;
    private int childWidth;
    private int childHeight;
    private int childIndex;

    /**
     * Items in the trailing row that hit neither limit; 0 when the last row closed on a limit or
     * when rows were capped.
     */
    private int lastRowItemCount;

    private View currentChild;

    /**
     * Item count of each row in child order, rebuilt on every measure.
     */
    private ArrayList<Integer> rowSizes = new ArrayList<>();

    public SortGridLayout(Context context) {
        this(context, null);
    }

    public SortGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default dimensions pass through getDimension unchanged, so 11 and 10 are raw pixels;
     * maxRowCount 0 means no row cap.
     */
    public SortGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.voice_SortGridLayout);
        rowSpacing = (int) ta.getDimension(
                R.styleable.voice_SortGridLayout_voice_rowSpacing, 11);
        maxColumnCount = ta.getInteger(R.styleable.voice_SortGridLayout_voice_maxColumnCount, 5);
        columnSpacing = (int) ta.getDimension(R.styleable.voice_SortGridLayout_voice_defaultColumnSpacing, 10);
        maxRowCount = ta.getInteger(R.styleable.voice_SortGridLayout_voice_maxRowCount, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec size whatever the spec mode.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        splitIntoRows(measuredWidth);
        int measuredHeight = 0;
        if (rowCount > 0) {
            // Every row is given the first child's height, e.g. 3 rows of 40 px with 11 px spacing
            // give 2 * 51 + 40 = 142.
            measuredHeight = (rowCount - 1) * (getChildAt(0).getMeasuredHeight() + rowSpacing)
                    + getChildAt(0).getMeasuredHeight();
        }
        // Children are measured again after this, so onLayout sees the stretched widths.
        setMeasuredDimension(measuredWidth, measuredHeight);

        //根据总宽度重新测量子项的宽度
        measureRowChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Gives every child in a row the same extra width so the row and its gaps fill the measured
     * width, e.g. width 300, three 80 px children and 10 px spacing give (300 - 240 - 20) / 3 =
     * 13, so each becomes 93; integer division can leave a few pixels unused.
     */
    private void measureRowChildren() {
        childIndex = 0;
        for (int row = 0; row < rowCount; row++) {
            rowItemCount = rowSizes.get(row);
            int innerSpace = 0;
            //当最后一行的数目小于每行最大的数目时，不需要调整innerSpace
            if (!(row == rowSizes.size() - 1 && lastRowItemCount > 0 && rowItemCount < maxColumnCount)) {
                //计算控件内部间隔，将该行剩余宽度平分给每个子项
                int childWidthSum = 0;
                for (int column = childIndex; column < childIndex + rowItemCount; column++) {
                    if (getChildAt(column) != null) {
                        childWidthSum += getChildAt(column).getMeasuredWidth();
                    }
                }
                innerSpace = (getMeasuredWidth() - childWidthSum - columnSpacing * (rowItemCount - 1)) / rowItemCount;
            }

            for (int column = 0; column < rowItemCount; column++) {
                currentChild = getChildAt(childIndex + column);
                if (currentChild != null) {
                    childHeight = currentChild.getMeasuredHeight();
                    childWidth = currentChild.getMeasuredWidth();
                    measureGridChild(currentChild, childWidth + innerSpace, childHeight);
                }
            }
            childIndex += rowSizes.get(row);
        }
    }

    /**
     * The requested sizes are passed as the child dimension, so getChildMeasureSpec returns
     * EXACTLY specs of those sizes.
     */
    private void measureGridChild(View view, int measuredWidth, int measuredHeight) {
        if (view != null) {
            view.measure(getChildMeasureSpec(MeasureSpec.EXACTLY, 0, measuredWidth),
                    getChildMeasureSpec(MeasureSpec.EXACTLY, 0, measuredHeight));
        }
    }

    //对子项进行布局
    private void layoutChildren() {
        // Places children left to right from x 0 with columnSpacing between them, without padding;
        // each row's top is row * (rowSpacing + height of that row's first child). Children past
        // rowCount rows are not positioned.
        childIndex = 0;
        for (int row = 0; row < rowCount; row++) {
            rowItemCount = rowSizes.get(row);
            currentChild = getChildAt(childIndex);
            if (currentChild != null) {
                childHeight = currentChild.getMeasuredHeight();
                childWidth = currentChild.getMeasuredWidth();
                currentChild
                        .layout(0, (rowSpacing + childHeight) * row, childWidth,
                                (rowSpacing + childHeight) * row + childHeight);
                for (int i = 1; i < rowItemCount; i++) {
                    currentChild = getChildAt(childIndex + i);
                    if (currentChild != null) {
                        childWidth += columnSpacing;
                        currentChild.layout(childWidth, (rowSpacing + childHeight) * row, childWidth + currentChild.getMeasuredWidth(),
                                (rowSpacing + childHeight) * row + childHeight);
                        childWidth += currentChild.getMeasuredWidth();
                    }
                }
                childIndex += rowSizes.get(row);
            }
        }
    }

    //将子项分行
    private void splitIntoRows(int maxWidth) {
        // Each child adds its width plus one columnSpacing, trailing gap included. A row closes
        // once the sum reaches maxWidth, backing up one child if it went over, or once it holds
        // maxColumnCount items; e.g. width 300 and spacing 10 fit three 90 px children (300 is not
        // over) but only two 95 px ones (315 is over).
        int sumWidth = 0;
        rowCount = 0;
        rowItemCount = 0;
        lastRowItemCount = 0;
        rowSizes.clear();
        for (int column = 0; column < getChildCount(); column++) {
            // With maxWidth 0 or less nothing is counted, so no rows are made and the measured
            // height is 0.
            if (sumWidth < maxWidth) {
                sumWidth += getChildAt(column).getMeasuredWidth() + columnSpacing;
                rowItemCount++;
                if (sumWidth >= maxWidth) {
                    //单个子项超宽时独占一行，避免同一子项反复回退
                    if (rowItemCount > 1 && sumWidth > maxWidth) {
                        // Decrementing column makes the loop revisit the overflowing child as the
                        // first item of the next row.
                        column--;
                        rowItemCount--;
                    }
                    rowSizes.add(rowItemCount);
                    rowItemCount = 0;
                } else if (rowItemCount >= maxColumnCount) {
                    column -= rowItemCount - maxColumnCount;
                    rowItemCount = maxColumnCount;
                    rowSizes.add(rowItemCount);
                    rowItemCount = 0;
                } else {
                    continue;
                }
                sumWidth = 0;
            }
        }
        // Whatever remains after the last child forms a final, shorter row.
        lastRowItemCount = rowItemCount;

        if (lastRowItemCount > 0) {
            rowSizes.add(lastRowItemCount);
        }
        rowCount = rowSizes.size();

        limitRowCount();
    }

    //最大行数限制
    private void limitRowCount() {
        // Only rowCount is cut while rowSizes keeps every row; clearing lastRowItemCount lets
        // measureRowChildren stretch the last kept row too.
        if (maxRowCount > 0 && rowCount > maxRowCount) {
            rowCount = maxRowCount;
            lastRowItemCount = 0;
        }
    }
}
