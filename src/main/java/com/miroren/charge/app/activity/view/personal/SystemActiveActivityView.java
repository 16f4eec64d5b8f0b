/*
 * System activity list contract: load-more mode, refresh completion and a web view route with a
 * title and a URL.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface SystemActiveActivityView extends BaseView {
    void setPullRecycleViewLoadMode(boolean canLoad);

    void onRereshComplete();

    void toWebViewActivity(String title,String url);
}
