package com.miroren.charge.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.charge_control.ChargingActivity;
import com.miroren.charge.app.activity.charge_control.DeblockingActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.zxing.ScannerActivity;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.State;

/** The charging jobs (issue 11) from the program's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {

    private AppRun run;
    private ActivityController<MainActivity> map;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** S7 + C1: the scan button checks the balance; a QR code of a charger unlocks it and it charges. */
    @Test
    public void scanningChargersCodeStartsCharging() throws Exception {
        MainActivity main = loggedInMap();
        ScannerActivity scanner = scan(main);
        frame(scanner, "10010001");
        run.idle(800);
        open(DeblockingActivity.class);
        run.idle(1200);
        ChargingActivity charging = open(ChargingActivity.class).get();
        run.idle(1500);
        assertEquals("10010001", text(charging, R.id.device_number_tv));
        JsonObject device = device("10010001");
        assertEquals("charging", device.get("status").getAsString());
        assertEquals(1001, device.get("user_id").getAsInt());
    }

    // ---- helpers: the user's way through the app ----

    /** From the launcher to the map, logged in as the seeded user, the map resumed. */
    private MainActivity loggedInMap() throws Exception {
        run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        run.idle(1500);
        map = open(MainActivity.class);
        run.idle(500);
        // TODO until AppRun.login works: the session a login makes
        run.server.state.sessions.put("s1", 1001);
        com.miroren.charge.app.MyApplication.putValue("user_id", 1001);
        com.miroren.charge.app.MyApplication.putValue("session_id", "s1");
        com.miroren.charge.app.MyApplication.putValue("is_login_out", false);
        com.miroren.charge.app.MyApplication.myConfig = new com.miroren.charge.app.config.MyConfig(1001);
        com.miroren.charge.app.MyApplication.myConfig.putValue("user_balance", 20000);
        map.pause().resume();
        return map.get();
    }

    private ScannerActivity scan(MainActivity main) throws Exception {
        main.findViewById(R.id.scanner_btn).performClick();
        run.idle(800);
        return open(ScannerActivity.class).get();
    }

    /** Opens the screen the app started next, keeping its controller. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) for (server.OperatorServer.Request r : run.server.received) System.out.println("REQ " + r.path + " " + r.form + " " + r.body);
        if (intent == null) System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (intent == null) throw new AssertionError("the app did not start " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The camera hands the scanner a preview frame (NV21, 640x480) showing the text's QR code. */
    private static void frame(Activity screen, String text) throws Exception {
        int width = 640, height = 480;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) nv21[(y + 90) * width + x + 170] = 0;
            }
        }
        ZBarScannerView view = screen.findViewById(screen instanceof ScannerActivity ? R.id.zBarScannerView : R.id.zbar_scanner_view);
        view.onPreviewFrame(nv21, null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JsonObject device(String number) {
        return State.find(run.server.state.devices, "device_number", number);
    }
}
