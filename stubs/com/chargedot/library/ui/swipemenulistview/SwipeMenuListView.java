// Stand-in for the maker's library com.chargedot.library (not served): a ListView whose rows open a menu when swiped left.
package com.chargedot.library.ui.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A left swipe on a row opens the menu the creator builds for it (closing any other), a right swipe
 * closes it; a tap on a menu button closes it and reports the row and the button. The list has no
 * pull-to-refresh header nor load footer.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private SwipeMenuLayout.changeOpenCloseListener mOnChangeOpenCloseListener;
    private SwipeMenuLayout mOpenRow;
    private final GestureDetector mGestureDetector;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int position = pointToPosition((int) e1.getX(), (int) e1.getY());
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (velocityX < 0 && row instanceof SwipeMenuLayout) {
                    open((SwipeMenuLayout) row);
                } else {
                    closeOpenRow();
                }
                return true;
            }
        });
    }

    /** There is no load footer: the callers turn it off. */
    public void setPullLoadEnable(boolean enable) {
    }

    /** There is no pull-to-refresh header: the callers turn it off. */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setOnChangeOpenCloseListener(SwipeMenuLayout.changeOpenCloseListener listener) {
        mOnChangeOpenCloseListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeMenuLayout row = (SwipeMenuLayout) convertView;
                View content = adapter.getView(position, row == null ? null : row.contentView, parent);
                if (row == null) {
                    SwipeMenu menu = new SwipeMenu();
                    if (mMenuCreator != null) {
                        mMenuCreator.create(menu);
                    }
                    row = new SwipeMenuLayout(getContext(), content, menu, SwipeMenuListView.this);
                } else if (row.contentView != content) {
                    row.setContentView(content);
                }
                if (row == mOpenRow) {
                    closeOpenRow();
                }
                row.position = position;
                return row;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void open(SwipeMenuLayout row) {
        if (row == mOpenRow) {
            return;
        }
        closeOpenRow();
        row.setOpen(true);
        mOpenRow = row;
        if (mOnChangeOpenCloseListener != null) {
            mOnChangeOpenCloseListener.ChangeState(row.position, true);
        }
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            SwipeMenuLayout row = mOpenRow;
            mOpenRow = null;
            row.setOpen(false);
            if (mOnChangeOpenCloseListener != null) {
                mOnChangeOpenCloseListener.ChangeState(row.position, false);
            }
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        closeOpenRow();
        if (mOnMenuItemClickListener != null) {
            mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
    }
}
