/*
 * Row of bullet images marking which ViewPager page is selected, usable as the pager's page-change
 * listener. setNumberOfPages builds one bullet per page and setSelectedPage swaps images in place;
 * both use the stored selectedPage, so either may be called first.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnenor.hostapp.bsp60.R;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Kept across rebuilds; a value outside 0 to pages minus 1 leaves every bullet unselected.
     */
    private int selectedPage = 0;
    private int currentPageResId = R.drawable.bullet_current_page;
    private int nextPageResId = R.drawable.bullet_next_page;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* Implements ViewPager.OnPageChangeListener */

    @Override
    public final void onPageSelected(int position) {
        setSelectedPage(position);
    }

    /**
     * Only a settled selection changes the bullets, so the scroll callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setNumberOfPages(int pages) {
        removeAllViews();
        for (int i = 0; i < pages; i++) {
            boolean selected = i == selectedPage;
            ImageView bullet = new ImageView(getContext());
            float scale = getResources().getDisplayMetrics().density;
            // Converts 3 dp to pixels with rounding: at density 2.0, 3 * 2 + 0.5 = 6.5 gives 6 px;
            // at density 1.5 it gives 5 px.
            int padding = (int) (3 * scale + 0.5f);
            bullet.setPadding(padding, 0, padding, 0);
            bullet.setImageResource(selected ? currentPageResId : nextPageResId);
            addView(bullet);
        }
    }

    public void setSelectedPage(int page) {
        selectedPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == selectedPage;
            // Assumes every child is a bullet added by setNumberOfPages.
            ImageView bullet = (ImageView) getChildAt(i);
            bullet.setImageResource(selected ? currentPageResId : nextPageResId);
        }
    }
}
