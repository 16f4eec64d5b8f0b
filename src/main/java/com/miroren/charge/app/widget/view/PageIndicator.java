/*
 * Contract for a ViewPager indicator that also receives page-change callbacks; it attaches to a
 * pager, optionally at a start page.
 */
package com.miroren.charge.app.widget.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public void notifyDataSetChanged();
	
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
