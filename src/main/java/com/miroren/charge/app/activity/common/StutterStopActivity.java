/*
 * Shows a stop screen with two buttons. One closes the activity. The other requests the call-phone
 * permission with request code 3. If the request is granted, the screen dials customer service. If
 * it is refused, the screen shows the open-permission dialog with the setting and call-phone hint
 * strings. Binding attaches both click handlers, so initView and initListener are empty.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class StutterStopActivity extends BaseActivity<BasePresenter, BaseView>{
    @Bind(R.id.dismiss_dialog_iv)
    ImageView dismissDialogIv;

    @Override
    protected int setLayoutId() {
        return R.layout.stutter_stop_layout;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, so mPresenter stays null for this screen.
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.dismiss_dialog_iv, R.id.custome_service_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_dialog_iv:
                finish();
                break;
            case R.id.custome_service_iv:
                accessCallPhonePerimission();
                break;
        }
    }
    @Override
    protected void accessPermissionResult(int code){
        // Calling super first keeps the base handling for every code; only code 3 gets extra work
        // here.
        super.accessPermissionResult(code);
        // 3: call phone permission request code
        if(code==3){
            callCustomerServicePhone();
        }
    }
    @Override
    protected void accessPermissionFailResult(int code){
        super.accessPermissionFailResult(code);
        if(code==3){
            showOpenPermissionDialog(R.string.permission_setting_hint,R.string.permission_call_phone_hint);
        }
    }
}
