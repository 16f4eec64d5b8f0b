/*
 * Runs a background Android service that scans for a Bluetooth LE device through FastBle's
 * BleManager, connects to any scanned device whose name matches the wanted name, and enables
 * notifications on a fixed service and characteristic pair. Each scan, connection and notification
 * step is reported to the rest of the app by posting event objects on RxBus, tagged with the
 * STATE_ constants below. Once notifications are on, the service writes the current Unix time to
 * the device and starts a three-second timer that writes two query commands. Device replies arrive
 * as notification data, which other code decodes with parseBTValue. A BTDoConnectEvent posted on
 * the bus forces a disconnect and a fresh scan for the stored device name.
 */
package com.miroren.charge.app.service

import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.annotation.RequiresApi
import android.text.TextUtils

import com.miroren.charge.app.activity.bluetooth.MyBTDeviceActivity
import com.miroren.charge.app.activity.personal.MemberCenterActivity
import com.miroren.charge.app.event.bt.BTConnectEvent
import com.miroren.charge.app.event.bt.BTConnectFailEvent
import com.miroren.charge.app.event.bt.BTConnectStartEvent
import com.miroren.charge.app.event.bt.BTConnectSuccessEvent
import com.miroren.charge.app.event.bt.BTDisConnectedEvent
import com.miroren.charge.app.event.bt.BTDoConnectEvent
import com.miroren.charge.app.event.bt.BTNotifyEvent
import com.miroren.charge.app.event.bt.BTScanEvent
import com.miroren.charge.app.event.bt.BTScanFinishEvent
import com.miroren.charge.app.event.bt.BTScanStartEvent
import com.miroren.charge.app.event.bt.BTScanningEvent
import com.miroren.charge.app.utils.DateTimeUtil
import com.miroren.charge.app.utils.L
import com.miroren.charge.app.utils.UserInfoUtil
import com.miroren.charge.app.utils.rx.RxBus
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.UUID
import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BTService : Service() {

    /**
     * Wanted device name, filled from stored user info by checkBoundBTDeviceName; empty means none
     * is stored.
     */
    private var mBtDeviceName: String = ""
    /**
     * MAC of the last successfully connected device, set in onConnectSuccess; onStartCommand skips
     * rescanning when this MAC is already connected.
     */
    private var mBtDeviceMac: String = ""

    /**
     * Subscription to BTDoConnectEvent on RxBus, created by initObs and disposed in onDestroy.
     */
    private var mDisposableConnect: Disposable? = null
    /**
     * Handle of the polling timer; initInterval refuses to start a second timer while this is
     * live, and disconnect clears it so the next notify success can restart polling.
     */
    private var mDisposableInterval: Disposable? = null

    /**
     * GATT handles resolved in onConnectSuccess from the UUIDs held in MemberCenterActivity's
     * companion.
     */
    private var mSuccessGatt: BluetoothGatt? = null
    private var mGattService: BluetoothGattService? = null
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null
    private var mWriteCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Set only on connect success; updateDeviceTime and initInterval return early while it is
     * null.
     */
    private var mConnectedBleDevice: BleDevice? = null


    /**
     * Used both as the first delay and as the period of the polling timer, in seconds.
     */
    private val searchSecond = 3L

    /**
     * Single binder instance, so every bind call gets the same object back.
     */
    private val mBinder: LocalBinder = LocalBinder()

    companion object {
        private const val TAG = "mybluetooth-service"
        const val CONNECT_FROM_BROADCAST = 9
        const val CONNECT_FROM_ACT_BT_MEMBER = 10
        const val CONNECT_FROM_ACT_BT_DEVICE = 11
        const val CONNECT_FROM_ACT_BT_VOICE = 12
        const val CONNECT_FROM_ACT_BT_ALARM = 13

        //蓝牙连接状态
        //连接失败
        const val STATE_CONNECT_FAILED = 0;
        //断开连接
        const val STATE_DISCONNECTED = 1;
        //开始连接
        const val STATE_CONNECT_START = 2;
        //连接成功
        const val STATE_CONNECT_SUCCESS = 3;
        //搜索开始
        const val STATE_SCAN_START = 4;
        //搜索结束
        const val STATE_SCAN_FINISHED = 5;
        //搜索中
        const val STATE_SCANNING = 6;
        const val STATE_LE_SCAN = 7;
        //搜索到设备
        const val STATE_SCAN_HAS_DEVICE = 8;


        // Concatenates two arrays into a new one. For example, 3 bytes plus 2 bytes gives a 5-byte
        // array with data2 starting at index 3.
        fun addBytes(data1: ByteArray, data2: ByteArray): ByteArray {
            val data3 = ByteArray(data1.size + data2.size)
            System.arraycopy(data1, 0, data3, 0, data1.size)
            System.arraycopy(data2, 0, data3, data1.size, data2.size)
            return data3
        }

        // Decodes one notification packet into callback calls; null data does nothing.
        fun parseBTValue(data: ByteArray?, callback: MyBTDeviceActivity.NotifyCallback) {
            data?.let {
                // Each byte becomes two hex characters, so characters 0 to 3 are the first two
                // bytes and characters 16 to 17 are the ninth byte.
                val hex = HexUtil.formatHexString(it)
                // At least six characters are needed before the first four can be read as the
                // action code.
                if (hex.length > 5) {
                    val action = hex.substring(0, 4)
                    if (action == "aab5") {
                        // A 9-byte packet gives 18 characters, the minimum needed to read the
                        // ninth byte. For example, "aab5" followed by twelve characters and then
                        // "06" calls onStatusSearchCallBack(0).
                        if (hex.length < 18) return
                        val status = hex.substring(16, 18)
                        if (status == "06") {
                            callback.onStatusSearchCallBack(0)
                        } else if (status == "0f") {
                            callback.onStatusSearchCallBack(1)
                        } else {
                            // Any ninth-byte value other than the two listed maps to 2.
                            callback.onStatusSearchCallBack(2)
                        }
                    } else if (action == "aab0") {
                        // Everything from the ninth byte to the end is read as one hex number, so
                        // at least 17 characters are required.
                        if (hex.length <= 16) return
                        val timeHex = hex.substring(16, hex.length)
                        val timeMilli = HexUtil.hexToLong(timeHex)
                        L.e("mybluetooth-timen当前时间为:", "timeHex:$timeHex timeMilli:$timeMilli")

                        // The parsed number is passed on as its decimal string.
                        callback.onTimeUpdateCallBack(0, timeMilli.toString())
                    } else if (action == "aab1") {

                    } else if (action == "aab2") {
                        if (hex.length < 18) return
                        val valueData = hex.substring(16, 18)
                        if (valueData == "00") {
                            callback.onVoiceCallBack(0)

                        } else {
                            callback.onVoiceCallBack(-1)
                        }
                        L.e("mybluetooth-valueData", valueData)


                    } else if (action == "aab4") {
                        if (hex.length < 18) return
                        val valueData = hex.substring(16, 18)
                        // Only "01" and "00" produce a callback; any other value is logged and
                        // ignored.
                        if (valueData == "01") {
                            callback.onChargeCallBack(1)

                        } else if (valueData == "00") {
                            callback.onChargeCallBack(0)

                        }
                        L.e("mybluetooth-valueData", valueData)

                    } else if (action == "aab6") {
                        // No length check is made here, so any packet of six or more characters
                        // with this action reports -1.
                        callback.onChargeCallBack(-1)

                    } else if (action == "aab3") {
                        if (hex.length < 18) return
                        val valueData = hex.substring(16, 18)
                        if (valueData == "00") {
                            callback.onAlarmCallBack(0)

                        } else {
                            callback.onAlarmCallBack(-1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the default implementation.
     */
    override fun bindService(service: Intent?, conn: ServiceConnection, flags: Int): Boolean {
        return super.bindService(service, conn, flags)
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribes to connect requests as soon as the service exists, before any start command
        // arrives.
        initObs()
    }

    /**
     * Polls the connected device every searchSecond seconds. This is a no-op when no device has
     * connected or a timer is already running, so repeated notify successes do not stack timers.
     */
    private fun initInterval() {
        if (mConnectedBleDevice == null || (mDisposableInterval != null && !mDisposableInterval!!.isDisposed)) {
            return
        }
        // Observable.interval emits on RxJava's computation scheduler by default, so the writes in
        // onNext run off the main thread.
        Observable.interval(searchSecond, searchSecond, TimeUnit.SECONDS).subscribe(object : Observer<Long> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                // Keeps the handle so the guard above and the disconnect callback can see it.
                mDisposableInterval = d
            }

            override fun onNext(t: Long) {
                // Sends two query commands back to back on each tick; any replies come back
                // through onCharacteristicChanged.
                searchDeviceChargingState(mConnectedBleDevice)
                searchDeviceInfo(mConnectedBleDevice)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        var deviceName = ""
        var deviceMac: String
        // A null intent leaves deviceName empty.
        intent?.let {
            deviceName = intent.getStringExtra("deviceName")
            deviceMac = intent.getStringExtra("deviceMac")
        }

        // A stored bound name takes priority over the intent's name. When a MAC is also known and
        // BleManager already reports it connected, no scan is started.
        if (checkBoundBTDeviceName()) {
            if (!TextUtils.isEmpty(mBtDeviceMac)) {
                val connBle = BleManager.getInstance().isConnected(mBtDeviceMac)
                if (!connBle) {
                    btScanAndConnect(mBtDeviceName)
                }
            } else {
                btScanAndConnect(mBtDeviceName)
            }
        } else {
            // With no stored name, the scan looks for the name passed in the intent.
            btScanAndConnect(deviceName)
        }

        // Re-subscribes to connect requests only when the subscription made in onCreate is missing
        // or has been disposed.
        if (mDisposableConnect == null) {
            initObs()
        } else if (mDisposableConnect!!.isDisposed) {
            initObs()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Lets a client in the same process reach this service instance directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BTService {
            return this@BTService
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }


    /**
     * Starts a BLE scan and turns every callback into an RxBus BTScanEvent. Matching is by exact
     * name equality, and connect is called from inside the scan callback.
     */
    fun btScanAndConnect(bleDeviceName: String) {
        //开始搜索
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                RxBus.get().post(
                    BTScanEvent(
                        STATE_SCAN_START, BTScanStartEvent(success)
                    )
                )
            }

            // Only forwards to the base class; no event is posted for this callback.
            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            override fun onScanning(bleDevice: BleDevice) {
                RxBus.get().post(
                    BTScanEvent(
                        STATE_SCANNING, BTScanningEvent(bleDevice)
                    )
                )
                //在匹配到所绑定的设备时，自动连接设备
                if (!TextUtils.isEmpty(bleDevice.name)) {
                    if (bleDevice.name == bleDeviceName) {
                        RxBus.get().post(
                            BTScanEvent(
                                STATE_SCAN_HAS_DEVICE, BTScanningEvent(bleDevice)
                            )
                        )
                        connect(bleDevice, bleDeviceName)
                    }
                }

            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                RxBus.get().post(
                    BTScanEvent(
                        STATE_SCAN_FINISHED, BTScanFinishEvent(scanResultList)
                    )
                )
            }
        })
    }

    /**
     * Connects through BleManager and reports each stage as a BTConnectEvent.
     */
    fun connect(bleDevice: BleDevice, bleDeviceName: String) {
        L.e("mybluetooth-", "connect,bleDevice:${bleDevice.name}")

        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                RxBus.get().post(BTConnectEvent(STATE_CONNECT_START, BTConnectStartEvent()))
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                L.e("mybluetooth-service", "exception->${exception.description}")
                RxBus.get().post(
                    BTConnectEvent(
                        STATE_CONNECT_FAILED, BTConnectFailEvent(bleDevice, exception)
                    )
                )
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {

                RxBus.get().post(
                    BTConnectEvent(
                        STATE_CONNECT_SUCCESS, BTConnectSuccessEvent(bleDevice, gatt, status)
                    )
                )
                // Stored before addNotify, because the notify-success path reads
                // mConnectedBleDevice for the time write and the timer.
                mConnectedBleDevice = bleDevice
                mBtDeviceMac = bleDevice.mac

                mSuccessGatt = BleManager.getInstance().getBluetoothGatt(bleDevice)
                // The service and both characteristics are looked up by the UUID strings in
                // MemberCenterActivity's companion.
                mGattService = mSuccessGatt!!.getService(UUID.fromString(MemberCenterActivity.mServiceUUID))
                mNotifyCharacteristic =
                    mGattService!!.getCharacteristic(UUID.fromString(MemberCenterActivity.mNotifyUUID))
                mWriteCharacteristic =
                    mGattService!!.getCharacteristic(UUID.fromString(MemberCenterActivity.mWriteUUID))


                addNotify(bleDevice)

                // Stops the scan that found this device, once the connection is up.
                if (BleManager.getInstance().scanSate === BleScanState.STATE_SCANNING) {
                    BleManager.getInstance().cancelScan()
                }
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean, bleDevice: BleDevice,
                gatt: BluetoothGatt,

                status: Int
            ) {
                RxBus.get().post(
                    BTConnectEvent(
                        STATE_DISCONNECTED,
                        BTDisConnectedEvent(isActiveDisConnected, bleDevice, gatt, status)
                    )
                )
                // Stops polling and clears the handle so that, on a later connection,
                // initInterval's guard lets a new timer start.
                RxBus.unsubscribe(mDisposableInterval)
                mDisposableInterval = null
            }
        })
    }

    /**
     * Enables notifications and forwards each outcome as a BTNotifyEvent. On success it writes the
     * current time to the device and then starts polling.
     */
    fun addNotify(bleDevice: BleDevice) {
        //开启特征值通知
        BleManager.getInstance().notify(bleDevice, MemberCenterActivity.mServiceUUID, MemberCenterActivity.mNotifyUUID,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    // Event types: 0 means notify enabled, 1 means failure with the exception, and
                    // 2 means incoming data.
                    sendNotifyEvent(0, null, null)
                    L.e(TAG, "notify success")
                    updateDeviceTime()
                    initInterval()
                }

                override fun onNotifyFailure(exception: BleException) {
                    sendNotifyEvent(1, exception, null)
                    L.e(TAG, "notify Failure:$exception")
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    sendNotifyEvent(2, null, data)
                    L.e(TAG, "Changed:${HexUtil.formatHexString(data, true)}")
                    // The current Unix stamp is only logged here; incoming data is not parsed in
                    // this service.
                    val m: Long = DateTimeUtil.getUnixStamp()
                    L.d("mybluetooth", "Changed : time:::" + HexUtil.longToHex(m) + ",millis:" + m)
                }
            })
    }


    /**
     * Writes the current Unix time to the device: a fixed 16-hex-character prefix followed by the
     * four bytes HexUtil.intToBytesLowFirst produces from the stamp.
     */
    private fun updateDeviceTime() {
        if (mConnectedBleDevice == null) {
            return
        }
        // The stamp is narrowed to Int because the encoding takes exactly four bytes.
        val millis = DateTimeUtil.getUnixStamp().toInt()
        val byte1 = HexUtil.intToBytesLowFirst(millis)
        val one = HexUtil.formatHexString(byte1)
        val timeHex = String.format("%s%s", "68B0000004000000", one)
        L.e("mybluetooth", "updateDeviceTime ->time:$one,millis:$millis,timeHex:$timeHex")
        val bytes = HexUtil.hexStringToBytes(timeHex)
        BleManager.getInstance()
            .write(
                mConnectedBleDevice,
                MemberCenterActivity.mServiceUUID,
                MemberCenterActivity.mWriteUUID,
                bytes,
                object : BleWriteCallback() {

                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        L.e("mybluetooth-", "justWrite : ${HexUtil.formatHexString(justWrite, true)}")
                    }

                    override fun onWriteFailure(exception: BleException) {
                    }
                })
    }

    /**
     * Writes a fixed query command, used by the polling timer. Only the write result is logged;
     * the device's answer arrives as notification data.
     */
    private fun searchDeviceChargingState(bleDevice: BleDevice?) {
        val timeHex = "68B5000001000000ff"
        val bytes = HexUtil.hexStringToBytes(timeHex)
        BleManager.getInstance().write(
            bleDevice, MemberCenterActivity.mServiceUUID, MemberCenterActivity.mWriteUUID,
            bytes,
            object : BleWriteCallback() {


                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    L.e("mybluetooth-", "searchDeviceChargingState")
                }

                override fun onWriteFailure(exception: BleException) {
                    L.e("mybluetooth-", "onWriteFailure")

                }
            })
    }

    /**
     * Writes the second fixed query command on each tick. Write failures are ignored.
     */
    private fun searchDeviceInfo(bleDevice: BleDevice?) {
        val timeHex = "68B1000000000000"
        val bytes = HexUtil.hexStringToBytes(timeHex)
        BleManager.getInstance().write(
            bleDevice, MemberCenterActivity.mServiceUUID, MemberCenterActivity.mWriteUUID,
            bytes,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    L.e("mybluetooth-", "searchDeviceInfo")
                }

                override fun onWriteFailure(exception: BleException) {

                }
            })
    }

    /**
     * Wraps the notify outcome so that subscribers to BTNotifyEvent can see the status, the
     * exception or the raw bytes.
     */
    private fun sendNotifyEvent(eventType: Int, exception: BleException?, data: ByteArray?) {
        RxBus.get().post(BTNotifyEvent(eventType, exception, data))
    }

    /**
     * Returns true only when both a name and a MAC are stored, and copies both into the fields as
     * a side effect.
     */
    private fun checkBoundBTDevice(): Boolean {
        val btDeviceName = UserInfoUtil.getBTDeviceName()
        val btDeviceMac = UserInfoUtil.getBTDeviceMac()
        return if (TextUtils.isEmpty(btDeviceName) || TextUtils.isEmpty(btDeviceMac)) {
            false
        } else {
            mBtDeviceName = btDeviceName
            mBtDeviceMac = btDeviceMac
            true
        }
    }

    /**
     * Returns true when a name is stored and copies it into mBtDeviceName. Callers rely on this
     * side effect before scanning with mBtDeviceName.
     */
    private fun checkBoundBTDeviceName(): Boolean {
        val btDeviceName = UserInfoUtil.getBTDeviceName()
        return if (TextUtils.isEmpty(btDeviceName)) {
            false
        } else {
            mBtDeviceName = btDeviceName
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every BLE connection and both Rx subscriptions when the service stops.
        BleManager.getInstance().disconnectAllDevice()
        RxBus.unsubscribe(mDisposableConnect, mDisposableInterval)
        mDisposableConnect = null
        mDisposableInterval = null
    }

    /**
     * Listens for BTDoConnectEvent on RxBus and stores the subscription in mDisposableConnect.
     */
    private fun initObs() {
        RxBus.get().toObservable(BTDoConnectEvent::class.java)
            .subscribe(object : Observer<BTDoConnectEvent> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposableConnect = d
                }

                override fun onNext(connEvent: BTDoConnectEvent) {
                    L.e("mybluetooth-", connEvent.fromWho.toString())
                    // Acts only when a bound name is stored. Every existing connection is dropped
                    // first, so the rescan starts from a disconnected state.
                    if (checkBoundBTDeviceName()) {
                        BleManager.getInstance().disconnectAllDevice()
                        btScanAndConnect(mBtDeviceName)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

}
