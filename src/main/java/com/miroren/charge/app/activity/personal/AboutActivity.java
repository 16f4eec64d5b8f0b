/*
 * Displays the about screen: the version passed in the launching intent, a customer-service phone
 * entry and a privacy-policy link. Clicks from the binder land in onClick. That method either goes
 * back, asks for the call permission and dials once it is granted, or opens the privacy page in
 * WebviewActivity.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.PermissionUtils;

public class AboutActivity extends BaseActivity<BasePresenter, BaseView> {

    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.wechat_tv)
    TextView wechatTv;
    @Bind(R.id.webo_tv)
    TextView weboTv;
    @Bind(R.id.cur_version_tv)
    TextView curVersionTv;

    private String curVersion;


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, and nothing in this class reads mPresenter.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Stays null when the extra is missing; onResume then leaves the version text as laid
            // out.
            curVersion = data.getString("version");
        }
        middleTextTv.setText(R.string.about_miroren);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A version of "1.2" is shown as "V 1.2"; a null or empty version changes nothing.
        if (!TextUtils.isEmpty(curVersion)) {
            curVersionTv.setText("V " + curVersion);
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.back, R.id.customer_service_phone_layout, R.id.rl_privacy})
    public void onClick(View view){
        // Any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.back:
                back();
                break;
            case R.id.customer_service_phone_layout:
                showCallPhonePermission();
                break;
            case R.id.rl_privacy:
                toWebviewActivity(getString(R.string.privacy_title_web), ApiUrlConfig.URL_PRIVACY);
                break;
        }
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            // 3 is the call-phone permission request code
            switch (requestCode) {
                case 3:
                    callPhone();
                    break;
            }
        }

        // A refused permission is ignored, and no call is placed.
        @Override
        public void onPermissionUnGrant(int requestCode) {

        }
    };

    public void showCallPhonePermission(){
        // Request code 3 must match the case in onPermissionGranted for the call to follow a
        // grant.
        PermissionUtils.requestPermission(AboutActivity.this, 3, mPermissionGrant);
    }

    private void callPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why it
        // waits for the permission grant.
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("tel:4000000000"));
        openActivity(intent);
    }

    private void toWebviewActivity(String title , String url) {
        Bundle data = new Bundle();
        // The page gets its title, its url and show_right=false as extras.
        data.putString("title", title);
        data.putString("url", url);
        data.putBoolean("show_right", false);
        openActivity(WebviewActivity.class, data);
    }
}
