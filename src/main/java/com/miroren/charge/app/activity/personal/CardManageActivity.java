/*
 * Shows the user's charge cards and handles applying for, binding and unbinding them.
 * CardManageActivityPresenter holds the shared state (datas, chargeCard, isEdit and cached row
 * widths), and this activity reads and writes those fields directly. initView asks the presenter
 * for data, and getDataSuccessHandle, the view callback for loaded data, sets the application row
 * and rebuilds the list through changeCardContentListLayout. The header's right button toggles
 * edit mode, a row's select icon marks a card, and the delete confirmation passes that card's
 * number to the presenter. A successful bind result or the local apply-success broadcast leaves
 * edit mode and reloads the data.
 */
package com.miroren.charge.app.activity.personal;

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
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.CardManageActivityView;
import com.miroren.charge.app.activity.zxing.CaptureActivity;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.Card;
import com.miroren.charge.app.mvp.presenter.personal.CardManageActivityPresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.MyDialog;

/**
 * 卡管理
 */
public class CardManageActivity extends BaseActivity<CardManageActivityPresenter, CardManageActivityView> implements CardManageActivityView {

    @Bind(R.id.card_list_content_layout)
    LinearLayout cardListContentLayout;
    @Bind(R.id.apply_card_right_iv)
    ImageView applyCardRightIv;
    @Bind(R.id.apply_card_status_tv)
    TextView applyCardStatusTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;

    /**
     * Created and registered on the first onResume, then unregistered and cleared in onDestroy;
     * the null check keeps later resumes from registering a second receiver.
     */
    private MyReceiver myReceiver;

    @Override
    protected CardManageActivityPresenter initPresenter() {
        return new CardManageActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Only the header text is set here; the card list is built once data arrives through
        // getDataSuccessHandle.
        middleTextTv.setText(R.string.card_manage);
        rightTv.setText(R.string.unbind_card);
        mPresenter.getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_card_manage;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.LOGOUT_APPLY_CARD_SUCCESS_ACTION");
            LocalBroadcastUtils.register(this, myReceiver, intentFilter);
        }
        // Forces the header background back to full opacity (alpha 255 of 255) on every resume.
        topView.getBackground().setAlpha(255);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver cannot fire into a destroyed screen.
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.apply_card_layout, R.id.right_layout, R.id.bind_card_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.apply_card_layout:
                // Applying depends on the stored approval status. With "已认证", ApplyCardActivity
                // opens only when no card is on record or the card's status is "已处理"; any other
                // card status does nothing. Otherwise "认证中" maps to dialog type 3, "未认证" to type 1
                // and "认证失败" to type 2, and any other status does nothing.
                if ("已认证".equals(UserInfoUtil.getStringValue("user_approve_status"))) {
                    if (mPresenter.chargeCard == null) { //未申请过卡片
                        openActivity(ApplyCardActivity.class);
                    } else {
                        if ("已处理".equals(mPresenter.chargeCard.getStatus())) { //已处理
                            openActivity(ApplyCardActivity.class);
                        }
                    }
                } else {
                    if ("认证中".equals(UserInfoUtil.getStringValue("user_approve_status"))) { // 认证中
                        showApplyCardDialog(3);
                    } else if ("未认证".equals(UserInfoUtil.getStringValue("user_approve_status"))) { // 未认证
                        showApplyCardDialog(1);
                    } else if ("认证失败".equals(UserInfoUtil.getStringValue("user_approve_status"))) { // 认证失败
                        showApplyCardDialog(2);
                    }
                }
                break;
            case R.id.right_layout:
                // With no cards, the button is forced back to its unselected unbind state instead
                // of entering edit mode, and the list is not rebuilt.
                if (mPresenter.datas == null || mPresenter.datas.size() == 0) {
                    rightTv.setText(R.string.unbind_card);
                    view.setSelected(false);
                    mPresenter.isEdit = false;
                    mPresenter.changeDataSelectStatus(false);
                } else {
                    // The view's selected flag is the edit-mode toggle. Leaving edit mode calls
                    // changeDataSelectStatus(false) before the rebuild so rows come back without
                    // the delete state; entering edit mode only sets isEdit and rebuilds.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        mPresenter.isEdit = false;
                        mPresenter.changeDataSelectStatus(false);
                        changeCardContentListLayout();
                        rightTv.setText(R.string.unbind_card);
                    } else {
                        view.setSelected(true);
                        mPresenter.isEdit = true;
                        changeCardContentListLayout();
                        rightTv.setText(R.string.complete);
                    }
                }
                break;
            case R.id.bind_card_layout:
                // The scan screen receives "type" 3 in its extras; its result returns to
                // onActivityResult under REQUEST_BIND_CARD.
                Bundle b = new Bundle();
                b.putInt("type", 3);
                openActivityForResult(CaptureActivity.class, CommonRequestCode.REQUEST_BIND_CARD, b);
                break;
            default:
                break;
        }
    }

    /**
     * Type 3 gets only an OK button that dismisses the dialog. Types 1 and 2 get a cancel button
     * and a button that opens UserApproveActivity with the same type under "show_layout_type"; for
     * example, status "未认证" gives type 1, so show_layout_type is 1.
     */
    private void showApplyCardDialog(final int type) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setMessage(R.string.apply_card_message);
        if (type == 3) {
            builder.setNeutralButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setPositiveButton(R.string.go_approve, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("show_layout_type", type);
                    openActivity(UserApproveActivity.class, bundle);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void getDataSuccessHandle() {
        // chargeCard is dereferenced without a null check, so the presenter must have set it
        // before this call. "审核中" shows the in-verification text and hides the arrow (INVISIBLE
        // keeps its space), "已处理" clears the text and shows the arrow, and any other status leaves
        // both unchanged.
        if ("审核中".equals(mPresenter.chargeCard.getStatus())) { //审核中
            applyCardStatusTv.setText(R.string.in_verification);
            applyCardRightIv.setVisibility(View.INVISIBLE);
        } else if ("已处理".equals(mPresenter.chargeCard.getStatus())) { //已处理
            applyCardStatusTv.setText("");
            applyCardRightIv.setVisibility(View.VISIBLE);
        }
        changeCardContentListLayout();
    }

    @Override
    public void changeCardContentListLayout() {
        // Every row is removed and rebuilt on each call, so rows never carry stale state. A null
        // or empty list hides the unbind/complete button.
        cardListContentLayout.removeAllViews();
        if (mPresenter.datas == null || mPresenter.datas.size() == 0) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
            for (final Card card : mPresenter.datas) {
                cardListContentLayout.addView(getCardItemView(card));
            }
        }
    }

    /**
     * Inflates one row against viewGroup for layout params only; attach is false and the caller
     * adds the row. The row's state comes from isEdit and card.isSelect.
     */
    private View getCardItemView(final Card card) {
        View view = inflater.inflate(R.layout.card_list_item_layout, viewGroup, false);
        TextView cardNumTv = (TextView) view.findViewById(R.id.card_number_tv);
        ImageView selectIv = (ImageView) view.findViewById(R.id.select_iv);
        LinearLayout rightContentLayout = (LinearLayout) view.findViewById(R.id.right_content_layout);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        RelativeLayout itemSelectLayout = (RelativeLayout) view.findViewById(R.id.item_select_layout);
        RelativeLayout itemDeleteLayout = (RelativeLayout) view.findViewById(R.id.item_delete_layout);
        RelativeLayout itemDeleteIvLayout = (RelativeLayout) view.findViewById(R.id.item_delete_iv_layout);

        // A value of 0 means not yet computed; once set, the widths are cached in the presenter
        // and reused for every row. For example, a screen width of 1080 gives
        // (int)(1080*0.096)=103 for the select area and (int)(1080*0.17)=183 for the delete area.
        if (mPresenter.selectIvLayoutWidth == 0) {
            mPresenter.selectIvLayoutWidth = (int) (DensityUtil.getScreenWidth(mContext) * 0.096);
        }
        if (mPresenter.itemDeleteLayoutWidth == 0) {
            mPresenter.itemDeleteLayoutWidth = (int) (DensityUtil.getScreenWidth(mContext) * 0.17);
        }

        cardNumTv.setText(card.getCardNum());
        // Every row starts with its delete area hidden; only a selected card shows it.
        itemDeleteLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightContentLayout.getLayoutParams();
        // In edit mode the select icon appears, and the content gets a negative right margin equal
        // to selectIvLayoutWidth.
        if (mPresenter.isEdit) {
            itemSelectLayout.setVisibility(View.VISIBLE);
            lp.setMargins(0,0,-mPresenter.selectIvLayoutWidth,0);
        } else {
            itemSelectLayout.setVisibility(View.GONE);
            lp.setMargins(0,0,0,0);
        }
        // A selected card overrides the edit layout: the select icon is hidden, the delete area is
        // shown and the left margin becomes -itemDeleteLayoutWidth (for example -183). Because
        // setMargins replaces all four margins, the right margin from the edit branch is dropped.
        if (card.isSelect) {
            itemSelectLayout.setVisibility(View.GONE);
            itemDeleteLayout.setVisibility(View.VISIBLE);
            lp.setMargins(-mPresenter.itemDeleteLayoutWidth,0,0,0);
        }
        // Setting the params again makes the view request a new layout, so the changed margins
        // take effect.
        rightContentLayout.setLayoutParams(lp);

        // Passes this card to the presenter's changeDataSelectStatus and rebuilds the whole list,
        // so every row reflects the new selection.
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeDataSelectStatus(card);
                changeCardContentListLayout();
            }
        });

        // Tapping delete only asks for confirmation; the unbind happens in the dialog's positive
        // button.
        itemDeleteIvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog(card);
            }
        });

        return view;
    }

    /**
     * On confirmation only the card number goes to the presenter; this method does not rebuild the
     * list.
     */
    private void showConfirmDeleteDialog(final Card card) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext,viewGroup);
        builder.setTitle(R.string.apply_card);
        builder.setMessage(R.string.confirm_unbind_card_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.unBindCard(card.getCardNum());
            }
        });
        builder.create().show();
    }

    /**
     * Listens only for the apply-success action registered in onResume and ignores intents with an
     * empty action. It leaves edit mode the same way the right button's off path does, then
     * reloads the data.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if ("com.miroren.charge.app.LOGOUT_APPLY_CARD_SUCCESS_ACTION".equals(action)) {
                rightLayout.setSelected(false);
                mPresenter.isEdit = false;
                mPresenter.changeDataSelectStatus(false);
                changeCardContentListLayout();
                rightTv.setText(R.string.unbind_card);
                mPresenter.getData();
            }
        }
    }

    /**
     * Only a RESULT_OK for REQUEST_BIND_CARD resets edit mode and reloads; cancelled or other
     * results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) return;
        if (requestCode == CommonRequestCode.REQUEST_BIND_CARD) {
            rightLayout.setSelected(false);
            mPresenter.isEdit = false;
            mPresenter.changeDataSelectStatus(false);
            changeCardContentListLayout();
            rightTv.setText(R.string.unbind_card);
            mPresenter.getData();
        }
    }
}
