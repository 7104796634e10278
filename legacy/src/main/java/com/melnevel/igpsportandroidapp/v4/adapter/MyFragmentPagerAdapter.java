/*
 * Supplies a pager with one page per fragment in fragmentList, in list order, and titles each page
 * with the string at the same index in titles.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.content.Context;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页卡适配器：每页一个fragment，标题取titles中同位置的字符串
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragmentList;
    /**
     * Indexed by page position, so it needs at least as many entries as fragmentList.
     */
    private final String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, String[] titles) {
        super(fm);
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
        // The page count comes from fragmentList alone, so titles beyond that count are never
        // read.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
