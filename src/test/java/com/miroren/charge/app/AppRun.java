package com.miroren.charge.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.rx.RxBus;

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
    /** The first line of each request meant for a host off this machine ("CONNECT host:443 ..."). */
    public final List<String> offMachine = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket proxy;

    /**
     * Requests for a host off this machine (the zc/ chargers' maker cloud the app names, the SDKs'
     * hosts) go to a loopback proxy that notes the request line and closes.
     */
    private AppRun(OperatorServer server) throws IOException {
        this.server = server;
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!proxy.isClosed()) {
                try (Socket socket = proxy.accept()) {
                    offMachine.add(new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine());
                } catch (Exception closed) {
                    // the proxy closed, or a client left
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    /** MyApplication is already created by Robolectric from the manifest. */
    public static AppRun start() throws Exception {
        OperatorServer server = OperatorServer.start();
        // The binders' click debouncer is one static switch, turned on again by a posted runnable:
        // a tap at the end of an earlier test whose runnable never ran would drop this run's first tap.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Singletons of the app and its libraries keep the earlier run's application and listeners.
        for (Class<?> single : new Class<?>[]{LocalBroadcastManager.class, RxBus.class}) {
            for (Field field : single.getDeclaredFields()) {
                if (field.getType() == single && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The app's location helper is a process-wide single that keeps the first application.
        Field location = BaiduLoacationUtil.class.getDeclaredField("instance");
        location.setAccessible(true);
        location.set(null, null);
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

    /**
     * Ends the run: the screens the app still holds are closed as Android would close them, so
     * their timers and receivers don't reach the next run's app (the JVM is shared).
     */
    public void stop() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new ArrayList<>(MyApplication.getList())) {
            for (Consumer<Activity> step : Arrays.<Consumer<Activity>>asList(instrumentation::callActivityOnPause,
                    instrumentation::callActivityOnStop, instrumentation::callActivityOnDestroy)) {
                try {
                    step.accept(activity);
                } catch (RuntimeException alreadyThere) {
                    // the screen had already left that state
                }
            }
        }
        server.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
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
        logIn(main.findViewById(R.id.user_avatar_iv), phone, password);
        return follow(MemberCenterActivity.class);
    }

    /** Taps the view that asks for a login, and logs in on LoginActivity as above. */
    public void logIn(View entry, String phone, String password) throws InterruptedException {
        entry.performClick();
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
    }

    /** From the launcher to the map: agrees to the privacy terms and opens the map the splash starts. */
    public MainActivity toMap() throws InterruptedException {
        launch(SplashActivity.class);
        latestDialog().findViewById(R.id.btn_agree).performClick();
        idle(1500);
        MainActivity main = follow(MainActivity.class);
        idle(500);
        return main;
    }

    /** From the launcher to the map, logged in as the seeded user: the member centre. */
    public MemberCenterActivity toMemberCentre() throws InterruptedException {
        MemberCenterActivity centre = login(toMap());
        idle(800);
        return centre;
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
