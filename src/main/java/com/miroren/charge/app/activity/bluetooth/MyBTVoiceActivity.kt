/*
 * Lets the user pick a volume on a seek bar and send it to a connected BLE charger, then waits for
 * the device's reply before saving it. The chosen value lives in mProgress. Pressing save checks
 * the Bluetooth state, resolves the target BleDevice, turns the value into a hex command and
 * writes it to every characteristic that matches the shared service and write UUIDs. The write
 * callbacks only log; success is learned later from a BTNotifyEvent on the RxBus, whose parsed
 * voice result stores the volume and closes the screen. Connection events on the same bus keep
 * mConnBleDevice current and show disconnect toasts, and onDestroy disposes both subscriptions.
 */
package com.miroren.charge.app.activity.bluetooth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.personal.MemberCenterActivity
import com.miroren.charge.app.activity.view.bluetooth.MyBTDeviceView
import com.miroren.charge.app.event.bt.BTConnectEvent
import com.miroren.charge.app.event.bt.BTConnectFailEvent
import com.miroren.charge.app.event.bt.BTConnectStartEvent
import com.miroren.charge.app.event.bt.BTConnectSuccessEvent
import com.miroren.charge.app.event.bt.BTDisConnectedEvent
import com.miroren.charge.app.event.bt.BTNotifyEvent
import com.miroren.charge.app.mvp.presenter.bluetooth.MyBTVoicePresenter
import com.miroren.charge.app.service.BTService
import com.miroren.charge.app.utils.DoubleClickUtil
import com.miroren.charge.app.utils.L
import com.miroren.charge.app.utils.UserInfoUtil
import com.miroren.charge.app.utils.rx.RxBus
import com.miroren.charge.app.weight.seekbar.CustomSeekBar
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Restricted to API 18 and up, where Android's BLE APIs first appear; the activity also acts as
 * the MyBTDeviceView that its own presenter receives.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MyBTVoiceActivity: BaseActivity<MyBTVoicePresenter, MyBTDeviceView>(), MyBTDeviceView {

    /**
     * Handle for the connection-event subscription, set in onSubscribe inside initEventsObs.
     * onDestroy reads it, so initEventsObs must have run before the activity is destroyed or the
     * lateinit access throws.
     */
    lateinit var subscriber1:Disposable
    /**
     * Handle for the notification subscription, under the same lateinit rule as subscriber1.
     */
    lateinit var subscriber2:Disposable


    override fun initPresenter(): MyBTVoicePresenter {
        return MyBTVoicePresenter(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bt_voice
    }

    /**
     * Device that commands are written to. It comes from the intent, may be filled in by
     * checkBluetooth from the connected list, and is replaced when a connect-success event carries
     * a device.
     */
    var mConnBleDevice:BleDevice? = null
    /**
     * Volume chosen on the seek bar; it is what gets sent and, only after the device confirms,
     * what gets saved.
     */
    var mProgress = 0
    override fun initView() {

        // The intent's value wins, but the default is the current companion value, so a launch
        // without the extra keeps whatever an earlier launch stored.
        isCharging = intent.getBooleanExtra(ARG_IS_CHARGING, isCharging)
        // Null when launched through the toMeForResult overload that passes no device.
        mConnBleDevice = intent.getParcelableExtra(ARG_CONN_DEVICE)
        findViewById<TextView>(R.id.middle_text_tv).text = "声音控制"

        // Starts the seek bar and mProgress at the last confirmed volume, so saving without moving
        // the bar resends that same value.
        val voiceInt = UserInfoUtil.getBtVoice()
        mProgress = voiceInt
        findViewById<CustomSeekBar>(R.id.seek_voice).progress = mProgress
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener {
            back()
        }

        // Nothing is sent unless every check in checkBluetooth passes; the value is not persisted
        // here but in the notification handler once the device answers.
        DoubleClickUtil.clicks(findViewById<TextView>(R.id.tv_voice_save), object :DoubleClickUtil.OnClickAcceptListener{
            override fun onClickAccept() {
                if(!checkBluetooth()){
                    return
                }
                setVoice(mProgress)
            }
        })

        findViewById<CustomSeekBar>(R.id.seek_voice).setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // mProgress changes only when the finger lifts, so intermediate drag positions are
            // never sent.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mProgress = seekBar.progress
            }
        })


        initEventsObs()
    }


    /**
     * Checks run in order: adapter enabled, saved MAC connected, then a usable BleDevice. When the
     * intent gave no device, it scans all connected devices for one whose MAC equals the saved
     * MAC; with several matches the last one wins. Each failure shows a toast and returns false,
     * and a true result means mConnBleDevice is non-null for setVoice.
     */
    private fun checkBluetooth():Boolean = with(this){
        if (!BleManager.getInstance().isBlueEnable) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue))
            return false
        }

        if (!BleManager.getInstance().isConnected(UserInfoUtil.getBTDeviceMac())) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }

        if (mConnBleDevice == null) {
            val allConnectedDevice = BleManager.getInstance().allConnectedDevice
            for (bleDevice in allConnectedDevice) {
                if (UserInfoUtil.getBTDeviceMac() == bleDevice.getMac()) {
                    mConnBleDevice = bleDevice
                }
            }
        }

        if (mConnBleDevice == null) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }
        return true
    }

    /**
     * Called only after checkBluetooth returned true, which is what makes the non-null assertion
     * hold.
     */
    private fun setVoice(progress:Int){
        val convertProgress = parseProgressToCmd(progress)
        setVoice(convertProgress, mConnBleDevice!!)
    }

    private fun parseProgressToCmd(progress:Int):String{

        val intToHex = HexUtil.intToHex(progress)
        L.e("mybluetooth", "voice intToHex:" + intToHex)
        // The fixed prefix is followed by the volume in hex, and a single-digit result is
        // zero-padded. For example, progress 5 gives "5" and becomes "05", while 26 gives two
        // digits and is appended as returned. Longer results are not trimmed.
        return "68B2000001000000" + (if (intToHex.length == 1) "0$intToHex" else intToHex)
    }

    /**
     * Walks every GATT service of the device. Inside the service whose UUID string equals
     * MemberCenterActivity.mServiceUUID, it writes the command bytes to each characteristic whose
     * UUID string equals mWriteUUID. If nothing matches, nothing is written and no error is shown.
     */
    private fun setVoice(cmd:String, bleDevice:BleDevice){
        val bluetoothGattServices = BleManager.getInstance().getBluetoothGattServices(bleDevice)!!
        var i = 0
        val size = bluetoothGattServices.size
        while (i < size) {
            val service = bluetoothGattServices[i]
            L.e("mybluetooth-", "-- service uuid : " + service.getUuid().toString() + " --")
            if (MemberCenterActivity.mServiceUUID == service.getUuid().toString()) {
                val bluetoothGattCharacteristics = BleManager.getInstance().getBluetoothGattCharacteristics(service)
                for (characteristic in bluetoothGattCharacteristics) {
                    L.e("mybluetooth-", "characteristic uuid : " + characteristic.getUuid())
                    if (MemberCenterActivity.mWriteUUID == characteristic.getUuid().toString()) {
                        val bytess: ByteArray = HexUtil.hexStringToBytes(cmd)
                        // The write is asynchronous and its callbacks only log; the device's
                        // acknowledgement arrives separately as a BTNotifyEvent.
                        BleManager.getInstance().write(
                                bleDevice,
                                characteristic.getService().getUuid().toString(),
                                characteristic.getUuid().toString(),
                                bytess,
                                object : BleWriteCallback() {
                                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                                        L.e("mybluetooth-", "onWriteSuccess!! : ")
                                    }

                                    override fun onWriteFailure(exception: BleException) {
                                        L.e("mybluetooth-", "onWriteFailure!! : ")
                                    }
                                })
                    }
                }
            }
            i++
        }
    }

    //启动,停止充电
    fun startOrStopCharging(isStart: Boolean) {
        // Unlike checkBluetooth, this does not look up a device when mConnBleDevice is null; it
        // returns silently instead.
        if (!BleManager.getInstance().isConnected(UserInfoUtil.getBTDeviceMac())) {
            showToast(R.mipmap.icon_mistaken3, "请检查蓝牙连接")
            return
        }

        if (mConnBleDevice == null) return

        startOrStopCharging(isStart, mConnBleDevice!!)
    }

    private fun startOrStopCharging(isStart:Boolean, bleDevice:BleDevice){
        // isStart picks between the two fixed commands, and both are sent through the same service
        // and characteristic search as setVoice.
        var cmd = "68B400000200000001ff" //启动
        if (!isStart) cmd = "68B600000100000000" //关闭


        val bluetoothGattServices = BleManager.getInstance().getBluetoothGattServices(bleDevice)!!
        var i = 0
        val size = bluetoothGattServices.size
        while (i < size) {
            val service = bluetoothGattServices[i]
            L.e("mybluetooth-", "-- service uuid : " + service.getUuid().toString() + " --")
            if (MemberCenterActivity.mServiceUUID == service.getUuid().toString()) {
                val bluetoothGattCharacteristics = BleManager.getInstance().getBluetoothGattCharacteristics(service)
                for (characteristic in bluetoothGattCharacteristics) {
                    L.e("mybluetooth-", "characteristic uuid : " + characteristic.getUuid())
                    if (MemberCenterActivity.mWriteUUID == characteristic.getUuid().toString()) {
                        val bytess: ByteArray = HexUtil.hexStringToBytes(cmd)
                        BleManager.getInstance().write(bleDevice,
                                characteristic.getService().getUuid().toString(),
                                characteristic.getUuid().toString(),
                                bytess,
                                object : BleWriteCallback() {
                                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                                        L.e("mybluetooth-", "onWriteSuccess!! : ")
                                    }

                                    override fun onWriteFailure(exception: BleException) {
                                        L.e("mybluetooth-", "onWriteFailure!! : ")
                                    }
                                })
                    }
                }
            }
            i++
        }
    }

    private fun  initEventsObs(){

        RxBus.get().toObservable<BTConnectEvent>(BTConnectEvent::class.java)
                .subscribe(object :Observer<BTConnectEvent>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        subscriber1 = d
                    }

                    override fun onNext(btConnectEvent:BTConnectEvent) {
                        val ibtConnect = btConnectEvent.ibtConnect

                        // Only types 1 and 3 change anything on this screen; other values are
                        // ignored.
                        when (btConnectEvent.type) {
                            2 -> {
                                val startEvent = (ibtConnect is  BTConnectStartEvent)
                            }

                            0 -> {
                                val failEvent = (ibtConnect is  BTConnectFailEvent)
                            }

                            1 ->  //断开连接
                                if (ibtConnect is BTDisConnectedEvent) {
                                    val disConnectedEvent = ibtConnect as BTDisConnectedEvent
                                    if (disConnectedEvent.isActiveDisConnected) {
                                        showToast(R.mipmap.icon_mistaken3, getString(R.string.active_disconnected))
                                    } else {
                                        showToast(R.mipmap.icon_mistaken3, getString(R.string.disconnected))
                                    }
                                }

                            // A successful connect that carries a device replaces mConnBleDevice,
                            // so later writes go to the newly connected device; a null device
                            // keeps the old one.
                            3 -> if (ibtConnect is BTConnectSuccessEvent) {
                                val bleDevice = ibtConnect.bleDevice
                                if (bleDevice != null) {
                                    mConnBleDevice = bleDevice;
                                }
                            }
                        }
                    }

                    // Under RxJava rules an error ends this subscription, after which this screen
                    // stops handling connection events.
                    override fun onError(e: Throwable) {
                        L.e("mybluetooth-", "BTConnectionEvent : e" + e.toString())
                    }

                })

        RxBus.get().toObservable<BTNotifyEvent>(BTNotifyEvent::class.java)
                .subscribe(object :Observer<BTNotifyEvent>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        subscriber2 = d
                    }

                    override fun onNext(btNotifyEvent: BTNotifyEvent) {
                        L.e("mybluetooth-2", "btNotifyEvent : " + btNotifyEvent.toString())
                        // Only notifyType 2 is parsed; BTService.parseBTValue decodes the raw
                        // value and calls back into the matching method below.
                        when (btNotifyEvent.notifyType) {
                            2 -> //充电状态
                                BTService.parseBTValue(btNotifyEvent.value, object :MyBTDeviceActivity.NotifyCallback{
                                    override fun onVoiceCallBack(type: Int) {
                                       // Type 0 is the device confirming the volume, and only then
                                       // is mProgress saved and the screen closed. Type -1 shows a
                                       // failure toast and keeps the screen open for another try,
                                       // and other types do nothing.
                                       when (type){
                                           0 -> {
                                               showToast(0, "音量设置成功")
                                               UserInfoUtil.saveBtVoice(mProgress)
                                               finish()
                                           }
                                           -1 -> {
                                               showToast(0, "音量设置失败")
                                           }
                                       }
                                    }

                                    // Charge results are only logged on this screen.
                                    override fun onChargeCallBack(type: Int) {
                                       when (type){
                                           -1 -> {
                                               L.e("mybluetooth-", "充电结束")
                                           }

                                           0 -> {
                                               L.e("mybluetooth-", "授权成功")
                                           }

                                           1 -> {
                                               L.e("mybluetooth-", "请先插枪后重新开启")
                                           }
                                       }
                                    }

                                    override fun onAlarmCallBack(type: Int) {

                                    }

                                    override fun onTimeUpdateCallBack(type: Int, msg: String) {

                                    }

                                    override fun onStatusSearchCallBack(type: Int) {

                                    }

                                })
                            else -> {

                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        L.e("mybluetooth-2", "btNotifyEvent :e" + e.toString())
                    }

                })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both bus subscriptions so their callbacks stop reaching this activity after it
        // is destroyed.
        RxBus.unsubscribe(subscriber1, subscriber2)
    }

    override fun deviceVerifySuccess() {
    }

    override fun isRegisterBT(): Boolean {
        return true
    }

    companion object {

        const val ARG_IS_CHARGING = "ARG_IS_CHARGING"
        const val ARG_CONN_DEVICE = "ARG_CONN_DEVICE"

        /**
         * Shared by all instances and never reset here, so it carries over between launches.
         */
        var isCharging = false

        /**
         * Starts without a result and without ARG_IS_CHARGING, so isCharging keeps its previous
         * value.
         */
        fun toMe(act: Activity, connBleDevice:BleDevice) {
            val intent = Intent(act, MyBTVoiceActivity::class.java)
            intent.putExtra(ARG_CONN_DEVICE, connBleDevice)
            act.startActivity(intent)
        }

        /**
         * Uses request code 1020. No device is passed, so checkBluetooth looks it up by the saved
         * MAC.
         */
        fun toMeForResult(act: Activity, isCharging: Boolean) {
            val intent = Intent(act, MyBTVoiceActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            act.startActivityForResult(intent, 1020)
        }

        /**
         * Same as the overload above but passes the device, so the lookup in checkBluetooth is
         * skipped.
         */
        fun toMeForResult(act: Activity, isCharging: Boolean, bleDevice: BleDevice) {
            val intent = Intent(act, MyBTVoiceActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            intent.putExtra(ARG_CONN_DEVICE, bleDevice)
            act.startActivityForResult(intent, 1020)
        }
    }


}
