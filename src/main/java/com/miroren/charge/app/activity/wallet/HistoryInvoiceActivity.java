/*
 * Shows invoice history as two swipeable lists, electronic invoices on the first page and ordinary
 * invoices on the second. The pages are switched by swiping or by a radio tab group, and curIndex
 * keeps the two in step. The presenter fetches the data and holds both list adapters, which
 * initData creates empty; the activity reads items back from them to open details, delete an
 * invoice or choose orders. The electronic list is paged through the page counter with
 * pull-to-refresh and pull-to-load, while the ordinary list is only refreshed as a whole. A
 * title-bar edit toggle puts the current adapter into selection mode, and a tab change or an
 * update broadcast resets that mode.
 */
package com.miroren.charge.app.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.wallet.HistoryInvoiceActivityView;
import com.miroren.charge.app.adapter.HistoryInvoiceListAdapter;
import com.miroren.charge.app.adapter.MyPagerAdapter;
import com.miroren.charge.app.adapter.elect_invoice.ElectInvoiceRecordListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.HistoryInvoice;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRecord;
import com.miroren.charge.app.mvp.presenter.wallet.HistoryInvoiceActivityPresenter;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.weight.MyDialog;
import com.library.weight.recycleview.HeaderAndFooter.OnItemClickListener;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryInvoiceActivity extends BaseActivity<HistoryInvoiceActivityPresenter, HistoryInvoiceActivityView> implements HistoryInvoiceActivityView, RadioGroup.OnCheckedChangeListener, OnListItemSubsetClickListener<HistoryInvoice> {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.radio_invoice_elect_btn)
    RadioButton radioInvoiceElectBtn;
    @Bind(R.id.radio_invoice_normal_btn)
    RadioButton radioInvoiceNormalBtn;
    @Bind(R.id.rg_tab)
    RadioGroup rgTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept equal to the pager's current page and the checked radio button; the per-tab branches
     * below test it against 0 and 1.
     */
    private int curIndex = 0;//0：电子发票；1：普通发票

    /**
     * Null until the first onResume. Being non-null is what shows it is registered, so it is
     * registered once and unregistered in onDestroy only if it exists.
     */
    private MyReceiver myReceiver;

    /**
     * Created by initViewPager rather than bound by ButterKnife, so they are null until that
     * method runs; the null checks in setPullToLoadEnable and OnRecyclerViewComplete allow for
     * that.
     */
    private PullToLoadRecyclerView electPullToLoadRecyclerView, normalPullToLoadRecyclerView;
    private LinearLayout electEmptyLayout, normalEmptyLayout;

    /**
     * Status of an electronic invoice record that counts as failed. Tapping such a record shows a
     * retry toast instead of opening its details.
     */
    public static int ELECT_INVOICE_FAILED = 2;

    @Override
    protected HistoryInvoiceActivityPresenter initPresenter() {
        return new HistoryInvoiceActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_invoice;
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.history_invoice);
        // Must run first, because it creates the pager pages and recycler views that the rest of
        // this method and initListener use.
        initViewPager();
        rightTv.setText(R.string.edit);
        // The pager is on page 0 (electronic) after getting its adapter, so the edit text starts
        // hidden.
        modifyEditBtn(viewpager.getCurrentItem());
        // The ordinary list is fetched whole with no page argument. The electronic list starts
        // from page 1, the same reset the refresh listener performs.
        mPresenter.getNormalInvoices();
        page = 1;
        mPresenter.getElectInvoices(page);
    }

    @Override
    protected void initListener() {
        rgTab.setOnCheckedChangeListener(this);

        electPullToLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                ElectInvoiceRecord electInvoiceRecord = mPresenter.electAdapter.getItem(position);
                if (electInvoiceRecord != null) {
                    // A failed record leads nowhere. Every other record opens
                    // InvoiceDetailActivity with true and its invoice index; the ordinary list
                    // passes false and the invoice id as text.
                    if (electInvoiceRecord.getStatus() == ELECT_INVOICE_FAILED) {
                        showToast(R.mipmap.icon_mistaken3, R.string.invoice_failed_retry);
                    } else {
                        InvoiceDetailActivity.Companion.toMe(HistoryInvoiceActivity.this, true, electInvoiceRecord.getInvoiceIndex());
                    }
                }
            }
        });

        normalPullToLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                HistoryInvoice historyInvoice = mPresenter.normalAdapter.getItem(position);
                if (historyInvoice != null) {
                    InvoiceDetailActivity.Companion.toMe(HistoryInvoiceActivity.this, false, String.valueOf(historyInvoice.getId()));
                }
            }
        });

        electPullToLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                page = 1;
                mPresenter.getElectInvoices(page);
            }
        });

        // The page counter is raised before the request. For example, after pages 1 and 2 have
        // loaded, the next pull asks for page 3, and a refresh starts again from 1.
        electPullToLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int mCurrentLoadStatus) {
                page++;
                mPresenter.getElectInvoices(page);
            }
        });

        // The ordinary list has only a refresh listener, since pull-to-load is turned off for it
        // in initViewPager.
        normalPullToLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                mPresenter.getNormalInvoices();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<ElectInvoiceRecord> electInvoices = new ArrayList<>();
        ArrayList<HistoryInvoice> normalInvoices = new ArrayList<>();
        // The adapters live on the presenter, which fills them; the click listeners above read
        // items back from these same instances.
        mPresenter.electAdapter = new ElectInvoiceRecordListAdapter<ElectInvoiceRecord>(HistoryInvoiceActivity.this, electInvoices);
        mPresenter.normalAdapter = new HistoryInvoiceListAdapter<HistoryInvoice>(HistoryInvoiceActivity.this, normalInvoices);
        // Sub-item actions in the ordinary list come back to onItemSubClick.
        mPresenter.normalAdapter.setOnListItemSubsetClickListener(this);
        electPullToLoadRecyclerView.setAdapter(mPresenter.electAdapter);
        normalPullToLoadRecyclerView.setAdapter(mPresenter.normalAdapter);
    }

    @OnClick({R.id.ic_back_tv, R.id.right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_tv:
                back();
                break;
            // Edit mode is entered or left only if the presenter allows editing on the current
            // tab; otherwise the tap does nothing.
            case R.id.right_layout://编辑
                if (curIndex == 0) {
                    if (!mPresenter.canEditElectInvoice()) {
                        return;
                    }
                } else if (curIndex == 1) {
                    if (!mPresenter.canEditNormalInvoice()) {
                        return;
                    }
                }
                // Toggles from the layout's own selected state. An unselected layout becomes
                // selected, which shows the complete text and the adapter's selection layout; the
                // next tap reverses this.
                setRightLayoutSelectStatus(!view.isSelected());
                break;
        }
    }

    /**
     * 右侧编辑布局的选中状态改变时，同步切换当前页adapter的编辑状态；普通发票页完成编辑后，所有数据都会被置为未选中状态。
     *
     * @param selected
     */
    @Override
    public void setRightLayoutSelectStatus(boolean selected) {
        rightLayout.setSelected(selected);
        if (selected) {//编辑状态
            rightTv.setText(R.string.complete);
            // For a curIndex other than 0 or 1, only the layout's selected state and its text
            // change.
            if (curIndex == 0) {
                mPresenter.electAdapter.changeShowSelectLayoutStatus(true);
            } else if (curIndex == 1) {
                mPresenter.normalAdapter.changeShowSelectLayoutStatus(true);
            }
        } else {//完成编辑
            rightTv.setText(R.string.edit);
            if (curIndex == 0) {
                mPresenter.electAdapter.changeShowSelectLayoutStatus(false);
            } else if (curIndex == 1) {
                mPresenter.normalAdapter.changeShowSelectLayoutStatus(false);
                mPresenter.normalAdapter.changeDataSlectStatus(false);
            }
        }
    }

    /**
     * changeStatus comes from the ordinary adapter. Value 1 asks to confirm deleting the invoice,
     * 3 opens ChooseInvoiceOrderActivity with the id under the key tax_id, and any other value is
     * ignored.
     */
    @Override
    public void onItemSubClick(HistoryInvoice data, int position, int changeStatus) {
        switch (changeStatus) {
            case 1:
                showConfirmDeleteDialog(data.getId());
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putInt("tax_id", data.getId());
                openActivity(ChooseInvoiceOrderActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Returns early when the checked tab already matches curIndex, so re-checking the current
        // tab does not reset the edit state again.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_invoice_elect_btn:
                if (curIndex == 0)
                    return;
                curIndex = 0;
                break;
            case R.id.radio_invoice_normal_btn:
                if (curIndex == 1)
                    return;
                curIndex = 1;
                break;

        }
        // Moves the pager to the matching page and drops any edit mode left over from the previous
        // tab.
        viewpager.setCurrentItem(curIndex);
        rightLayoutToPrimary(curIndex);
    }

    @Override
    public void initViewPager() {
        ArrayList<View> pages = new ArrayList<View>();
        // Both pages inflate the same layout, so each page's list and empty views are looked up
        // inside its own root view.
        View elect = inflater.inflate(R.layout.pull_recycle_view_layout, viewGroup, false);
        electPullToLoadRecyclerView = (PullToLoadRecyclerView) elect.findViewById(R.id.pull_recycle_view);
        electPullToLoadRecyclerView.setRefreshEnable(true);
        electPullToLoadRecyclerView.setLoadEnable(true);
        electEmptyLayout = (LinearLayout) elect.findViewById(R.id.empty_layout);
        TextView electEmptyTv = (TextView) elect.findViewById(R.id.empty_tv);
        ImageView electEmptyIv = (ImageView) elect.findViewById(R.id.empty_iv);
        electEmptyTv.setText(R.string.not_invoice_info);
        electEmptyIv.setImageResource(R.mipmap.icon_not_invoice);
        View normal = inflater.inflate(R.layout.pull_recycle_view_layout, viewGroup, false);
        normalPullToLoadRecyclerView = (PullToLoadRecyclerView) normal.findViewById(R.id.pull_recycle_view);
        normalPullToLoadRecyclerView.setRefreshEnable(true);
        // Only the electronic list loads more pages; the ordinary list is always fetched whole.
        normalPullToLoadRecyclerView.setLoadEnable(false);
        normalEmptyLayout = (LinearLayout) normal.findViewById(R.id.empty_layout);
        TextView normalEmptyTv = (TextView) normal.findViewById(R.id.empty_tv);
        ImageView normalEmptyIv = (ImageView) normal.findViewById(R.id.empty_iv);
        normalEmptyTv.setText(R.string.not_invoice_info);
        normalEmptyIv.setImageResource(R.mipmap.icon_not_invoice);
        // The page order, electronic then ordinary, must match the curIndex values and the order
        // of the buttons in rgTab, because onPageSelected checks the rgTab child at the page
        // position.
        pages.add(elect);
        pages.add(normal);
        viewpager.setAdapter(new MyPagerAdapter(pages));
        viewpager.addOnPageChangeListener(pageListener);

        //默认两个页面都显示列表，隐藏空布局
        setEmptyLayoutShow(0, false);
        setEmptyLayoutShow(1, false);
    }

    @Override
    public void setPullToLoadEnable(int index, boolean enable) {
        if (electPullToLoadRecyclerView != null) {
            electPullToLoadRecyclerView.setLoadEnable(enable);
        }
    }

    /**
     * Swaps the empty placeholder and the list for one page: index 0 is electronic and 1 is
     * ordinary. Any other index changes nothing.
     */
    @Override
    public void setEmptyLayoutShow(int index, boolean show) {
        if (index == 0) {
            if (show) {
                electEmptyLayout.setVisibility(View.VISIBLE);
                electPullToLoadRecyclerView.setVisibility(View.GONE);
            } else {
                electEmptyLayout.setVisibility(View.GONE);
                electPullToLoadRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (index == 1) {
            if (show) {
                normalEmptyLayout.setVisibility(View.VISIBLE);
                normalPullToLoadRecyclerView.setVisibility(View.GONE);
            } else {
                normalEmptyLayout.setVisibility(View.GONE);
                normalPullToLoadRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The edit text is visible only on the ordinary page. Leaving edit mode is applied to both
     * adapters whichever tab is chosen, and the ordinary adapter's item selections are cleared.
     */
    @Override
    public void rightLayoutToPrimary(int index) {
        //切换tab时，原页面的编辑状态恢复为非编辑状态
        if (index == 0) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
            rightLayout.setSelected(false);
            rightTv.setText(R.string.edit);
        }
        mPresenter.electAdapter.changeShowSelectLayoutStatus(false);
        mPresenter.normalAdapter.changeShowSelectLayoutStatus(false);
        mPresenter.normalAdapter.changeDataSlectStatus(false);
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        // Checking the radio button runs onCheckedChanged, which updates curIndex before
        // rightLayoutToPrimary reads it. If the button is already checked, no change fires and
        // curIndex keeps its value.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) rgTab.getChildAt(position)).setChecked(true);
            rightLayoutToPrimary(curIndex);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * The positive button closes the dialog and then asks the presenter to delete the invoice with
     * this id; the negative button only closes it.
     */
    private void showConfirmDeleteDialog(final int id) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setMessage(R.string.confirm_delete_dialog_message);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.deleteHistoryInvoice(id);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Called once from initView to show the edit text only on the ordinary page.
     */
    private void modifyEditBtn(int currentIndex) {
        if (currentIndex == 0) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true means the electronic list, which ends both its refresh and its load animation. The
     * ordinary list ends only its refresh, since it never loads more pages.
     */
    @Override
    public void OnRecyclerViewComplete(boolean electOrNormal) {
        if (electOrNormal) {
            if (electPullToLoadRecyclerView != null) {
                electPullToLoadRecyclerView.completeRefresh();
                electPullToLoadRecyclerView.completeLoad();
            }
        } else {
            if (normalPullToLoadRecyclerView != null) {
                normalPullToLoadRecyclerView.completeRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the title bar background back to full opacity (0xff, that is 255) each time the
        // screen resumes.
        topView.getBackground().setAlpha(0xff);
        // The null check keeps repeated resumes from registering a second receiver.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.miroren.charge.app.UPDATE_HISTORY_INVOICE_SUCCESS");
            LocalBroadcastUtils.register(HistoryInvoiceActivity.this, myReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReceiver != null)
            LocalBroadcastUtils.unregister(HistoryInvoiceActivity.this, myReceiver);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and intents without an action.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.miroren.charge.app.UPDATE_HISTORY_INVOICE_SUCCESS".equals(action)) {
                mPresenter.getNormalInvoices();
                // curIndex is set before the page switch, so when the switch re-checks the
                // ordinary tab, onCheckedChanged sees no change and returns. The switch happens
                // without animation, and edit mode is reset afterward.
                curIndex = 1;
                viewpager.setCurrentItem(curIndex, false);
                rightLayoutToPrimary(curIndex);
            }
        }
    }
}
