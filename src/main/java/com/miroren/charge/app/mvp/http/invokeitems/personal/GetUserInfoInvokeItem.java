/*
 * Fetches the user's profile with a POST that sends headers only. While parsing the reply, it
 * copies most of the profile's fields into the app-wide MyApplication.myConfig store. Both happen
 * inside DeserializeResult, so the cached values change as a side effect of parsing, not when a
 * caller reads getOutput. A reply with code 5003 instead calls MyApplication.setLoginOut.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

public class GetUserInfoInvokeItem extends HttpInvokeItem {

    public GetUserInfoResult getOutput() {
        return (GetUserInfoResult) this.getmResultObject();
    }

    public GetUserInfoInvokeItem() {
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_GET);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            GetUserInfoResult inputObject = null;
            if (JsonUtils.hasJsonArray(resultJson)) {
                inputObject = new GetUserInfoResult();
                HttpInvokeResult obj = JsonUtils.parseCommonResult(resultJson);
                inputObject.setCode(obj.getCode());
                inputObject.setMsg(obj.getMsg());
            } else {
                if (JsonUtils.isJSONValid(resultJson)) {
                    inputObject = JsonUtils.getInstance().fromJson(resultJson, GetUserInfoResult.class);
                } else {
                    inputObject = new GetUserInfoResult();
                }
                if (inputObject != null) {
                    // Caching needs code 0 and a non-null data object. Any other code, except
                    // 5003, returns the parsed result without side effects.
                    if (inputObject.getCode() == 0 && inputObject.getData() != null) {
                        UserEntity userData = inputObject.getData();
                        // If myConfig is null, the parsed result is still returned but nothing is
                        // stored.
                        if (MyApplication.myConfig != null) {
                            MyApplication.myConfig.putValue("user_phone", userData.getPhone());
                            MyApplication.myConfig.putValue("user_nickname", userData.getName());
                            MyApplication.myConfig.putValue("user_realname", userData.getRealname());
                            MyApplication.myConfig.putValue("user_avatar", userData.getFace());
                            MyApplication.myConfig.putValue("user_balance", userData.getBalance());
                            MyApplication.myConfig.putValue("user_score", userData.getScore());
                            MyApplication.myConfig.putValue("user_unread_msg_count", userData.getUnread_cnt());
                            MyApplication.myConfig.putValue("user_approve_status", userData.getApprove_status());
                            MyApplication.myConfig.putValue("user_confirm", userData.getConfirm());
                            MyApplication.myConfig.putValue("user_auto_call", userData.getAutocall());
                            MyApplication.myConfig.putValue("score_usable", userData.getScore_usable());
                            MyApplication.myConfig.putValue("score_pay", userData.getScore_pay());
                            // score_rule is the only value cast, to float, before it is stored.
                            // The other values are passed exactly as their getters return them.
                            MyApplication.myConfig.putValue("score_rule", (float) userData.getScore_rule());
                            MyApplication.myConfig.putValue("is_auth", userData.getAuth());
                            MyApplication.myConfig.putValue("share_switch", userData.getShare_switch());
                            // share_read is written only while the stored value is 0, which is
                            // also the default here when the key is missing. Once it holds a
                            // non-zero value, later replies never overwrite it.
                            if ((int)MyApplication.myConfig.getVlaue("share_read", 0) == 0) {
                                MyApplication.myConfig.putValue("share_read", userData.getShare_read());
                            }
                            // Addresses are cached only when the list has exactly two entries:
                            // index 0 goes under the home keys and index 1 under the company keys.
                            // A list of one or three entries leaves all six keys unchanged. A null
                            // entry skips only its own three keys.
                            if (userData.getSystem_address() != null && userData.getSystem_address().size() == 2) {
                                CommonAddress home = userData.getSystem_address().get(0);
                                if (home != null) {
                                    MyApplication.myConfig.putValue("user_home_address_id", home.getId());
                                    MyApplication.myConfig.putValue("user_home_address_label", home.getLabel());
                                    MyApplication.myConfig.putValue("user_home_address", home.getAddress());
                                }
                                CommonAddress company = userData.getSystem_address().get(1);
                                if (company != null) {
                                    MyApplication.myConfig.putValue("user_company_address_id", company.getId());
                                    MyApplication.myConfig.putValue("user_company_address_label", company.getLabel());
                                    MyApplication.myConfig.putValue("user_company_address", company.getAddress());
                                }
                            }
                        }
                    } else if (inputObject.getCode() == 5003) {
                        // 服务器token为空需要登出
                        MyApplication.setLoginOut();
                    }
                }
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * The data field is the parsed UserEntity whose fields are copied into the config above. It
     * stays null on the array path and on the invalid-JSON path.
     */
    public class GetUserInfoResult extends HttpInvokeResult {

        private UserEntity data;

        public UserEntity getData() {
            return data;
        }

        public void setData(UserEntity data) {
            this.data = data;
        }
    }
}
