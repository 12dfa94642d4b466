/*
 * Serves a list of pages and titles to a ViewPager, replaced whole through bindData(). Because
 * getItemPosition() always answers POSITION_NONE, every notifyDataSetChanged() drops and rebuilds
 * all pages, so a new list shows at once.
 */
package com.evratix.baseproject.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a {@link TSViewPagerFragment}, replaced whole by {@link #bindData}.
 */
public class TSViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[0];

    public TSViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bindData(List<Fragment> fragments, String[] titles) {
        // The list is kept as given rather than copied, and null becomes an empty pager.
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are fewer titles than pages, the remaining pages have no title.
        return position < mTitles.length ? mTitles[position] : null;
    }
}
