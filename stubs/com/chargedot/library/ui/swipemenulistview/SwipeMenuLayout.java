// Stand-in for the maker's library com.chargedot.library (not served): a SwipeMenuListView row, its view beside its menu.
package com.chargedot.library.ui.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The menu's buttons stand at the row's right end, hidden until the row is opened; the row's own
 * view takes the rest of the width.
 */
public class SwipeMenuLayout extends LinearLayout {

    public interface changeOpenCloseListener {
        void ChangeState(int position, boolean isOpen);
    }

    final SwipeMenu menu;
    private final LinearLayout menuView;
    View contentView;
    int position;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        this.menu = menu;
        setOrientation(HORIZONTAL);
        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setVisibility(GONE);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        setContentView(contentView);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    void setOpen(boolean open) {
        menuView.setVisibility(open ? VISIBLE : GONE);
    }
}
