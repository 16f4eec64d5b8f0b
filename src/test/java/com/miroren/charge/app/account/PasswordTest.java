/*
 * Covers the three flows that share RegiestActivity: registering a new phone, resetting a
 * forgotten password, and changing the password while logged in. Each flow reaches the screen its
 * own way. Then codeAndPassword types the SMS code the test server issued, moves to the last step
 * and submits a password. Results are checked on the server's user records and sessions, and by
 * logging in with the old and new passwords.
 */
package com.miroren.charge.app.account;

import static com.miroren.charge.app.account.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.login.RegiestActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountApi;
import server.State;

/** Register, a forgotten password, a changed password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** Steps 2 and 3 of RegiestActivity: the SMS code the stand-in sent, then the new password. */
    private void codeAndPassword(RegiestActivity screen, String phone, String password) throws Exception {
        type(screen, R.id.verify_code_edit, AccountApi.of(run.server).smsCode(phone));
        tap(run, screen, R.id.to_three_step_layout_tv);
        type(screen, R.id.password_edit, password);
        tap(run, screen, R.id.complete_tv);
        run.idle(500);
    }

    /**
     * Null when the server holds no record for phone.
     */
    private JsonObject user(String phone) {
        return State.find(run.server.state.users, "phone", phone);
    }

    /** A new phone registers, is logged in, and its password logs in afterwards; then its registration points and its unread notices. */
    @Test
    public void newPhoneRegisters() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        tap(run, login, R.id.to_regiest_tv);
        RegiestActivity register = run.follow(RegiestActivity.class);
        type(register, R.id.phone_number_edit, "13900139000");
        // Registration ticks the protocol box at step 1; the reset flow below does not.
        tap(run, register, R.id.register_protocol_check_box);
        tap(run, register, R.id.to_second_step_layout_tv);
        codeAndPassword(register, "13900139000", "new12345");
        assertNotNull(user("13900139000"));
        // The new user's id must be the one the app's stored session maps to, so registering also
        // logged the user in.
        assertEquals(user("13900139000").get("id").getAsInt(),
                (int) run.server.state.sessions.get(MyApplication.getVlaue("session_id", "")));
        MainActivity main = run.follow(MainActivity.class);
        run.idle(300);
        // Marks the app as logged out before logging in again with the new phone and password.
        MyApplication.setLoginOut();
        MemberCenterActivity centre = run.login(main, "13900139000", "new12345");
        run.idle(500);
        java.util.List<String> texts = AppRun.texts(centre.getWindow().getDecorView());
        // The phone shows masked as 139****9000, with the first three and last four digits kept,
        // and the score starts at 积分20, the points given for registering.
        assertTrue(texts.toString(), texts.contains("139****9000") && texts.stream().anyMatch(text -> text.startsWith("积分20 ")));
        // the new user's notices are unread
        assertEquals(android.view.View.VISIBLE, centre.findViewById(R.id.unReadCntReIv).getVisibility());
    }

    /** A phone already registered is refused at the end, with the stand-in's message. */
    @Test
    public void registeredPhoneRefused() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        tap(run, login, R.id.to_regiest_tv);
        RegiestActivity register = run.follow(RegiestActivity.class);
        type(register, R.id.phone_number_edit, AppRun.PHONE);
        tap(run, register, R.id.register_protocol_check_box);
        tap(run, register, R.id.to_second_step_layout_tv);
        codeAndPassword(register, AppRun.PHONE, "new12345");
        assertEquals("该手机号已注册", toast());
        // The refused registration left the stored password as it was and opened no session.
        assertEquals(AppRun.PASSWORD, user(AppRun.PHONE).get("password").getAsString());
        assertTrue(run.server.state.sessions.isEmpty());
    }

    /** After a reset the new password logs in and the old one no longer does. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = toLogin(run, run.toMap());
        tap(run, login, R.id.forget_password_tv);
        RegiestActivity reset = run.follow(RegiestActivity.class);
        type(reset, R.id.phone_number_edit, AppRun.PHONE);
        tap(run, reset, R.id.to_second_step_layout_tv);
        codeAndPassword(reset, AppRun.PHONE, "reset678");
        // A successful reset closes the screen, leaving the earlier LoginActivity to try both
        // passwords on.
        assertTrue(reset.isFinishing());
        passwordLogin(run, login, AppRun.PHONE, AppRun.PASSWORD);
        assertEquals("手机号或密码错误", toast());
        passwordLogin(run, login, AppRun.PHONE, "reset678");
        assertEquals(MemberCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The logged-in user changes the password from the settings; the old one no longer logs in. */
    @Test
    public void passwordChangedWhileLoggedIn() throws Exception {
        MemberCenterActivity centre = run.login(run.toMap());
        tap(run, centre, R.id.setting_layout);
        SettingActivity setting = run.follow(SettingActivity.class);
        tap(run, setting, R.id.setting_password_layout);
        RegiestActivity change = run.follow(RegiestActivity.class);
        // No phone is typed here; the resend tap requests the SMS code for the logged-in phone,
        // which codeAndPassword then reads.
        tap(run, change, R.id.send_verify_code_again_tv);
        codeAndPassword(change, AppRun.PHONE, "chg12345");
        // Changing the password closes the member centre and settings, and a LoginActivity
        // follows.
        assertTrue(centre.isFinishing() && setting.isFinishing());
        LoginActivity login = run.follow(LoginActivity.class);
        run.idle(500);
        // This LoginActivity was opened by the change flow, not by toLogin, and its box is ticked
        // here before logging in.
        tap(run, login, R.id.register_protocol_check_box);
        passwordLogin(run, login, AppRun.PHONE, AppRun.PASSWORD);
        assertEquals("手机号或密码错误", toast());
        passwordLogin(run, login, AppRun.PHONE, "chg12345");
        // A successful login closes the login screen, and the server record holds the new
        // password.
        assertTrue(login.isFinishing());
        assertEquals("chg12345", user(AppRun.PHONE).get("password").getAsString());
    }
}
