/*
 * Lists the orders returned by the presenter's getRechargeOrderList in a pull-to-load list whose
 * refresh and load-more start switched off. initView sets up the title bars and asks
 * RefundApplyPresenter for the orders, and the presenter answers through the RefundView callbacks.
 * setOrderData then hands the presenter's own mRefundOrders list to the adapter built in initData
 * and swaps the opaque bar topView for topView2. Scroll offsets are kept in the presenter's
 * scrollDy and turned into topView2's background alpha, which is reapplied on each resume. Tapping
 * an order opens its detail screen, and a 1025 result for request 1024 reloads the list and is
 * passed back to this screen's caller.
 */
package com.miroren.charge.app.activity.refund;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.refund.RefundView;
import com.miroren.charge.app.adapter.refund.RefundOrderAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.CanRefundOrder;
import com.miroren.charge.app.mvp.http.entities.ChargeDevice;
import com.miroren.charge.app.mvp.http.entities.ICanRefundOrder;
import com.miroren.charge.app.mvp.presenter.refund.RefundApplyPresenter;
import com.miroren.charge.app.weight.MyDialog;
import com.library.weight.listener.OnViewScrollerListener;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

import java.util.ArrayList;

public class RefundApplyActivity extends BaseActivity<RefundApplyPresenter, RefundView> implements  RefundView,
        OnListItemSubsetClickListener<ChargeDevice> {

    @Bind(R.id.middleTextTv)
    TextView          middleTextTv;
    @Bind(R.id.right_tv)
    TextView          right_tv;
    @Bind(R.id.topView)
    RelativeLayout    topView;
    @Bind(R.id.topView2)
    RelativeLayout    topView2;
    @Bind(R.id.pull_recycle_view)
    PullToLoadRecyclerView pullRecycleView;

    /**
     * Built in initData over the presenter's mRefundOrders list; setOrderData dereferences it, so
     * the presenter's answer must not arrive before initData has run.
     */
    private RefundOrderAdapter mAdapter;


    /**
     * Starts this screen under request code 1024; the caller receives result code 1025 once
     * onActivityResult here has seen a successful refund.
     */
    public static void toMeFroResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RefundApplyActivity.class), 1024);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected RefundApplyPresenter initPresenter() {
        return new RefundApplyPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.refund_apply);
        // The bound middleTextTv is only one view carrying this id, so the copy inside topView is
        // looked up and titled separately.
        TextView title = (TextView) topView.findViewById(R.id.middleTextTv);
        title.setText(R.string.refund_apply);
        right_tv.setText("退款历史");
        right_tv.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        topView.setBackgroundColor(getResources().getColor(R.color.colorTitleBarBg));
        topView2.setVisibility(View.GONE);
        // topView2 stays invisible until setOrderData shows it and setBackgroundBgAlpha raises its
        // alpha from this fully transparent start.
        topView2.getBackground().setAlpha(0);

        pullRecycleView.setLayoutManager(new LinearLayoutManager(1));
        // onPullRecycleViewCanLoad is the only place here that turns loading back on; refresh is
        // never re-enabled.
        pullRecycleView.setRefreshEnable(false);
        pullRecycleView.setLoadEnable(false);

        showLoading();
        mPresenter.getRechargeOrderList();
    }

    @Override
    protected void initListener() {

        pullRecycleView.setOnViewScrollerListener(new OnViewScrollerListener() {
            @Override
            public void onScroller(int position, int scrollDy) {
                // The offset is stored on the presenter so onResume can restore the same title-bar
                // alpha.
                mPresenter.scrollDy = scrollDy;
                setBackgroundBgAlpha(scrollDy);
            }
        });
        pullRecycleView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int mode) {
                // Only advances the inherited page counter; the load mode is not used.
                page++;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new RefundOrderAdapter(mContext, mPresenter.mRefundOrders);
        mAdapter.setOnWhyClickListener(new RefundOrderAdapter.OnWhyClickListener() {
            @Override
            public void onWhyClick() {
                showWhyDialog();
            }
        });
        mAdapter.setOnListItemSubsetClickListener(new OnListItemSubsetClickListener<ICanRefundOrder>() {
            @Override
            public void onItemSubClick(ICanRefundOrder refundOrder, int position, int pos) {
                if (refundOrder instanceof CanRefundOrder) {
                }
                // Every tapped order, whatever its concrete type, opens its detail screen.
                RefundOrderDetailActivity.toMe(RefundApplyActivity.this, refundOrder);
            }
        });
        pullRecycleView.setAdapter(mAdapter);
    }

    private void showWhyDialog() {
        MyDialog.Builder dialog = new MyDialog.Builder(mContext, viewGroup);
        dialog.setMessage(R.string.can_not_refund_reason);
        dialog.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the alpha for the last stored scroll offset so the bar matches the list
        // position after returning from another screen.
        setBackgroundBgAlpha(mPresenter.scrollDy);
    }

    @OnClick({R.id.backTextBtLy, R.id.right_ly})
    public void onClick(View v) {
        // The ids match the two views given listeners by the view binder: the back area and the
        // area holding the refund-history label.
        switch (v.getId()) {
            case R.id.backTextBtLy:
                back();
                break;
            case R.id.right_ly:
            	RefundedListActivity.toMe(this);
                break;
        }

    }

    @Override
    public void setOrderData(ArrayList<ICanRefundOrder> orders) {
        // Ignores the orders argument and rebinds the presenter's mRefundOrders, so the presenter
        // must have filled that list before calling; the first result also replaces the plain bar
        // with the fading topView2.
        mAdapter.setData(mPresenter.mRefundOrders);
        topView.setVisibility(View.GONE);
        topView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void back() {
        super.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024: refund apply request, 1025: refund applied successfully
        if (requestCode == 1024 && resultCode == 1025) {
            // Reloads the list, shows a toast and sets 1025 as this screen's own result so its
            // caller also learns of the success.
            mPresenter.getRechargeOrderList();
            showToastNoPause(Toast.LENGTH_SHORT, R.string.refund_apply_success);
            setResult(1025);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPullRecycleRefreshComplete() {
        // View fields are nulled by the binder's unbind, so a presenter callback that lands after
        // that is ignored here instead of throwing.
        if (pullRecycleView != null) {
            pullRecycleView.completeRefresh();
            pullRecycleView.completeLoad();
        }
    }

    @Override
    public void onPullRecycleViewCanLoad(boolean isCanLoad) {
        if (pullRecycleView != null) {
            pullRecycleView.setLoadEnable(isCanLoad);
        }
    }

    @Override
    public void showFailedDialog(String msgStr) {
        MyDialog.Builder dialog = new MyDialog.Builder(mContext, viewGroup);
        // Not cancelable, so the dialog closes only through one of its two buttons, and both of
        // them finish this screen.
        dialog.setTitle(R.string.dialog_title).setMessage(msgStr).setCancelable(false);
        dialog.setNegativeButton(R.string.get_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setPositiveButton(R.string.call_customer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only requests the permission; the phone call itself is placed from
                // accessPermissionResult's case 3.
                accessCallPhonePerimission();
                dialog.dismiss();
                finish();
            }
        });
        dialog.create().show();
    }

    @Override
    public void showNotLoginDialog() {
        MyDialog.Builder dialog = new MyDialog.Builder(mContext, viewGroup);
        dialog.setTitle(R.string.dialog_title).setMessage(R.string.not_login_message);
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toLoginActivity();
            }
        });
        dialog.create().show();
    }

    @Override
    public void toLoginActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("to_activity", 3);
        openActivity(LoginActivity.class, bundle);
    }

    @Override
    public void setBackgroundBgAlpha(int scrollDy) {
        // Above photoLayoutHeight + 10 the bar is opaque; otherwise alpha is scrollDy *
        // bgAlphaStep, forced to 0 below 50, capped at 100 while still under photoLayoutHeight,
        // and capped at 255 overall. With photoLayoutHeight 200 and bgAlphaStep 1.0, an offset of
        // 30 gives 0, 120 gives 100, 205 gives 205 and 300 gives 255.
        if (scrollDy > mPresenter.photoLayoutHeight + 10) {
            topView2.getBackground().setAlpha(255);
        } else {
            // fade the title bar in with the scroll distance
            int alpha = (int) (scrollDy * mPresenter.bgAlphaStep);
            if (scrollDy < mPresenter.photoLayoutHeight) {
                if (scrollDy < 50) {
                    alpha = 0;
                } else {
                    if (alpha > 100) {
                        alpha = 100;
                    }
                }
            }
            if (alpha > 255) {
                alpha = 255;
            }
            topView2.getBackground().setAlpha(alpha);
        }
    }

    @SuppressWarnings("unused")
    @Override
    protected void accessPermissionResult(int superRequestCode) {
        super.accessPermissionResult(superRequestCode);
        // Runs after the base class has handled the result; codes without a case here do nothing
        // further.
        switch (superRequestCode) {
            // call phone permission granted
            case 3:
                callCustomerServicePhone();
                break;
        }
    }


    @Override
    public void onItemSubClick(ChargeDevice chargeDevice, int position, int buttonPosition) {

    }
}
