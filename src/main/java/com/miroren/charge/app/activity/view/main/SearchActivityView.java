/*
 * Search screen contract: toggles the empty-history layout, rebuilds the history list and routes
 * to login, address or result screens.
 */
package com.miroren.charge.app.activity.view.main;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.SearchHistory;

public interface SearchActivityView extends BaseView {
    void changeNotSearchHistotyLayoutStatus(boolean isHide);

    void changeSearchHistoryLayoutData();

    /**
     * Builds and returns one history row View from a SearchHistory; the boolean decides whether
     * its bottom view is hidden.
     */
    View getSearchHistoryItemView(boolean hideBottomView, SearchHistory searchHistory);

    void toLoginActivity(int requestCode);

    void toSearchAddressActivity(CommonAddress commonAddress);

    void toSearchResultActivity(String where);

}
