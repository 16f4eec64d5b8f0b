// Stand-in for the maker's library com.chargedot.library (not served): builds the menu a SwipeMenuListView row opens.
package com.chargedot.library.ui.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
