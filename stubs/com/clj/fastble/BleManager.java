/*
 * Unlike FastBle, scan, connect, write and notify never check up front for a null callback:
 * FastBle throws an IllegalArgumentException there, while here a null callback fails only when it
 * is first called, with a NullPointerException.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the FastBle library (not served): scan, connect, write and notify over Android's
 * BluetoothLeScanner and BluetoothGatt. Every callback comes on the main thread. A connection
 * counts once its services are discovered; a failed attempt is retried as setReConnectCount says,
 * and gives up after the connect time-out. GATT requests to one device run one at a time, as
 * Android needs, each failing after the operate time-out; writes go in packets of 20 bytes.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;

    private static BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScanCallback;
    private BleScanCallback scanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    /** Connected devices by MAC. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected(String mac) {
        return connections.containsKey(mac);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /** Scans for devices that advertise one of the scan rule's services. */
    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        scanCallback = callback;
        scanResults = new ArrayList<>();
        platformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final ScanCallback source = this;
                handler.post(() -> found(source, result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                final ScanCallback source = this;
                handler.post(() -> {
                    log("scan failed: " + errorCode);
                    if (source == platformScanCallback) {
                        finishScan();
                    }
                });
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().build(), platformScanCallback);
        scanState = BleScanState.STATE_SCANNING;
        log("scan started");
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) {
            handler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(platformScanCallback);
        }
        finishScan();
    }

    private void found(ScanCallback source, ScanResult result) {
        if (source != platformScanCallback) {
            return;
        }
        BleDevice device = new BleDevice(result.getDevice());
        scanCallback.onLeScan(device);
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getMac())) {
                return;
            }
        }
        scanResults.add(device);
        scanCallback.onScanning(device);
    }

    private void finishScan() {
        handler.removeCallbacks(scanTimeout);
        scanState = BleScanState.STATE_IDLE;
        platformScanCallback = null;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        log("scan finished, " + scanResults.size() + " found");
        callback.onScanFinished(scanResults);
    }

    /**
     * Unlike FastBle, connect returns nothing; FastBle returns the BluetoothGatt it opens. A null
     * device makes getMac throw here, where FastBle reports it through onConnectFail instead.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, other("Bluetooth not enable!"));
            return;
        }
        Connection connected = connections.get(bleDevice.getMac());
        if (connected != null) {
            callback.onConnectSuccess(bleDevice, connected.gatt, BluetoothGatt.GATT_SUCCESS);
            return;
        }
        callback.onStartConnect();
        new Connection(bleDevice, callback).open();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection == null ? null : connection.gatt;
    }

    /** Null while the device is not connected. */
    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        BluetoothGatt gatt = getBluetoothGatt(bleDevice);
        return gatt == null ? null : gatt.getServices();
    }

    public List<BluetoothGattCharacteristic> getBluetoothGattCharacteristics(BluetoothGattService service) {
        return service.getCharacteristics();
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A write from another thread (a timer's) joins the device's queue on the main thread.
            handler.post(() -> write(bleDevice, uuidService, uuidWrite, data, callback));
            return;
        }
        if (data == null || data.length == 0) {
            callback.onWriteFailure(other("the data to write is empty"));
            return;
        }
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.characteristic(uuidService, uuidWrite);
        if (characteristic == null) {
            callback.onWriteFailure(other(connection == null ? "device not connected" : "characteristic not found"));
            return;
        }
        int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        if ((characteristic.getProperties() & writable) == 0) {
            callback.onWriteFailure(other("this characteristic does not support write"));
            return;
        }
        connection.enqueue(new WriteOperation(connection, characteristic, data, callback));
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.characteristic(uuidService, uuidNotify);
        if (characteristic == null) {
            callback.onNotifyFailure(other(connection == null ? "device not connected" : "characteristic not found"));
            return;
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            callback.onNotifyFailure(other("this characteristic does not support notify"));
            return;
        }
        connection.enqueue(new NotifyOperation(connection, characteristic, callback));
    }

    private static BleException other(String description) {
        return new BleException(BleException.ERROR_CODE_OTHER, description);
    }

    private static BleException gattError(int status) {
        return new BleException(BleException.ERROR_CODE_GATT, "GATT status " + status);
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    /** One GATT request; start() answers null once the request is sent, else why not. */
    private abstract static class Operation {
        abstract String start();

        abstract void fail(BleException exception);
    }

    private class WriteOperation extends Operation {
        private final Connection connection;
        private final BluetoothGattCharacteristic characteristic;
        private final List<byte[]> packets = new ArrayList<>();
        private final BleWriteCallback callback;
        private int sent;

        WriteOperation(Connection connection, BluetoothGattCharacteristic characteristic, byte[] data,
                       BleWriteCallback callback) {
            this.connection = connection;
            this.characteristic = characteristic;
            this.callback = callback;
            for (int from = 0; from < data.length; from += PACKET_SIZE) {
                byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - from)];
                System.arraycopy(data, from, packet, 0, packet.length);
                packets.add(packet);
            }
        }

        @Override
        String start() {
            characteristic.setValue(packets.get(sent));
            return connection.gatt.writeCharacteristic(characteristic) ? null : "write could not be sent";
        }

        @Override
        void fail(BleException exception) {
            callback.onWriteFailure(exception);
        }

        void written(int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connection.finish();
                callback.onWriteFailure(gattError(status));
                connection.next();
                return;
            }
            byte[] packet = packets.get(sent++);
            boolean more = sent < packets.size();
            if (!more) {
                connection.finish();
            }
            callback.onWriteSuccess(sent, packets.size(), packet);
            if (more) {
                connection.run(this);
            } else {
                connection.next();
            }
        }
    }

    private class NotifyOperation extends Operation {
        private final Connection connection;
        private final BluetoothGattCharacteristic characteristic;
        private final BleNotifyCallback callback;

        NotifyOperation(Connection connection, BluetoothGattCharacteristic characteristic, BleNotifyCallback callback) {
            this.connection = connection;
            this.characteristic = characteristic;
            this.callback = callback;
        }

        @Override
        String start() {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                return "characteristic has no client configuration descriptor";
            }
            if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
                return "notification could not be set";
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return connection.gatt.writeDescriptor(descriptor) ? null : "descriptor write could not be sent";
        }

        @Override
        void fail(BleException exception) {
            callback.onNotifyFailure(exception);
        }

        void written(int status) {
            connection.finish();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connection.notifyCallbacks.put(characteristic.getUuid(), callback);
                callback.onNotifySuccess();
            } else {
                callback.onNotifyFailure(gattError(status));
            }
            connection.next();
        }
    }

    /** One device's GATT client, from the first connect attempt to the disconnect. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        private boolean connected;
        private boolean activeDisconnect;
        private int retriesLeft = reConnectCount;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        private final LinkedList<Operation> operations = new LinkedList<>();
        private Operation current;

        private final Runnable connectTimeout = () -> attemptFailed(
                new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
        private final Runnable operationTimeout = () -> {
            Operation operation = current;
            finish();
            operation.fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "operation timeout"));
            next();
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            log("connecting " + device.getMac());
            gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this,
                    BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                attemptFailed(other("connectGatt failed"));
                return;
            }
            handler.postDelayed(connectTimeout, connectOverTime);
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        // The platform calls these on a binder thread: each is handed to the main thread, and
        // dropped there if its GATT client has been closed meanwhile.

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (g == gatt) {
                    connectionStateChanged(status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(() -> {
                if (g == gatt) {
                    servicesDiscovered(status);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            handler.post(() -> {
                if (g == gatt && current instanceof WriteOperation
                        && ((WriteOperation) current).characteristic == c) {
                    ((WriteOperation) current).written(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            handler.post(() -> {
                if (g == gatt && current instanceof NotifyOperation
                        && ((NotifyOperation) current).characteristic == d.getCharacteristic()) {
                    ((NotifyOperation) current).written(status);
                }
            });
        }

        /** Before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            changed(g, c.getUuid(), value == null ? null : value.clone());
        }

        /** Android 13 and later (it doesn't call the one above). */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(g, c.getUuid(), value);
        }

        private void changed(final BluetoothGatt g, final UUID uuid, final byte[] value) {
            handler.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (g == gatt && notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }

        private void connectionStateChanged(int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!connected && !gatt.discoverServices()) {
                    attemptFailed(other("service discovery could not be started"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (connected) {
                    closed(activeDisconnect, status);
                } else {
                    attemptFailed(gattError(status));
                }
            }
        }

        private void servicesDiscovered(int status) {
            if (connected) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                attemptFailed(gattError(status));
                return;
            }
            handler.removeCallbacks(connectTimeout);
            connected = true;
            connections.put(device.getMac(), this);
            log("connected " + device.getMac());
            callback.onConnectSuccess(device, gatt, status);
        }

        private void attemptFailed(BleException exception) {
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            log("connect " + device.getMac() + " failed: " + exception.getDescription());
            if (retriesLeft > 0) {
                retriesLeft--;
                handler.postDelayed(this::open, reConnectInterval);
            } else {
                callback.onConnectFail(device, exception);
            }
        }

        /** Disconnect asked for by the app. */
        void disconnect() {
            // As in the library, the device leaves the connected list at once, and the app hears
            // of the disconnect afterwards, on the main thread.
            activeDisconnect = true;
            connections.remove(device.getMac());
            gatt.disconnect();
            handler.post(() -> {
                if (gatt != null) {
                    closed(true, BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        private void closed(boolean active, int status) {
            BluetoothGatt closedGatt = gatt;
            gatt = null;
            connected = false;
            connections.remove(device.getMac(), this);
            closedGatt.close();
            notifyCallbacks.clear();
            handler.removeCallbacks(operationTimeout);
            List<Operation> pending = new ArrayList<>(operations);
            if (current != null) {
                pending.add(0, current);
            }
            current = null;
            operations.clear();
            for (Operation operation : pending) {
                operation.fail(other("device disconnected"));
            }
            log("disconnected " + device.getMac());
            callback.onDisConnected(active, device, closedGatt, status);
        }

        void enqueue(Operation operation) {
            operations.add(operation);
            next();
        }

        void next() {
            if (current == null && !operations.isEmpty()) {
                run(operations.poll());
            }
        }

        void run(Operation operation) {
            current = operation;
            handler.removeCallbacks(operationTimeout);
            handler.postDelayed(operationTimeout, operateTimeout);
            String error = operation.start();
            if (error != null) {
                finish();
                operation.fail(other(error));
                next();
            }
        }

        void finish() {
            handler.removeCallbacks(operationTimeout);
            current = null;
        }
    }
}
