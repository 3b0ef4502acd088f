package com.renvozo.library.util.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * The library's base for its fragment activities.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
