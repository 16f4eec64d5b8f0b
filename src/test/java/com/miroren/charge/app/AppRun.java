package com.miroren.charge.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;

import butterknife.internal.DebouncingOnClickListener;
import server.AccountApi;
import server.OperatorServer;

/**
 * Does the host's part of a run, as the start launcher and the tests share it: the server stand-in
 * on a free loopback port, the app's own developer-mode settings pointing at it, the device's
 * position and granted permissions; then opens screens as the app starts them, and tells what a
 * screen shows.
 */
public class AppRun {

    public final OperatorServer server;

    private AppRun(OperatorServer server) {
        this.server = server;
    }

    /** MyApplication is already created by Robolectric from the manifest. */
    public static AppRun start() throws Exception {
        OperatorServer server = OperatorServer.start();
        // The binders' click debouncer is one static switch, turned on again by a posted runnable:
        // a tap at the end of an earlier test whose runnable never ran would drop this run's first tap.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        MyApplication.putValue("open_developer_model", true);
        MyApplication.putValue("developer_model_url", server.baseUrl());
        MyApplication.putValue("developer_model_url_v3", server.baseUrlV3());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(MyApplication.mDefaultLatitude);
        here.setLongitude(MyApplication.mDefaultLongitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return new AppRun(server);
    }

    public void stop() {
        server.stop();
    }

    /** Lets the main looper run for the given time, while replies come in. */
    public void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", the app started " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The user registered in seed.json. */
    public static final String PHONE = "13800138000", PASSWORD = "abc12345";

    /** Logs the seeded user in: see login(main, phone, password). */
    public MemberCenterActivity login(MainActivity main) throws InterruptedException {
        return login(main, PHONE, PASSWORD);
    }

    /**
     * From the map screen taps the avatar, fills LoginActivity's phone, password and the picture
     * code it shows, ticks the agreement, taps login, and opens the member centre the app goes to.
     */
    public MemberCenterActivity login(MainActivity main, String phone, String password) throws InterruptedException {
        main.findViewById(R.id.user_avatar_iv).performClick();
        LoginActivity login = follow(LoginActivity.class);
        ImageView picture = login.findViewById(R.id.iv_img_code);
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) idle(100);
        ((TextView) login.findViewById(R.id.phone_number_edit)).setText(phone);
        ((TextView) login.findViewById(R.id.password_edit)).setText(password);
        ((TextView) login.findViewById(R.id.et_img_code)).setText(AccountApi.of(server).lastCaptcha());
        login.findViewById(R.id.register_protocol_check_box).performClick();
        idle(100);
        login.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle(100);
        }
        return follow(MemberCenterActivity.class);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen (activity, title, visible texts) and saves it as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\": "
                + texts(root));
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
