/*
 * Tests the settings screen and the screens it opens, against the test server and the app's stored
 * preferences. toSettings logs in from the map and follows the member centre into SettingActivity.
 * It keeps the map in the main field so later steps can tap its avatar. The tests cover the
 * server-side switches, the version offer and APK download, clearing the cache, logging out,
 * unregistering, the language choice and the about page. user is the server's record for the
 * registered phone, read after taps to see what the app sent.
 */
package com.miroren.charge.app.account;

import static com.miroren.charge.app.account.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.AboutActivity;
import com.miroren.charge.app.activity.personal.ChoiceLanguageActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.service.DownNewApkService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Locale;

import server.State;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppRun run;
    /**
     * Set by toSettings; logsOut and accountGone tap its avatar after settings has gone, and
     * languageFollowed replaces it with each restarted map.
     */
    private MainActivity main;
    private JsonObject user;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
        user = State.find(run.server.state.users, "phone", AppRun.PHONE);
    }

    @After
    public void stop() {
        run.stop();
    }

    /** Map, login, member centre, settings. */
    private SettingActivity toSettings() throws Exception {
        main = run.toMap();
        // run.login leaves the member centre open, and its settings row is tapped at once.
        tap(run, run.login(main), R.id.setting_layout);
        SettingActivity setting = run.follow(SettingActivity.class);
        run.idle(500);
        return setting;
    }

    /** The switch "charge without confirmation" reaches the stand-in, on and off. */
    @Test
    public void switchReachesServer() throws Exception {
        SettingActivity setting = toSettings();
        tap(run, setting, R.id.not_confirm_toggle_btn);
        // The first tap sets confirm to 1 and selects the button, and the auto-scan toggle sets
        // autocall to 1. A second tap of the first toggle sets confirm back to 0.
        assertEquals(1, user.get("confirm").getAsInt());
        assertTrue(setting.findViewById(R.id.not_confirm_toggle_btn).isSelected());
        tap(run, setting, R.id.auto_scnner_toggle_btn);
        assertEquals(1, user.get("autocall").getAsInt());
        tap(run, setting, R.id.not_confirm_toggle_btn);
        assertEquals(0, user.get("confirm").getAsInt());
    }

    /** The stand-in's newer version is offered; agreeing downloads it from the stand-in. */
    @Test
    public void newerVersionOffered() throws Exception {
        // External storage is reported mounted before settings opens, as the download below writes
        // the APK file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        toSettings();
        // Opening settings alone brings up the offer dialog, which carries the server's update
        // notes.
        Dialog offer = AppRun.latestDialog();
        assertTrue(AppRun.texts(offer.getWindow().getDecorView()).toString().contains("修复已知问题，提升充电体验"));
        offer.findViewById(R.id.dialog_positive_btn).performClick();
        run.idle(300);
        // The agreed offer starts DownNewApkService with the server's APK URL. Robolectric only
        // records started services, so the test creates and starts it itself, then waits for the
        // file.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownNewApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(run.server.baseUrl() + "/files/app/charge-9.0.0.apk", download.getStringExtra("url"));
        Robolectric.buildService(DownNewApkService.class, download).create().startCommand(0, 1);
        run.idle(800);
        assertTrue(new File(MyApplication.apkFilePath).length() > 0);
    }

    /** Clearing the cache tells the size the screen showed. */
    @Test
    public void cacheCleared() throws Exception {
        SettingActivity setting = toSettings();
        tap(run, setting, R.id.clear_cache_layout);
        // The wait covers the delay before the result toast; only the 已清理 prefix is checked, since
        // the rest depends on the size.
        run.idle(1600);
        assertTrue(toast(), toast().startsWith("已清理"));
    }

    /** Logging out ends the session; the avatar leads to the login again. */
    @Test
    public void logsOut() throws Exception {
        SettingActivity setting = toSettings();
        tap(run, setting, R.id.login_out_btn);
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        run.idle(500);
        // The server drops the session and the settings screen closes; the map's avatar then leads
        // to login instead of the member centre.
        assertTrue(run.server.state.sessions.isEmpty());
        assertTrue(setting.isFinishing());
        tap(run, main, R.id.user_avatar_iv);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Unregistering needs the box ticked; then the account is gone and can't log in. */
    @Test
    public void accountGone() throws Exception {
        SettingActivity setting = toSettings();
        tap(run, setting, R.id.tv_unregister);
        Dialog dialog = AppRun.latestDialog();
        // The first agree, with the box unticked, only shows the reminder; ticking the box and
        // agreeing again unregisters.
        dialog.findViewById(R.id.btn_agree).performClick();
        run.idle(300);
        assertEquals(setting.getString(R.string.unregister_agree_remind), toast());
        dialog.findViewById(R.id.unregister_protocol_check_box).performClick();
        dialog.findViewById(R.id.btn_agree).performClick();
        run.idle(500);
        // Afterwards the server has no record for the phone, the app counts as logged out, and a
        // password login is refused as unregistered.
        assertNull(State.find(run.server.state.users, "phone", AppRun.PHONE));
        assertTrue(MyApplication.getIsLoginOut());
        LoginActivity login = toLogin(run, main);
        passwordLogin(run, login, AppRun.PHONE, AppRun.PASSWORD);
        assertEquals("该手机号未注册", toast());
    }

    /**
     * English chosen in the settings shows the map, the member centre and the settings in
     * English; Chinese chosen again brings them back in Chinese.
     */
    @Test
    public void languageFollowed() throws Exception {
        SettingActivity setting = toSettings();
        // Each row holds a language code, then one text expected on the map, one in the member
        // centre and one in the settings. English runs first, so the Chinese row checks the way
        // back.
        for (String[] language : new String[][]{{"en", "Scan to charge", "Wallet", "Log out"}, {"zh", "扫码充电", "钱包", "退出登录"}}) {
            tap(run, setting, R.id.language_layout);
            ChoiceLanguageActivity choice = run.follow(ChoiceLanguageActivity.class);
            tap(run, choice, "en".equals(language[0]) ? R.id.language_en_layout : R.id.language_zh_layout);
            // The choice is stored under language at once, before any screen is rebuilt.
            assertEquals(language[0], MyApplication.getVlaue("language", ""));
            main = run.follow(MainActivity.class);
            // MainActivity is restarted with FLAG_ACTIVITY_CLEAR_TASK, so the old screens are gone
            // and the walk to settings is made again to check each one.
            assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            run.idle(500);
            assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains(language[1]));
            tap(run, main, R.id.user_avatar_iv);
            MemberCenterActivity centre = run.follow(MemberCenterActivity.class);
            run.idle(800);
            assertTrue(AppRun.texts(centre.getWindow().getDecorView()).contains(language[2]));
            tap(run, centre, R.id.setting_layout);
            // setting now holds the new settings screen, where the next pass opens the chooser.
            setting = run.follow(SettingActivity.class);
            run.idle(500);
            assertTrue(AppRun.texts(setting.getWindow().getDecorView()).contains(language[3]));
        }
    }

    /** Until a language is chosen the app follows the phone's, also when the phone changes it. */
    @Test
    public void phoneLanguageFollowedUntilOneIsChosen() throws Exception {
        // The default Locale is JVM-wide, so it is saved here and restored in finally for the
        // other tests.
        Locale phone = Locale.getDefault();
        try {
            SettingActivity setting = toSettings();
            assertEquals("", MyApplication.getVlaue("language", ""));
            Locale.setDefault(Locale.ENGLISH);
            tap(run, setting, R.id.language_layout);
            // The chooser is opened and left by back once after the phone language changed, then
            // opened again; its title and tick now follow English.
            tap(run, run.follow(ChoiceLanguageActivity.class), R.id.back);
            tap(run, setting, R.id.language_layout);
            ChoiceLanguageActivity choice = run.follow(ChoiceLanguageActivity.class);
            assertEquals("Language", ((TextView) choice.findViewById(R.id.middle_text_tv)).getText().toString());
            assertEquals(View.VISIBLE, choice.findViewById(R.id.language_en_right_iv).getVisibility());
        } finally {
            Locale.setDefault(phone);
        }
    }

    /** The about page shows the version, opens the privacy page and calls the service. */
    @Test
    public void aboutAndPrivacy() throws Exception {
        SettingActivity setting = toSettings();
        tap(run, setting, R.id.about_layout);
        AboutActivity about = run.follow(AboutActivity.class);
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("V " + MyApplication.getCurVersion()));
        tap(run, about, R.id.rl_privacy);
        Intent privacy = next();
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ApiUrlConfig.URL_PRIVACY, privacy.getStringExtra("url"));
        // CALL_PHONE is granted first, so the service-number tap starts an ACTION_CALL intent, and
        // the about screen stays open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(run, about, R.id.customer_service_phone_layout);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertFalse(about.isFinishing());
    }
}
