/*
 * Adds a hidden status row above and below a ListView. Touch events drive the header: a downward
 * drag that starts at the top shows a hint, and a drag longer than pullDistance switches the hint
 * to ready. Lifting the finger when ready calls onRefresh. A tap on the footer and an idle scroll
 * that ends on the last row both go through loadMore. isOnLoad, set by either path, blocks both
 * until setOnRefreshComplete.
 */
package com.miroren.charge.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miroren.charge.app.R;

/**
 * The old screens' list: pulling its top down far enough and letting go calls onRefresh, and with
 * loading on, a tap on its "more" row or scrolling to its end calls onLoadMore. The list is on load
 * from either call until setOnRefreshComplete.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final LinearLayout header;
	private final TextView headerTv;
	private final LinearLayout footer;
	private final TextView footerTv;
	private final int pullDistance;
	private IXListViewListener listener;
	private boolean refreshEnable = true;
	private boolean loadEnable = true;
	private boolean isOnLoad;
	private float downY = -1;
	private boolean ready;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels, for example 120 px at density 2; a pull must pass this distance to
		// count as ready.
		pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		headerTv = statusView(context);
		header.addView(headerTv);
		footer = new LinearLayout(context);
		footerTv = statusView(context);
		footerTv.setText(R.string.xlistview_footer_hint_normal);
		footerTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		footer.addView(footerTv);
		// The header and footer are added as not selectable, and each one counts in getCount.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The last position is the footer row, so this fires when the list is scrolled to
				// its end and stops.
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private TextView statusView(Context context) {
		TextView view = new TextView(context);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(android.view.Gravity.CENTER);
		view.setTextColor(0xFF777777);
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Both rows start hidden; the footer appears only after setPullLoadEnable(true), or after
		// setOnRefreshComplete with loading on.
		view.setVisibility(GONE);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
		// A refresh in progress keeps its loading header even when pulling is turned off.
		if (!enable && !isOnLoad) {
			headerTv.setVisibility(GONE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		footerTv.setVisibility(enable ? VISIBLE : GONE);
	}

	public boolean getIsOnLoad() {
		return isOnLoad;
	}

	/** The refresh or load has ended: the list takes pulls and loads again. */
	public void setOnRefreshComplete() {
		isOnLoad = false;
		headerTv.setVisibility(GONE);
		footerTv.setText(R.string.xlistview_footer_hint_normal);
		footerTv.setVisibility(loadEnable ? VISIBLE : GONE);
	}

	private void loadMore() {
		// With only the header and footer, getCount is 2 or less and there is nothing to load more
		// of.
		if (!loadEnable || isOnLoad || listener == null || getCount() <= getHeaderViewsCount() + getFooterViewsCount()) {
			return;
		}
		listener.onLoadMore();
		isOnLoad = true;
		footerTv.setText(R.string.xlistview_loading);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			ready = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The list is at the top when the header row is first and its top has not scrolled
			// above the list.
			boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			if (refreshEnable && !isOnLoad && atTop && downY >= 0 && ev.getRawY() > downY) {
				ready = ev.getRawY() - downY > pullDistance;
				headerTv.setText(ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				headerTv.setVisibility(VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing downY means a later move without a down event shows no hint.
			downY = -1;
			if (ready && listener != null) {
				isOnLoad = true;
				headerTv.setText(R.string.xlistview_loading);
				listener.onRefresh();
			} else if (!isOnLoad) {
				headerTv.setVisibility(GONE);
			}
			ready = false;
			break;
		default:
			break;
		}
		// The pull hints work on top of normal scrolling, which still receives every event.
		return super.onTouchEvent(ev);
	}
}
