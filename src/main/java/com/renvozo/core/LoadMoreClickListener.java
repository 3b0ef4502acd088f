package com.renvozo.core;

import android.view.View;

/**
 * fixed Footer点击刷新监听器<br/>
 *
 */
public interface LoadMoreClickListener extends View.OnClickListener {
}
