package com.miroren.charge.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.AccountApi;

/** What the account tests do as a user does it. */
class Steps {

    /** A tap, and the pause before the next one (the binders drop taps that come too fast). */
    static void tap(AppRun run, Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        run.idle(300);
    }

    /** Types into the field's own text, as a keyboard does (watchers see the field's text change). */
    static void type(Activity screen, int id, String text) {
        Editable field = ((EditText) screen.findViewById(id)).getText();
        field.replace(0, field.length(), text);
    }

    /** The avatar on the map when logged out: the login screen, its picture code arrived. */
    static LoginActivity toLogin(AppRun run, MainActivity main) throws Exception {
        tap(run, main, R.id.user_avatar_iv);
        LoginActivity login = run.follow(LoginActivity.class);
        ImageView picture = login.findViewById(R.id.iv_img_code);
        until(run, () -> picture.getDrawable() != null);
        tap(run, login, R.id.register_protocol_check_box);
        return login;
    }

    /** Fills phone, password and the picture code shown, and taps login. */
    static void passwordLogin(AppRun run, LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.phone_number_edit, phone);
        type(login, R.id.password_edit, password);
        type(login, R.id.et_img_code, AccountApi.of(run.server).lastCaptcha());
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_btn).performClick();
        until(run, () -> ShadowToast.shownToastCount() > toasts
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        run.idle(200);
    }

    /** Lets the app run until the condition holds (at most 5 s). */
    static void until(AppRun run, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) run.idle(100);
    }

    /** The text of the latest toast the app showed (its own toast view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
