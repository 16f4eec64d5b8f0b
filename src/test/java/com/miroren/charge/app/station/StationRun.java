package com.miroren.charge.app.station;

import android.view.View;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A run of this area's tests: AppRun from the launcher to the map. Requests for a host off this
 * machine (the zc/ chargers' maker cloud the app names, SDK hosts) go to a loopback proxy that
 * notes the request line and closes, so no test sends traffic off the machine.
 */
final class StationRun {

    final AppRun run;
    final MainActivity main;
    /** The first line of each request meant for a host off this machine ("CONNECT host:443 ..."). */
    final List<String> offMachine = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket proxy;

    StationRun() throws Exception {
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
        run = AppRun.start();
        run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        main = run.follow(MainActivity.class);
        run.idle(1000);
    }

    /**
     * Taps the view and lets the app run a moment: the views bound by butterknife take no other tap
     * until the main looper has run (their debouncing flag is shared by all of them).
     */
    void tap(View view) throws InterruptedException {
        view.performClick();
        run.idle(200);
    }

    /** Lets the app run until the condition holds (replies come slower on a busy machine), 20 s at most. */
    void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) run.idle(200);
    }

    void stop() throws Exception {
        run.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        proxy.close();
    }
}
