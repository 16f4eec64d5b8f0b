package com.miroren.charge.app.account;

import android.widget.TextView;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.mvp.presenter.login.LoginActivityPresenter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void debug() throws Exception {
        AppRun run = AppRun.start();
        MainActivity main = LoginTest.toMap(run);
        main.findViewById(R.id.user_avatar_iv).performClick();
        LoginActivity login = run.follow(LoginActivity.class);
        run.idle(800);
        ((TextView) login.findViewById(R.id.phone_number_edit)).setText(AppRun.PHONE);
        ((TextView) login.findViewById(R.id.password_edit)).setText(AppRun.PASSWORD);
        ((TextView) login.findViewById(R.id.et_img_code)).setText(server.AccountApi.of(run.server).lastCaptcha());
        login.findViewById(R.id.register_protocol_check_box).performClick();
        run.idle(100);
        java.lang.reflect.Field f = com.miroren.charge.app.activity.BaseActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        LoginActivityPresenter p = (LoginActivityPresenter) f.get(login);
        System.out.println("DBG agree=" + p.agreeProtocol + " type=" + p.loginType + " uCode=" + p.uCode + " cap=" + server.AccountApi.of(run.server).lastCaptcha());
        login.findViewById(R.id.login_btn).performClick();
        System.out.println("DBG phone=" + p.phoneNum + " pwd=" + p.password + " img=" + p.imgCode);
        run.idle(1000);
        System.out.println("DBG texts " + AppRun.texts(login.getWindow().getDecorView()));
        for (server.OperatorServer.Request r : run.server.received) System.out.println("REQ " + r.method + " " + r.path + " " + r.form);
        run.stop();
    }
}
