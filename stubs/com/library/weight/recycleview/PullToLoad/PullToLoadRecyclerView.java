package com.library.weight.recycleview.PullToLoad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.weight.listener.OnViewScrollerListener;
import com.library.weight.recycleview.HeaderAndFooter.OnItemClickListener;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's widget library (not served): a RecyclerView that shows header views
 * above the rows of the adapter it is given, and an empty view while that adapter has no rows.
 * Pulling the top of the list down calls the refresh listener; reaching the end of the list
 * calls the load listener. A "refreshing" row above and a "loading" row below stay until
 * completeRefresh / completeLoad.
 */
public class PullToLoadRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1;
    private static final int TYPE_LOAD = -2;
    private static final int TYPE_HEADER = -1000;

    private final List<View> headers = new ArrayList<>();
    private final Wrapper wrapper = new Wrapper();
    private Adapter inner;
    private View emptyView;
    private TextView refreshView;
    private TextView loadView;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshViewVisible = true;
    private boolean loadViewVisible = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private OnItemClickListener onItemClickListener;
    private OnViewScrollerListener onViewScrollerListener;
    private int scrollY;
    private float downY;

    private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public PullToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a vertical list unless the screen sets another layout manager
        setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
        refreshView = statusRow("正在刷新…");
        loadView = statusRow("正在加载…");
    }

    private TextView statusRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(android.view.Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        return row;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(innerObserver);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(innerObserver);
        }
        super.setAdapter(wrapper);
        wrapper.notifyDataSetChanged();
        updateEmptyView();
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setRefreshViewVisible(boolean visible) {
        refreshViewVisible = visible;
        wrapper.notifyDataSetChanged();
    }

    public void setLoadViewVisible(boolean visible) {
        loadViewVisible = visible;
        wrapper.notifyDataSetChanged();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnViewScrollerListener(OnViewScrollerListener listener) {
        onViewScrollerListener = listener;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        wrapper.notifyDataSetChanged();
    }

    /** The view is shown while the adapter has no rows and hidden otherwise. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void completeRefresh() {
        refreshing = false;
        wrapper.notifyDataSetChanged();
    }

    public void completeLoad() {
        loading = false;
        wrapper.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        if (emptyView != null && inner != null) {
            emptyView.setVisibility(inner.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    private void startRefresh() {
        if (!refreshEnable || refreshing || loading || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        wrapper.notifyDataSetChanged();
        onRefreshListener.onStartRefreshing();
    }

    private void startLoad() {
        if (!loadEnable || loading || refreshing || onLoadListener == null || inner == null) {
            return;
        }
        loading = true;
        wrapper.notifyDataSetChanged();
        onLoadListener.onStartLoading(inner.getItemCount());
    }

    // Seen here rather than in onTouchEvent, so a drag that starts on a clickable row counts too.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (pulled > threshold && !canScrollVertically(-1)) {
                startRefresh();
            } else if (pulled < -threshold && !canScrollVertically(1)) {
                startLoad();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy == 0) {
            return;
        }
        int oldY = scrollY;
        scrollY += dy;
        if (onViewScrollerListener != null) {
            onViewScrollerListener.onScroller(oldY, scrollY);
        }
        if (dy > 0 && !canScrollVertically(1)) {
            startLoad();
        }
    }

    /** The rows shown: the refreshing row, the headers, the adapter's rows, the loading row. */
    private class Wrapper extends Adapter<ViewHolder> {

        private boolean showRefresh() {
            return refreshing && refreshViewVisible;
        }

        private boolean showLoad() {
            return loading && loadViewVisible;
        }

        private int innerStart() {
            return (showRefresh() ? 1 : 0) + headers.size();
        }

        @Override
        public int getItemCount() {
            int count = innerStart() + (showLoad() ? 1 : 0);
            return inner == null ? count : count + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (showRefresh() && position == 0) {
                return TYPE_REFRESH;
            }
            int start = innerStart();
            if (position < start) {
                return TYPE_HEADER - (position - (start - headers.size()));
            }
            if (showLoad() && position == getItemCount() - 1) {
                return TYPE_LOAD;
            }
            return inner.getItemViewType(position - start);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH) {
                view = refreshView;
            } else if (viewType == TYPE_LOAD) {
                view = loadView;
            } else if (viewType <= TYPE_HEADER) {
                view = headers.get(TYPE_HEADER - viewType);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height));
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_REFRESH || viewType == TYPE_LOAD || viewType <= TYPE_HEADER) {
                return;
            }
            inner.onBindViewHolder(holder, position - innerStart());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int row = holder.getAdapterPosition() - innerStart();
                        if (row >= 0 && row < inner.getItemCount()) {
                            onItemClickListener.OnItemClick(row);
                        }
                    }
                });
            }
        }
    }
}
