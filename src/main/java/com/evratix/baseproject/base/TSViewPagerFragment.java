/*
 * Builds a tabbed pager in initView: the subclass's pages go into a FragmentPagerAdapter on the
 * child fragment manager, and the tab bar is tied to the pager with no more titles than there are
 * pages. Tab spacing, enlarging of the chosen tab and how many neighbour pages stay alive are
 * hooks with defaults.
 */
package com.evratix.baseproject.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evratix.baseproject.R;
import com.evratix.baseproject.widget.TabSelectView;

import java.util.List;

/**
 * A screen of pages with a title bar of tabs (its body layout holds the tsv_toolbar and
 * vp_fragment views): the subclass names the titles and the pages.
 */
public abstract class TSViewPagerFragment<P> extends TSFragment<P> {
    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected List<Fragment> mFragmentList;
    protected TSViewPagerAdapter tsViewPagerAdapter;

    @Override
    protected void initView(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        mFragmentList = initFragments();
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        mVpFragment.setAdapter(tsViewPagerAdapter);
        mTsvToolbar.setTabSpacing(tabSpacing());
        mTsvToolbar.setIsNeedChooseItemToBig(getIsNeedChooseItemToBig());
        List<String> titles = initTitles();
        // Extra titles are cut so each tab has a page: 4 titles with 3 pages give 3 tabs; fewer
        // titles than pages pass unchanged.
        mTsvToolbar.initTabView(mVpFragment, titles.subList(0, Math.min(titles.size(), mFragmentList.size())));
    }

    protected abstract List<String> initTitles();

    protected abstract List<Fragment> initFragments();

    protected int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.ts_tab_spacing);
    }

    /** How many pages on each side of the shown one stay made. */
    protected int getOffsetPage() {
        return 1;
    }

    protected boolean getIsNeedChooseItemToBig() {
        return false;
    }

    /**
     * Works only after initView, where mTsvToolbar is set.
     */
    protected void setTabListener(TabSelectView.TabClickListener listener) {
        mTsvToolbar.setTabClickListener(listener);
    }

    /** The pages, each made once and kept. */
    public static class TSViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept by reference, not copied.
         */
        private final List<Fragment> fragments;

        public TSViewPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
            super(manager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The manager calls this only when it has no page for that position yet; the same
            // instance is returned each time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
