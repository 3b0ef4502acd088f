package com.renvozo.voicelive.common.view.indicator;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Makes a navigator's titles and indicator; a change tells the registered navigator to rebuild.
 */
public abstract class NavigatorAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /** Has the navigator build its titles and indicator from this adapter again. */
    public void init() {
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
