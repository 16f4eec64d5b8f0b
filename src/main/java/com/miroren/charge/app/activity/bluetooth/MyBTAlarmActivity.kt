/*
 * Lets the user set a start and end time for charging on a connected BLE device and sends them to
 * it as a hex command. The switch and two time pickers fill mStartTime, mEndTime and mIsAlarmMode.
 * Saving checks the Bluetooth state, turns those fields into a command string and writes it to the
 * device's write characteristic. The device's answer comes back as a BTNotifyEvent on RxBus and is
 * decoded by BTService.parseBTValue; on success the times are saved through UserInfoUtil and the
 * screen closes. A second RxBus subscription keeps mConnBleDevice current and shows toasts when
 * the device disconnects.
 */
package com.miroren.charge.app.activity.bluetooth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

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
import com.miroren.charge.app.mvp.presenter.bluetooth.MyBTAlarmPresenter
import com.miroren.charge.app.service.BTService
import com.miroren.charge.app.thirdPart.eventTrack.Manager
import com.miroren.charge.app.utils.DoubleClickUtil
import com.miroren.charge.app.utils.L
import com.miroren.charge.app.utils.UserInfoUtil
import com.miroren.charge.app.utils.rx.RxBus
import com.miroren.charge.app.utils.setVisibility
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_bt_alarm.*

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MyBTAlarmActivity : BaseActivity<MyBTAlarmPresenter, MyBTDeviceView>(), MyBTDeviceView {
    override fun initPresenter(): MyBTAlarmPresenter {
        return MyBTAlarmPresenter(this)
    }

    // End time as "HH:mm", or empty when none is chosen or the switch is off.
    private var mEndTime = ""

    // Start time as "HH:mm"; an empty value means alarm mode is off, both when loading saved
    // settings and when the command is built.
    private var mStartTime = ""

    // Mirrors the switch; setAlarm reads it to decide whether an empty start time is an error.
    private var mIsAlarmMode = false

    // Device the command is written to. It comes from the intent, from a MAC match in
    // checkBluetooth, or from a connect-success event, and may still be null until then.
    var mConnBleDevice: BleDevice? = null
    // Each picker is built on first tap and then reused, so its setup code runs only once per
    // activity.
    private var mPvStartTime: TimePickerView? = null
    private var mPvEndTime: TimePickerView? = null

    override fun deviceVerifySuccess() {
    }

    override fun isRegisterBT(): Boolean {
        return true
    }

    override fun setLayoutId(): Int = R.layout.activity_bt_alarm

    override fun initView() {
        // The default is the current value of the shared companion field, so toMe, which sends no
        // flag, leaves the previous value unchanged.
        isCharging = intent.getBooleanExtra(ARG_IS_CHARGING, isCharging)
        mConnBleDevice = intent.getParcelableExtra(ARG_CONN_DEVICE)
        middle_text_tv.text = getString(R.string.alarm_charge)
        mStartTime = UserInfoUtil.getBtStartTime()
        mEndTime = UserInfoUtil.getBtEndTime()
        // Alarm mode is switched on at startup only when a non-empty start time was saved earlier.
        mIsAlarmMode = !TextUtils.isEmpty(mStartTime)
        sb.isChecked = mIsAlarmMode
        updateLayout(mIsAlarmMode)
    }

    override fun initListener() {
        back_layout.setOnClickListener { back() }
        DoubleClickUtil.clicks(tv_alarm_save, object : DoubleClickUtil.OnClickAcceptListener {
            override fun onClickAccept() {
                // The command is sent only if Bluetooth is on, the saved device is connected and a
                // BleDevice for it can be found.
                if (!checkBluetooth()) return
                setAlarm(mStartTime, mEndTime)
            }
        })

        rl_alarm_start_time.setOnClickListener { initStartTimePicker() }
        rl_alarm_end_time.setOnClickListener { initEndTimePicker() }

        // Turning the switch off clears both times, so a later save sends the all-zero time block
        // rather than the old times.
        sb.setOnCheckedChangeListener { view, isChecked ->
            mIsAlarmMode = isChecked
            if (!isChecked) {
                mStartTime = ""
                mEndTime = ""
                updateLayout(false)
            } else {
                updateLayout(true)
            }
        }
        // Sets subscriber1 and subscriber2, which onDestroy needs.
        initEventsObs()
    }

    // isCharging is a static field, so its value is shared by every instance and outlives this
    // screen.
    companion object {
        const val ARG_CONN_DEVICE = "ARG_CONN_DEVICE"
        const val ARG_IS_CHARGING = "ARG_IS_CHARGING"

        var isCharging: Boolean = false
        fun toMe(act: Activity, connBleDevice: BleDevice) {
            val intent = Intent(act, MyBTAlarmActivity::class.java)
            intent.putExtra(ARG_CONN_DEVICE, connBleDevice)
            act.startActivity(intent)
        }

        /**
         * No device is passed here, so mConnBleDevice stays null until checkBluetooth finds it
         * among the connected devices.
         */
        fun toMeForResult(act: Activity, isCharging: Boolean) {
            val intent = Intent(act, MyBTAlarmActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            act.startActivityForResult(intent, 1020)
        }

        fun toMeForResult(act: Activity, isCharging: Boolean, bleDevice: BleDevice) {
            val intent = Intent(act, MyBTAlarmActivity::class.java)
            intent.putExtra(ARG_IS_CHARGING, isCharging)
            intent.putExtra(ARG_CONN_DEVICE, bleDevice)
            act.startActivityForResult(intent, 1020)
        }
    }

    // Shows the cached picker if there is one; otherwise builds it, pins its dialog to the bottom
    // at full width, and shows it.
    private fun initStartTimePicker() {
        if (mPvStartTime != null) {
            mPvStartTime!!.show()
            return
        }
        val context = this
        // On confirm, the chosen time is formatted as "HH:mm" and written to both the field and
        // its label.
        mPvStartTime = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            //选中事件回调
            mStartTime = getTime(date)
            tv_alarm_start_time.text = mStartTime
        })
                .setTimeSelectChangeListener({ L.i("mPvStartTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLineSpacingMultiplier(1.4f)
                .setTextXOffset(0, 0, 0, 50, 0, -50)
                .setContentTextSize(18)
                .setSubCalSize(14)
                .setTitleText("开始时间")
                .setSubmitColor(ContextCompat.getColor(context, R.color.gray))
                .setCancelColor(ContextCompat.getColor(context, R.color.gray))
                .build()


        // The dialog may be null, so the full-width bottom layout and slide animation are applied
        // only when it exists.
        val mDialog = mPvStartTime!!.dialog
        if (mDialog != null) {

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            mPvStartTime!!.dialogContainerLayout.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
        mPvStartTime!!.show()
    }

    // Same flow as initStartTimePicker, but it fills mEndTime and its label.
    private fun initEndTimePicker() {
        if (mPvEndTime != null) {
            mPvEndTime!!.show()
            return
        }
        val context = this
        mPvEndTime = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            //选中事件回调
            mEndTime = getTime(date)
            tv_alarm_end_time.text = mEndTime
        })
                .setTimeSelectChangeListener({ L.i("mPvEndTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setLineSpacingMultiplier(1.4f)
                .setTextXOffset(0, 0, 0, 50, 0, -50)
                .setContentTextSize(18)
                .setSubCalSize(14)
                .setTitleText("结束时间")
                .setSubmitColor(ContextCompat.getColor(context, R.color.gray))
                .setCancelColor(ContextCompat.getColor(context, R.color.gray))

                .build()


        val mDialog = mPvEndTime!!.dialog
        if (mDialog != null) {

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            mPvEndTime!!.dialogContainerLayout.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
        mPvEndTime!!.show()
    }

    // Formats with a 24-hour clock and zero padding, for example 5:05 pm becomes "17:05";
    // parseTimeToCmd splits this exact form.
    private fun getTime(date: Date): String {//可根據需求自己转换时间
        val format = SimpleDateFormat("HH:mm")
        return format.format(date)
    }


    // Shows or hides both time rows and refreshes their labels from the current fields, which may
    // be empty.
    private fun updateLayout(isShow: Boolean) {
        setVisibility(rl_alarm_start_time, isShow)
        setVisibility(rl_alarm_end_time, isShow)
        tv_alarm_start_time.text = mStartTime
        tv_alarm_end_time.text = mEndTime
    }

    // The checks run in order (adapter enabled, saved MAC connected, device object known), and
    // each failure shows a toast and returns false.
    private fun checkBluetooth(): Boolean {
        if (!BleManager.getInstance().isBlueEnable) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue))
            return false
        }

        if (!BleManager.getInstance().isConnected(UserInfoUtil.getBTDeviceMac())) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }

        if (mConnBleDevice == null) {
            // Looks up the BleDevice whose MAC matches the saved one; if more than one matches,
            // the last one wins.
            for (item in BleManager.getInstance().allConnectedDevice) {
                if (UserInfoUtil.getBTDeviceMac() == item.mac) {
                    mConnBleDevice = item
                }
            }
        }

        if (mConnBleDevice == null) {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.check_bt_connection_plz))
            return false
        }

        return true
    }

    // The tracking event is logged before validation, so it fires even when the save is rejected.
    private fun setAlarm(startTime: String, endTime: String) {
        Manager.tracker().onEvent("BookingChargingClick")
        // An empty start is rejected only in alarm mode; with the switch off it is allowed and
        // produces the all-zero time block.
        if (mIsAlarmMode && TextUtils.isEmpty(startTime)) {
            showToast(R.mipmap.icon_mistaken3, "请选择开始时间")
            return
        }

        val cmd = parseTimeToCmd(startTime, endTime)
        L.e("mybluetooth", "time cmd: $cmd")
        // Not null here, because the save handler calls checkBluetooth first and that returns
        // false while mConnBleDevice is null.
        setAlarm(cmd, mConnBleDevice!!)
    }

    // Builds a fixed prefix plus a ten-digit time block: a two-digit marker and then the start and
    // end hour and minute, each as two hex digits. For example, 08:09 to 17:05 gives "01" + "08" +
    // "09" + "11" + "05", so "68B3000005000000" + "0108091105". With no end time the marker is
    // "02" and the end digits stay "0000". With no start time the block is "0000000000".
    private fun parseTimeToCmd(startTime: String, endTime: String): String {
        var notifyTimer = "0000000000"
        var sHourStart = "00"
        var sMinStart = "00"
        var sHourEnd = "00"
        var sMinEnd = "00"
        if (!TextUtils.isEmpty(startTime)) {
            // Assumes the "HH:mm" form; a string without a colon would fail on list[1].
            val list = startTime.split(":")
            // Hours (0–23) and minutes (0–59) are at most two hex digits, so addZero only ever
            // needs to pad a single digit.
            sHourStart = HexUtil.intToHex(list[0].toInt())
            sHourStart = addZero(sHourStart)
            sMinStart = HexUtil.intToHex(list[1].toInt())
            sMinStart = addZero(sMinStart)

            if (TextUtils.isEmpty(endTime)) {
                notifyTimer = "02" + sHourStart + sMinStart + sHourEnd + sMinEnd
            } else {
                val list = endTime.split(":")
                sHourEnd = HexUtil.intToHex(list[0].toInt())
                sHourEnd = addZero(sHourEnd)
                sMinEnd = HexUtil.intToHex(list[1].toInt())
                sMinEnd = addZero(sMinEnd)
                notifyTimer = "01" + sHourStart + sMinStart + sHourEnd + sMinEnd
            }
        }
        return "68B3000005000000" + notifyTimer
    }

    // Left-pads a one-character hex string to two, for example "9" to "09"; longer strings pass
    // through unchanged.
    private fun addZero(string: String): String {
        if (string.length == 1) {
            return "0$string"
        }
        return string
    }

    // Writes the bytes to the service and characteristic UUIDs held by MemberCenterActivity. The
    // callbacks only log; the device's accept or reject result arrives later as a BTNotifyEvent.
    private fun setAlarm(cmd: String, bleDevice: BleDevice) {
        val bs = HexUtil.hexStringToBytes(cmd)
        BleManager.getInstance()
                .write(bleDevice,
                        MemberCenterActivity.mServiceUUID,
                        MemberCenterActivity.mWriteUUID,
                        bs, object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        L.e("mybluetooth-", "onWriteSuccess!! : ")

                    }

                    override fun onWriteFailure(exception: BleException) {
                        L.e("mybluetooth-", "onWriteFailure!! : ")
                    }

                })
    }

    // Toasts when the saved MAC is not connected, but returns silently when no BleDevice is known.
    fun startOrStopCharging(isStart: Boolean) {

        if (!BleManager.getInstance().isConnected(UserInfoUtil.getBTDeviceMac())) {
            showToast(R.mipmap.icon_mistaken3, "请检查蓝牙连接");
            return
        }

        if (mConnBleDevice == null) return
        startOrStopCharging(isStart, mConnBleDevice!!)
    }

    // 开启
    // 68B4 00 000200 0001 ff
    // 关闭
    // 68B6 00 000100 00
    private fun startOrStopCharging(isStart: Boolean, bleDevice: BleDevice) {
        // Fixed command strings, one for start and one for stop, as in the notes above.
        var cmd: String
        if (isStart) {
            cmd = "68B400000200000001ff"
        } else {
            cmd = "68B600000100000000"
        }

        // Instead of writing to the known UUIDs directly, it walks the device's GATT services and
        // characteristics. It writes the command to each characteristic that matches both UUIDs,
        // logging every UUID it sees along the way.
        val gattServices = BleManager.getInstance().getBluetoothGattServices(bleDevice)

        for (j in gattServices.indices) {
            val gattService = gattServices[j]
            L.e("mybluetooth-", "-- service uuid : ${gattService.uuid.toString()} --")

            if (MemberCenterActivity.mServiceUUID == gattService.uuid.toString()) {

                val gattCharacteristics = BleManager.getInstance().getBluetoothGattCharacteristics(gattService)
                for (i in gattCharacteristics.indices) {
                    val gattCharacteristic = gattCharacteristics[i]
                    L.e("mybluetooth-", "characteristic uuid : " + gattCharacteristic.uuid)

                    if (MemberCenterActivity.mWriteUUID == gattCharacteristic.uuid.toString()) {
                        val bs = HexUtil.hexStringToBytes(cmd)
                        BleManager.getInstance().write(bleDevice, gattCharacteristic.service.uuid.toString(), gattCharacteristic.uuid.toString(), bs, object : BleWriteCallback() {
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

        }
    }


    // Assigned in onSubscribe during initEventsObs; onDestroy reads both, so initEventsObs must
    // have run before the activity is destroyed.
    lateinit var subscriber1: Disposable
    lateinit var subscriber2: Disposable
    // Both subscriptions stay active until onDestroy, so events can reach this screen while it is
    // in the background.
    private fun initEventsObs() {
        //observer bt connection status
        RxBus.get().toObservable(BTConnectEvent::class.java).subscribe(object : Observer<BTConnectEvent> {
            override fun onSubscribe(d: Disposable) {
                subscriber1 = d
            }

            override fun onNext(btConnectEvent: BTConnectEvent) {
                val ibtConnect = btConnectEvent.ibtConnect
                // Each type code acts only when the payload has the matching event class; codes 2
                // and 0 currently do nothing.
                when (btConnectEvent.type) {
                    2 -> {
                        if (ibtConnect is BTConnectStartEvent) {

                        }
                    }
                    0 -> {
                        if (ibtConnect is BTConnectFailEvent) {

                        }
                    }
                    3 -> {
                        if (ibtConnect is BTConnectSuccessEvent) {
                            val bleDevice = ibtConnect.bleDevice
                            // A success event without a device keeps the old mConnBleDevice rather
                            // than clearing it.
                            if (bleDevice != null) {
                                mConnBleDevice = bleDevice
                            }
                        }
                    }
                    1 -> {
                        if (ibtConnect is BTDisConnectedEvent) {
                            // The toast text depends on whether the disconnect was flagged as
                            // active.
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

        //observer bt notify data
        RxBus.get().toObservable(BTNotifyEvent::class.java).subscribe(object : Observer<BTNotifyEvent> {
            override fun onSubscribe(d: Disposable) {
                subscriber2 = d
            }

            override fun onNext(btNotifyEvent: BTNotifyEvent) {
                L.e("mybluetooth-2", "btNotifyEvent : " + btNotifyEvent.toString())
                // Only notify type 2 is decoded; every other type is logged and ignored.
                when (btNotifyEvent.notifyType) {
                    2 -> {
                        // parseBTValue decodes the raw value and calls back into whichever handler
                        // matches; on this screen only the charge and alarm handlers react.
                        BTService.parseBTValue(btNotifyEvent.value, object : MyBTDeviceActivity.NotifyCallback {
                            override fun onChargeCallBack(type: Int) {
                                when (type) {
                                    0 -> {
                                        L.e("mybluetooth-", "授权成功")
                                    }
                                    1 -> {
                                        L.e("mybluetooth-", "请先插枪后重新开启")
                                    }
                                    -1 -> {
                                        L.e("mybluetooth-", "充电结束")
                                    }
                                }
                            }

                            override fun onAlarmCallBack(type: Int) {
                                when (type) {

                                    // The times are saved only after the device confirms them, so
                                    // initView on a later visit reloads what the device accepted.
                                    // The times saved are the current fields, which could have
                                    // changed after the command was sent.
                                    0 -> {
                                        showToast(0, "设置成功");
                                        UserInfoUtil.saveBtAlarm(mStartTime, mEndTime)
                                        finish()
                                    }
                                    -1 -> {
                                        // On failure the screen stays open and nothing is saved,
                                        // so the user can retry.
                                        showToast(0, "设置失败");
                                    }

                                    else -> {
                                    }
                                }

                            }

                            override fun onStatusSearchCallBack(type: Int) {
                            }

                            override fun onTimeUpdateCallBack(type: Int, msg: String) {
                            }


                            override fun onVoiceCallBack(type: Int) {
                            }
                        })
                    }
                }
            }

            override fun onError(e: Throwable) {
                L.e("mybluetooth-2", "btNotifyEvent :e" + e.toString())
            }

            override fun onComplete() {

            }
        })
    }


    // Disposes both RxBus subscriptions so their callbacks no longer touch this destroyed
    // activity.
    override fun onDestroy() {
        super.onDestroy()
        RxBus.unsubscribe(subscriber1, subscriber2)
    }
}
