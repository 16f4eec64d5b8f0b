/*
 * Fetches the account wallet with a POST and parses the reply into a code, a message and one
 * Wallet. The constructor sets no request params, only headers, method and URL. DeserializeResult
 * passes the "data" object to DeseralizeWallet.deseralizeWallet. getOutput returns the result cast
 * to GetMyWalletInfoResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeWallet;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.Wallet;
import com.chargedot.library.net.HttpInvokeItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyWalletInfoInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/wallet/get";

    public GetMyWalletInfoInvokeItem() {
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetMyWalletInfoResult getOutput() {
        return (GetMyWalletInfoResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetMyWalletInfoResult result = new GetMyWalletInfoResult();
        Log.e("e", "wallet----------->>" + json);
        // If the body is null or empty, wallet stays null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONObject data = obj.optJSONObject("data");
                    // Here "data" must be an object. If it is missing or is an array, wallet stays
                    // null.
                    if (data != null) {
                        result.wallet = DeseralizeWallet.deseralizeWallet(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetMyWalletInfoResult extends HttpInvokeResult {
        public Wallet wallet;
    }
}
