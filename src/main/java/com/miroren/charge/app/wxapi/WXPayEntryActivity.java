package com.miroren.charge.app.wxapi;

import com.miroren.charge.app.event.wallet.RechargeCompleteEvent;
import com.miroren.charge.app.utils.rx.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The screen WeChat opens with the result of a pay request (it looks for
 * <package>.wxapi.WXPayEntryActivity): it posts the result code on RxBus as a
 * RechargeCompleteEvent, which RechargeActivity turns into success, cancel or failure, and
 * closes. Taking WeChat's intent is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.get().post(new RechargeCompleteEvent(resp.errCode));
        }
        finish();
    }
}
