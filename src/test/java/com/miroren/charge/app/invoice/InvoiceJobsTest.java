/*
 * Drives the app's invoice screens end to end under Robolectric, checking both what the screens
 * show and what the fake server (`InvoiceApi`, `State`) has stored. Each test gets its own
 * `AppRun` in `start`, and `stop` drains the main looper before stopping it. Paths begin at the
 * wallet, reached through `toWallet`, then click a view and call `run.follow` to pick up the
 * activity that click started. `run.idle` is called after steps that load or submit, before their
 * results are read. The static helpers find views by id across a tree, tap list rows, force a
 * layout pass so list rows can be read, and confirm the newest dialog.
 */
package com.miroren.charge.app.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.wallet.AddInvoiceTitleActivity;
import com.miroren.charge.app.activity.wallet.ChooseInvoiceOrderActivity;
import com.miroren.charge.app.activity.wallet.ChooseInvoiceTitleTypeActivity;
import com.miroren.charge.app.activity.wallet.ElectInvoiceResendActivity;
import com.miroren.charge.app.activity.wallet.HistoryInvoiceActivity;
import com.miroren.charge.app.activity.wallet.InvoiceDetailActivity;
import com.miroren.charge.app.activity.wallet.OpenInvoiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.InvoiceApi;
import server.State;

/** E-invoices, invoice history (a refused paper invoice edited again), titles, and the e-mail they go to. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * The current test's app run: it holds the fake server (`run.server`) that the assertions
     * read, and `stop` shuts it down.
     */
    private AppRun run;
    /**
     * Set by `openInvoice` and some tests so a test can go back to the wallet after another screen
     * has opened on top of it.
     */
    private MyWalletActivity wallet;

    @Before
    public void start() throws Exception {
        // A fresh run per test, so invoices, titles and balances changed by one test do not carry
        // into the next.
        run = AppRun.start();
    }

    @After
    public void stop() {
        // lets butterknife's click debouncer (static) enable clicks again for the next test
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /** From the launcher to the wallet, logged in as the seeded user. */
    static MyWalletActivity toWallet(AppRun run) throws Exception {
        // Taps the wallet row in the member centre; `follow` then returns the `MyWalletActivity`
        // that the tap started.
        run.toMemberCentre().findViewById(R.id.my_wallet_layout).performClick();
        MyWalletActivity wallet = run.follow(MyWalletActivity.class);
        run.idle(800);
        return wallet;
    }

    /**
     * Depth-first search that also checks `root` itself, so matches come back in layout order and
     * `get(0)` is the first one on screen. When nothing matches, the list is empty and `get(0)`
     * throws.
     */
    static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the row of a list that holds the view. */
    static void tapRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The visible texts of the screen, laid out again first (lists lay out their rows so). */
    static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at exactly the current size and lays out at the current bounds. This makes
        // lists bind rows for data that arrived after the last pass, so `texts` sees them.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return AppRun.texts(root);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void positive() {
        // Confirms the most recently shown dialog; the submit and delete steps below each need
        // this confirmation before the server is called.
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
    }

    /** On the open-invoice screen: adds a personal title through the title chooser. */
    private void addPersonalTitle(OpenInvoiceActivity open, String name) throws Exception {
        // Goes from title chooser to type to add screen; saving through `right_layout` must finish
        // both the add screen and the chooser, which returns to `open` with the new title
        // selected.
        open.findViewById(R.id.add_invoice_title_tv).performClick();
        ChooseInvoiceTitleTypeActivity type = run.follow(ChooseInvoiceTitleTypeActivity.class);
        type.findViewById(R.id.invoiceTypePersonalLayout).performClick();
        AddInvoiceTitleActivity add = run.follow(AddInvoiceTitleActivity.class);
        ((TextView) add.findViewById(R.id.personal_name_edit)).setText(name);
        add.findViewById(R.id.right_layout).performClick();
        run.idle(800);
        assertTrue(add.isFinishing());
        assertTrue(type.isFinishing());
    }

    /** Through the start: both paid orders chosen, a title added, an e-mail entered; returns the history screen. */
    private HistoryInvoiceActivity openInvoice(String email) throws Exception {
        wallet = toWallet(run);
        wallet.findViewById(R.id.invoice_layout).performClick();
        ChooseInvoiceOrderActivity choose = run.follow(ChooseInvoiceOrderActivity.class);
        run.idle(800);
        List<View> orders = withId(choose.findViewById(R.id.content_layout), R.id.select_iv);
        // Both paid orders are ticked one by one. The expected total comes from the orders 32.8
        // and 24, giving 56.8, which the detail test checks row by row.
        assertEquals(2, orders.size());
        for (View order : orders) order.performClick();
        assertEquals("合计56.8元", ((TextView) choose.findViewById(R.id.total_amount_tv)).getText().toString());
        choose.findViewById(R.id.next_step_tv).performClick();
        OpenInvoiceActivity open = run.follow(OpenInvoiceActivity.class);
        run.idle(800);
        assertEquals("56.8", ((TextView) open.findViewById(R.id.invoice_amount_tv)).getText().toString());
        addPersonalTitle(open, "张三");
        assertEquals("张三", ((TextView) open.findViewById(R.id.selected_invoice_title_tv)).getText().toString());
        ((TextView) open.findViewById(R.id.et_email)).setText(email);
        // Submit is expected to be enabled once the title and the e-mail are both filled in.
        assertTrue(open.findViewById(R.id.submit_btn).isEnabled());
        open.findViewById(R.id.submit_btn).performClick();
        // The confirm dialog must be accepted; the open screen then finishes and the history
        // screen starts.
        positive();
        run.idle(800);
        assertTrue(open.isFinishing());
        return run.follow(HistoryInvoiceActivity.class);
    }

    @Test
    public void twoOrdersMakeAnElectInvoiceOfTheirTotal() throws Exception {
        HistoryInvoiceActivity history = openInvoice("zhang@example.com");
        // The server's first stored e-invoice should carry the summed total, the title name and
        // both order numbers.
        JsonObject invoice = InvoiceApi.of(run.server).electInvoices.get(0).getAsJsonObject();
        assertEquals("56.8", invoice.get("totalAmount").getAsString());
        assertEquals("张三", invoice.get("headUp").getAsString());
        assertEquals(2, invoice.get("type").getAsInt());
        assertEquals(2, invoice.getAsJsonArray("orderNumbers").size());
        // the e-mail it went to is kept for the next time
        assertEquals("zhang@example.com", MyApplication.myConfig.getVlaue("user_emil", ""));
        // the invoiced orders are no longer offered
        wallet.findViewById(R.id.invoice_layout).performClick();
        ChooseInvoiceOrderActivity choose = run.follow(ChooseInvoiceOrderActivity.class);
        run.idle(800);
        // With both orders invoiced, the list has no rows, and the next step stays disabled with
        // nothing chosen.
        assertEquals(0, ((ViewGroup) choose.findViewById(R.id.content_layout)).getChildCount());
        assertFalse(choose.findViewById(R.id.next_step_tv).isEnabled());
    }

    @Test
    public void ordersPickedOneByOneTurnSelectAllOn() throws Exception {
        toWallet(run).findViewById(R.id.invoice_layout).performClick();
        ChooseInvoiceOrderActivity choose = run.follow(ChooseInvoiceOrderActivity.class);
        run.idle(800);
        // Only single orders are tapped, never the group or select-all toggles, yet those must end
        // up selected too.
        for (View order : withId(choose.findViewById(R.id.content_layout), R.id.select_iv)) order.performClick();
        assertTrue(choose.findViewById(R.id.select_all_iv).isSelected());
        for (View group : withId(choose.findViewById(R.id.content_layout), R.id.group_select_iv)) {
            assertTrue(group.isSelected());
        }
    }

    @Test
    public void historyShowsTheInvoiceItsOrdersAndResendsIt() throws Exception {
        HistoryInvoiceActivity history = openInvoice("zhang@example.com");
        run.idle(800);
        View root = history.getWindow().getDecorView();
        List<String> shown = shown(history);
        // `shown` lays out first so the history rows are bound; the list itself is the failure
        // message, so a miss shows what was visible.
        assertTrue(shown.toString(), shown.contains("zhang@example.com"));
        tapRow(withId(root, R.id.invoice_title_tv).get(0));
        InvoiceDetailActivity detail = run.follow(InvoiceDetailActivity.class);
        run.idle(800);
        assertEquals("56.8元", text(detail, R.id.totalMoneyTv));
        List<String> orders = AppRun.texts(detail.findViewById(R.id.invoiceOrderListContentLayout));
        // The two order rows of the invoice detail, 32.8元 and 24元, add up to the 56.8元 total
        // above.
        assertTrue(orders.toString(), orders.contains("32.8元") && orders.contains("24元"));

        detail.findViewById(R.id.btn_elect_resend).performClick();
        ElectInvoiceResendActivity resend = run.follow(ElectInvoiceResendActivity.class);
        TextView email = resend.findViewById(R.id.et_email);
        View submit = resend.findViewById(R.id.btn_elect_resend_submit);
        // The resend screen is prefilled with the address the invoice went to.
        assertEquals("zhang@example.com", email.getText().toString());
        email.setText("li@example");
        // An address with no dot after the `@` part keeps submit disabled.
        assertFalse(submit.isEnabled());
        email.setText("li@example.com");
        submit.performClick();
        run.idle(800);
        assertTrue(resend.isFinishing());
        JsonObject invoice = InvoiceApi.of(run.server).electInvoices.get(0).getAsJsonObject();
        assertEquals("li@example.com", invoice.get("email").getAsString());
        // `sent` holds two entries: one from the first submission and one from this resend.
        assertEquals(2, invoice.getAsJsonArray("sent").size());
    }

    @Test
    public void refusedPaperInvoiceIsEditedAgain() throws Exception {
        // A paper invoice for user 1001 is put straight into the server's list. The final
        // assertions read this same object, so they pass only if the server updates that stored
        // entry instead of adding a new one.
        JsonObject paper = new JsonObject();
        paper.addProperty("id", 7);
        paper.addProperty("user_id", 1001);
        paper.addProperty("deal_status", 1);
        paper.addProperty("created_at", System.currentTimeMillis() / 1000);
        paper.addProperty("head_name", "张三");
        // `payment_fix` is stored as 3280, set here in whole units that are never shown on screen.
        paper.addProperty("payment_fix", 3280);
        paper.add("order_numbers", new com.google.gson.JsonArray());
        InvoiceApi.of(run.server).paperInvoices.add(paper);
        toWallet(run).findViewById(R.id.history_invoice_layout).performClick();
        HistoryInvoiceActivity history = run.follow(HistoryInvoiceActivity.class);
        run.idle(800);
        // The first edit-again button on the history screen reopens the order chooser for this
        // invoice.
        withId(history.getWindow().getDecorView(), R.id.edit_again_layout).get(0).performClick();
        ChooseInvoiceOrderActivity choose = run.follow(ChooseInvoiceOrderActivity.class);
        // The chooser receives the paper invoice's `id` (7) as the `tax_id` extra.
        assertEquals(7, choose.getIntent().getIntExtra("tax_id", 0));
        run.idle(800);
        // Only one order is picked, so the resubmitted invoice ends with a single order number.
        withId(choose.findViewById(R.id.content_layout), R.id.select_iv).get(0).performClick();
        choose.findViewById(R.id.next_step_tv).performClick();
        OpenInvoiceActivity open = run.follow(OpenInvoiceActivity.class);
        run.idle(800);
        addPersonalTitle(open, "李四");
        ((TextView) open.findViewById(R.id.et_email)).setText("li@example.com");
        open.findViewById(R.id.submit_btn).performClick();
        positive();
        run.idle(800);
        // sent again under the same id, with the chosen order: back to pending
        assertEquals(0, paper.get("deal_status").getAsInt());
        assertEquals("李四", paper.get("head_name").getAsString());
        assertEquals(1, paper.getAsJsonArray("order_numbers").size());
    }

    @Test
    public void titleIsAddedEditedAndDeleted() throws Exception {
        wallet = toWallet(run);
        wallet.findViewById(R.id.invoice_layout).performClick();
        ChooseInvoiceOrderActivity choose = run.follow(ChooseInvoiceOrderActivity.class);
        run.idle(800);
        withId(choose.findViewById(R.id.content_layout), R.id.select_iv).get(0).performClick();
        choose.findViewById(R.id.next_step_tv).performClick();
        OpenInvoiceActivity open = run.follow(OpenInvoiceActivity.class);
        run.idle(800);
        open.findViewById(R.id.add_invoice_title_tv).performClick();
        run.follow(ChooseInvoiceTitleTypeActivity.class).findViewById(R.id.invoiceTypeCompanyLayout).performClick();
        AddInvoiceTitleActivity add = run.follow(AddInvoiceTitleActivity.class);
        ((TextView) add.findViewById(R.id.company_name_edit)).setText("上海某某公司");
        add.findViewById(R.id.right_layout).performClick();
        // Saved with a name but no tax number: the screen must stay open and no title may reach
        // the server.
        run.idle(500);
        // a company title needs its tax number
        assertFalse(add.isFinishing());
        assertEquals(0, InvoiceApi.of(run.server).titles.size());
        ((TextView) add.findViewById(R.id.tax_number_edit)).setText("91310000MA1K000000");
        add.findViewById(R.id.right_layout).performClick();
        run.idle(800);
        // Once the tax number is filled in, the save finishes the screen and the new company title
        // becomes the selected one.
        assertTrue(add.isFinishing());
        assertEquals("上海某某公司", text(open, R.id.selected_invoice_title_tv));

        open.findViewById(R.id.edit_invoice_title_tv).performClick();
        // Opening the edit list and tapping the first title's arrow opens the add screen in edit
        // mode, filled with the stored values.
        withId(open.findViewById(R.id.invoice_list_layout), R.id.enter_iv).get(0).performClick();
        AddInvoiceTitleActivity edit = run.follow(AddInvoiceTitleActivity.class);
        run.idle(800);
        assertEquals("91310000MA1K000000", text(edit, R.id.tax_number_edit));
        ((TextView) edit.findViewById(R.id.company_name_edit)).setText("上海某某科技公司");
        edit.findViewById(R.id.right_layout).performClick();
        run.idle(800);
        // Editing changes the server's only title in place, and the open screen's selected title
        // follows the new name.
        JsonObject title = InvoiceApi.of(run.server).titles.get(0).getAsJsonObject();
        assertEquals("上海某某科技公司", title.get("head_name").getAsString());
        assertEquals("上海某某科技公司", text(open, R.id.selected_invoice_title_tv));

        open.findViewById(R.id.edit_invoice_title_tv).performClick();
        // Deleting the only title, after confirming, empties the server list, hides the title list
        // and disables submit while no title is chosen.
        withId(open.findViewById(R.id.invoice_list_layout), R.id.delete_iv).get(0).performClick();
        positive();
        run.idle(800);
        assertEquals(0, InvoiceApi.of(run.server).titles.size());
        assertEquals(View.GONE, open.findViewById(R.id.invoice_list_layout).getVisibility());
        assertFalse(open.findViewById(R.id.submit_btn).isEnabled());
    }

    @Test
    public void negativeBalanceKeepsInvoiceAndRefundShut() throws Exception {
        // The seeded user's balance is made negative on the server before the wallet loads, so the
        // wallet reads −5.0.
        State.find(run.server.state.users, "id", "1001").addProperty("balance", -5.0);
        wallet = toWallet(run);
        wallet.findViewById(R.id.invoice_layout).performClick();
        wallet.findViewById(R.id.tv_refund_apply).performClick();
        // `getNextStartedActivity` is null, so neither the invoice tap nor the refund tap started
        // a screen; a dialog is shown instead.
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
        assertTrue(AppRun.latestDialog().isShowing());
    }
}
