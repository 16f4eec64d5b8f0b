/*
 * Closes itself shortly after creation. initView starts a timer with a delay of 200, and the
 * timer's task stops that same timer before finishing the activity.
 */
package com.miroren.charge.app.activity.common;

import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.TimerUtil;

public class ScannerGetDataFailActivity extends BaseActivity<BasePresenter, BaseView> {

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        initTimer();
    }

    private void initTimer() {
        // The timer is final so the runnable can reach it and stop it from inside the callback.
        final TimerUtil timerUtil = new TimerUtil();
        timerUtil.startTimer(new Runnable() {
            @Override
            public void run() {
                timerUtil.stopTimer();
                finish();
            }
        }, 200L);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
