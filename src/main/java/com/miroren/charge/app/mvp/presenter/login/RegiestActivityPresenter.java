/*
 * Drives a phone-number flow shared by the registration, forgotten-password and password-reset
 * screens. sendVerifyCode stores the number and requests an SMS code, verifyLocalCode checks the
 * entered code with the server, and verifyPassword checks the password locally. One of doRegiest,
 * doForgetPassword or doResetPassword then submits the phoneNum and verifyCode fields with the
 * password, so those fields must hold values before a submit runs. Every network callback reports
 * back through the shared handler, whose message codes decide what the view shows next: 0
 * dismisses loading, 1 means the code was sent, 3 and 4 mean the code was rejected or accepted, 5
 * means registered, and 6 and 7 mean the password was changed.
 */
package com.miroren.charge.app.mvp.presenter.login;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.login.RegiestActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Login;
import com.miroren.charge.app.mvp.http.invokeitems.login.CodeVerifyInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.ForgetPasswordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.RegiestInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.ResetPasswordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.SendVerifyCodeInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.CodeVerifyModelImpl;
import com.miroren.charge.app.mvp.http.model.impl.RegiestModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.RegiestModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.VerifyInputContentUtil;

public class RegiestActivityPresenter extends BasePresenter<RegiestActivityView, RegiestModel>{

    public String secondFormat;
    public int type=1;
    /**
     * Stored by sendVerifyCode, then sent by the three submit methods and saved as user_phone
     * after registration; destory sets it to null.
     */
    public String phoneNum="";
    /**
     * Sent as the verification code by doRegiest, doForgetPassword and doResetPassword; starts
     * empty and is set to null by destory.
     */
    public String verifyCode="";
    public boolean agreeProtocol=false;
    /**
     * Reset to 1 by handler messages 6 and 7 once a password change succeeds.
     */
    public int currentIndex=1;
    
    public RegiestActivityPresenter(RegiestActivityView mView) {
        super(mView);
    }
    @Override
    public RegiestModel initModel() {
        // Model used by sendVerifyCode and the three submit methods; verifyLocalCode uses a
        // different model.
        return RegiestModelImpl.getInstance();
    }
    
    @Override
    public void destory() {
        super.destory();
        // The string fields are released here, so the submit methods only carry real values before
        // destory.
        verifyCode=null;
        phoneNum=null;
        secondFormat=null;
    }

    public void sendVerifyCode(String phoneNum) {
        // Kept so that later submits and the stored user_phone use the number the code was sent
        // to.
        this.phoneNum=phoneNum;
        mView.showLoading(R.string.sending);
        mModel.sendVerifyCode(phoneNum , new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                // The response is ignored when no view is attached.
                if(mView==null){
                    return;
                }
                // Loading is dismissed before the result code is examined, for success and error
                // codes alike.
                handler.sendEmptyMessage(0);
                SendVerifyCodeInvokeItem.SendVerifyCodeResult sendVerifyCodeResult=null;
                sendVerifyCodeResult= (SendVerifyCodeInvokeItem.SendVerifyCodeResult) result;
                // Code 0 posts message 1, which moves the view to layout 2 and confirms the code
                // was sent.
                if(sendVerifyCodeResult.getCode() == 0){
                    Object data = sendVerifyCodeResult.getData();
                    handler.sendEmptyMessage(1);
                }else{
                    // A non-zero code shows the server's own message instead of a fixed string.
                    mView.showToast(R.mipmap.icon_phone , sendVerifyCodeResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                // Transport failures only dismiss loading; no toast is shown for them.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the presenter. Callbacks post codes here rather than driving the view directly;
     * the toasts for non-zero server codes are the exception and are shown straight from the
     * callback.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued when no view is attached are dropped.
            if(mView==null){
                return;
            }
            if(msg.what==0){
                mView.dismisLoading();
            }else if(msg.what==1){//获取验证码成功
                mView.changeLayout(2);
                mView.showToast(0, R.string.verification_code_send);
            }else if(msg.what==2){

            }else if(msg.what==3){//验证码校验未通过
                // Codes 3 and 4 queue another 0, so loading is dismissed even when no 0 came
                // first, as when verifyLocalCode's onFail posts 3 alone.
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken2, R.string.input_verification_code_error);
            }else if(msg.what==4){//服务器验证验证码通过
                handler.sendEmptyMessage(0);
                mView.changeLayout(3);
            }else if(msg.what==5){//注册成功
                // obj is the Login posted by doRegiest; its userId and sessionId become the
                // app-wide login info, and phoneNum is saved under user_phone before the main
                // screen opens.
                Login login=(Login) msg.obj;
                MyApplication.setLoginInfo(login.getUserId() , login.getSessionId());
                MyApplication.putValue("user_phone",phoneNum);
                mView.toMainActivity();
            }else if(msg.what==6){
                // Message 6 comes from doForgetPassword and leaves the screen through back;
                // message 7 comes from doResetPassword and calls updatePasswordSuccess instead.
                currentIndex=1;
                mView.showToast(R.mipmap.icon_password , R.string.update_password_success);
                mView.back();
            }else if(msg.what==7){
                currentIndex=1;
                mView.showToast(R.mipmap.icon_password , R.string.update_password_success);
                mView.updatePasswordSuccess();
            }
        }
    };

    /**
     * The check uses the phoneNum parameter, not the field. An empty code stops here with a toast
     * and sends no request.
     */
    public void verifyLocalCode(String phoneNum , String verifyCode){
        if(TextUtils.isEmpty(verifyCode)){
            mView.showToast(R.mipmap.icon_mistaken2 , R.string.input_verification_code);
            return;
        }
        mView.showLoading();
        // Goes through the CodeVerifyModelImpl instance rather than mModel.
        CodeVerifyModelImpl.Companion.getIntance().codeVerify(phoneNum , verifyCode , new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                CodeVerifyInvokeItem.CodeVerifyResult codeVerifyResult=null;
                codeVerifyResult= (CodeVerifyInvokeItem.CodeVerifyResult) result;
                // Only code 0 with non-null data whose isSucess is true gives 4, which leads to
                // layout 3. A non-zero code, null data or a false flag all give 3, the wrong-code
                // toast.
                if(codeVerifyResult.getCode() == 0){
                    if(codeVerifyResult.getData()!=null){
                        boolean sucess= codeVerifyResult.getData().isSucess();
                        handler.sendEmptyMessage(sucess?4:3);
                    }else{
                        handler.sendEmptyMessage(3);
                    }
                }else{
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onFail() {
                // Any failure is reported as a wrong code, which also dismisses loading through
                // message 3.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }

    /**
     * Two checks run in order. A positive id from verifyPasswordRegister is used as the string
     * resource for the error toast; otherwise checkPassword must also pass. Returns true only when
     * both pass, and shows exactly one toast otherwise.
     */
    public boolean verifyPassword(String password) {
        int errorId= VerifyInputContentUtil.verifyPasswordRegister(password);
        if(errorId>0){
            mView.showToast(R.mipmap.icon_mistaken2 , errorId);
            return false;
        }else{
            if(VerifyInputContentUtil.checkPassword(password)){
                return true;
            }else{
                mView.showToast(R.mipmap.icon_mistaken2 , "密码必须包含数字,字母!");
                return false;
            }
        }
    }

    /**
     * Submits the stored phoneNum and verifyCode with the password. On code 0 the Login data
     * travels in message 5 to the handler, which stores the login info.
     */
    public void doRegiest(String password){
        mModel.regiest(phoneNum, verifyCode, password, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                RegiestInvokeItem.RegiestResult regiestResult=null;
                regiestResult= (RegiestInvokeItem.RegiestResult) result;
                if(regiestResult.getCode() == 0){
                    Message msg=handler.obtainMessage();
                    msg.what=5;
                    msg.obj=regiestResult.getData();
                    handler.sendMessage(msg);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken2 , regiestResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }
    /**
     * Same flow as doRegiest, but for the forgotten-password request; code 0 posts message 6,
     * which returns to the previous screen.
     */
    public void doForgetPassword(String password){
        mModel.forgetPassword(phoneNum, verifyCode, password, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                ForgetPasswordInvokeItem.ForgetPasswordResult forgetPasswordResult=null;
                forgetPasswordResult= (ForgetPasswordInvokeItem.ForgetPasswordResult) result;
                if(forgetPasswordResult.getCode() == 0){
                    Message msg=handler.obtainMessage();
                    msg.what=6;
                    handler.sendMessage(msg);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken2 , forgetPasswordResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }

    /**
     * Same flow for a reset; code 0 posts message 7, which calls updatePasswordSuccess on the view
     * instead of back.
     */
    public void doResetPassword(String newPassword){
        mModel.resetPassword(phoneNum, verifyCode, newPassword, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null){
                    return;
                }
                handler.sendEmptyMessage(0);
                ResetPasswordInvokeItem.ResetPasswordResult resetPasswordResult=null;
                resetPasswordResult= (ResetPasswordInvokeItem.ResetPasswordResult) result;
                if(resetPasswordResult.getCode() == 0){
                    Message msg=handler.obtainMessage();
                    msg.what=7;
                    handler.sendMessage(msg);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken2 , resetPasswordResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onFail(boolean show, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onProgress(long current, long speed, float totalSize, long total) {

            }
        });
    }
}
