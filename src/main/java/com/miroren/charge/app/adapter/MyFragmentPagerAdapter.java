package com.miroren.charge.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment pages for a ViewPager whose fragments can be replaced: clearFragments removes the
 * current ones from the FragmentManager, setFragments brings in a new list and rebuilds the
 * pages.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Pages are rebuilt on every change, so new fragments replace the removed ones. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void clearFragments() {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
