/*
 * Walks the points, promotion code, message and push notification screens, starting from the
 * member centre opened in start. Each test taps through screens with ProfileTest's click helper
 * and picks up each newly started screen with run.follow. It then idles so server replies land,
 * and compares the shown texts and the server's user record. The push test works differently: it
 * sends the notification-opened broadcast itself and checks which activity the app starts in
 * response.
 */
package com.miroren.charge.app.personal;

import static com.miroren.charge.app.personal.ProfileTest.click;
import static com.miroren.charge.app.personal.ProfileTest.shown;
import static com.miroren.charge.app.personal.ProfileTest.text;
import static com.miroren.charge.app.personal.ProfileTest.toast;
import static com.miroren.charge.app.personal.ProfileTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.support.v7.widget.RecyclerView;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.community.NewsListActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.MessageCenterActivity;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.personal.OrderManageActivity;
import com.miroren.charge.app.activity.personal.PromotionCodeActivity;
import com.miroren.charge.app.activity.personal.SystemNoticeActivity;
import com.miroren.charge.app.activity.personal.integral.IntegralDetailActivity;
import com.miroren.charge.app.activity.personal.integral.IntegralRuleActivity;
import com.miroren.charge.app.activity.personal.integral.UserIntegralActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Points, promotion codes, messages, pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndMessagesTest {

    private AppRun run;
    /**
     * Opened anew for each test by run.toMemberCentre in start.
     */
    private MemberCenterActivity centre;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
        centre = run.toMemberCentre();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void pointsListLoadsItsPages() throws Exception {
        click(centre, R.id.total_score_tv);
        UserIntegralActivity points = run.follow(UserIntegralActivity.class);
        run.idle(800);
        assertEquals("120", text(points, R.id.total_integral_tv));
        // 120 points are worth 1.2 yuan, as the rules page and a payment count them
        assertEquals("可抵扣1.2元", text(points, R.id.total_integral_exchange_pay_tv));
        assertFalse(points.findViewById(R.id.login_toast_layout).isShown());
        // Opens the rules screen through a numeric resource id instead of an R constant.
        click(points, 2131231559);
        IntegralRuleActivity rules = run.follow(IntegralRuleActivity.class);
        run.idle(800);
        // The rule of 0.01 yuan per point matches the earlier figure: 120 × 0.01 = 1.2 yuan.
        assertEquals("每积分可抵扣0.01元", text(rules, R.id.integral_rule_tv));
        click(points, R.id.integral_detail_layout);
        IntegralDetailActivity detail = run.follow(IntegralDetailActivity.class);
        run.idle(800);
        RecyclerView list = detail.findViewById(R.id.pull_recycler_view);
        // The first page holds 10 entries; the drag below loads a second page of 10, giving 20.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(shown(list).contains("积分抵扣"));
        swipeUp(list);
        run.idle(800);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** Drags the list up past its end, as a user asks for its next page. */
    static void swipeUp(View list) {
        // Scrolling by far more than the content height puts the list at its end first, so the
        // upward drag that follows starts from the bottom of the list.
        list.scrollBy(0, 100000);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 400, a move to 200 and up at 50, spread over 200 ms of event time, make an
        // upward drag of 350 px at x 100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void promotionCodeWorksOnce() throws Exception {
        click(centre, R.id.my_wallet_layout);
        MyWalletActivity wallet = run.follow(MyWalletActivity.class);
        run.idle(500);
        // The same code is redeemed twice: the first attempt must succeed, and the second must be
        // refused while the score stays where it was.
        for (int time = 1; time <= 2; time++) {
            click(wallet, R.id.promotion_code_layout);
            PromotionCodeActivity promotion = run.follow(PromotionCodeActivity.class);
            EditText code = promotion.findViewById(R.id.promotion_code_edit);
            code.getText().append("MRPROMO0000"); // typed, a key at a time
            // Eleven characters keep submit disabled; appending a twelfth enables it.
            assertTrue(!promotion.findViewById(R.id.submit_btn).isEnabled());
            code.getText().append("1");
            click(promotion, R.id.submit_btn);
            run.idle(800);
            if (time == 1) {
                assertEquals("兑换成功，获得200积分", text(promotion, R.id.handle_success_tv));
            } else {
                assertEquals("兑换码已使用", toast());
            }
            // The starting 120 points plus the 200 granted give 320, and the refused second
            // attempt leaves the score at 320.
            assertEquals(320, user(run).get("score").getAsInt());
        }
    }

    @Test
    public void noticeIsListedAndShown() throws Exception {
        // The unread badge is visible before the messages are opened.
        assertTrue(centre.findViewById(R.id.unReadCntReIv).isShown());
        click(centre, R.id.right_layout);
        MessageCenterActivity messages = run.follow(MessageCenterActivity.class);
        run.idle(800);
        assertEquals("春节期间各充电站照常开放，客服热线全天值守。", text(messages, R.id.system_notice_content_tv));
        click(messages, R.id.system_notice_layout);
        SystemNoticeActivity notices = run.follow(SystemNoticeActivity.class);
        run.idle(800);
        assertTrue(shown(notices.findViewById(R.id.pull_recycler_view)).contains("系统升级通知"));
        // After the message and notice screens have been opened, the unread count on the server is
        // 0.
        assertEquals(0, user(run).get("unread_cnt").getAsInt());
    }

    @Test
    public void pushedMessageOpensItsScreen() throws Exception {
        // Holds the expected screen for each entry of types at the same index. No extra, type 1
        // and type 2 each have their own screen, and the unknown type "short" ends on the notice
        // screen, the same as no type.
        Class<?>[] screens = {SystemNoticeActivity.class, NewsListActivity.class, OrderManageActivity.class,
                SystemNoticeActivity.class};
        String[] types = {null, "1", "2", "short"};
        for (int i = 0; i < types.length; i++) {
            Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
            // The broadcast carries the app's package as its category, so the app's receiver for
            // opened notifications gets it and starts a screen.
            opened.addCategory(RuntimeEnvironment.getApplication().getPackageName());
            opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "消息" + i);
            // With no type, EXTRA_EXTRA is left out entirely rather than sent empty.
            if (types[i] != null) opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + types[i] + "\"}");
            RuntimeEnvironment.getApplication().sendBroadcast(opened);
            run.idle(100);
            // Robolectric records the start instead of running it, so the recorded intent shows
            // which screen was chosen and that it was flagged as opened from a notification.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("is_from_notification", false));
            if (types[i] == "1") {
                // For type 1, the news list is built from the started intent itself, to check that
                // its articles load and open.
                NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
                run.idle(800);
                ViewGroup list = news.findViewById(R.id.pull_recyclerView);
                assertTrue(shown(list).contains("冬季电动车续航小贴士"));
                // an article opens at its full address on the server
                for (int row = 0; row < list.getChildCount(); row++) {
                    if (AppRun.texts(list.getChildAt(row)).contains("冬季电动车续航小贴士")) list.getChildAt(row).performClick();
                }
                // Clicking the article's row starts a page screen whose url extra is the server's
                // base address followed by the article's path.
                Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(run.server.baseUrl() + "/article/2.html", page.getExtras().getString("url"));
            }
        }
    }
}
