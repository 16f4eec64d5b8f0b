/*
 * Drives the app's Bluetooth charger features under Robolectric, with an in-test Charger that
 * plays the device side over a shadow GATT connection. Most tests go through bind(): reach the
 * member centre, make the charger advertise, feed the scanner a camera frame holding the charger's
 * QR code, hand the scanner's result back to the centre and start BTService by hand, after which
 * the service connects. Charger records each command the app writes as hex and notifies a reply
 * built from its plugged and state fields. Tests then assert on the written bytes as well as the
 * toasts, icons and stored settings the app shows. Screens built by open() and the started service
 * are kept in fields so stop() can tear them down.
 */
package com.miroren.charge.app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.bluetooth.MyBTAlarmActivity;
import com.miroren.charge.app.activity.bluetooth.MyBTDeviceActivity;
import com.miroren.charge.app.activity.bluetooth.MyBTVoiceActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.zxing.BlueToothScannerActivity;
import com.miroren.charge.app.service.BTService;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.TimeLineProgressbar;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;


/**
 * The Bluetooth charger: a charger near the phone advertises, is bound from the
 * member centre by its QR code, and then answers the commands the app writes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothChargerTest {

    private AppRun run;
    /**
     * Controllers of every screen built by open(), in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by startService(), so it stays null in the test that never binds, which is why
     * stop() checks it.
     */
    private ServiceController<BTService> service;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
        // Bluetooth is on for every test; the binding test turns it off to see the refusal.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() throws Exception {
        if (service != null) service.destroy();
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
        // Walks back from the newest screen, taking each through pause, stop and destroy in the
        // order Android uses.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        run.stop();
    }

    @Test
    public void scannedChargerIsVerifiedAndBound() throws Exception {
        // The name is also the text bind() puts in the QR code.
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MemberCenterActivity centre = bind(charger);

        // A bound, connected charger's row shows its name and the connected label.
        assertEquals("[MRBT-A0001, 已连接]", rowTexts(centre).toString());
        assertEquals("MRBT-A0001", UserInfoUtil.getBTDeviceName());
        assertEquals(charger.address, UserInfoUtil.getBTDeviceMac());
    }

    @Test
    public void startAndStopWriteTheCommandsAndShowTheNotifiedState() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:02", "MRBT-A0002");
        MemberCenterActivity centre = bind(charger);
        MyBTDeviceActivity device = openDevice(centre);
        ImageView sign = device.findViewById(R.id.iv_bt_sign);
        // Opening the device screen writes the b5 state query ending in ff; the charger answers
        // with state "00".
        assertEquals("68b5000001000000ff", charger.sent("b5"));

        // The first tap starts charging: b4 ending in 01 is written, the charger answers result
        // "00" and moves to state "06", and the app shows the authorised toast and the lit pile
        // icon.
        device.findViewById(R.id.rl_bt_switch).performClick();
        run.idle(300);
        assertEquals("68b400000200000001ff", charger.sent("b4"));
        assertEquals("授权成功", lastToast());
        assertEquals(R.mipmap.bluetooth_pile_light, shadowOf(sign.getDrawable()).getCreatedFromResId());

        // Waits before the second tap on the same switch, as Steps.tap does, so the binder does
        // not drop it as too fast.
        run.idle(800);
        device.findViewById(R.id.rl_bt_switch).performClick();
        run.idle(300);
        // The second tap stops: b6 ending in 00, the charger back at state "00", the end-of-charge
        // toast and the dark icon.
        assertEquals("68b600000100000000", charger.sent("b6"));
        assertEquals("充电结束", lastToast());
        assertEquals(R.mipmap.bluetooth_pile_dark, shadowOf(sign.getDrawable()).getCreatedFromResId());

        // right_tv and the dialog's positive button unbind the charger, which closes the device
        // screen.
        device.findViewById(R.id.right_tv).performClick();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        run.idle(500);
        assertTrue(device.isFinishing());
        // Robolectric does not pass a finished screen's result to the screen that started it, so
        // it is handed over here. The centre then shows only the add-device label, and the stored
        // name is empty.
        shadowOf(centre).receiveResult(new Intent(centre, MyBTDeviceActivity.class),
                shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        run.idle(500);
        assertEquals("[添加蓝牙设备]", rowTexts(centre).toString());
        assertEquals("", UserInfoUtil.getBTDeviceName());
    }

    @Test
    public void timerSetInThePickerIsWrittenAsEncoded() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MyBTDeviceActivity device = openDevice(bind(charger));
        device.findViewById(R.id.rl_bt_timer).performClick();
        MyBTAlarmActivity alarm = open(MyBTAlarmActivity.class);

        alarm.findViewById(R.id.sb).performClick();
        alarm.findViewById(R.id.rl_alarm_start_time).performClick();
        // pickTime sets the picker of the dialog this click opened and confirms it.
        pickTime(8, 20);
        alarm.findViewById(R.id.rl_alarm_end_time).performClick();
        pickTime(17, 5);
        assertEquals("08:20", ((TextView) alarm.findViewById(R.id.tv_alarm_start_time)).getText().toString());
        alarm.findViewById(R.id.tv_alarm_save).performClick();
        run.idle(300);

        // The last four bytes are the picked times in hex: 08 14 11 05 is 8, 20, 17, 5.
        assertEquals("68b30000050000000108141105", charger.sent("b3"));
        assertEquals("设置成功", lastToast());
        assertTrue(alarm.isFinishing());
        assertEquals("08:20", UserInfoUtil.getBtStartTime());
        assertEquals("17:05", UserInfoUtil.getBtEndTime());
    }

    @Test
    public void overnightTimerIsShownOnTheTimeLine() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MyBTDeviceActivity device = openDevice(bind(charger));
        // The device screen's controller is the newest kept, since open() appended it before the
        // alarm screen was built.
        ActivityController<?> deviceScreen = screens.get(screens.size() - 1);
        device.findViewById(R.id.rl_bt_timer).performClick();
        MyBTAlarmActivity alarm = open(MyBTAlarmActivity.class);

        alarm.findViewById(R.id.sb).performClick();
        alarm.findViewById(R.id.rl_alarm_start_time).performClick();
        pickTime(22, 30);
        alarm.findViewById(R.id.rl_alarm_end_time).performClick();
        pickTime(6, 15);
        alarm.findViewById(R.id.tv_alarm_save).performClick();
        run.idle(300);
        assertTrue(alarm.isFinishing());
        // Pause and resume stand for coming back from the alarm screen to the device screen.
        deviceScreen.pause().resume();

        TimeLineProgressbar line = device.findViewById(R.id.time_line);
        // The line is drawn once, onto a 240x40 off-screen bitmap, before its start and end are
        // read.
        line.draw(new Canvas(Bitmap.createBitmap(240, 40, Bitmap.Config.ARGB_8888)));
        // Times are hours with minutes as fractions: 22:30 is 22 + 30/60 = 22.5 and 06:15 is 6.25.
        // A start above the end is the overnight case.
        assertEquals(22.5f, line.getStart(), 0.001f);
        assertEquals(6.25f, line.getEnd(), 0.001f);
    }

    @Test
    public void volumeChangeIsWritten() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MyBTDeviceActivity device = openDevice(bind(charger));
        device.findViewById(R.id.rl_bt_voice).performClick();
        MyBTVoiceActivity voice = open(MyBTVoiceActivity.class);

        SeekBar seek = voice.findViewById(R.id.seek_voice);
        // The finger goes from the track's left edge to 30% of its width, which leaves the
        // progress above zero.
        drag(seek, 0.3f);
        int level = seek.getProgress();
        assertTrue(level > 0);
        voice.findViewById(R.id.tv_voice_save).performClick();
        run.idle(300);

        // The level goes out as the last byte in two hex digits, e.g. level 30 is "1e".
        assertEquals(String.format("68b2000001000000%02x", level), charger.sent("b2"));
        assertEquals("音量设置成功", lastToast());
        assertTrue(voice.isFinishing());
        assertEquals(level, UserInfoUtil.getBtVoice());
    }

    @Test
    public void serviceSyncsTheClockAfterConnectingAndPolls() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        // Taken before binding, so the seconds the charger receives can be checked to fall between
        // this time and the time after.
        long before = System.currentTimeMillis() / 1000;
        bind(charger);
        // The clock sync is the first command the service writes after connecting.
        String clock = charger.written.get(0);
        assertEquals("68b0000004000000", clock.substring(0, 16));
        // The four bytes after the 16-character header are seconds since the epoch, least
        // significant first. The pairs are put back most significant first before parsing, e.g.
        // "78563412" becomes 0x12345678.
        long seconds = Long.parseLong(clock.substring(22, 24) + clock.substring(20, 22) + clock.substring(18, 20)
                + clock.substring(16, 18), 16);
        assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);

        // Within about three seconds the service polls, and the b5 state query and the b1 command
        // show among the writes.
        run.idle(3300);
        assertTrue(charger.written.toString(), charger.written.containsAll(Arrays.asList("68b5000001000000ff", "68b1000000000000")));
    }

    @Test
    public void bindingNeedsBluetoothOnAndAChargerOfTheOperator() throws Exception {
        MemberCenterActivity centre = run.toMemberCentre();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        centre.findViewById(R.id.rl_bt_device).performClick();
        assertEquals("请打开蓝牙", lastToast());
        // With Bluetooth off, the tap only shows the toast asking to turn it on; no screen starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        run.idle(1000);
        centre.findViewById(R.id.rl_bt_device).performClick();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        BlueToothScannerActivity scanner = open(BlueToothScannerActivity.class);
        // No Charger advertises in this test, and the code holds a name unlike the MRBT chargers.
        // Verification fails, the failure toast shows and the scanner stays open for another scan.
        showQr(scanner, "OTHER-0001");
        run.idle(1000);
        assertEquals("设备校验失败，请检查后重试", lastToast());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void chargerRefusesStartWithoutAPlugAndReportsAFault() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MyBTDeviceActivity device = openDevice(bind(charger));
        ImageView sign = device.findViewById(R.id.iv_bt_sign);
        // With no plug, the charger answers b4 with "01" and keeps its state. The app then asks
        // for the plug and leaves the icon unlit.
        charger.plugged = false;
        device.findViewById(R.id.rl_bt_switch).performClick();
        run.idle(300);
        assertEquals("请先插枪后重新开启", lastToast());
        assertNotEquals(R.mipmap.bluetooth_pile_light, shadowOf(sign.getDrawable()).getCreatedFromResId());

        charger.plugged = true;
        run.idle(800);
        device.findViewById(R.id.rl_bt_switch).performClick();
        run.idle(300);
        assertEquals(R.mipmap.bluetooth_pile_light, shadowOf(sign.getDrawable()).getCreatedFromResId());
        // The charger notifies a b5 reply on its own, without any command, carrying fault state
        // "0f"; the app shows the fault toast and the dark icon.
        charger.state = "0f";
        charger.send("aab5000001000000" + charger.state);
        run.idle(300);
        assertEquals("充电故障中", lastToast());
        assertEquals(R.mipmap.bluetooth_pile_dark, shadowOf(sign.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linkDroppedByTheChargerIsMadeAgain() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        MemberCenterActivity centre = bind(charger);
        // drop() tells the app the link ended and runs the main looper, so the app has handled
        // that before the wait.
        charger.drop();
        run.idle(500);
        assertEquals("[MRBT-A0001, 已连接]", rowTexts(centre).toString());
        // The shadow device keeps each GATT opened on it, so two means the app connected again;
        // two clock commands show each link synced the clock.
        assertEquals(2, shadowOf(charger.device).getBluetoothGatts().size());
        assertEquals(2, charger.written.stream().filter(command -> command.startsWith("68b0")).count());
    }

    /** The app starts the service again while the charger is connected: the one link and its polling stay. */
    @Test
    public void startCommandWhileConnectedKeepsTheOneLink() throws Exception {
        Charger charger = new Charger("C8:FD:19:00:00:01", "MRBT-A0001");
        bind(charger);
        // A second start of the service with start id 2, as when the app asks for it again.
        service.startCommand(0, 2);
        run.idle(3300);
        // After the same 3.3 s wait as the clock test, there is still one GATT and exactly one b5
        // poll, so the second start neither reconnects nor doubles the polling.
        assertEquals(1, shadowOf(charger.device).getBluetoothGatts().size());
        assertEquals(1, charger.written.stream().filter(command -> command.startsWith("68b5")).count());
    }

    // ---- the way there ----

    /** Taps the member centre's Bluetooth row of a bound charger. */
    private MyBTDeviceActivity openDevice(MemberCenterActivity centre) throws Exception {
        // For a bound charger the row opens the device screen directly, instead of the bind dialog
        // that bind() confirms.
        run.idle(1000);
        centre.findViewById(R.id.rl_bt_device).performClick();
        MyBTDeviceActivity device = open(MyBTDeviceActivity.class);
        // The pause lets the b5 query the screen writes, and the charger's reply, go through;
        // startAndStop asserts on them right after.
        run.idle(300);
        return device;
    }

    /** Sets the time in the picker dialog that is up and confirms it. */
    private static void pickTime(int hour, int minute) {
        // The picker and its buttons live in the dialog's window, so the dialog's decor view is
        // searched, not the activity's.
        View root = AppRun.latestDialog().getWindow().getDecorView();
        TimePicker picker = find(root, TimePicker.class, null);
        picker.setHour(hour);
        picker.setMinute(minute);
        // The confirm button is found by its label 确定 rather than by an id.
        find(root, TextView.class, "确定").performClick();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type, String text) {
        // Depth-first: the view itself is checked before its children, and the first match in
        // child order wins. A non-null text must equal the view's text, read through a TextView
        // cast.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // null when nothing at or below this view matches.
        return null;
    }

    /** The user's finger takes the seek bar's thumb to the given part of its width. */
    private static void drag(SeekBar seek, float part) {
        // y is the bar's middle, and x is the given part of the width inside the paddings. For
        // example, width 200, padding 10 on each side and part 0.3 give 10 + 0.3 × 180 = 64.
        float y = seek.getHeight() / 2f, x = seek.getPaddingLeft()
                + part * (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight());
        long t = android.os.SystemClock.uptimeMillis();
        // Down at the track's left edge, a move to x and up at x, 50 ms apart, reach the SeekBar
        // as a drag.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getPaddingLeft(), y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** From the start to the member centre with the charger bound and connected. */
    private MemberCenterActivity bind(Charger charger) throws Exception {
        MemberCenterActivity centre = run.toMemberCentre();
        // The charger is added as a scan result before the row is tapped, so the scan the app runs
        // can see it.
        charger.advertise();
        centre.findViewById(R.id.rl_bt_device).performClick();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        BlueToothScannerActivity scanner = open(BlueToothScannerActivity.class);
        showQr(scanner, charger.name);
        // Within this second the scanner decodes, verifies and finishes.
        run.idle(1000);
        assertTrue(scanner.isFinishing());
        // After the centre gets the scanner's result, the app has asked for BTService, which
        // startService() checks.
        shadowOf(centre).receiveResult(new Intent(centre, BlueToothScannerActivity.class),
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        startService();
        // Lets the service connect and write its first commands, the clock sync first.
        run.idle(500);
        return centre;
    }

    /** Opens the screen the app started last, keeping it to close after the test. */
    private <T extends Activity> T open(Class<T> type) {
        // The next started activity must be of exactly this type; setup() takes it through create,
        // start and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Android starts the service the app asked for. */
    private void startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BTService.class.getName(), intent.getComponent().getClassName());
        // No flags and start id 1; the test of a second start later sends id 2.
        service = Robolectric.buildService(BTService.class, intent).create().startCommand(0, 1);
    }

    /** The camera sees a QR code holding the text. */
    private static void showQr(Activity scanner, String text) throws Exception {
        ZBarScannerView view = scanner.findViewById(R.id.zbar_scanner_view);
        // The scanner's camera is taken from ZBarScannerView's private mCamera field, so its own
        // preview size and callback are used.
        Field field = ZBarScannerView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is 40 px smaller than the frame height, leaving 20 px above and below.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height - 40, size.height - 40);
        // NV21: a full-size luminance plane followed by half as many chroma bytes. Only luminance
        // is written, 0 for a dark module and 255 elsewhere.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // cx centres the code across the frame and cy starts it 20 px down; a 640x480
                // preview gives a 440 px code starting at x 100.
                int cx = x - (size.width - code.getWidth()) / 2, cy = y - 20;
                boolean dark = cx >= 0 && cx < code.getWidth() && cy >= 0 && cy < code.getHeight() && code.get(cx, cy);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame goes through the shadow camera's preview callback, as a real preview would
        // deliver it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static List<String> rowTexts(MemberCenterActivity centre) {
        return AppRun.texts(centre.findViewById(R.id.rl_bt_device));
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use their own view with the message in msg_tv; the result is null when
        // no toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    /**
     * The charger: advertises the fff0 service under its name, accepts a connection, notifies on
     * fff4 and answers each command written to fff3 as the app's parser reads the replies:
     * "aa" + the command's byte and header, then a result byte.
     */
    static class Charger {
        /**
         * 16-bit UUIDs on the Bluetooth base UUID; 2902 is the standard client configuration
         * descriptor, which is written to turn notifications on.
         */
        static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
        static final UUID WRITE = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
        static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

        final String address, name;
        final BluetoothDevice device;
        /**
         * Every command the app wrote, in order, as lower-case hex.
         */
        final List<String> written = new ArrayList<>();
        /** Whether a car is plugged in; the state byte: 00 idle, 06 charging, 0f fault. */
        boolean plugged = true;
        /**
         * b4 with a plug sets it to "06" and b6 sets it back to "00"; each b5 reply carries it.
         */
        String state = "00";
        /**
         * Set by accept() when the app connects; drop() and send() use them, so both need a
         * connection first.
         */
        private BluetoothGatt gatt;
        private BluetoothGattCallback app;
        private BluetoothGattCharacteristic notify;

        Charger(String address, String name) {
            this.address = address;
            this.name = name;
            // The interceptor makes each GATT connection the app opens to this address run
            // accept().
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            shadowOf(device).setName(name);
            shadowOf(device).setGattConnectionInterceptor(this::accept);
        }

        void advertise() {
            byte[] nameBytes = name.getBytes();
            // Three advertising structures: flags (length 2, type 01, value 06), the 16-bit
            // service list (length 3, type 03, fff0 little-endian as f0 ff) and the complete local
            // name (type 09, length name + 1). For "MRBT-A0001" that is 3 + 4 + 2 + 10 = 19 bytes.
            byte[] record = new byte[3 + 4 + 2 + nameBytes.length];
            System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xf0, (byte) 0xff,
                    (byte) (nameBytes.length + 1), 0x09}, 0, record, 0, 9);
            System.arraycopy(nameBytes, 0, record, 9, nameBytes.length);
            // RSSI -50 at the current time; the shadow scanner hands this result to scans the app
            // starts.
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
            shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
        }

        private void accept(BluetoothGatt gatt) {
            this.gatt = gatt;
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            // The notify characteristic carries the client configuration descriptor so the app can
            // write to it.
            notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            // The app's own callback is kept and wrapped; every event is passed on to it.
            app = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    app.onDescriptorWrite(g, d, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // The value is read before the app's callback runs, so the recorded command is
                    // the bytes written.
                    String command = hex(c.getValue());
                    // The app hears its write completed before the reply; the command is then
                    // logged and any reply notified, all within this call.
                    app.onCharacteristicWrite(g, c, status);
                    written.add(command);
                    String reply = answer(command);
                    if (reply != null) send(reply);
                }
            });
            // The connection is reported as made as soon as it is opened.
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        /** The charger's reply to a command, or null when it gives none. */
        private String answer(String command) {
            // The command byte follows the leading 68.
            String code = command.substring(2, 4);
            // e.g. b4 while plugged gives "aab4000001000000" followed by result "00".
            String header = "aa" + code + "000001000000";
            switch (code) {
                case "b5":
                    return header + state;
                case "b4":
                    // Without a plug the result is "01" and the state stays as it was.
                    if (!plugged) return header + "01";
                    state = "06";
                    return header + "00";
                case "b6":
                    state = "00";
                    return header + "00";
                case "b3":
                // Timer and volume commands always succeed.
                case "b2":
                    return header + "00";
                default:
                    // Other codes, such as the b0 clock sync and b1, get no reply.
                    return null;
            }
        }

        /** Sends a notification on fff4. */
        /** The charger ends the link, as when it goes out of range. */
        void drop() {
            // The app is told the link dropped, and the main looper is run so the app handles it
            // at once.
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        /** The last command of the given code written to the charger. */
        String sent(String code) {
            // Searching from the newest means a repeated code gives its latest command; null if
            // the app never wrote it.
            for (int i = written.size() - 1; i >= 0; i--) {
                if (written.get(i).startsWith("68" + code)) return written.get(i);
            }
            return null;
        }

        void send(String hex) {
            byte[] value = new byte[hex.length() / 2];
            // Each pair of hex characters becomes one byte, so "0f" gives 15 and "aa" gives -86
            // after the cast.
            for (int i = 0; i < value.length; i++) value[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            // Delivered as a change on fff4 straight to the app's callback, whether or not a
            // command came before it.
            app.onCharacteristicChanged(gatt, notify, value);
        }

        static String hex(byte[] bytes) {
            StringBuilder text = new StringBuilder();
            // %02x prints a byte as its unsigned value in two digits, so -1 gives "ff" and 8 gives
            // "08".
            for (byte b : bytes) text.append(String.format("%02x", b));
            return text.toString();
        }
    }
}
