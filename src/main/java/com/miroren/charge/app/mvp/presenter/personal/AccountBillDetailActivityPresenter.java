/*
 * Loads pages of account records through the model and, on the handler's queue, groups them under
 * date headers before handing them to the list adapter. In getData, once the view is present, each
 * listener path first posts message 0 to end the loading state. A successful page then posts
 * message 1 with the page data, or message 2 when the first page has no data. handleMessage calls
 * dataGroupAndSort, which reads the adapter's last row so that a new page continues the current
 * group. The adapter must be assigned before any page arrives, and destory clears it along with
 * dateFormat.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.AccountBillDetailActivityView;
import com.miroren.charge.app.adapter.AccountBillListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.Account;
import com.miroren.charge.app.mvp.http.entities.AccountBill;
import com.miroren.charge.app.mvp.http.entities.AccountDetail;
import com.miroren.charge.app.mvp.http.entities.AccountMonarr;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetAccountBillListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.AccountBillDetailModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.AccountBillDetailModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.util.ArrayList;

public class AccountBillDetailActivityPresenter extends BasePresenter<AccountBillDetailActivityView, AccountBillDetailModel> {

    public AccountBillDetailActivityPresenter(AccountBillDetailActivityView view) {
        super(view);
    }

    @Override
    public AccountBillDetailModel initModel() {
        return AccountBillDetailModelImpl.getInstance();
    }

    /**
     * Empties the adapter's rows before dropping the shared fields, so a view still holding the
     * adapter shows nothing stale.
     */
    @Override
    public void destory() {
        super.destory();
        dateFormat = null;
        accounts = null;
        if (adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * Pattern applied to each record's creation time. Records whose formatted strings are equal
     * share one header, so this pattern sets how finely the list is grouped.
     */
    public String dateFormat = "yyyy-MM月";
    public ArrayList<Account> accounts;
    /**
     * 响应列表适配器
     */
    public AccountBillListAdapter<AccountBill> adapter;

    /**
     * startIndex goes to the model and comes back in msg.arg1. Zero means a fresh first page that
     * replaces everything the adapter holds.
     */
    public void getData(final int startIndex) {
        mModel.getData(startIndex, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (mView == null) {
                    return;
                }
                // Queued before the data message, so the handler ends the loading and refresh
                // state before it touches the list.
                handler.sendEmptyMessage(0);
                GetAccountBillListInvokeItem.GetAccountBillListResult result = (GetAccountBillListInvokeItem.GetAccountBillListResult) response;
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = startIndex;
                        msg.obj = result.getData();
                        handler.sendMessage(msg);
                    } else {
                        // Null data on a later page is ignored. Only an empty first page switches
                        // to the empty layout.
                        if (startIndex == 0) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the current list
                    // unchanged.
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onFail(boolean isNetwork, @Nullable String des, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long current, long max, float progress, long speed) {
            }
        });
    }

    /**
     * 对数据进行分组
     * @param data 本次获取的数据
     */
    private ArrayList<AccountBill> dataGroupAndSort(ArrayList<Account> data, int startIndex) {
        // A first page clears the adapter, so the last-row lookup below finds nothing and grouping
        // starts with a new header.
        if (startIndex == 0) {
            adapter.removeAll();
        }
        ArrayList<AccountBill> temps = new ArrayList<AccountBill>();

        int isFirst = 0;
        AccountBill oldLastItem = null;
        // On a later page the adapter's last row seeds temps. The first new record is compared
        // with its time: a match appends under the existing header, and a mismatch inserts a new
        // header.
        if (adapter.getItemCount() > 0) {
            isFirst = 1;// 不是第一次
            oldLastItem = (AccountBill) adapter.getItem(adapter.getItemCount() - 1);
            temps.add(oldLastItem);
        }

        // When isFirst is 0 a header is added and i is decremented, so the same record is handled
        // again as an item. Example with an empty adapter and times A, A, B: header A, item A,
        // item A; then B mismatches, so isFirst resets and i steps back; then header B, item B.
        for (int i = 0; i < data.size(); i++) {
            Account account = data.get(i);
            String time = DateTimeUtil.getDateTimeString(account.getCreated_at(), dateFormat);
            if (isFirst == 0) {
                // 添加标题
                AccountBill bill = new AccountBill();
                bill.time = time;
                bill.isTitle = true;
                bill.totalPayment = 0;
                temps.add(bill);

                isFirst = 1;
                i--;
            } else {
                // The last element is always a header or an item of the current group, so
                // comparing its time decides whether the record stays in that group.
                if (time.equals(temps.get(temps.size() - 1).time)) {
                    // 添加条目
                    AccountBill bill = new AccountBill();
                    bill.account = account;
                    bill.time = time;
                    temps.add(bill);
                } else {
                    isFirst = 0;
                    i--;
                }
            }
        }
        // Drops the seeded row because the adapter already holds it, so the returned list has only
        // new rows.
        if (oldLastItem != null) {
            temps.remove(0);
        }
        return temps;
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the presenter. Code 0 ends
     * loading, code 1 carries an AccountDetail with the start index in arg1, and code 2 shows the
     * empty layout.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
                mView.setOnRecycleviewComplete();// 加载完成
            } else if (msg.what == 1) {
                // This cast relies on getData putting result.getData() into msg.obj.
                AccountDetail data = (AccountDetail) msg.obj;
                int startIndex = msg.arg1;

                if (data.getList() != null) {
                    ArrayList<Account> temp = data.getList();

                    ArrayList<AccountBill> tempBill = dataGroupAndSort(temp, startIndex);

                    // The first page replaces the adapter data and passes getMonarr to setMonarrs
                    // when it is non-null. Later pages are appended.
                    if (startIndex == 0) {
                        ArrayList<AccountMonarr> tempAccountMonarr = data.getMonarr();
                        if (tempAccountMonarr != null) {
                            adapter.setMonarrs(tempAccountMonarr);
                        }
                        adapter.setData(tempBill);
                    } else {
                        adapter.addData(tempBill);
                    }

                    // Fewer than 10 records marks the last page and stops further loading. A final
                    // page of exactly 10 leaves loading enabled, so one more request follows.
                    if (temp.size() < 10) {// 已经是尾页了
                        mView.setRecycleviewRefreshModel(false);// 不可继续刷新
                    } else {
                        mView.setRecycleviewRefreshModel(true);
                    }
                } else {
                    if (startIndex == 0) {
                        mView.showEmptyLayout(true);
                    }
                }
            } else if (msg.what == 2) {
                mView.showEmptyLayout(true);
            }
        }

        ;
    };

}
