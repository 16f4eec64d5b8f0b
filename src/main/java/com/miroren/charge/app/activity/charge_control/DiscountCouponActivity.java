/*
 * Shows a coupon screen with a share button and a complete action in place of the back control,
 * and creates no presenter of its own. initView hides the title and back layout and shows
 * right_tv. The shared click handler leaves the screen for right_layout. For share_iv it fills the
 * share fields before opening the inherited share dialog.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseShareActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class DiscountCouponActivity extends BaseShareActivity<BasePresenter, BaseView> {

    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.discount_amount_tv)
    TextView discountAmountTv;
    @Bind(R.id.discount_type_tv)
    TextView discountTypeTv;
    @Bind(R.id.discount_use_type_tv)
    TextView discountUseTypeTv;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Hiding backLayout leaves right_layout's complete text as the on-screen way to leave.
        middleTextTv.setVisibility(View.GONE);
        backLayout.setVisibility(View.GONE);

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.complete);

    }

    @OnClick({R.id.share_iv, R.id.right_layout})
    public void onClick(View view) {
        // Both ids arrive through this one method, and any other id falls through the switch with
        // no action.
        switch (view.getId()) {
            case R.id.right_layout:
                back();
                break;
            case R.id.share_iv:
                share();
                break;
        }
    }

    /**
     * share_title, description and share_url are all assigned before showShareDialog() is called.
     */
    private void share() {
        //点击分享
        share_title = "这是测试";
        description = "这是测试,这是测试,这是测试,这是测试";
        share_url = ApiUrlConfig.URL_ABOUT_US_URL;

        showShareDialog();
    }
}
