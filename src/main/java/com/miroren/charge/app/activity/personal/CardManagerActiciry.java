/*
 * Shows the user's cards in a swipe list loaded through GetCardListInvokeItem. Swiping a row
 * reveals a single unbind action, which asks for confirmation in a MyDialog and then sends
 * UnBindCardInvokeItem, reloading the list on success. A loading view is shown before requests and
 * hidden by handler message 0, which each success or failure callback posts while the activity is
 * not finishing. Two buttons open the apply and activate screens for results with request codes
 * 100 and 101, and of these two only an OK result from activation triggers a reload.
 */
package com.miroren.charge.app.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.CardListAdapter;
import com.miroren.charge.app.entitiy.Card;
import com.miroren.charge.app.invokeitems.personal.GetCardListInvokeItem;
import com.miroren.charge.app.invokeitems.personal.UnBindCardInvokeItem;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.weight.MyDialog;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;
import com.chargedot.library.ui.swipemenulistview.SwipeMenu;
import com.chargedot.library.ui.swipemenulistview.SwipeMenuCreator;
import com.chargedot.library.ui.swipemenulistview.SwipeMenuItem;
import com.chargedot.library.ui.swipemenulistview.SwipeMenuLayout;
import com.chargedot.library.ui.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 卡片管理主界面
 * 
 */
public class CardManagerActiciry extends BaseActivity implements SwipeMenuLayout.changeOpenCloseListener,
        View.OnClickListener {

    private SwipeMenuListView mListView;
    private View loading;
    private TextView middleTitleTv;
    private CardListAdapter adapter;
    private ArrayList<Card> list = new ArrayList<Card>();
    /**
     * Page passed to getData; nothing in this class changes it, so every request asks for page 0
     * and replaces the adapter's data instead of appending to it.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        // initView must come first, because the menu creator and the listeners are attached to
        // mListView, which initView looks up.
        initView();
        initSwipeMenuCreator();
        initListener();
        loading.setVisibility(View.VISIBLE);
        getData(page);
    }

    @Override
    public void initView() {
        middleTitleTv = (TextView) findViewById(R.id.middle_title_tv);
        middleTitleTv.setText(R.string.card_manager);
        loading = findViewById(R.id.loading);
        mListView = (SwipeMenuListView) findViewById(R.id.mListView);
        // Pull-to-refresh and load-more are both off, so reloads happen only through getData calls
        // from onCreate, a successful unbind or an activation result.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setOnChangeOpenCloseListener(this);
        adapter = new CardListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index is the position of the tapped menu button. The creator adds exactly one
                // item, so 0 is the unbind action, and a null card opens no dialog.
                Card card = (Card) adapter.getItem(position);
                switch (index) {
                    case 0:
                        if (card != null) {
                            showGiveupEditDialog(card.cardNumber);
                        }
                        break;
                }
            }
        });

        findViewById(R.id.apply_card_tv).setOnClickListener(this);
        findViewById(R.id.active_card_tv).setOnClickListener(this);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onClick(View v) {
        boolean launch = false;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.apply_card_tv:
                // Started for a result so onActivityResult receives request code 100 here, or 101
                // in the next case.
                intent = new Intent(this, ApplyCardActivity.class);
                startActivityForResult(intent, 100);
                setStartActivityAnimation();
                launch = false;
                intent = null;
                break;
            case R.id.active_card_tv:
                intent = new Intent(this, ActiveCardActivity.class);
                startActivityForResult(intent, 101);
                setStartActivityAnimation();
                launch = false;
                intent = null;
                break;
        }
        if (launch) {
            startActivity(intent);
            setStartActivityAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChargeMirorenApplication.removeActivity(this);
    }

    @Override
    public void ChangeState(int position, boolean isOpen) {

    }

    /**
     * The creator runs for each row's menu and builds one grey item with the unbind title, 100 dp
     * wide; DensityUtil converts that to pixels so the width holds across screen densities.
     */
    private void initSwipeMenuCreator() {
        // create the swipe menu with an unbind item
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                openItem.setWidth(DensityUtil.dp2px(getBaseContext(), 100.0F));
                openItem.setTitle("解除绑定");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        mListView.setMenuCreator(creator);
    }

    /**
     * page is captured by the callbacks, so a value of 0 calls setData to replace rows, while any
     * other value calls addData to append.
     */
    private void getData(final int page) {
        GetCardListInvokeItem item = new GetCardListInvokeItem(page);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),
                new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem pItem, boolean isCache, String cacheFilePath) {
                        // isFinishing keeps the callback from touching views after the user has
                        // left. The hide message is posted before parsing, so the loading view
                        // disappears even when the result is null or its code is non-zero.
                        if (!isFinishing()) {
                            handler.sendEmptyMessage(0);
                            GetCardListInvokeItem.GetCardListResult result = ((GetCardListInvokeItem) pItem).getOutput();
                            if (result != null) {
                                // Only code 0 with a non-null list updates the adapter; any other
                                // outcome leaves the current rows in place.
                                if (result.code == 0) {
                                    if (result.list != null) {
                                        if (page == 0) {
                                            adapter.setData(result.list);
                                        } else {
                                            adapter.addData(result.list);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_len, long downloaded_len) {

                    }

                    @Override
                    public void OnFail(boolean isCache, String msg) {
                        if (!isFinishing()) {
                            // On failure a toast is shown and the loading view hidden, while the
                            // existing rows remain.
                            showToast(R.string.get_data_fail);
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    /**
     * The positive button dismisses the dialog and sends the unbind request for the captured card
     * number; the negative button only dismisses it.
     */
    private void showGiveupEditDialog(final String cardNumber) {
        MyDialog.Builder alertDialog = new MyDialog.Builder(this);
        alertDialog.setTitle(R.string.dialog_title);
        alertDialog.setMessage(R.string.confirm_not_bind_dialog_title);

        alertDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                unBindCard(cardNumber);
            }
        });

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /** 解除绑定卡片 */
    private void unBindCard(final String cardNumber) {
        // Shows the loading view, which message 0 hides in both the success and the failure
        // callback.
        loading.setVisibility(View.VISIBLE);
        UnBindCardInvokeItem item = new UnBindCardInvokeItem(cardNumber, "");
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),
                new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem pItem, boolean isCache, String cacheFilePath) {
                        if (!isFinishing()) {
                            handler.sendEmptyMessage(0);
                            UnBindCardInvokeItem.UnBindCardResult result = ((UnBindCardInvokeItem) pItem).getOutput();
                            if (result != null) {
                                // Code 0 shows a success toast and refetches page 0 so the list
                                // reflects the unbind; any other code shows result.dialog as a
                                // toast.
                                if (result.code == 0) {
                                    showToast(R.string.un_bind_success);
                                    getData(page);
                                } else {
                                    showToast(result.dialog);
                                }
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_len, long downloaded_len) {

                    }

                    @Override
                    public void OnFail(boolean isCache, String msg) {
                        if (!isFinishing()) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less returns do nothing. Request 100 is accepted but causes no reload,
        // while 101 refetches page 0.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    break;
                case 101:
                    getData(page);
                    break;
            }
        }
    }

    /**
     * Message 0 is the only code handled; it hides the loading view if that view was found.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

}
