/*
 * Backs a ViewPager with a caller-supplied fragment list: the page count is the list size, page i
 * shows the fragment at index i, and its tab title is titles[i].
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页卡适配器：每页一个fragment，标题取titles中同位置的字符串
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragmentList;
    private final String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, String[] titles) {
        // Only the visible page's fragment reaches RESUMED; off-screen pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
