/*
 * Lays out an optional image, then a row of TextView titles in a nested container, one title per
 * pager page. A tap moves the pager and then calls the tab listener. Restyling happens only in
 * select, which the pager's page-change callback drives, so the highlight follows swipes and taps
 * alike. Spacing is read when the tabs are built, so set it before initTabView.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.R;

import java.util.List;

/**
 * The title bar of a paged screen: an optional left image, then one title a page; a tap on a
 * title shows its page, and the title of the page shown is highlighted (and larger, if asked).
 */
public class TabSelectView extends LinearLayout {
    /**
     * Only the first four tabs get these fixed ids; any further tab keeps no id.
     */
    private static final int[] TAB_IDS = {R.id.tsv_tab_0, R.id.tsv_tab_1, R.id.tsv_tab_2, R.id.tsv_tab_3};
    private final ImageView mIvLeft;
    private final LinearLayout mLlTabs;
    private TabClickListener mTabClickListener;
    private boolean mChooseItemToBig;
    private int mTabSpacing;

    public interface TabClickListener {
        void tabClickListener(int position);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image is added before the tab container, so it always sits to the left of the
        // titles.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIvLeft = new ImageView(context);
        mIvLeft.setVisibility(GONE);
        addView(mIvLeft);
        mLlTabs = new LinearLayout(context);
        addView(mLlTabs);
    }

    /** The left image; 0 hides it. */
    public void setLeftImg(int resId) {
        mIvLeft.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mIvLeft.setImageResource(resId);
        }
    }

    /**
     * Used as padding when the tabs are built: 20 gives 10 px on each side, so 20 px between
     * neighbouring titles. Changing it later leaves tabs already built unchanged.
     */
    public void setTabSpacing(int spacing) {
        mTabSpacing = spacing;
    }

    /**
     * Read by select, so a later change shows at the next page change.
     */
    public void setIsNeedChooseItemToBig(boolean chooseItemToBig) {
        mChooseItemToBig = chooseItemToBig;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        mTabClickListener = tabClickListener;
    }

    /** One title a page of the pager, following the page it shows. */
    public void initTabView(final ViewPager viewPager, List<String> titles) {
        // Clearing first lets the tabs be rebuilt for a new title list.
        mLlTabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            if (i < TAB_IDS.length) {
                tab.setId(TAB_IDS[i]);
            }
            tab.setText(titles.get(i));
            tab.setPadding(mTabSpacing / 2, 0, mTabSpacing / 2, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    if (mTabClickListener != null) {
                        mTabClickListener.tabClickListener(position);
                    }
                }
            });
            mLlTabs.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener reports only page changes, so the current page is styled once here at the
        // start.
        select(viewPager.getCurrentItem());
    }

    /**
     * The only children of mLlTabs are the TextViews added above, so the cast holds. A position
     * with no tab leaves every tab unselected.
     */
    private void select(int position) {
        for (int i = 0; i < mLlTabs.getChildCount(); i++) {
            TextView tab = (TextView) mLlTabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.ts_tab_selected : R.color.ts_tab_normal));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mChooseItemToBig && i == position ? 20 : 16);
        }
    }
}
