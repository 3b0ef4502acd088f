/*
 * Shows several web pages as swipeable tabs. The launching intent's "param" extra is a URL-encoded
 * JSON array of objects with title and url; readParams decodes it, parseTabs turns it into
 * title/url string pairs, and setupPager hands those pairs to a TabPagerAdapter bound to a
 * ViewPager and its tab indicator. The selected position is tracked so the back key goes to the
 * current tab's fragment first.
 */
package com.renvozo.mtcpweb;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.mtcpweb.view.viewpager.adapter.TabPagerAdapter;
import com.renvozo.mtcpweb.view.viewpager.indicator.NewTabPageIndicator;
import com.renvozo.webview.utils.UnProguard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MultiWebActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private NewTabPageIndicator indicator;
    private TabPagerAdapter pagerAdapter;
    private List<String[]> tabs;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.web_activity_multi_web);

        // readParams must run before initViews, because setupPager passes tabs to the adapter;
        // tabs stays null when the extra is missing, empty or cannot be decoded.
        readParams();
        initViews();
    }

    public void readParams() {
        String stringExtra = getIntent().getStringExtra("param");
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                // The value is trimmed and then URL-decoded as UTF-8; for example, "%5B%5D"
                // becomes "[]", which parseTabs turns into an empty list.
                stringExtra = URLDecoder.decode(stringExtra.trim(), "utf-8");
                tabs = parseTabs(stringExtra);
            } catch (UnsupportedEncodingException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.indicator = (NewTabPageIndicator) findViewById(R.id.pagerindicator);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiWebActivity.this.onBackPressed();
            }
        });
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new TabPagerAdapter(this,getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so with four tabs or
        // fewer no page is torn down while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(MultiWebActivity.this);
        indicator.setViewPager(viewPager);
    }

    /**
     * Never returns null. If Gson fails or an element is null, the error is printed and the pairs
     * added so far are returned; for example, [{"title":"A","url":"u"}] gives one array {"A","u"},
     * and a missing key gives null in its slot.
     */
    private List<String[]> parseTabs(String string) {
        List<String[]> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            List<TabBean> tabs = gson.fromJson(string, new TypeToken<List<TabBean>>() {
            }.getType());
            if (tabs != null) {
                for (TabBean tab : tabs) {
                    list.add(new String[]{tab.title, tab.url});
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return list;
    }

    /**
     * Gson fills these public fields from JSON keys with the same names, title and url.
     */
    static class TabBean implements UnProguard {
        public String title;
        public String url;
    }

    @Override
    public void onBackPressed() {
        // If the adapter gives a fragment for the current tab, back handling is left to it, so
        // that fragment must implement BackPressHandler; the activity finishes itself only when
        // there is no fragment.
        if (pagerAdapter.getItem(currentPosition) != null) {
            ((BackPressHandler) pagerAdapter.getItem(currentPosition)).onBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Starts at 0, the first tab, and follows every page selection so onBackPressed asks the
        // right fragment.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
