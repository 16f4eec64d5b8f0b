/*
 * Turns a ViewPager into an endless loop by wrapping the caller's adapter in InnerPagerAdapter,
 * which adds one extra page at each end: index 0 shows the last real item and index n+1 shows the
 * first. InnerOnPageChangeListener, installed in place of any caller listener, jumps without
 * animation from either extra page to its real twin once scrolling settles. It also translates
 * selected indices into 1..n for the OnDotSelectChangeListener, so real item k sits at pager index
 * k+1.
 */
package com.miroren.charge.app.weight.bannerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {

    private InnerPagerAdapter mAdapter;

    public CycleViewPager(Context context) {
        super(context);
        // Installs the wrapping listener even with no outside listener, so the end-page jumps work
        // from the start.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            // Stops the previous wrapped adapter from forwarding change notifications to this
            // pager.
            mAdapter.adapter.unregisterDataSetObserver(mAdapter.observer);
        }
        mAdapter = new InnerPagerAdapter(adapter);
        super.setAdapter(mAdapter);
        // Starts on index 1, the first real item, rather than on the leading copy.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    private class InnerOnPageChangeListener implements OnPageChangeListener {
        private OnPageChangeListener listener;
        /**
         * Last selected pager index, checked when scrolling goes idle.
         */
        private int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Waiting for idle lets the slide onto a copy finish before the silent jump; e.g.
                // with 3 items, settling on index 4 jumps to 1 and settling on 0 jumps to 3.
                if (position == mAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(mAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if (onDotSelectChangeListener != null) {
                // With n items, index n+1 reports 1 and index 0 reports n, so the listener only
                // sees 1..n.
                if (this.position == (mAdapter.getCount() - 1)) {
                    onDotSelectChangeListener.onDotSelectChangeListener(1);
                } else if (this.position == 0) {
                    onDotSelectChangeListener
                            .onDotSelectChangeListener(mAdapter.getCount()
                                    - 2);
                } else {
                    onDotSelectChangeListener
                            .onDotSelectChangeListener(position);
                }
            }
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

    }

    private OnDotSelectChangeListener onDotSelectChangeListener;

    public void setOnDotSelectChangeListener(
            OnDotSelectChangeListener onDotSelectChangeListener) {
        this.onDotSelectChangeListener = onDotSelectChangeListener;
    }

    private class InnerPagerAdapter extends PagerAdapter {
        private PagerAdapter adapter;
        private DataSetObserver observer;

        public InnerPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Relays changes from the wrapped adapter so this pager refreshes when the real data
            // changes.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int newPosition;
            // Example with 3 items: index 0 gives real item 2, index 4 gives real item 0, and
            // index 2 gives real item 1.
            if (position == 0) {
                newPosition = adapter.getCount() - 1;
            } else if (position == (adapter.getCount() + 1)) {
                newPosition = 0;
            } else {
                newPosition = position - 1;
            }

            return adapter.instantiateItem(container, newPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

    }

}
