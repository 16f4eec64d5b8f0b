/*
 * Tests the charge-order list reached from the member centre against the orders the server holds.
 * One order is deleted, an unpaid one is paid from the balance or sent to recharge, and one
 * order's detail is checked. Rows are found by walking the RecyclerView for views with id
 * parent_view. inRow picks a row by a text it shows and returns a view from that row's list item.
 * Server-side effects are read back through order, which looks orders up by number, and through
 * WalletTest.user for the balance.
 */
package com.miroren.charge.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.activity.charge_control.WaitRechargeActivity;
import com.miroren.charge.app.activity.personal.ChargeOrderDetailActivity;
import com.miroren.charge.app.activity.personal.OrderManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** My charge orders: listed, deleted, paid; one order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp")
public class OrderTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private OrderManageActivity orders() throws Exception {
        run.toMemberCentre().findViewById(R.id.order_manager_layout).performClick();
        OrderManageActivity orders = run.follow(OrderManageActivity.class);
        // The wait lets the first page of orders arrive before rows are counted.
        run.idle(1000);
        return orders;
    }

    /** The list's rows (parent_view of each order), top to bottom. */
    private static List<View> rows(OrderManageActivity orders) {
        List<View> rows = new ArrayList<>();
        collect(orders.findViewById(R.id.pull_recycler_view), R.id.parent_view, rows);
        return rows;
    }

    /**
     * Depth-first, a parent before its children and children in order, so rows come out top to
     * bottom; a matching view is still searched inside.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The row that shows the text, and the view of the id in the same list item. */
    private static View inRow(OrderManageActivity orders, String text, int id) {
        for (View row : rows(orders)) {
            if (AppRun.texts(row).contains(text)) {
                // Climbs from the row to the item that is a direct child of the list, since the
                // wanted view may sit in that item outside parent_view; findViewById on the item
                // then finds only that item's view.
                View item = row;
                while (item.getParent() != orders.findViewById(R.id.pull_recycler_view)) item = (View) item.getParent();
                return item.findViewById(id);
            }
        }
        // A text no row shows fails the test at once instead of returning null.
        throw new AssertionError("no row shows " + text);
    }

    private JsonObject order(String number) {
        return State.find(run.server.state.orders, "order_number", number);
    }

    @Test
    public void orderIsDeletedAndGone() throws Exception {
        OrderManageActivity orders = orders();
        // The three seeded orders are listed.
        assertEquals(3, rows(orders).size());
        // right_layout switches the list to selection, which gives each row its item_select_iv.
        orders.findViewById(R.id.right_layout).performClick();
        run.idle(100);
        inRow(orders, "32.8元", R.id.item_select_iv).performClick();
        run.idle(100);
        orders.findViewById(R.id.delete_layout).performClick();
        run.idle(1000);
        // Deleting sets a deleted flag on the stored order rather than removing it, and the list
        // reloads with two rows.
        assertTrue(order("CO2611080001").get("deleted").getAsBoolean());
        assertEquals(2, rows(orders).size());
        for (View row : rows(orders)) assertTrue(!AppRun.texts(row).contains("32.8元"));
    }

    @Test
    public void unpaidOrderIsPaidFromTheBalance() throws Exception {
        OrderManageActivity orders = orders();
        // Takes the first row showing the unpaid status, which the assertions below expect to be
        // CO2612120003.
        inRow(orders, "待支付", R.id.tv_go_pay).performClick();
        WaitPayActivity pay = run.follow(WaitPayActivity.class);
        run.idle(500);
        pay.findViewById(R.id.pay_btn).performClick();
        run.idle(1000);
        assertEquals("已支付", order("CO2612120003").get("status").getAsString());
        // From the seeded 200, a balance of 190.2 means 9.8 was taken for the order.
        assertEquals(190.2, WalletTest.user(run).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void tooLittleBalanceLeadsToRechargeNotPayment() throws Exception {
        // 5.0 is below the 9.8 the order costs, so the balance cannot cover it.
        WalletTest.user(run).addProperty("balance", 5.0);
        OrderManageActivity orders = orders();
        inRow(orders, "待支付", R.id.tv_go_pay).performClick();
        WaitPayActivity pay = run.follow(WaitPayActivity.class);
        run.idle(500);
        pay.findViewById(R.id.pay_btn).performClick();
        // follow passes only if the pay button started the recharge screen, and the order and
        // balance must stay unchanged.
        run.follow(WaitRechargeActivity.class);
        run.idle(500);
        assertEquals("待支付", order("CO2612120003").get("status").getAsString());
        assertEquals(5.0, WalletTest.user(run).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void detailShowsEnergyAndMoney() throws Exception {
        OrderManageActivity orders = orders();
        // Tapping the row itself, not its pay button, opens the detail.
        inRow(orders, "32.8元", R.id.parent_view).performClick();
        ChargeOrderDetailActivity detail = run.follow(ChargeOrderDetailActivity.class);
        run.idle(1000);
        assertEquals("20.5", WalletTest.text(detail, R.id.elec_quantity_tv));
        assertEquals("32.8元", WalletTest.text(detail, R.id.exchange_charge_fee_tv));
        assertEquals("12.3元", WalletTest.text(detail, R.id.service_fee_tv));
        // The total and the paid amount agree at 32.8, with the service fee of 12.3 shown apart.
        assertEquals("32.8元", WalletTest.text(detail, R.id.real_pay_tv));
    }
}
