/*
 * Drives one refund end to end through the app's screens against the local test server. From the
 * wallet it opens the refund application and refunds the first recharge on its detail screen. It
 * then hands the detail's result back to the application screen so that screen reloads, and
 * finally checks the refund history and the bill list. Every network step is followed by run.idle
 * so that replies are processed before texts are read, and the server's user record and refund
 * list are checked alongside what the screens show.
 */
package com.miroren.charge.app.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.AccountBillDetailActivity;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.refund.RefundApplyActivity;
import com.miroren.charge.app.activity.refund.RefundOrderDetailActivity;
import com.miroren.charge.app.activity.refund.RefundedListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.InvoiceApi;
import server.State;

/** A refund from a recharge, the refund history and its bill line. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        // lets butterknife's click debouncer (static) enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void refundLowersTheBalanceAndShowsInHistory() throws Exception {
        MyWalletActivity wallet = InvoiceJobsTest.toWallet(run);
        wallet.findViewById(R.id.tv_refund_apply).performClick();
        RefundApplyActivity apply = run.follow(RefundApplyActivity.class);
        run.idle(800);
        View root = apply.getWindow().getDecorView();
        // balance 200, of it 100 + 50 from the two recharges can go back
        List<String> texts = InvoiceJobsTest.shown(apply);
        assertTrue(texts.toString(), texts.contains("200") && texts.contains("150") && texts.contains("50"));
        // Taps the first recharge row, the 100 one, which opens that recharge's refund detail
        // screen.
        InvoiceJobsTest.tapRow(InvoiceJobsTest.withId(root, R.id.tv_recharge_money).get(0));
        RefundOrderDetailActivity detail = run.follow(RefundOrderDetailActivity.class);
        assertEquals("100元", InvoiceJobsTest.text(detail, R.id.tv_money_can_refund));
        detail.findViewById(R.id.btn_refund).performClick();
        InvoiceJobsTest.positive();
        run.idle(800);
        assertTrue(detail.isFinishing());
        // The detail screen finishes itself with result code 1025, and the server balance drops
        // from 200 to 200 − 100 = 100.
        assertEquals(1025, shadowOf(detail).getResultCode());
        JsonObject user = State.find(run.server.state.users, "id", "1001");
        assertEquals(100.0, user.get("balance").getAsDouble(), 0.001);

        // Robolectric does not route the result back on finish by itself, so it is handed to the
        // apply screen with the same code, which makes that screen load its figures again.
        shadowOf(apply).receiveResult(new Intent(apply, RefundOrderDetailActivity.class), 1025, null);
        run.idle(800);
        texts = InvoiceJobsTest.shown(apply);
        // After the refund, 100 is left as balance and only the 50 recharge remains refundable, so
        // exactly one recharge row is left.
        assertTrue(texts.toString(), texts.contains("100") && texts.contains("50"));
        assertEquals(1, InvoiceJobsTest.withId(apply.getWindow().getDecorView(), R.id.tv_recharge_money).size());

        apply.findViewById(R.id.right_ly).performClick();
        RefundedListActivity history = run.follow(RefundedListActivity.class);
        run.idle(800);
        texts = InvoiceJobsTest.shown(history);
        assertTrue(texts.toString(), texts.contains("退款100元") && texts.contains("退款成功"));
        assertEquals(1, InvoiceApi.of(run.server).refunds.size());

        // The wallet opened first is still alive, so its balance row opens the bill list, where
        // the refund must appear as a -100元 line.
        wallet.findViewById(R.id.account_balance_layout).performClick();
        AccountBillDetailActivity bills = run.follow(AccountBillDetailActivity.class);
        run.idle(1000);
        texts = AppRun.texts(bills.findViewById(R.id.pull_recycler_view));
        assertTrue(texts.toString(), texts.contains("退款") && texts.contains("-100元"));
    }
}
