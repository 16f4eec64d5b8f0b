/*
 * Drives the login screen against the test server that AppRun starts, checking both the app's
 * screens and the server's state. Each test gets a fresh run in start and has it ended in stop.
 * Most tests begin at the map and reach LoginActivity through Steps.toLogin. Password login,
 * SMS-code login, the refusals and the password eye icon are covered. After a login, the map's
 * avatar and message icons are checked to open their screens.
 */
package com.miroren.charge.app.account;

import static com.miroren.charge.app.account.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.MessageCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountApi;

/** Logging in, and where the map's icons lead then. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Created in start before each test and stopped in stop after it; every step below goes
     * through it.
     */
    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The registered password logs in; then the avatar and the message icon open their screens. */
    @Test
    public void passwordLogsIn() throws Exception {
        MainActivity main = run.toMap();
        MemberCenterActivity centre = run.login(main);
        run.idle(500);
        assertTrue(AppRun.texts(centre.getWindow().getDecorView()).contains("138****8000"));
        // The session id the app stored must map, in the server's sessions, to user 1001, the
        // registered account that logged in.
        assertEquals(Integer.valueOf(1001), run.server.state.sessions.get(MyApplication.getVlaue("session_id", "")));
        // The member centre is closed so the map is on top again and its icons can be tapped.
        centre.finish();
        tap(run, main, R.id.user_avatar_iv);
        assertEquals(MemberCenterActivity.class.getName(), next().getComponent().getClassName());
        tap(run, main, R.id.user_msg_iv);
        assertEquals(MessageCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A wrong password or picture code shows the server's message; an empty phone is refused by the screen. */
    @Test
    public void wrongPasswordAndEmptyPhoneRefused() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        passwordLogin(run, login, AppRun.PHONE, "wrong999");
        assertEquals("手机号或密码错误", toast());
        type(login, R.id.password_edit, AppRun.PASSWORD);
        type(login, R.id.et_img_code, "abcd");
        tap(run, login, R.id.login_btn);
        run.idle(500);
        assertEquals("图片验证码错误", toast());
        // Neither refused attempt may open a session on the server.
        assertTrue(run.server.state.sessions.isEmpty());
        // An empty phone is caught by the screen itself, so the toast is the app's own
        // input_phone_num text.
        passwordLogin(run, login, "", AppRun.PASSWORD);
        assertEquals(login.getString(R.string.input_phone_num), toast());
        // Exactly two /login/code requests, one for the wrong password and one for the wrong
        // picture code; the empty-phone attempt never reached the server.
        assertEquals(2, run.server.received.stream().filter(r -> r.path.endsWith("/login/code")).count());
        // None of the three attempts started another screen.
        assertNull(next());
    }

    /** The eye icon shows the password as visible text, a second tap hides it again. */
    @Test
    public void eyeIconShowsAndHidesThePassword() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        EditText password = login.findViewById(R.id.password_edit);
        tap(run, login, R.id.turn_iv);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(run, login, R.id.turn_iv);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    /** The SMS code the stand-in sent logs in. */
    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        // Switches the screen to SMS-code login before the phone and codes are typed.
        tap(run, login, R.id.middle_right_text_tv);
        run.idle(300);
        type(login, R.id.phone_number_edit, AppRun.PHONE);
        // The picture code and then the SMS code are read back from the server, so the test types
        // exactly what it issued for this phone.
        type(login, R.id.et_img_code, AccountApi.of(run.server).lastCaptcha());
        tap(run, login, R.id.send_verify_code_btn);
        type(login, R.id.verify_code_edit, AccountApi.of(run.server).smsCode(AppRun.PHONE));
        tap(run, login, R.id.login_btn);
        run.idle(500);
        assertEquals(MemberCenterActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Integer.valueOf(1001), run.server.state.sessions.get(MyApplication.getVlaue("session_id", "")));
    }
}
