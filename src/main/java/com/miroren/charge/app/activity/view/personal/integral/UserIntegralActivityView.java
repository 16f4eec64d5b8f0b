/*
 * Extends BaseView with four methods: an int alpha setter, layout setters for an Integral entity
 * and an int tree count, and a no-argument toIntegralRuleActivity call.
 */
package com.miroren.charge.app.activity.view.personal.integral;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Integral;

public interface UserIntegralActivityView extends BaseView {
    void setBackgroundBgAlpha(int alpha);

    void setIntegralLayout(Integral integral);

    void setTreeCountLayout(int treeCount);

    void toIntegralRuleActivity();
}
