/*
 * Presenter for the points-rule screen that only links its view to the model from
 * IntegralRuleModelImpl.getInstance() and makes no requests of its own.
 */
package com.miroren.charge.app.mvp.presenter.personal.integral;

import com.miroren.charge.app.activity.view.personal.integral.IntegralRuleActivityView;
import com.miroren.charge.app.mvp.http.entities.Integral;
import com.miroren.charge.app.mvp.http.model.impl.IntegralRuleModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.IntegralRuleModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

/**
 * 积分规则
 */

public class IntegralRuleActivityPresenter extends BasePresenter<IntegralRuleActivityView,IntegralRuleModel>{
    public Integral integral;

    public IntegralRuleActivityPresenter(IntegralRuleActivityView mView) {
        super(mView);
    }
    @Override
    public IntegralRuleModel initModel() {
        return IntegralRuleModelImpl.getInstance();
    }

    /**
     * Adds nothing beyond the base teardown, since this presenter holds no handler or request
     * state.
     */
    @Override
    public void destory() {
        super.destory();
    }
}
