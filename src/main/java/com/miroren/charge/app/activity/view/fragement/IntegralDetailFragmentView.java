/*
 * Fragment contract for a pull list: turns loading more on or off and signals that a refresh is
 * done.
 */
package com.miroren.charge.app.activity.view.fragement;

import com.miroren.charge.app.activity.view.BaseView;

public interface IntegralDetailFragmentView extends BaseView {
    void setPullLoadEnable(boolean pullLoadEnable);

    void onOnrefreshComplete();
}
