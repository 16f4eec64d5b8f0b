/*
 * Checks the member centre against the user record that the test server holds for AppRun.PHONE.
 * Each test logs in from the map with run.login, which leaves the member centre open. From there
 * it either reads the centre's texts or taps through sign-in, wallet and promotion code, or the
 * report link. Score changes are checked both in the server's record and in the centre's text, so
 * the screen must show each server reply.
 */
package com.miroren.charge.app.account;

import static com.miroren.charge.app.account.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.personal.PromotionCodeActivity;
import com.miroren.charge.app.activity.webview.WebviewActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.State;

/** The member centre, the daily sign-in, the green report. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    private AppRun run;
    /**
     * The server's own record for the registered phone, set in start once the run exists. It is
     * read again after taps, so the asserts see the values the server wrote.
     */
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

    /** The score, carbon and balance the stand-in holds. */
    @Test
    public void showsScoreAndBalance() throws Exception {
        MainActivity main = run.toMap();
        // Set before logging in, so the member centre loads these values; the carbon figure 12.5
        // is the record's own and is not set here.
        user.addProperty("score", 321);
        user.addProperty("balance", 45.6);
        List<String> texts = AppRun.texts(run.login(main).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("积分321 减排12.5kg") && texts.contains("45.6元"));
    }

    /** Signing in adds the points once; a second sign-in the same day is refused. */
    @Test
    public void signsInOnceADay() throws Exception {
        MainActivity main = run.toMap();
        MemberCenterActivity centre = run.login(main);
        run.idle(300);
        tap(run, centre, R.id.sign_in_toast);
        // After one sign-in the record's score is 125, and the centre shows it in the same 积分… 减排…
        // form.
        assertEquals(125, user.get("score").getAsInt());
        assertTrue(AppRun.texts(centre.getWindow().getDecorView()).contains("积分125 减排12.5kg"));
        centre.finish();
        tap(run, main, R.id.user_avatar_iv);
        centre = run.follow(MemberCenterActivity.class);
        run.idle(300);
        // The second sign-in comes from a newly opened centre and is refused with the
        // already-signed-in message; the score stays 125.
        tap(run, centre, R.id.sign_in_toast);
        assertEquals("今天已经签到过了", toast());
        assertEquals(125, user.get("score").getAsInt());
    }

    /** The points of a code count on top of the day's sign-in. */
    @Test
    public void codePointsAddToTheSignIn() throws Exception {
        MemberCenterActivity centre = run.login(run.toMap());
        run.idle(300);
        tap(run, centre, R.id.sign_in_toast);
        tap(run, centre, R.id.my_wallet_layout);
        MyWalletActivity wallet = run.follow(MyWalletActivity.class);
        run.idle(500);
        tap(run, wallet, R.id.promotion_code_layout);
        PromotionCodeActivity promotion = run.follow(PromotionCodeActivity.class);
        type(promotion, R.id.promotion_code_edit, "MRPROMO00001");
        tap(run, promotion, R.id.submit_btn);
        run.idle(800);
        // 325 is the 125 left by the sign-in plus 200 from the code, so both sets of points are
        // kept; the centre opened first shows the new total too.
        assertEquals(325, user.get("score").getAsInt());
        assertTrue(AppRun.texts(centre.getWindow().getDecorView()).contains("积分325 减排12.5kg"));
    }

    /** The report page of the stand-in opens with the user's figures. */
    @Test
    public void reportPageOpens() throws Exception {
        MemberCenterActivity centre = run.login(run.toMap());
        run.idle(300);
        tap(run, centre, R.id.final_share_layout);
        Intent page = next();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getExtras().getString("url");
        // The report URL must point at the server's base URL and carry the user's carbon figure as
        // a query value.
        assertTrue(url, url.startsWith(run.server.baseUrl() + "/report/index.html?") && url.contains("carbon=12.5"));
        // Starting WebviewActivity with that intent checks that it sets up without throwing.
        Robolectric.buildActivity(WebviewActivity.class, page).setup();
    }
}
