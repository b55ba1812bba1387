/*
 * Gives a fragment pager a fixed list of fragments and a matching array of tab titles, both
 * indexed by page position.
 */
package com.seltevel.lcb.decemberthree.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles;

    public FAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only, so titles needs at least as many entries
        // as there are fragments.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
