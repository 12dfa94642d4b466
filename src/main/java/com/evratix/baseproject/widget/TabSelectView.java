/*
 * Builds a row with an optional left image and a weighted strip of text tabs, one per title.
 * Tapping a tab moves the attached pager, and the pager's page changes re-mark the tabs, so the
 * marked tab follows the pager both ways. setViewPager should come before notifyDataSetChanged,
 * which marks the pager's current page, or tab 0 when none is attached; text sizes take effect the
 * next time tabs are marked.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of tab titles over a pager: tapping a title shows its page and the shown page's title is
 * marked.
 */
public class TabSelectView extends LinearLayout {

    private final ImageView mLeft;
    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private int mChoosedTextSize;
    private int mNormalTextSize;

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new ImageView(context);
        mTabs = new LinearLayout(context);
        addView(mLeft);
        // Zero width with weight 1 gives the tabs all the space left after the image.
        addView(mTabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markChoosed(position);
            }
        });
    }

    public void setLeftImg(int drawableRes) {
        mLeft.setImageResource(drawableRes);
    }

    public void setTabChoosedTextSize(int dimenRes) {
        // Stores a dimension resource id, not a size; markChoosed resolves it each time tabs are
        // marked.
        mChoosedTextSize = dimenRes;
    }

    public void setTabNormalTextSize(int dimenRes) {
        mNormalTextSize = dimenRes;
    }

    public void notifyDataSetChanged(List<String> titles) {
        // Tabs are rebuilt from scratch, so old click listeners go with the old views.
        mTabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            // Padding is in raw pixels, not dp.
            tab.setPadding(24, 16, 24, 16);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    // Marking waits for the pager's onPageSelected callback rather than happening
                    // here.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        markChoosed(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    private void markChoosed(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            boolean choosed = i == position;
            tab.setTextColor(choosed ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            int size = choosed ? mChoosedTextSize : mNormalTextSize;
            // A size of 0 means none was set, so the tab keeps its current text size.
            if (size != 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(size));
            }
        }
    }
}
