// Stand-in for the maker's library com.chargedot.library (not served): the items of a SwipeMenuListView row's menu.
package com.chargedot.library.ui.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
