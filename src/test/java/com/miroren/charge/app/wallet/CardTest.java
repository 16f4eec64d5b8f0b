/*
 * Exercises the charging-card screens reached from the member centre, with each test starting a
 * fresh AppRun and stopping it after. cards() walks to CardManageActivity through WalletTest's
 * wallet helper. Binding goes through CaptureActivity's typed entry, and the test passes that
 * screen's result back to the card list itself. Checks read both the numbers shown in
 * card_list_content_layout and what WalletApi finds stored for user 1001. asked scans every
 * request the server received, so a refused input can be shown to have sent nothing.
 */
package com.miroren.charge.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.ApplyCardActivity;
import com.miroren.charge.app.activity.personal.CardManageActivity;
import com.miroren.charge.app.activity.personal.UserApproveActivity;
import com.miroren.charge.app.activity.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import server.OperatorServer;
import server.WalletApi;

/** Charging cards: bound by typing the number, listed, unbound, applied for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp")
public class CardTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private CardManageActivity cards() throws Exception {
        // Reuses WalletTest.wallet to reach the wallet, whose card row opens the card list; the
        // idle lets that list load.
        WalletTest.wallet(run, run.toMemberCentre()).findViewById(R.id.charge_card_manage_layout).performClick();
        CardManageActivity cards = run.follow(CardManageActivity.class);
        run.idle(800);
        return cards;
    }

    /** Types the number on CaptureActivity (type 3) and presses Done; Android hands its result back. */
    private void typeCard(CardManageActivity cards, String number) throws Exception {
        cards.findViewById(R.id.bind_card_layout).performClick();
        // The starting intent is taken before follow, so receiveResult below can tie the result to
        // the request that opened CaptureActivity.
        Intent started = shadowOf(cards).peekNextStartedActivity();
        CaptureActivity capture = run.follow(CaptureActivity.class);
        capture.findViewById(R.id.right_layout).performClick();
        TextView edit = capture.findViewById(R.id.number_edit);
        edit.setText(number);
        // Done is sent through onEditorAction, as the soft keyboard would send it.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        run.idle(1000);
        // Only a screen that finished has a result to pass back; a refused number leaves it open
        // and nothing reaches the card list.
        if (capture.isFinishing()) {
            // Robolectric does not deliver onActivityResult on its own, so it is delivered here;
            // only the result code is passed, with no data.
            shadowOf(cards).receiveResult(started, shadowOf(capture).getResultCode(), null);
            run.idle(800);
        }
    }

    private static String shownCards(CardManageActivity cards) {
        ViewGroup list = cards.findViewById(R.id.card_list_content_layout);
        StringBuilder shown = new StringBuilder();
        // Joins each row's card number with commas in list order: two cards read
        // "88001234,88005678", and an empty list gives "".
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.card_number_tv)).getText());
        }
        return shown.toString();
    }

    private boolean asked(String path) {
        for (OperatorServer.Request request : run.server.received) {
            // True if any received request had this path, whatever its parameters.
            if (request.path.equals(path)) return true;
        }
        return false;
    }

    @Test
    public void typedCardIsBoundListedAndUnbound() throws Exception {
        CardManageActivity cards = cards();
        typeCard(cards, "88001234");
        // The server's record for user 1001 must hold exactly the typed number and nothing else.
        assertEquals(Collections.singletonList("88001234"), WalletApi.of(run.server).cards(1001));
        assertEquals("88001234", shownCards(cards));

        // The right button puts the list in edit mode; the first card's select and delete controls
        // are then tapped and the confirm dialog accepted.
        cards.findViewById(R.id.right_layout).performClick();
        cards.findViewById(R.id.card_list_content_layout).findViewById(R.id.select_iv).performClick();
        cards.findViewById(R.id.card_list_content_layout).findViewById(R.id.item_delete_iv_layout).performClick();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        run.idle(1000);
        // Both the server's list and the screen must be empty after the unbind.
        assertTrue(WalletApi.of(run.server).cards(1001).isEmpty());
        assertEquals("", shownCards(cards));
    }

    @Test
    public void emptyCardNumberIsRefusedByTheScreen() throws Exception {
        CardManageActivity cards = cards();
        // The empty number must be refused on the screen, so no bind request is sent and the list
        // stays empty.
        typeCard(cards, "");
        assertFalse(asked("/api/v2/account/cardApproval/bind"));
        assertEquals("", shownCards(cards));
    }

    /** A user not yet verified is told a card comes after real-name verification, and may go to verify. */
    @Test
    public void unverifiedUserIsSentToVerifyFirst() throws Exception {
        CardManageActivity cards = cards();
        cards.findViewById(R.id.apply_card_layout).performClick();
        Dialog dialog = AppRun.latestDialog();
        assertEquals("实名认证通过后才能申请充电卡", ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // getNextStartedActivity shows that the positive button started the verification screen.
        assertEquals(UserApproveActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardApplicationReachesTheServer() throws Exception {
        // Marks the seeded user verified before the card screen loads, so applying opens the form
        // instead of the dialog.
        WalletTest.user(run).addProperty("approve_status", "已认证");
        CardManageActivity cards = cards();
        cards.findViewById(R.id.apply_card_layout).performClick();
        ApplyCardActivity apply = run.follow(ApplyCardActivity.class);
        ((TextView) apply.findViewById(R.id.contact_edit)).setText("张三");
        ((TextView) apply.findViewById(R.id.detail_address_edit)).setText("东江湾路1号");
        // The region picker is a dialog; the first city and its first district are picked, and the
        // field then shows both joined.
        apply.findViewById(R.id.region_at_tv).performClick();
        run.idle(800);
        Dialog regions = AppRun.latestDialog();
        ((ViewGroup) regions.findViewById(R.id.city_list_content_layout)).getChildAt(0).performClick();
        ((ViewGroup) regions.findViewById(R.id.district_list_content_layout)).getChildAt(0).performClick();
        run.idle(100);
        assertEquals("上海市虹口区", WalletTest.text(apply, R.id.region_at_tv));
        apply.findViewById(R.id.submit_btn).performClick();
        run.idle(1000);
        // contacts holds the typed name, while phone, never typed here, comes from the logged-in
        // account.
        assertEquals("张三", WalletApi.of(run.server).application(1001).get("contacts").getAsString());
        assertEquals("13800138000", WalletApi.of(run.server).application(1001).get("phone").getAsString());
        assertTrue(apply.isFinishing());
        // The card screen hears of it and shows the application under review; no second one opens.
        assertEquals("审核中", WalletTest.text(cards, R.id.apply_card_status_tv));
        cards.findViewById(R.id.apply_card_layout).performClick();
        // null means the second tap started no activity at all.
        assertNull(shadowOf(cards).getNextStartedActivity());
    }
}
