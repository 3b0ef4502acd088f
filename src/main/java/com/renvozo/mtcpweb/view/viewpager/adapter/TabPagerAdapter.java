package com.renvozo.mtcpweb.view.viewpager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvozo.mtcpweb.LaunchWebParams;
import com.renvozo.mtcpweb.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * One web page per tab ({title, url}), without its own top bar. The pages are made once, so the
 * activity asks the shown one about the back key.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<String[]> tabs;
    private final List<Fragment> pages = new ArrayList<>();

    public TabPagerAdapter(Context context, FragmentManager fm, List<String[]> tabs) {
        super(fm);
        this.tabs = tabs == null ? new ArrayList<String[]>() : tabs;
        for (String[] tab : this.tabs) {
            pages.add(WebLauncher.createOnlineWebFragment(new LaunchWebParams.Builder(tab[1], tab[0]).setTopBar(false).create()));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position)[0];
    }
}
