/*
 * Adds a fragment with its own presenter to a BaseActivity and follows it through the back key and
 * the page lifecycle. The presenter has the fragment as its view once the fragment is attached.
 * registerKeyListener routes the activity's back key to onBackPressed, and closePage finishes the
 * host. After removeSelf the fragment no longer gets the key and the presenter is detached.
 */
package com.renvozo.live.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.live.common.base.activity.BaseActivity;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MvpBaseFragmentTest {

    public static class ScreenPresenter extends BasePresenter<ScreenFragment> implements MvpPresenter {
        /**
         * Exposes the presenter's view field so the test can compare it with the fragment.
         */
        ScreenFragment view() {
            return view;
        }
    }

    public static class ScreenFragment extends MvpBaseFragment<ScreenPresenter, ScreenPresenter> {
        /**
         * Counts onBackPressed calls, to tell whether the back key reached this fragment.
         */
        int backPresses;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean onBackPressed() {
            backPresses++;
            // Returning true marks the key as handled, which onKeyDown then reports.
            return true;
        }
    }

    @Test
    public void backKeyReachesTheRegisteredFragmentUntilItLeavesAndClosePageFinishesTheHost() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ScreenFragment fragment = new ScreenFragment();
        activity.addFragment(android.R.id.content, fragment);

        // The presenter is attached by the time addFragment returns.
        assertSame(fragment, fragment.presenter.view());
        assertTrue(fragment.presenter.isViewAttached());
        fragment.registerKeyListener();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, fragment.backPresses);

        fragment.closePage();
        // Finishing marks the activity only; the fragment is still added for the steps below.
        assertTrue(activity.isFinishing());

        fragment.removeSelf();
        // Idling the main looper lets the removal complete before the next key press.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Still 1: the removed fragment no longer receives the back key.
        assertEquals(1, fragment.backPresses);
        assertFalse(fragment.presenter.isViewAttached());
    }
}
