/*
 * Builds a tabbed pager in initView(). The fragments and titles from initFragments() and
 * initTitles() go to a TSViewPagerAdapter on the child fragment manager, and the pager gets that
 * adapter. The tab view is then tied to the pager and given the titles.
 */
package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.thinksnsplus.R;

import java.util.List;

/**
 * Pages of fragments under a row of tabs. The body layout holds the tabs (tsv_toolbar) and the
 * pager (vp_fragment).
 */
public abstract class TSViewPagerFragment<P extends IBasePresenter> extends TSFragment<P> {

    protected ViewPager mVpFragment;
    protected TabSelectView mTsvToolbar;
    protected TSViewPagerAdapter tsViewPagerAdapter;
    protected List<Fragment> mFragmentList;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        if (getTabChoosedTextSize() != 0) {
            mTsvToolbar.setTabChoosedTextSize(getTabChoosedTextSize());
        }
        mFragmentList = initFragments();
        List<String> titles = initTitles();
        // Uses the child fragment manager because the pages live inside this fragment.
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        // initTitles() must not return null. If it returns fewer titles than fragments, the later
        // pages have no title.
        tsViewPagerAdapter.bindData(mFragmentList, titles.toArray(new String[0]));
        mVpFragment.setAdapter(tsViewPagerAdapter);
        // By default, one page on each side of the current one stays alive.
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        mTsvToolbar.setViewPager(mVpFragment);
        mTsvToolbar.notifyDataSetChanged(titles);
    }

    protected abstract List<Fragment> initFragments();

    protected abstract List<String> initTitles();

    protected int getOffsetPage() {
        return 1;
    }

    /** The dimension resource of the chosen tab's text, or 0 for the tab view's own. */
    protected int getTabChoosedTextSize() {
        return 0;
    }

    protected int setDefaultTabLineHeight() {
        return 0;
    }

    protected int getstatusbarAndToolbarHeight() {
        return 0;
    }
}
