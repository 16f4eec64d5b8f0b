/*
 * Drives the unlock screen for a charging device: it sends an unlock request, then polls the
 * device status every two seconds and moves the view to a success layout, the charging screen or a
 * failure screen. The network callbacks here never touch the view; they post numbered messages to
 * one Handler, which does all view work. The polling loop runs like this: the runnable fetches the
 * status, a good reply posts message 3, message 3 queues message 4, and message 4 reschedules the
 * runnable two seconds later. closeTime breaks the loop, and timerIsStop makes callbacks that
 * arrive late drop their results.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.charge_control.DeblockingActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.DeblockInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.DeblockingModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.DeblockingModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class DeblockingActivityPresenter extends BasePresenter<DeblockingActivityView, DeblockingModel>{

    /**
     * Latest device record, replaced on every successful status fetch. It must be set before
     * deblock succeeds, because message 3 reads its status right away.
     */
    public Tactive.DeviceBean device;

    /**
     * Set once an occupied status is seen. After that, an idle or unknown status means the plug
     * wait timed out.
     */
    public boolean isOccupy = false; //是否占用中
    /**
     * True whenever no poll is scheduled. The fetch callbacks and the charging case check it, so
     * results that arrive after closeTime are ignored.
     */
    public boolean timerIsStop = true;
    /**
     * Set while the device reports the unlock in progress. An idle status after that counts as a
     * failed unlock.
     */
    public boolean isDeblocking = false; //是否正在启动解锁

    /**
     * Message codes: 0 hides loading; 1 starts polling at once; 2 stops polling and shows a
     * failure with the msg.obj text or the default string; 3 evaluates the device status; 4
     * schedules the next poll in two seconds; 7 reports that another charging pile is in use.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can still arrive after the view is released, so they are dropped here.
            if (mView==null){
                return;
            }
            if (msg.what==0) {
                mView.dismisLoading();
            }
            else if(msg.what==1){
                startTime(0);
            }
            else if (msg.what==2){
                closeTime();
                String message = (String) msg.obj;
                if(TextUtils.isEmpty(message)){
                    mView.toDeblockFailActivity(R.string.deblock_fail);
                }
                else{
                    mView.toDeblockFailActivity(message);
                }
            }
            else if (msg.what==3){
                // The next poll is queued first, so every status pass keeps the loop going,
                // including the empty-status return below. The failure branches then cancel it
                // through closeTime, which removes the pending message 4.
                handler.sendEmptyMessage(4);
                if(TextUtils.isEmpty(device.getStatus())){
                    return;
                }
                switch (device.getStatus()){
                    // A lost connection or a fault ends the attempt and shows the status text
                    // itself as the reason.
                    case "失去连接":
                    case "故障中":
                        isDeblocking = false;
                        isOccupy = false;
                        closeTime();
                        mView.toDeblockFailActivity(device.getStatus());
                        break;

                    // Idle after an unlock-in-progress status is an unlock failure. Idle after an
                    // occupied status is a plug-wait timeout. Idle before either flag is set just
                    // keeps polling.
                    case "空闲中":
                        if(isDeblocking){
                            isDeblocking = false;
                            isOccupy = false;
                            closeTime();
                            mView.toDeblockFailActivity(R.string.deblock_fail);
                        }
                        if(isOccupy){
                            isDeblocking = false;
                            isOccupy = false;
                            closeTime();
                            mView.toDeblockFailActivity(R.string.wait_insert_timeout);
                        }
                        break;

                    // Once the device is occupied, a later unlock-in-progress status is ignored.
                    // Otherwise the unlocking layout is shown on each such poll.
                    case "正在启动解锁":
                        if(isOccupy){
                            isDeblocking = false;
                            return;
                        }
                        isDeblocking = true;
                        mView.showDeblockingLayout();
                        break;

                    // Only the first occupied status switches to the success layout; repeats
                    // return without redrawing.
                    case "占用中":
                        if(isOccupy){
                            isDeblocking = false;
                            return;
                        }
                        isDeblocking = false;
                        isOccupy = true;
                        mView.showDeblockSuccessLayout();
                        break;

                    // Charging is acted on only while polling runs. With the timer stopped the
                    // code returns; otherwise polling ends and the charging screen opens.
                    case "充电中":
                        isDeblocking = false;
                        if(timerIsStop){
                            return;
                        }
                        closeTime();
                        mView.toChargingActivity();
                        break;

                    // Any other status seen after the device was occupied is treated as the plug
                    // wait timing out.
                    default:
                        isDeblocking = false;
                        if(isOccupy){
                            isOccupy = false;
                            closeTime();
                            mView.toDeblockFailActivity(R.string.wait_insert_timeout);
                        }
                        break;
                }

            }
            else if(msg.what==4){
                startTime(2);
            }
            else if(msg.what==7){
                mView.toDeblockFailActivity("您正在使用其他充电桩");
            }
        }
    };

    /**
     * Poll body; it does nothing once destory has cleared device.
     */
    private Runnable getTactiveRunable = new Runnable() {
        @Override
        public void run() {
            if(device==null){
                return;
            }
            getActive(device.getDevice_number());
        }
    };

    @Override
    public DeblockingModel initModel() {
        return DeblockingModelImpl.getInstance();
    }

    public DeblockingActivityPresenter(DeblockingActivityView mView) {
        super(mView);
    }

    @Override
    public void destory() {
        super.destory();
        device=null;
    }

    //解锁
    public void deblock(String deviceNumber){
        // Without a model nothing is sent, and the view gets no callback. A null device number is
        // sent as an empty string.
        if(mModel==null){
            return;
        }
        if (deviceNumber==null){
            deviceNumber="";
        }
        mModel.deblock(deviceNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView==null)
                    return;
                DeblockInvokeItem.DeblockResult deblockResult= (DeblockInvokeItem.DeblockResult) result;
                // A code 0 reply carrying the other-pile message still fails, through message 7.
                // Any other code 0 posts 1 and then 3, so the status check runs before the first
                // fetch, whose zero-delay runnable queues behind message 3.
                if (deblockResult.getCode()==0){
                    if("您正在使用其他充电桩".equals(deblockResult.getMsg())){
                        handler.sendEmptyMessage(7);
                    }
                    else{
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessage(3);
                    }
                }
                else{
                    // For a non-zero code, the server's message travels to message 2 as the
                    // failure text.
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = deblockResult.getMsg();  // 把解锁异常信息放到msg.obj中传递
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {
                // This overload only hides the loading indicator; polling is not started.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isResponseFail, @Nullable String content, @Nullable Exception e) {
                if (mView==null)
                    return;
                // No text is attached, so message 2 falls back to the default unlock-failure
                // string.
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }
        });
    }

    /**
     * Fetches the device status once. A good result stores the device and posts 3; an error code
     * or a failure posts 4 to retry after two seconds. Every branch exits while timerIsStop is
     * set, so a fetch that finishes after closeTime leaves no trace.
     */
    public void getActive(String deviceNumber){
        if(TextUtils.isEmpty(deviceNumber)){
            return;
        }
        if(mModel==null)
            return;
        mModel.getActive(deviceNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                if(timerIsStop)
                    return;
                GetActiveInvokeItem.GetActiveResult getActiveResult= (GetActiveInvokeItem.GetActiveResult) result;
                if(getActiveResult.getCode()==0){
                    if(getActiveResult.getData()!=null && getActiveResult.getData().getDevice()!=null){
                        device=getActiveResult.getData().getDevice();
                        handler.sendEmptyMessage(3);
                    }
                }
                else{
                    if (timerIsStop)
                        return;
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                if(timerIsStop)
                    return;
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(boolean isResponseFail, @Nullable String content, @Nullable Exception e) {
                if(mView==null)
                    return;
                if(timerIsStop)
                    return;
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    //启动定时器
    public void startTime(int second){
        // Cancelling first keeps at most one pending fetch. For example, startTime(2) waits 2 *
        // 1000 = 2000 ms.
        closeTime();
        timerIsStop = false;
        handler.postDelayed(getTactiveRunable,second*1000);
    }

    //关闭定时器
    public void closeTime(){
        // Message 4 is removed as well, so a queued reschedule cannot restart the loop.
        timerIsStop = true;
        handler.removeCallbacks(getTactiveRunable);
        handler.removeMessages(4);
    }
}
