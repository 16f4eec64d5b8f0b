package com.miroren.charge.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.charge_control.ChargingActivity;
import com.miroren.charge.app.activity.charge_control.ContinuePayActivity;
import com.miroren.charge.app.activity.charge_control.PayCompleteActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayParkFeeActivity;
import com.miroren.charge.app.activity.charge_control.WaitRechargeActivity;
import com.miroren.charge.app.activity.personal.RechargeActivity;
import com.miroren.charge.app.activity.zxing.CaptureActivity;
import com.miroren.charge.app.activity.zxing.ScannerDialogActivity;
import com.miroren.charge.app.activity.charge_control.DeblockFailActivity;
import com.miroren.charge.app.activity.charge_control.DeblockingActivity;
import com.miroren.charge.app.activity.common.AccountBalanceTipActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.zxing.ScannerActivity;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import server.StartApi;
import server.State;
import server.WalletApi;

/** The charging jobs from the program's start, against the server stand-in. */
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

    /** The scan button checks the balance; a QR code of a charger unlocks it and it charges. */
    @Test
    public void scanningChargersCodeStartsCharging() throws Exception {
        MainActivity main = loggedInMap();
        paidUp();
        ScannerActivity scanner = scan(main).get();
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

    /** A user with no balance is sent to the balance tip, and may go on to the scanner. */
    @Test
    public void userWithoutBalanceGetsTheBalanceTip() throws Exception {
        user().addProperty("balance", 0);
        MainActivity main = loggedInMap();
        main.findViewById(R.id.scanner_btn).performClick();
        run.idle(800);
        AccountBalanceTipActivity tip = open(AccountBalanceTipActivity.class).get();
        assertTrue(text(tip, R.id.content_tv).contains("余额不足"));
        tip.findViewById(R.id.coutinue_unlock_tv).performClick();
        open(ScannerActivity.class);
    }

    /** Logging in from the scan button leads to the scanner, the user's balance known. */
    @Test
    public void loginFromTheScanButtonKnowsTheBalance() throws Exception {
        run.logIn(run.toMap().findViewById(R.id.scanner_btn), AppRun.PHONE, AppRun.PASSWORD);
        run.idle(800);
        open(ScannerActivity.class);
        assertEquals(20000, UserInfoUtil.getUserBalance());
    }

    /** The first typed character asks for chargers; a suggestion picked unlocks it. */
    @Test
    public void numberPickedFromSuggestionsStartsCharging() throws Exception {
        paidUp();
        ScannerActivity scanner = scan(loggedInMap()).get();
        scanner.findViewById(R.id.right_layout).performClick();
        EditText number = scanner.findViewById(R.id.deviceNumberEdit);
        number.setText("0");
        run.idle(800);
        number.setText("010002");
        ViewGroup suggestions = scanner.findViewById(R.id.contentListLayout);
        assertEquals(1, suggestions.getChildCount());
        assertEquals("10010002", AppRun.texts(suggestions).get(0));
        suggestions.getChildAt(0).performClick();
        run.idle(800);
        open(DeblockingActivity.class);
        run.idle(1200);
        open(ChargingActivity.class);
        assertEquals("charging", device("10010002").get("status").getAsString());
    }

    /** Characters typed before the first search answers narrow its suggestions too. */
    @Test
    public void suggestionsFollowWhatWasTypedBeforeTheyArrived() throws Exception {
        ScannerActivity scanner = scan(loggedInMap()).get();
        scanner.findViewById(R.id.right_layout).performClick();
        EditText number = scanner.findViewById(R.id.deviceNumberEdit);
        number.setText("0");
        shadowOf(Looper.getMainLooper()).idle(); // the search for "0" goes out
        number.setText("0100");
        run.idle(800);
        ViewGroup suggestions = scanner.findViewById(R.id.contentListLayout);
        assertEquals(Arrays.asList("10010001", "10010002"), AppRun.texts(suggestions));
    }

    /**
     * Codes that don't lead to a charge: an unknown code shows the failure toast and scanning goes
     * on; a charger in fault or held by another user shows the unlock failure screen.
     */
    @Test
    public void unknownCodeAndUnavailableChargersStartNothing() throws Exception {
        paidUp();
        ActivityController<ScannerActivity> controller = scan(loggedInMap());
        ScannerActivity scanner = controller.get();
        frame(scanner, "ABC-0000");
        run.idle(1500);
        assertEquals(scanner.getString(R.string.get_data_fail), toast());
        frame(scanner, "10030001");
        run.idle(800);
        assertTrue(text(open(DeblockFailActivity.class).get(), R.id.fail_reason_tv).contains("故障中"));
        controller.pause().resume();
        device("10020001").addProperty("status", "charging");
        device("10020001").addProperty("user_id", 1002);
        frame(scanner, "10020001");
        run.idle(800);
        open(DeblockFailActivity.class);
        for (JsonElement order : run.server.state.orders) {
            assertTrue(order.getAsJsonObject().get("status").getAsString().equals("已支付"));
        }
    }

    /** Near a station the quick-scan popup opens; a scanned charger's code pays the pending order. */
    @Test
    public void quickScanPopupPaysThePendingOrder() throws Exception {
        MainActivity main = loggedInMap();
        standAt(31.275013, 121.470275); // at the first station (its map position is BD-09)
        main.findViewById(R.id.location_iv).performClick();
        run.idle(1500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nearby_have_station_toast_layout).getVisibility());
        map.pause();
        ActivityController<ScannerDialogActivity> popup = open(ScannerDialogActivity.class);
        user().addProperty("confirm", 1); // "charge without confirmation" set
        frame(popup.get(), "10010002");
        run.idle(1500);
        JsonObject order = State.find(run.server.state.orders, "order_number", "CO2612120003");
        assertEquals("已支付", order.get("status").getAsString());
        assertEquals(200 - 9.80, user().get("balance").getAsDouble(), 0.001);
        assertTrue(popup.get().isFinishing());
        // a success brings no notice
        assertTrue(ShadowToast.getLatestToast() == null || !"成功".equals(toast()));
    }

    /** The map shows the running charge on its card; the card's button opens the charging screen. */
    @Test
    public void mapFollowsTheRunningCharge() throws Exception {
        paidUp();
        MainActivity main = loggedInMap();
        startCharging(main, "10010001").pause().destroy();
        map.resume();
        run.idle(6000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.charging_info_layout).getVisibility());
        JsonObject order = running();
        assertEquals(new java.text.DecimalFormat("#.#").format(order.get("elec_quantity").getAsInt() / 1000.0),
                text(main, R.id.add_charge_quantity_tv));
        main.findViewById(R.id.charging_btn).performClick();
        ChargingActivity charging = open(ChargingActivity.class).get();
        run.idle(1000);
        assertEquals("10010001", text(charging, R.id.device_number_tv));
    }

    /** Stopping makes an order; without confirmation the balance pays it; the result shows it. */
    @Test
    public void stoppingMakesAnOrderTheBalancePays() throws Exception {
        paidUp();
        user().addProperty("confirm", 1);
        ActivityController<ChargingActivity> charging = startCharging(loggedInMap(), "10020001");
        JsonObject order = running();
        order.addProperty("started_at", order.get("started_at").getAsLong() - 3600); // an hour ago
        stop(charging.get());
        PayCompleteActivity done = open(PayCompleteActivity.class).get();
        run.idle(800);
        assertEquals("已支付", order.get("status").getAsString());
        int payment = order.get("payment").getAsInt();
        assertTrue(payment > 19200); // 120 kW for an hour at 1.10 + 0.50 yuan a kWh
        assertEquals(20000 - payment, Math.round(user().get("balance").getAsDouble() * 100));
        assertTrue(text(done, R.id.had_pay_amount_tv).contains(money(payment)));
        assertEquals("idle", device("10020001").get("status").getAsString());
    }

    /** An order waiting for the user's confirmation is paid on the pay screen, the 120 points taking 1.2 yuan. */
    @Test
    public void waitingOrderIsPaidOnThePayScreen() throws Exception {
        MainActivity main = loggedInMap();
        run.idle(5500); // the map's poll finds the seeded order to pay
        map.pause();
        WaitPayActivity pay = open(WaitPayActivity.class).get();
        run.idle(500);
        assertTrue(text(pay, R.id.wait_pay_amount_tv).contains("9.8"));
        pay.findViewById(R.id.score_deduction_iv).performClick();
        assertTrue(text(pay, R.id.wait_pay_amount_tv).contains("8.6"));
        run.idle(300);
        pay.findViewById(R.id.pay_btn).performClick();
        run.idle(1000);
        open(PayCompleteActivity.class);
        JsonObject order = State.find(run.server.state.orders, "order_number", "CO2612120003");
        assertEquals("已支付", order.get("status").getAsString());
        assertEquals(191.4, user().get("balance").getAsDouble(), 0.001);
        assertEquals(0, user().get("score").getAsInt());
    }

    /** When the balance can't pay the order, the recharge prompt comes and nothing is taken; a paid recharge pays it. */
    @Test
    public void tooSmallBalanceBringsTheRechargePrompt() throws Exception {
        paidUp();
        user().addProperty("confirm", 1);
        ActivityController<ChargingActivity> charging = startCharging(loggedInMap(), "10020001");
        JsonObject order = running();
        order.addProperty("started_at", order.get("started_at").getAsLong() - 7200); // two hours: 384 yuan
        stop(charging.get());
        charging.pause(); // Android pauses the screen under the prompt
        WaitRechargeActivity recharge = open(WaitRechargeActivity.class).get();
        assertTrue(text(recharge, R.id.wait_pay_amount_tv).contains(money(order.get("payment").getAsInt())));
        assertEquals("待支付", order.get("status").getAsString());
        assertEquals(200.0, user().get("balance").getAsDouble(), 0.001);
        recharge.findViewById(R.id.recharge_btn).performClick();
        // a paid recharge goes back through the prompt to the charging screen, which pays the order
        RechargeActivity pay = open(RechargeActivity.class).get();
        ((TextView) pay.findViewById(R.id.recharge_account_edit)).setText("200");
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.go_pay_btn).performClick();
        run.idle(1500);
        WalletApi.of(run.server).notifyPaid(WalletApi.of(run.server).lastRecharge());
        AppRun.latestDialog().findViewById(R.id.dialog_neutral_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(recharge).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        shadowOf(charging.get()).receiveResult(recharge.getIntent(), Activity.RESULT_OK, null);
        charging.resume(); // as Android does after handing on the result
        run.idle(1500);
        assertEquals("已支付", order.get("status").getAsString());
        PayCompleteActivity done = open(PayCompleteActivity.class).get();
        assertEquals(order.get("order_number").getAsString(), done.getIntent().getStringExtra("order_number"));
    }

    /** At a station with a parking fee, the paid charge goes on to the parking, paid by its code. */
    @Test
    public void parkingFeeIsPaid() throws Exception {
        paidUp();
        user().addProperty("confirm", 1);
        ActivityController<ChargingActivity> charging = startCharging(loggedInMap(), "10010001");
        JsonObject order = running();
        stop(charging.get());
        WaitPayParkFeeActivity park = open(WaitPayParkFeeActivity.class).get();
        park.findViewById(R.id.pay_btn).performClick();
        CaptureActivity capture = open(CaptureActivity.class).get();
        frame(capture, "1"); // the parking code of the first station
        run.idle(800);
        ContinuePayActivity continuePay = open(ContinuePayActivity.class).get();
        assertTrue(text(continuePay, R.id.wait_pay_amount_tv).contains("5"));
        long before = Math.round(user().get("balance").getAsDouble() * 100);
        continuePay.findViewById(R.id.score_deduction_iv).performClick(); // the 120 points pay 1.2 yuan
        run.idle(300);
        continuePay.findViewById(R.id.pay_btn).performClick();
        run.idle(800);
        PayCompleteActivity done = open(PayCompleteActivity.class).get();
        run.idle(800);
        assertEquals("已支付", order.get("park_status").getAsString());
        assertEquals(before - 380, Math.round(user().get("balance").getAsDouble() * 100));
        assertEquals(0, user().get("score").getAsInt());
        assertTrue(text(done, R.id.had_pay_amount_tv).contains("5"));
    }

    /**
     * Parking rules: another station's parking code is refused on the scan-to-pay failure screen;
     * "paid, leaving" closes the parking without taking money.
     */
    @Test
    public void parkingCodeOfAnotherStationIsRefusedAndLeavingClosesIt() throws Exception {
        JsonObject order = State.find(run.server.state.orders, "order_number", "CO2612120003");
        order.addProperty("status", "已支付");
        order.addProperty("park_status", "未支付");
        order.addProperty("started_at", System.currentTimeMillis() / 1000 - 600);
        ScannerActivity scanner = scan(loggedInMap()).get();
        frame(scanner, "10010001");
        run.idle(800);
        ActivityController<WaitPayParkFeeActivity> park = open(WaitPayParkFeeActivity.class);
        park.get().findViewById(R.id.pay_btn).performClick();
        frame(open(CaptureActivity.class).get(), "2");
        run.idle(800);
        DeblockFailActivity fail = open(DeblockFailActivity.class).get();
        assertTrue(text(fail, R.id.fail_reason_tv).contains("不符"));
        assertEquals(fail.getString(R.string.scanner_pay), text(fail, R.id.middle_text_tv));
        park.get().findViewById(R.id.had_pay_and_leave_tv).performClick();
        run.idle(800);
        assertEquals("已离场", order.get("park_status").getAsString());
        assertEquals(200.0, user().get("balance").getAsDouble(), 0.001);
        assertTrue(park.get().isFinishing());
    }

    /** The charging screen's ads: a dot shows its own ad, and they stop turning once the screen is closed. */
    @Test
    public void chargingScreensAdDotsShowTheirAdAndStopWithTheScreen() throws Exception {
        for (int id = 61; id <= 62; id++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", id);
            ad.addProperty("type", 6);
            ad.addProperty("title", "充电优惠" + id);
            ad.addProperty("thumbnail_andro", "/pic/ad-" + id + ".png");
            ad.addProperty("link", "/article/" + id + ".html");
            ad.addProperty("clicks", 0);
            StartApi.of(run.server).data.getAsJsonArray("banners").add(ad);
        }
        paidUp();
        ActivityController<ChargingActivity> charging = startCharging(loggedInMap(), "10010001");
        ViewGroup photos = charging.get().findViewById(R.id.photo_layout);
        for (int i = 0; i < 30 && photos.findViewById(R.id.viewpager) == null; i++) run.idle(100);
        ViewPager pager = photos.findViewById(R.id.viewpager);
        ViewGroup dots = photos.findViewById(R.id.viewGroup);
        dots.getChildAt(1).performClick();
        assertEquals(2, pager.getCurrentItem()); // page 0 holds a copy of the last ad
        dots.getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());

        charging.pause().stop().destroy();
        int shown = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(shown, pager.getCurrentItem());
    }

    // ---- helpers: the user's way through the app ----

    /** From the launcher to the map, logged in as the seeded user, the map resumed. */
    private MainActivity loggedInMap() throws Exception {
        run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        run.idle(1500);
        map = open(MainActivity.class);
        run.idle(500);
        run.login(map.get()).finish();
        map.pause().resume();
        return map.get();
    }

    private ActivityController<ScannerActivity> scan(MainActivity main) throws Exception {
        main.findViewById(R.id.scanner_btn).performClick();
        run.idle(800);
        map.pause();
        return open(ScannerActivity.class);
    }

    /** Scans the charger's code and follows the unlock to the charging screen. */
    private ActivityController<ChargingActivity> startCharging(MainActivity main, String number) throws Exception {
        frame(scan(main).get(), number);
        run.idle(800);
        open(DeblockingActivity.class);
        run.idle(1200);
        ActivityController<ChargingActivity> charging = open(ChargingActivity.class);
        run.idle(800);
        return charging;
    }

    /** Taps "finish charging" and confirms. */
    private void stop(ChargingActivity charging) throws Exception {
        charging.findViewById(R.id.handle_btn).performClick();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        run.idle(1500);
    }

    /** Where the device is (WGS-84, as its location provider reports it). */
    private static void standAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Opens the screen the app started next, keeping its controller. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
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

    /** The user has no order left to pay (the seed holds one). */
    private void paidUp() {
        for (JsonElement order : run.server.state.orders) {
            if ("待支付".equals(order.getAsJsonObject().get("status").getAsString())) {
                order.getAsJsonObject().addProperty("status", "已支付");
            }
        }
    }

    /** The user's running order. */
    private JsonObject running() {
        for (JsonElement order : run.server.state.orders) {
            if ("充电中".equals(order.getAsJsonObject().get("status").getAsString())) return order.getAsJsonObject();
        }
        throw new AssertionError("no charge runs");
    }

    /** Fen as the app shows yuan. */
    private static String money(int fen) {
        return new java.text.DecimalFormat("#.##").format(fen / 100.0);
    }

    private JsonObject user() {
        return State.find(run.server.state.users, "id", "1001");
    }

    /** The text of the latest toast the app showed (its own toast layout). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    private JsonObject device(String number) {
        return State.find(run.server.state.devices, "device_number", number);
    }
}
