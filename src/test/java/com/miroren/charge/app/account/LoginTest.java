package com.miroren.charge.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    static MainActivity toMap(AppRun run) throws Exception {
        run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        run.idle(1500);
        MainActivity main = run.follow(MainActivity.class);
        run.idle(500);
        return main;
    }

    @Test
    public void passwordLogsIn() throws Exception {
        MemberCenterActivity centre;
        try { centre = run.login(toMap(run)); } catch (AssertionError e) {
            for (server.OperatorServer.Request r : run.server.received) System.out.println("REQ " + r.method + " " + r.path + " " + r.form + " " + r.body);
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            throw e;
        }
        run.idle(1000);
        System.out.println(AppRun.texts(centre.getWindow().getDecorView()));
        assertEquals(1, run.server.state.sessions.size());
    }
}
