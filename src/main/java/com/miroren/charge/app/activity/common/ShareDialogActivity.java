/*
 * A share chooser screen that sizes its header from the screen width. On a button tap it closes
 * itself with a fade and starts either an image share or a link share through methods inherited
 * from BaseShareActivity.
 */
package com.miroren.charge.app.activity.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseShareActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.weight.PercentLinearLayout;

public class ShareDialogActivity extends BaseShareActivity<BasePresenter, BaseView> {
    @Bind(R.id.head_bg_layout)
    RelativeLayout headBgLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_dialog;
    }

    @Override
    protected void initView() {
        PercentLinearLayout.LayoutParams layoutParams = (PercentLinearLayout.LayoutParams) headBgLayout.getLayoutParams();
        // The header height follows the screen width: with a 1080 px width, 1080 × (1 − 0.16) ×
        // 0.73 = 662.256, truncated to 662 px.
        layoutParams.height = (int) (DensityUtil.getScreenWidth(this) * (1 - 0.08 * 2) * 0.73);
        headBgLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @OnClick({R.id.share_code_btn, R.id.share_link_btn, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_code_btn:
                back();
                // sharePicId and share_url are inherited fields, each set just before the share
                // call that follows. back() runs first, so the activity is already finishing when
                // sharing starts.
                sharePicId = R.mipmap.icon_share_qr_code;
                shareImageToWeChat(false);
                break;
            case R.id.share_link_btn:
                back();
                String share_scanner_code_url = (String) MyApplication.getVlaue("share_scanner_code_url", "");
                // An empty or absent configured URL falls back to
                // ApiUrlConfig.URL_SHARE_SCANNER_CODE.
                share_url = TextUtils.isEmpty(share_scanner_code_url) ? ApiUrlConfig.URL_SHARE_SCANNER_CODE : share_scanner_code_url;
                shareInfoToWeiXin(false);
                break;
            case R.id.close_iv:
                back();
                break;
        }
    }

    @Override
    public void back() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
