/*
 * Manages the user's list of bound cards. getData loads the list from the model and unBindCard
 * removes one card on the server. A Handler applies each result to the shared datas list and
 * refreshes the view. Network callbacks either store the response in chargeCard or pass the card
 * number inside a Message. The handler then copies chargeCard's list into datas or deletes the
 * matching entry. The selection helpers only flip the isSelect flag of cards already in datas.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.CardManageActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.Card;
import com.miroren.charge.app.mvp.http.entities.ChargeCard;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetCardListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UnBindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.CardManageModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.CardManageModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class CardManageActivityPresenter extends BasePresenter<CardManageActivityView, CardManageModel> {

    public int selectIvLayoutWidth;
    public int itemDeleteLayoutWidth;
    public ChargeCard chargeCard;
    public ArrayList<Card> datas;
    public boolean isEdit = false;  //true:编辑模式 false:普通模式

    public CardManageActivityPresenter(CardManageActivityView view) {
        super(view);
    }

    @Override
    public CardManageModel initModel() {
        return CardManageModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        chargeCard = null;
        datas = null;
    }

    //将所有卡的选中状态设置为isSelect
    public void changeDataSelectStatus(boolean isSelect) {
        // With no list loaded yet there is nothing to change, so the call does nothing.
        if(datas == null) return;

        for(Card card : datas) {
            card.isSelect = isSelect;
        }
    }

    //将卡号相同的那张卡的选中状态设置为选中
    public void changeDataSelectStatus(Card mCard) {

        // Requires datas to be loaded and mCard's number to be non-null. Only the first card with
        // an equal number is marked, and other cards keep their current flag, so this adds to the
        // existing selection rather than replacing it.
        for(Card card : datas) {
            if(mCard.getCardNum().equals(card.getCardNum())) {
                card.isSelect = true;
                break;
            }
        }
    }

    //根据卡号删除指定数据,用于当卡包解绑成功后，删除数据，刷新界面
    public void removeDataByCardNumber(String cardNumber) {
        // Calls cardNumber.equals, so a null argument throws, while cards whose own number is null
        // are simply skipped.
        for(Card card : datas) {
            if(cardNumber.equals(card.getCardNum())) {
                // Removing inside the for-each works only because break leaves the loop at once;
                // continuing would make the iterator throw ConcurrentModificationException. Only
                // the first match is removed, so a duplicate number keeps its other entries.
                datas.remove(card);
                break;
            }
        }
    }

    /**
     * Runs on the Looper of the thread that created the presenter: 0 hides loading, 1 publishes
     * the loaded list, and 2 removes the unbound card whose number is carried in obj.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mView == null) return;

            if(msg.what == 0) {
                //取消加载提示
                mView.dismisLoading();
            }else if(msg.what == 1) {
                //获取卡包数据成功
                datas = chargeCard.getList();
                // chargeCard was assigned in getData's success callback before message 1 was sent,
                // so it is set here unless destory ran in between.
                mView.getDataSuccessHandle();
            }else if(msg.what == 2) {
                //解绑卡之后，刷新界面
                String cardNumber = (String) msg.obj;
                // The list is updated before the toast and the layout change, so the view redraws
                // without the removed card.
                removeDataByCardNumber(cardNumber);
                mView.showToast(0, R.string.unbind_success);
                mView.changeCardContentListLayout();
            }
        }
    };

    //获取卡包管理数据
    public void getData() {
        mView.showLoading(R.string.loading);

        mModel.getData(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                GetCardListInvokeItem.GetCardListResult cardListResult = (GetCardListInvokeItem.GetCardListResult) result;

                // On code 0 with null data nothing is sent after message 0, so the view keeps its
                // previous list.
                if(cardListResult.getCode() == 0) {
                    //获取卡包成功
                    if(cardListResult.getData() != null) {
                        chargeCard = cardListResult.getData();
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    //获取失败，显示错误原因
                    mView.showToast(R.mipmap.icon_mistaken, cardListResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }

    //解绑卡包
    public void unBindCard(final String cardNumber) {
        mView.showLoading(R.string.unbinding);

        mModel.unbindCard(cardNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                UnBindCardInvokeItem.UnBindCardResult unBindCardResult = (UnBindCardInvokeItem.UnBindCardResult) result;

                if(unBindCardResult.getCode() == 0) {
                    //解绑成功
                    Message message = handler.obtainMessage();
                    // The number travels in the message rather than in a field, so overlapping
                    // unbinds each remove their own card.
                    message.what = 2;
                    message.obj = cardNumber;
                    handler.sendMessage(message);
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, unBindCardResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.unbind_fail);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.unbind_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }
}
