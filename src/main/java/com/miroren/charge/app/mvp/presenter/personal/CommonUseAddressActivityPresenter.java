/*
 * Loads the user's list of common addresses from CommonUseAddressModelImpl and deletes entries,
 * sending the results back to CommonUseAddressActivityView. Each request shows a loading
 * indicator. Its network callback posts message codes to a Handler, and the Handler's
 * handleMessage makes the view calls that dismiss loading, show the list or react to a deletion.
 * The fetched list is held in the public datas field when getDataSuccessHandle is called. A
 * successful deletion calls getData again and, for type 1 entries named home or company, blanks
 * the matching cached address in MyApplication.myConfig.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.CommonUseAddressActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.DeleteCommonUseAddressInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetCommonUseAddressListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.CommonUseAddressModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.CommonUseAddressModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 常用地址界面
 */
public class CommonUseAddressActivityPresenter extends BasePresenter<CommonUseAddressActivityView, CommonUseAddressModel> {

    /**
     * Latest list from a getData response with code 0 and non-null data. It is replaced whole on
     * each such response, keeps its previous value on failures, and is set to null by destory.
     */
    public ArrayList<CommonAddress> datas;

    public CommonUseAddressActivityPresenter(CommonUseAddressActivityView mView) {
        super(mView);
    }

    @Override
    public CommonUseAddressModel initModel() {
        return CommonUseAddressModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Runs after the base cleanup, so code reading datas after destruction sees null.
        this.datas = null;
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Every callback below dismisses this loading through DISMISS_LOADING. The exception is
        // when mView is already null: the callback then returns before touching the handler, so
        // nothing is dismissed.
        mView.showLoading(R.string.loading);
        mModel.getData(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                GetCommonUseAddressListInvokeItem.GetCommonUseAddressListResult gcual_Result = (GetCommonUseAddressListInvokeItem.GetCommonUseAddressListResult) result;
                // A code of 0 means success. With null data the loading is still dismissed, but no
                // list message is sent and datas keeps its old value. Any other code shows the
                // server's msg text as an error toast.
                if (gcual_Result.getCode() == 0) {
                    if (gcual_Result.getData() != null) {
                        datas = gcual_Result.getData();
                        handler.sendEmptyMessage(GET_DATA_SUCCESS);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, gcual_Result.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long total, long current, float rate, long speed) {

            }

            // Handled exactly like the no-argument onFail. isCallbackError, httpInfo and error are
            // not looked at.
            @Override
            public void onFail(boolean isCallbackError, @Nullable String httpInfo, @Nullable Exception error) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    /**
     * 删除一个地址
     */
    public void deleteData(int id, int type, String valueName) {
        // id and type are sent to the server. type and valueName are also carried along so that
        // the handler can clear a cached home or company address after a successful delete.
        mView.showLoading(R.string.deleting);
        mModel.deleteData(id, type, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                DeleteCommonUseAddressInvokeItem.DeleteCommonUseAddressResult dcua_Result = (DeleteCommonUseAddressInvokeItem.DeleteCommonUseAddressResult) result;
                if (dcua_Result.getCode() == 0) {
                    // obtainMessage takes a Message from the pool. arg1 and obj carry type and
                    // valueName into handleMessage, which runs later on the handler's thread.
                    Message m = handler.obtainMessage();
                    m.what = DELETE_SUCCESS;
                    m.arg1 = type;
                    m.obj = valueName;
                    handler.sendMessage(m);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, dcua_Result.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }

            @Override
            public void onProgress(long total, long current, float rate, long speed) {

            }

            @Override
            public void onFail(boolean isCallbackError, @Nullable String httpInfo, @Nullable Exception error) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }
        });
    }

    /**
     * Message codes read by handler below. They only need to differ from one another within this
     * presenter.
     */
    private static final int DISMISS_LOADING = 0;
    private static final int GET_DATA_SUCCESS = 1;
    private static final int DELETE_SUCCESS = 2;
    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the presenter, and the view calls in handleMessage run on that thread. It returns
     * early when mView is null, so messages still queued after the view is gone are dropped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == DISMISS_LOADING) {
                mView.dismisLoading();
            } else if (msg.what == GET_DATA_SUCCESS) {
                mView.getDataSuccessHandle();
            } else if (msg.what == DELETE_SUCCESS) {
                // Reloads the list so the deleted entry disappears. This shows the loading
                // indicator again, and on success it ends in GET_DATA_SUCCESS.
                getData();
                int type = msg.arg1;
                String valueName = (String) msg.obj;
                // The config changes only for type 1 with the name 我家 (home) or 公司 (company). For
                // example, deleting a type 1 entry named 公司 writes an empty string to
                // user_company_address, while any other name or type leaves the config untouched.
                if (type == 1) {
                    if ("我家".equals(valueName)) {
                        MyApplication.myConfig.putValue("user_home_address", "");
                    } else if ("公司".equals(valueName)) {
                        MyApplication.myConfig.putValue("user_company_address", "");
                    }
                }
            }
        }
    };
}
