/*
 * Shows charging orders grouped by month, lets the user tick single orders, whole groups or
 * everything, and passes the chosen order numbers and their total to OpenInvoiceActivity. The
 * presenter owns the data list mPresenter.datas. setData inflates one group view per entry into
 * contentLayout, and each group view holds one row per order, so view positions and list indexes
 * must stay aligned. Every tick updates both the view's selected state and the matching isSelect
 * or group flag; then groupOrItemSelectStatuChanged refreshes the select-all icon and calculate
 * recomputes the total shown at the bottom. A local broadcast of a successful application or
 * history update closes the page.
 */
package com.miroren.charge.app.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.wallet.ChooseInvoiceOrderActivityView;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrder;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrderGroup;
import com.miroren.charge.app.mvp.presenter.wallet.ChooseInvoiceOrderActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.HiddenAnimUtils;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.weight.CommonDialog;
import com.miroren.charge.app.weight.PercentLinearLayout;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 选择开票页面
 */
public class ChooseInvoiceOrderActivity extends BaseActivity<ChooseInvoiceOrderActivityPresenter, ChooseInvoiceOrderActivityView>
        implements ChooseInvoiceOrderActivityView {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.select_all_iv)
    ImageView selectAllIv;
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    @Bind(R.id.next_step_tv)
    TextView nextStepTv;
    @Bind(R.id.bottom_layout)
    PercentLinearLayout bottomLayout;

    /**
     * MessageFormat pattern for a group header, filled with the group's month; set by the view
     * binder.
     */
    @BindString(R.string.month_format)
    String monthFormat;

    /**
     * MessageFormat pattern for an order row's paid amount, filled with the converted order total.
     */
    @BindString(R.string.had_pay_format)
    String hadPayFormat;

    //所选定订单总额，单位：分
    private int totalAmount = 0;

    //历史开票id
    private int taxId = 0;

    @Override      //override from BaseActivity
    protected ChooseInvoiceOrderActivityPresenter initPresenter() {
        // The presenter gets this activity as its view and holds the datas list that every
        // selection method reads.
        return new ChooseInvoiceOrderActivityPresenter(this);
    }

    @Override     //override from BaseActivity
    protected void initListener() {}

    @Override    //override from BaseActivity
    protected int setLayoutId() {
        return R.layout.activity_choose_invoice_order;
    }

    @Override     //override from BaseActivity
    protected void initData() {
        super.initData();

        // A fresh empty list makes setData clear contentLayout and leave the select-all icon
        // disabled until orders arrive.
        mPresenter.datas = new ArrayList<>();
        setData(mPresenter.datas);
    }

    @Override    //override form BaseActivity
    protected void initView() {

        // A positive tax_id extra marks a reapplication from invoice history; with no extras taxId
        // stays 0 and the normal list is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taxId = bundle.getInt("tax_id",0);
        }

        middleTextTv.setText(R.string.open_invoice);

        rightIv.setImageResource(R.mipmap.icon_question);

        // Starts from a zero total, which also disables the next-step button.
        updateTotalAmountValue(0);

        setSelectAllIvEnable(true);

        setNextStepSelect(false);

        showLoading(R.string.loading);

        //taxId 存在则根据taxId 获取订单列表，否则正常流程
        if (taxId > 0) {
            mPresenter.getHistoryInvoiceOrder(taxId);
        } else {
            // Without a history id, orders are requested for the current page.
            mPresenter.getData(page);
        }
    }

    @OnClick({
            R.id.back_btn,
            R.id.right_iv,
            R.id.select_all_iv,
            R.id.next_step_tv
    })
    public void onClick(View view) {
        // All four bound views share this handler, so the branch is chosen by view id.
        switch (view.getId()) {

            case R.id.back_btn:
                back();
                break;

            case R.id.right_iv:
                mPresenter.getInvoiceRemind();
                break;

            case R.id.select_all_iv:
                // Toggles: a selected select-all icon clears every selectable order, and an
                // unselected one selects them.
                if (view.isSelected()) {
                    allSelectIvClick(view, false);
                } else {
                    allSelectIvClick(view, true);
                }
                break;

            case R.id.next_step_tv:
                //手动判断orderNum 是否合法,如果没有选中任何订单orderNums size == 0,则不作任何操作。
                if (mPresenter.getSelectOrderNums().size() == 0) {
                    L.e("elec-invoice->", "next_step_tv" + mPresenter.getSelectOrderNums().size());
                    return;
                }
                goToNextPage();
                break;
        }
    }

    /**
     * 进入下一步（输入开票主体）操作
     */
    private void goToNextPage() {
        L.e("elec-invoice->", "goToNextPage");
        // OpenInvoiceActivity receives the total in fen under total_amount and the chosen order
        // numbers under select_id.
        Bundle bundle = new Bundle();
        bundle.putInt("total_amount", totalAmount);
        bundle.putStringArrayList("select_id", mPresenter.getSelectOrderNums());

        //如果taxId > 0 表明是重新申请进入到当前页面，需要传递参数重新赋值
        if (taxId > 0) {
            bundle.putInt("tax_id",taxId);
        }

        openActivity(OpenInvoiceActivity.class, bundle);
    }

    private MyReceiver myReceiver;

    @Override     //lifeCycle
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the page; the null check keeps the receiver registered
        // only once per activity instance, and onDestroy unregisters it and resets the field.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.miroren.charge.app.APPLY_INVOICE_SUCCESS");
            filter.addAction("com.miroren.charge.app.UPDATE_HISTORY_INVOICE_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, filter);
        }

        //设置topView背景透明度
        setTopViewBgAlpha(255);
    }

    @Override     //lifeCycle
    protected void onDestroy() {
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored; both registered actions simply close
            // this page.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.miroren.charge.app.APPLY_INVOICE_SUCCESS".equals(action)) {
                finish();
            } else if ("com.miroren.charge.app.UPDATE_HISTORY_INVOICE_SUCCESS".equals(action)) {
                finish();
            }
        }
    }

    @Override       //方法调用不需回调方法优先
    public void setSelectAllIvEnable(boolean b) {
        selectAllIv.setEnabled(b);
    }

    @Override        //方法调用不需回调方法优先
    public void setSelectAllIvSelectStatus(boolean b) {
        selectAllIv.setSelected(b);
    }

    @Override              //方法调用不需回调方法优先
    public void setNextStepSelect(boolean b) {
        // Selected drives the button's look and enabled blocks taps, so with no orders picked the
        // next step can't be pressed.
        nextStepTv.setSelected(b);
        nextStepTv.setEnabled(b);
    }

    /**
     * 选择全部按钮  需要一个回调方法作用于View
     *
     * @param view     selectAllIv
     * @param isSelect true false
     */
    @Override
    public void allSelectIvClick(View view, boolean isSelect) {
        // The tapped icon's state is set first; the two passes below then bring the data and the
        // row views in line with it.
        view.setSelected(isSelect);
        // Data pass: skip disabled or empty groups, and change only orders with benefit 0 that
        // support invoicing.
        for (InvoiceOrderGroup group : mPresenter.datas) {
            if (group.getEnable() && group.getChilds() != null && group.getChilds().size() != 0) {
                group.setSelected(isSelect);

                for (InvoiceOrder item : group.getChilds()) {
                    //已开票的设置为false，也就是不允许选择
                    if (item.getBenefit() == 0 && item.is_anyo_invoice()) {
                        item.isSelect = isSelect;
                    }
                }
            }
        }

        // View pass: contentLayout child i is taken to be the view for datas.get(i), so both must
        // have been built in the same order; groups without orders are skipped by checking the
        // data.
        int size = contentLayout.getChildCount();

        for (int i = 0; i < size; i++) {

            if (mPresenter.datas.get(i).getChilds() == null || mPresenter.datas.get(i).getChilds().size() == 0) {
                continue;
            }

            LinearLayout gLayout = (LinearLayout) contentLayout.getChildAt(i);

            // Inside a group view, child 0 is the header whose first child is the group tick, and
            // child 2 is the order list, matching the layout inflated in getGroupContentLayout.
            RelativeLayout rl = (RelativeLayout) gLayout.getChildAt(0);

            rl.getChildAt(0).setSelected(isSelect);

            LinearLayout ll = (LinearLayout) gLayout.getChildAt(2);

            // Rows whose tick is disabled keep their state, so non-invoiceable or benefit 1 orders
            // stay unselected here too.
            changeGroupItemAllStatus(i, ll, isSelect);
        }

        // The total is recomputed from the data flags after both passes.
        calculate();
    }

    /**
     * 更新所选订单总额
     *
     * @param amount Total amount. unit:fen 单位分
     */
    @Override            //方法调用不需回调方法优先
    public void updateTotalAmountValue(int amount) {
        // Any positive total enables the next step; zero or a negative value turns it off. For
        // example, 1750 fen enables it and is shown after CommonUtil.getRealMoney and the #.##
        // format.
        if (amount > 0) {
            setNextStepSelect(true);
        } else {
            setNextStepSelect(false);
        }
        double value = Double.valueOf(CommonUtil.getRealMoney(amount)).doubleValue();
        totalAmountTv.setText(MessageFormat.format(getResources().getString(
                R.string.total_amount_format), NumberFormatUtil.formatFloat(value, "#.##")));
    }

    @Override   //override form BaseActivity
    protected void setTopViewBgAlpha(int alpha) {
        super.setTopViewBgAlpha(alpha);
        // Drawable alpha runs from 0 to 255, so the 255 passed from onResume makes the top bar
        // fully opaque.
        topView.getBackground().setAlpha(alpha);
    }

    @Override     //method set UI
    public void setData(ArrayList<InvoiceOrderGroup> datas) {
        if (datas == null) {
            return;
        }
        // The select-all icon is disabled while rows are built and is re-enabled below only if
        // some order has benefit 0.
        selectAllIv.setEnabled(false);
        selectAllIv.setImageResource(R.mipmap.icon_unable_select);
        // Only an empty list clears old views; a non-empty list is appended to whatever
        // contentLayout already holds.
        if (datas.size() == 0) {
            contentLayout.removeAllViews();
        }
        for (InvoiceOrderGroup group : datas) {
            contentLayout.addView(getGroupContentLayout(group));
        }

        //判断是否存在可选择的订单
        boolean selectable = true;

        // selectable stays true only when no order in any group has benefit 0; the first benefit 0
        // order sets it false and ends that group's scan.
        for (InvoiceOrderGroup group : datas) {
            if (group.getChilds() != null) {
                for (InvoiceOrder order : group.getChilds()) {
                    if (order.getBenefit() == 0) {//0表示可开票
                        selectable = false;
                        break;
                    }
                }
            }
        }

        // The icon is enabled when selectable is false, that is, when at least one benefit 0 order
        // exists.
        selectAllIv.setEnabled(!selectable);

        if (selectable) {
            selectAllIv.setImageResource(R.mipmap.icon_unable_select);
        } else {
            selectAllIv.setImageResource(R.drawable.icon_select_bg);
        }
    }

    @Override  //public method
    public View getGroupContentLayout(final InvoiceOrderGroup data) {
        // Each group view is inflated without attaching; setData adds it to contentLayout.
        final View contentLayout = inflater.inflate(R.layout.choose_invoce_order_group_layout, viewGroup, false);

        ImageView ivSelect = (ImageView) contentLayout.findViewById(R.id.group_select_iv);
        LinearLayout groupRightLayout = (LinearLayout) contentLayout.findViewById(R.id.group_right_layout);
        TextView groupMonthTv = (TextView) contentLayout.findViewById(R.id.month_tv);
        final ImageView groupRightArrowIv = (ImageView) contentLayout.findViewById(R.id.group_right_iv);
        final LinearLayout listContentLayout = (LinearLayout) contentLayout.findViewById(R.id.list_content_layout);

        groupMonthTv.setText(MessageFormat.format(monthFormat, data.getMonth()));

        groupRightLayout.setSelected(false);
        ivSelect.setSelected(data.getSelected());

        //开票中 已开票情况 使checkbox 为不可选状态
        final int count = data.getChilds().size();

        // An empty or disabled group shows the unselectable image, but setEnabled follows
        // getEnable, so an enabled group with no orders keeps a tappable tick.
        if (count == 0 || !data.getEnable()) {
            ivSelect.setEnabled(data.getEnable());
            ivSelect.setImageResource(R.mipmap.icon_unable_select);
        }

        // Rows are added in getChilds order, which changeGroupItemAllStatus relies on to map row i
        // to order i; only the last row is built with true.
        for (int i = 0; i < count; i++) {
            InvoiceOrder itemData = data.getChilds().get(i);
            if (i == (count - 1)) {
                listContentLayout.addView(getInvoiceOrderItemLayout(itemData, true));
            } else {
                listContentLayout.addView(getInvoiceOrderItemLayout(itemData, false));
            }
        }

        // Groups start collapsed and open through the arrow area.
        listContentLayout.setVisibility(View.GONE);

        groupRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    showToast(R.mipmap.icon_mistaken3, R.string.not_can_select_invoice_order);
                    return;
                }
                // measure(0, 0) passes UNSPECIFIED specs, so the list reports its full natural
                // height even while GONE, and HiddenAnimUtils uses that height to expand or
                // collapse it along with the arrow.
                listContentLayout.measure(0, 0);
                HiddenAnimUtils util = HiddenAnimUtils.Companion.getInstance(mContext, listContentLayout, groupRightArrowIv, listContentLayout.getMeasuredHeight());
                util.toggle();
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: item ticks and flags change first, then the select-all check and
                // the total read those flags. data.getPosition() must equal this group's index in
                // mPresenter.datas.
                v.setSelected(!v.isSelected());
                data.setSelected(v.isSelected());

                changeGroupItemAllStatus(data.getPosition(), listContentLayout, v.isSelected());

                groupOrItemSelectStatuChanged();

                calculate();

            }
        });

        return contentLayout;
    }

    /**
     * 订单条目布局
     *
     * @param data InvoiceOrder
     */
    @Override
    public View getInvoiceOrderItemLayout(final InvoiceOrder data, boolean b) {
        View mContentLayout = inflater.inflate(R.layout.choose_invoce_order_item_layout, viewGroup, false);
        LinearLayout contentLayout = (LinearLayout) mContentLayout.findViewById(R.id.item_layout);
        ImageView selectIv = (ImageView) mContentLayout.findViewById(R.id.select_iv);
        TextView createTimeTv = (TextView) mContentLayout.findViewById(R.id.create_time_tv);
        TextView hadPayAmountTv = (TextView) mContentLayout.findViewById(R.id.had_pay_amount_tv);
        TextView addressTv = (TextView) mContentLayout.findViewById(R.id.address_tv);
        LinearLayout bottomLine = (LinearLayout) mContentLayout.findViewById(R.id.bottom_line);

        // Orders updated in the current year omit the year; older ones show it.
        if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(data.getUpdated_at(), "yyyy"))) {
            createTimeTv.setText(DateTimeUtil.getDateTimeString(data.getUpdated_at(), "MM月dd日 HH:mm"));
        } else {
            createTimeTv.setText(DateTimeUtil.getDateTimeString(data.getUpdated_at(), "yyyy年MM月dd日 HH:mm"));
        }

        // An empty address leaves the layout's default text in place.
        if (!CommonUtil.isEmpty(data.getAddress())) {
            addressTv.setText(data.getAddress());
        }

        //不支持开票的订单显示为不可选状态，点击时弹出提示
        if (!data.is_anyo_invoice()) {
            selectIv.setImageResource(R.mipmap.icon_unable_select);
            selectIv.setEnabled(false);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(R.mipmap.icon_mistaken3, R.string.not_anyo_invoice);
                }
            });
        } else if (data.getBenefit() == 1) {

            // Benefit 1 orders are disabled too, with a different toast; changeGroupItemAllStatus
            // skips disabled ticks, so group and select-all taps never select these rows.
            selectIv.setImageResource(R.mipmap.icon_unable_select);
            selectIv.setEnabled(false);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(R.mipmap.icon_mistaken3, R.string.not_invoicing_toast);
                }
            });
        }

        // The tick starts from the order's isSelect flag.
        selectIv.setSelected(data.isSelect);

        // The order total goes through CommonUtil.getRealMoney before it fills the paid-amount
        // pattern, the same conversion the bottom total gets.
        hadPayAmountTv.setText(MessageFormat.format(hadPayFormat, CommonUtil.getRealMoney(data.getTotal())));

        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the flag flips, the group tick is recomputed from groupPosition, then
                // select-all and the total; data.groupPosition must match the group's index in
                // both mPresenter.datas and contentLayout.
                v.setSelected(!v.isSelected());
                data.isSelect = v.isSelected();
                changeGroupAllSelectStatus(data.groupPosition);
                groupOrItemSelectStatuChanged();
                calculate();
            }
        });

        orderItemHeight = mContentLayout.getMeasuredHeight();

        return mContentLayout;
    }

    /**
     * 非CallBack
     *
     * @param groupPosition groupPosition
     * @param layout        layout
     * @param isSelect      isSelect
     */
    @Override
    public void changeGroupItemAllStatus(int groupPosition, LinearLayout layout, boolean isSelect) {
        // Each order row is a LinearLayout whose first child holds the tick as its own first
        // child; a null at any level stops the loop and leaves later rows unchanged.
        int size = layout.getChildCount();
        for (int i = 0; i < size; i++) {
            LinearLayout l1 = (LinearLayout) layout.getChildAt(i);
            if (l1 == null) return;
            LinearLayout l2 = (LinearLayout) l1.getChildAt(0);
            if (l2 == null) return;
            ImageView ivSelect = (ImageView) l2.getChildAt(0);
            if (ivSelect == null) return;
            // Disabled ticks are left alone, so their orders' isSelect is not touched either; row
            // i updates order i of the group.
            if (ivSelect.isEnabled()) {
                ivSelect.setSelected(isSelect);
                mPresenter.datas.get(groupPosition).getChilds().get(i).isSelect = isSelect;
            }
        }
    }

    /**
     * 非CallBack
     *
     * @param groupPosition
     */
    @Override
    public void changeGroupAllSelectStatus(int groupPosition) {
        // Recomputes the group flag from its orders and mirrors it on the header tick at the same
        // index in contentLayout.
        boolean isSelect = groupIsAllSelect(groupPosition);
        mPresenter.datas.get(groupPosition).setSelected(isSelect);
        LinearLayout gLayout = (LinearLayout) contentLayout.getChildAt(groupPosition);
        RelativeLayout gRelativeLayout = (RelativeLayout) gLayout.getChildAt(0);
        gRelativeLayout.getChildAt(0).setSelected(isSelect);
    }

    /**
     * 判断Group是否全选  返回Boolean值
     *
     * @param groupPosition Group 层级
     * @return 是否全选
     */
    @Override
    public boolean groupIsAllSelect(int groupPosition) {
        if (mPresenter.datas == null) return false;
        InvoiceOrderGroup invoiceOrderGroup = mPresenter.datas.get(groupPosition);
        if (invoiceOrderGroup == null) return false;
        ArrayList<InvoiceOrder> orders = (ArrayList<InvoiceOrder>) invoiceOrderGroup.getChilds();
        if (orders == null || orders.size() == 0) return false;
        boolean isSelect = true;
        // Only orders that can be chosen count.
        for (InvoiceOrder data : orders) {
            // Example: orders A (benefit 0, invoiceable, unselected) and B (benefit 1) give false,
            // and selecting A gives true. A group whose orders are all benefit 1 or
            // non-invoiceable returns true, while a missing or empty list returns false.
            if (!data.isSelect && data.getBenefit() == 0 && data.is_anyo_invoice()) {
                isSelect = false;
            }
        }
        return isSelect;
    }

    /**
     * 计算Total Amount
     */
    @Override
    public void calculate() {
        // Totals are in fen and only selected benefit 0 orders count: selected orders of 1500 and
        // 250 give 1750, while a selected benefit 1 order adds nothing.
        int total = 0;
        ArrayList<InvoiceOrderGroup> datas = mPresenter.datas;
        if (datas != null) {
            for (InvoiceOrderGroup group : mPresenter.datas) {
                ArrayList<InvoiceOrder> childs = (ArrayList<InvoiceOrder>) group.getChilds();
                if (childs != null) {
                    for (InvoiceOrder order : childs) {
                        if (order.isSelect && order.getBenefit() == 0) {
                            total += order.getTotal();
                        }
                    }
                }
            }
        }

        // totalAmount is kept so goToNextPage can send it on.
        totalAmount = total;
        updateTotalAmountValue(totalAmount);
    }

    /**
     * 各存状态改变后调用的方法  无参数  非CallBack
     * 校验全选按钮 selectAllIv 的状态
     */
    private void groupOrItemSelectStatuChanged() {
        // Select-all is on only if every group is selected and no order that can be chosen is
        // left unselected.
        boolean isSelectAll = true;
        for (InvoiceOrderGroup group : mPresenter.datas) {

            // group 不选时，则item一定不是全部选中
            if (!group.getSelected()) {
                // Group flags are set by group taps, changeGroupAllSelectStatus and
                // allSelectIvClick, which sets them only for enabled groups with orders; any group
                // left false turns select-all off.
                isSelectAll = false;
                break;
            }

            ArrayList<InvoiceOrder> childs = (ArrayList<InvoiceOrder>) group.getChilds();

            // break leaves only the order loop; the outer loop keeps scanning, but isSelectAll
            // cannot turn true again.
            for (InvoiceOrder order : childs) {
                //筛选可以开票逻辑 1表示不可开票
                if (!order.isSelect && order.getBenefit() == 0 && order.is_anyo_invoice()) {
                    isSelectAll = false;
                    break;
                }
            }
        }
        selectAllIv.setSelected(isSelectAll);
    }

    @Override
    public void showInvoiceRemindDialog(String tips) {
        // Shows the text passed in as the dialog body under a fixed title; the single button only
        // dismisses the dialog.
        new CommonDialog.Builder(this, R.layout.dialog_with_color)
                .setTitleId(R.id.tv_tittle)
                .setTitle("开票说明")
                .setContentId(R.id.tv_content)
                .setContent(tips)
                .setBtnId(R.id.btn_i_know)
                .setBtn(R.string.i_know, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOutsideId(R.id.dialog_outside)
                .create()
                .show();
    }

    private int orderItemHeight = 0;
}
