package com.renvozo.mtcpweb.view.tip;

import android.view.View;
import android.widget.TextView;

import com.renvozo.mtcpweb.R;
import com.renvozo.mtcpweb.entity.URLBean;

/**
 * The tip at the top of a page: shown when the address was banned and sent elsewhere.
 */
public class TipWorker {
    private TextView mTipView;

    public void attachView(View rootView) {
        mTipView = (TextView) rootView.findViewById(R.id.tv_web_tip);
    }

    public void update(URLBean bean) {
        if (mTipView == null) {
            return;
        }
        boolean redirected = bean != null && bean.getBanned_redirect() != null && !bean.getBanned_redirect().isEmpty();
        mTipView.setVisibility(redirected ? View.VISIBLE : View.GONE);
    }
}
