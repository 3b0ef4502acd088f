/*
 * Builds a header view whose title text and progress bar switch together between a loading state
 * and a finished state through setFinished.
 */
package com.renvozo.yupa.module.profile.mymessage.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvozo.yupa.R;

public class SystemInfoHeaderItem extends FrameLayout {

    private View rootView;
    private TextView titleText;
    private ProgressBar progressBar;

    public SystemInfoHeaderItem(@NonNull Context context) {
        // Views are inflated in the constructor, so setFinished can be called right after
        // construction.
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this FrameLayout and caches the title and progress bar;
        // setFinished relies on both being found here.
        rootView = inflate(context, R.layout.co, this);
        titleText = (TextView) rootView.findViewById(R.id.ni);
        progressBar = (ProgressBar) rootView.findViewById(R.id.bl);
    }

    /**
     * finished true shows gd and removes the bar from layout (GONE); false shows ge with the bar
     * visible.
     */
    public void setFinished(boolean finished) {
        titleText.setText(finished ? R.string.gd : R.string.ge);
        progressBar.setVisibility(finished ? View.GONE : View.VISIBLE);
    }
}
