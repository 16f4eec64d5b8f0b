/*
 * Shows one bound BLE charging device and lets the user start or stop charging, open its voice and
 * timer screens, or unbind it. Each time the screen resumes it checks the Bluetooth adapter and
 * the connection to the stored MAC. If connected, it writes a status query through BleManager.
 * Write callbacks only log or dim the background, and device replies arrive later as RxBus events.
 * BTConnectEvent handles connect and disconnect changes. BTNotifyEvent values go through
 * BTService.parseBTValue into a NotifyCallback, which updates isCharging and the colours.
 * isCharging and isClicked are shared between the click handlers and those callbacks, and both
 * subscriptions are disposed in onDestroy.
 */
package com.miroren.charge.app.activity.bluetooth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.personal.MemberCenterActivity
import com.miroren.charge.app.activity.view.bluetooth.MyBTDeviceView
import com.miroren.charge.app.event.bt.BTConnectEvent
import com.miroren.charge.app.event.bt.BTConnectFailEvent
import com.miroren.charge.app.event.bt.BTConnectStartEvent
import com.miroren.charge.app.event.bt.BTConnectSuccessEvent
import com.miroren.charge.app.event.bt.BTDisConnectedEvent
import com.miroren.charge.app.event.bt.BTDoConnectEvent
import com.miroren.charge.app.event.bt.BTNotifyEvent
import com.miroren.charge.app.mvp.presenter.bluetooth.MyBTDevicePresenter
import com.miroren.charge.app.thirdPart.eventTrack.Manager
import com.miroren.charge.app.utils.DoubleClickUtil
import com.miroren.charge.app.utils.L
import com.miroren.charge.app.utils.UserInfoUtil
import com.miroren.charge.app.utils.setVisibility
import com.miroren.charge.app.utils.rx.RxBus
import com.miroren.charge.app.weight.MyDialog
import com.miroren.charge.app.service.BTService
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_my_btdevice.*

/**
 * 我的蓝牙设备页
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MyBTDeviceActivity : BaseActivity<MyBTDevicePresenter, MyBTDeviceView>(), MyBTDeviceView{
    // The target of every write. It is filled from the intent extra in initChargeState, from the
    // connected-device list in checkBluetooth, or from a connect-success event.
    var mConnBleDevice: BleDevice? = null // 蓝牙设备
    // Last known charging state. It starts from the launch extra, is cleared by changeToUnConnect
    // and is set by the notify callbacks. A tap on the switch sends the opposite of this value.
    var isCharging = false
    // Set just before a charge command is sent and cleared after the next charge reply. This lets
    // that reply show its toast even when isCharging does not change.
    var isClicked = false // 是否是用户点击导致了状态变化

    companion object {
        /**
         * Starts the screen for a result with request code 1020 and no device extra. In that case
         * initChargeState finds no device and shows the not-charging look, and checkBluetooth may
         * later find the device among the connected ones.
         */
        fun toMeForResult(act: Activity, isCharging: Boolean) {
            val intent = Intent(act, MyBTDeviceActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            act.startActivityForResult(intent, 1020)
        }

        /**
         * Same as the other launcher, but also passes the device as a Parcelable extra.
         * initChargeState can then send the status query at once.
         */
        fun toMeForResult(act: Activity, isCharging: Boolean, bleDevice: BleDevice) {
            val intent = Intent(act, MyBTDeviceActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            intent.putExtra(ARG_CONN_DEVICE, bleDevice)
            act.startActivityForResult(intent, 1020)
        }

        /**
         * Extra keys shared by both launchers and read back in initView and initChargeState.
         */
        const val ARG_CONN_DEVICE = "ARG_CONN_DEVICE"
        const val ARG_IS_CHARGING = "ARG_IS_CHARGING"
    }

    override fun initPresenter(): MyBTDevicePresenter {
        return MyBTDevicePresenter(this)
    }

    override fun initView() {
        startService()
        // If the extra is missing, isCharging keeps its current value, which is false on a fresh
        // instance.
        isCharging = intent.getBooleanExtra(ARG_IS_CHARGING, isCharging)

        setVisibility(right_tv, true)

        right_tv.text = "解绑"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is refreshed when the user comes back from Bluetooth
        // settings or the voice and timer screens.
        initChargeState()
    }

    private fun initChargeState() {
        // 根据 蓝牙打开、设备与连接 判断
        if (!BleManager.getInstance().isBlueEnable) { // 1.蓝牙是否打开了
            // The adapter is checked first. With Bluetooth off there is no point querying the
            // connection, so the screen goes straight to the disconnected look.
            showToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue))
            changeToUnConnect()
            return
        }
        val macStr = UserInfoUtil.getBTDeviceMac() // 2.设备是否连接了
        // The bound MAC comes from UserInfoUtil, and only that device counts as connected here.
        if (BleManager.getInstance().isConnected(macStr)) {
            // 2.1 使用设备连接中，首先尝试获取数据
            mConnBleDevice = intent.getParcelableExtra<BleDevice?>(ARG_CONN_DEVICE)
            if (mConnBleDevice != null) {
                // 2.2 成功获取到连接设备，继续后续流程
                searchDeviceChargingState(mConnBleDevice!!)

                // 历史充电时间赋值
                val startTime = UserInfoUtil.getBtStartTime()
                val endTime = UserInfoUtil.getBtEndTime()
                // Fills the timeline with the start and end times stored by UserInfoUtil.
                time_line.setProgressStr(startTime, endTime)
            } else {
                // 2.3 无法获取到连接的对象
                updateBg(false)
            }
        } else {
            // 2.4 连接中断，界面逻辑处理，显示连接不成功的状态，并请求重新连接
            changeToUnConnect()
            // Asks other bus subscribers to reconnect. A successful result comes back as
            // BTConnectEvent type 3, which stores the device and shows the idle look.
            RxBus.get().post(BTDoConnectEvent(11))
        }
    }

    private fun changeToUnConnect() {
        // Clearing isCharging here means the next tap on the switch sends the start command.
        isCharging = false
        iv_bt_sign.setImageResource(R.mipmap.bluetooth_disconnect)
        // Uses the same gradient as changeToUnCharge. Only the icon tells disconnected apart from
        // connected but idle.
        gprl_bt_device.setColors(ContextCompat.getColor(this, R.color.start_color), ContextCompat.getColor(this, R.color.end_color))
    }

    fun updateBg(isCharging: Boolean) {
        // Changes only the visuals. Callers update isCharging themselves, usually right after this
        // call.
        if (isCharging) changeToCharging() else changeToUnCharge()
    }

    private fun changeToUnCharge() {
        iv_bt_sign.setImageResource(R.mipmap.bluetooth_pile_dark)
        gprl_bt_device.setColors(ContextCompat.getColor(this, R.color.start_color), ContextCompat.getColor(this, R.color.end_color))
    }

    private fun changeToCharging() {
        iv_bt_sign.setImageResource(R.mipmap.bluetooth_pile_light) // 点亮
        gprl_bt_device.setColors(ContextCompat.getColor(this, R.color.start_color2), ContextCompat.getColor(this, R.color.end_color2))
    }

    override fun initListener() {
        // Each listener below first calls checkBluetooth, which resolves mConnBleDevice before it
        // is dereferenced with !!.
        back_layout.setOnClickListener({ back() })
        // 解绑
        right_tv.setOnClickListener {
            showUnbindDialog()
        }

        // 充电
        DoubleClickUtil.clicks(rl_bt_switch, DoubleClickUtil.OnClickAcceptListener {
            if (!checkBluetooth()) return@OnClickAcceptListener
            // Marked before the command is sent, so the charge reply shows its toast even if the
            // state does not change.
            isClicked = true

            // Example: with isCharging false, this sends the start payload. The UI only turns to
            // charging when onChargeCallBack reports type 0.
            startOrStopCharging(!isCharging)
        })

        // 声音
        DoubleClickUtil.clicks(rl_bt_voice, DoubleClickUtil.OnClickAcceptListener {
            if (!checkBluetooth()) return@OnClickAcceptListener
            // Safe to dereference because checkBluetooth returned true only after mConnBleDevice
            // was found non-null.
            MyBTVoiceActivity.toMe(this@MyBTDeviceActivity, mConnBleDevice!!)
        })

        // 定时
        DoubleClickUtil.clicks(rl_bt_timer, DoubleClickUtil.OnClickAcceptListener {
            if (!checkBluetooth()) return@OnClickAcceptListener
            MyBTAlarmActivity.toMe(this@MyBTDeviceActivity, mConnBleDevice!!)
        })

        // 订阅的事件
        initEventsObs()
    }

    // Returns true only when Bluetooth is on, the bound MAC is connected, and a BleDevice object
    // for it exists. As a side effect it may fill mConnBleDevice, and each false result shows a
    // toast.
    private fun checkBluetooth(): Boolean{
        if (!BleManager.getInstance().isBlueEnable) { // 1.蓝牙是否打开了
            showToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue))
            return false
        }
        val macStr = UserInfoUtil.getBTDeviceMac()
        // 2.设备是否连接了
        if (!BleManager.getInstance().isConnected(macStr)) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }

        // 从已连接的设备中查找绑定的设备
        if (mConnBleDevice == null) {
            // Only runs when no device was passed in or received, and looks for the bound MAC
            // among all connected devices.
            val allConnectedDevice = BleManager.getInstance().allConnectedDevice
            for (ble in allConnectedDevice) {
                val btDeviceMac = UserInfoUtil.getBTDeviceMac()
                // If several entries match, the last one wins. They share the same MAC, so any of
                // them addresses the bound device.
                if (btDeviceMac == ble.mac) {
                    mConnBleDevice = ble
                }
            }
        }

        // Still null means the MAC reports as connected but no BleDevice object matched it.
        if (mConnBleDevice == null) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }
        return true
    }

    // Unbinding happens only on the positive button. Cancel just dismisses the dialog.
    private fun showUnbindDialog() {
        val builder = MyDialog.Builder(mContext, viewGroup)
        builder.setTitle(R.string.unbind_confirm_tittle)
        builder.setMessage(R.string.unbind_confirm_content)
        builder.setNegativeButton(R.string.cancel,
                { dialog, _ -> dialog.dismiss() })

        builder.setPositiveButton(R.string.sure,
                { dialog, _ ->
                    dialog.dismiss()
                    doUnbind()
                })
        builder.create().show()
    }

    private fun doUnbind() {
        // Disconnects every connected device, not only the bound one, before clearing the binding.
        BleManager.getInstance().disconnectAllDevice() // 断开连接
        UserInfoUtil.unbindBTDevice() // 解除绑定
        // Checks the stored binding again. If a device is still recorded, the screen stays open
        // and asks the user to retry.
        if (UserInfoUtil.hasBTDevice()) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.unbind_failed_retry_plz))
        } else {
            showToast(0, getString(R.string.un_bind_success))
            // Result code 1021 goes back to the caller that launched with request code 1020.
            setResult(1021)
            finish()
        }
    }

    private fun searchDeviceChargingState(bleDevice: BleDevice) {
        // Writes the query bytes to the service and write UUIDs that MemberCenterActivity holds.
        val sendBytes = HexUtil.hexStringToBytes("68B5000001000000ff") // 使用16进制发送数据
        BleManager.getInstance().write(bleDevice,
                MemberCenterActivity.mServiceUUID,
                MemberCenterActivity.mWriteUUID, sendBytes,
                object : BleWriteCallback() {
                    // Success only logs. The actual state reply comes through the notify path, not
                    // this callback.
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        L.e("mybluetooth-", "justWrite : " + HexUtil.formatHexString(justWrite, true))
                    }

                    override fun onWriteFailure(exception: BleException) {
                        // A failed query dims the background but leaves isCharging untouched.
                        updateBg(false)
                    }
                })
    }

    private fun startOrStopCharging(isStart: Boolean) {
        // The tracking event fires before the connection checks, so taps that are rejected are
        // counted too.
        Manager.tracker().onEvent("StartStopChargingClick")

        val macStr = UserInfoUtil.getBTDeviceMac() // 2.设备是否连接了
        // This check repeats the one checkBluetooth already made, because the device could
        // disconnect between the tap and this call.
        if (!BleManager.getInstance().isConnected(macStr)) {
            showToast(R.mipmap.icon_mistaken3, "请检查蓝牙连接")
            return
        }

        if (mConnBleDevice == null) {
            showToast(R.mipmap.icon_mistaken3, "请检查蓝牙连接")
            return
        }

        startOrStopCharging(isStart, mConnBleDevice!!)
    }

    private fun startOrStopCharging(isStart: Boolean, bleDevice: BleDevice) {
        // Picks the stop payload when isStart is false and the start payload otherwise.
        val sendBytes = HexUtil.hexStringToBytes(if (!isStart) "68B600000100000000" else "68B400000200000001ff")
        BleManager.getInstance().write(bleDevice,
                MemberCenterActivity.mServiceUUID,
                MemberCenterActivity.mWriteUUID,
                sendBytes,
                object : BleWriteCallback() {
                    // Neither write callback touches the UI. The new state is confirmed only by
                    // the charge reply in onChargeCallBack.
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        L.e("mybluetooth-", "onWriteSuccess!! : ")
                    }

                    override fun onWriteFailure(exception: BleException) {
                        L.e("mybluetooth-", "onWriteFailure!! : ")
                    }
                })
    }

    // Both are assigned in onSubscribe while initEventsObs subscribes, and are released together
    // in onDestroy.
    lateinit var subscriber1: Disposable
    lateinit var subscriber2: Disposable

    private fun initEventsObs() {
        RxBus.get().toObservable(BTConnectEvent::class.java)
                .subscribe(object : Observer<BTConnectEvent> {
                    override fun onSubscribe(d: Disposable) {
                        subscriber1 = d
                    }

                    override fun onNext(btConnectEvent: BTConnectEvent) {
                        val ibtConnect = btConnectEvent.ibtConnect
                        // Only type 3 (connect success) and type 1 (disconnected) act. Types 2 and
                        // 0 are matched but do nothing.
                        when (btConnectEvent.type) {
                            2 -> {
                                if (ibtConnect is BTConnectStartEvent) {

                                }
                            }
                            3 -> {
                                if (ibtConnect is BTConnectSuccessEvent) {
                                    val bleDevice = ibtConnect.bleDevice
                                    if (bleDevice != null) {
                                        // Shows the connected-idle look and stores the new device.
                                        // isCharging is not changed here.
                                        changeToUnCharge()

                                        mConnBleDevice = bleDevice
                                    }
                                }
                            }
                            0 -> {
                                if (ibtConnect is BTConnectFailEvent) {

                                }
                            }
                            1 -> {
                                if (ibtConnect is BTDisConnectedEvent) {
                                    changeToUnConnect()
                                    // The toast text depends on whether the disconnect event is
                                    // flagged as active.
                                    if (ibtConnect.isActiveDisConnected) {
                                        showToast(R.mipmap.icon_mistaken3, getString(R.string.active_disconnected))
                                    } else {
                                        showToast(R.mipmap.icon_mistaken3, getString(R.string.disconnected))
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        L.e("mybluetooth-", "BTConnectionEvent : e" + e.toString())
                    }

                    override fun onComplete() {

                    }
                })

        RxBus.get().toObservable(BTNotifyEvent::class.java)
                .subscribe(object : Observer<BTNotifyEvent> {
                    override fun onSubscribe(d: Disposable) {
                        subscriber2 = d
                    }

                    override fun onNext(btNotifyEvent: BTNotifyEvent) {
                        L.e("mybluetooth-2", "btNotifyEvent : " + btNotifyEvent.toString())

                        // Only notifyType 2 is handled. Its raw value goes to
                        // BTService.parseBTValue together with this callback.
                        when (btNotifyEvent.notifyType) {
                            2 -> {
                                BTService.parseBTValue(btNotifyEvent.value, object : NotifyCallback{
                                    override fun onVoiceCallBack(type: Int) {

                                    }

                                    override fun onStatusSearchCallBack(type: Int) {
                                        // The UI changes only on a transition. Example: if
                                        // isCharging is false and type 0 arrives, a "charging"
                                        // toast shows and the background lights. A repeated 0 does
                                        // nothing. Type 1 shows the fault toast only when leaving
                                        // the charging state, and type 2 dims silently.
                                        when(type) {
                                            0 -> {
                                                if (!isCharging) {
                                                    showToast(0, "充电中")
                                                    updateBg(true)
                                                }
                                                isCharging = true
                                            }

                                            1 -> {
                                                if (isCharging) {
                                                    showToast(0, "充电故障中")
                                                    updateBg(false)
                                                }
                                                isCharging = false
                                            }

                                            2 -> {
                                                if (isCharging) updateBg(false)

                                                isCharging = false
                                            }
                                        }
                                    }

                                    override fun onAlarmCallBack(type: Int) {

                                    }

                                    override fun onChargeCallBack(type: Int) {
                                        // A toast shows on a transition or when the user caused
                                        // the command. Example: isCharging is true, the user taps
                                        // stop, and -1 arrives. The "charging ended" toast shows,
                                        // the background dims, and isCharging becomes false. Type
                                        // 0 lights the screen, and type 1 asks the user to plug in
                                        // and start again.
                                        when(type) {
                                            0 -> {
                                                if (!isCharging || isClicked) {
                                                    showToast(0, "授权成功")
                                                }

                                                if (!isCharging) updateBg(true)
                                                isCharging = true

                                                L.e("mybluetooth-", "授权成功")
                                            }

                                            1 -> {
                                                if (isCharging  || isClicked) {
                                                    showToast(0, "请先插枪后重新开启")
                                                }

                                                if (isCharging) updateBg(false)
                                                isCharging = false

                                                L.e("mybluetooth-", "请先插枪后重新开启")
                                            }

                                            -1 -> {
                                                if (isCharging || isClicked) showToast(0, "充电结束")

                                                if (isCharging) updateBg(false)
                                                isCharging = false

                                                L.e("mybluetooth-", "充电结束")
                                            }
                                        }
                                        // Reset after every charge reply, including types not
                                        // matched above, so only the next reply after a tap counts
                                        // as user-initiated.
                                        isClicked = false
                                    }

                                    override fun onTimeUpdateCallBack(type: Int, msg: String) {

                                    }

                                })
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        L.e("mybluetooth-2", "btNotifyEvent :" + "e" + e.toString())
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both bus subscriptions, so a destroyed activity no longer receives events or
        // touches its views.
        RxBus.unsubscribe(subscriber1, subscriber2)
    }

    private fun startService() {
    }

    override fun deviceVerifySuccess() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_btdevice
    }

    override fun isRegisterBT(): Boolean {
        return true
    }

    // Implemented inline in the BTNotifyEvent handler, where only the status and charge methods
    // have bodies.
    interface NotifyCallback{
        fun onVoiceCallBack(type: Int) // 声音有关
        fun onStatusSearchCallBack(type: Int) // 状态查询
        fun onAlarmCallBack(type: Int) // 定时
        fun onChargeCallBack(type: Int) // 充电
        fun onTimeUpdateCallBack(type: Int, msg: String) // 时间有关
    }
}
