/*
 * Drives the station screens end to end under Robolectric. Each test starts a StationRun that has
 * already brought the app from the splash screen to the map, and stop shuts it down afterwards.
 * openDetail taps map markers until the card names the test station, then opens
 * StationDetailActivity from that card. The favour test opens the detail twice after logging in.
 * Assertions read view texts through AppRun.texts, and also the requests and JSON state held by
 * run.server, so they check both what is shown and what reached the operator's API.
 */
package com.miroren.charge.app.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.station.ChargeFeeDetailListActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.OperatorServer;
import server.State;

/** The map card opens the detail, the detail with fees and chargers, favour a station. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

    /**
     * The card's text is compared with this name exactly, so it must match the name the server
     * gives one station.
     */
    private static final String STATION = "江湾体育场充电站";
    private StationRun s;

    @Before
    public void start() throws Exception {
        s = new StationRun();
    }

    @After
    public void stop() throws Exception {
        s.stop();
    }

    /** Taps the station's marker on the map, then its card. */
    private StationDetailActivity openDetail() throws Exception {
        ViewGroup map = s.main.findViewById(R.id.bmapView);
        TextView name = s.main.findViewById(R.id.station_name_tv);
        // Taps one marker child after another and stops at the first whose card shows STATION; if
        // none does, the loop ends at the child count and the assert below fails showing the last
        // name seen.
        for (int i = 0; i < map.getChildCount() && !STATION.contentEquals(name.getText()); i++) {
            s.tap(map.getChildAt(i));
        }
        assertEquals(STATION, name.getText().toString());
        s.tap(s.main.findViewById(R.id.station_pop_layout));
        // follow returns the activity the tap started; the idle lets its first requests, such as
        // the first page of chargers, come back before the caller reads its views.
        StationDetailActivity detail = s.run.follow(StationDetailActivity.class);
        s.run.idle(1000);
        return detail;
    }

    @Test
    public void cardOpensDetailWithFeesAndChargersAndTheNextPageArrives() throws Exception {
        StationDetailActivity detail = openDetail();
        // Collects the texts of the whole window, so the loop below finds header, counts and price
        // wherever they sit in the layout.
        List<String> shown = AppRun.texts(detail.getWindow().getDecorView());
        // 8 AC (one faulty), 4 DC; price now = electricity 0.90 + service 0.80
        for (String text : new String[]{STATION, "淞沪路388号", "(充电免2小时)", "8个", "7", "4个", "江湾充电", "1.7元/度"}) {
            // The message lists every text found, so a miss shows what the screen held instead.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The fee row opens the fee list, which must show the same 1.7 price as the header.
        s.tap(detail.findViewById(R.id.station_exchange_fee_layout));
        ChargeFeeDetailListActivity fees = s.run.follow(ChargeFeeDetailListActivity.class);
        assertTrue(AppRun.texts(fees.findViewById(R.id.content_layout)).toString().contains("1.7"));

        RecyclerView chargers = detail.findViewById(R.id.pull_recycle_view);
        // Scrolling far past the end makes the list ask for its next page; the second scroll, once
        // that page has arrived, would ask for a third if there were one.
        chargers.scrollBy(0, 100000);
        s.run.idle(1000);
        chargers.scrollBy(0, 100000);
        s.run.idle(500);
        // the second page held fewer than 10: it was the last, nothing more is asked
        OperatorServer.Request last = s.run.server.received.get(s.run.server.received.size() - 1);
        assertEquals("/api/v2/station/device/search", last.path);
        // Offset 10 follows a first page of 10 rows.
        assertEquals("10", last.param("offset"));
        List<String> rows = AppRun.texts(chargers);
        // Charger 10210011 takes its status from the operator and is shown free.
        assertTrue(rows.toString(), rows.contains("10210011") && rows.contains("空闲"));
        // the zc/ charger's live status is asked of its maker's cloud, which this machine can't
        // reach: it stays unknown
        assertTrue(rows.contains("10210012") && rows.contains("未知"));
        // offMachine must hold the maker's host, which shows the status call was made and not
        // skipped.
        assertTrue(s.run.offMachine.toString(), s.run.offMachine.toString().contains("api.xcharger.net"));
    }

    @Test
    public void favouringLoggedOutLeadsToLoginLoggedInIsKeptAndShownOnTheNextDetail() throws Exception {
        // Logged out, the favour button raises a dialog whose positive button leads to the login
        // screen.
        s.tap(openDetail().findViewById(R.id.rightLayout));
        s.tap(AppRun.latestDialog().findViewById(R.id.dialog_positive_btn));
        // getIntExtra falls back to 0 if the extra is absent, so 0 would mean the login screen was
        // started without to_activity.
        assertEquals(3, s.run.follow(LoginActivity.class).getIntent().getIntExtra("to_activity", 0));

        // After logging in, the detail is opened afresh so that it loads the favour state for a
        // logged-in user.
        s.run.login(s.main);
        StationDetailActivity detail = openDetail();
        View heart = detail.findViewById(R.id.right_iv);
        s.tap(detail.findViewById(R.id.rightLayout));
        // The heart turns selected only once the server's answer is handled, so the test waits for
        // it.
        s.until(heart::isSelected);
        assertTrue(heart.isSelected());
        JsonArray favorites = State.find(s.run.server.state.users, "phone", AppRun.PHONE).getAsJsonArray("favorites");
        // The user's stored favourites now hold exactly one entry.
        assertEquals("[21]", favorites.toString());

        // A new detail screen must fetch the favour state itself and show the heart already
        // selected.
        detail = openDetail();
        View again = detail.findViewById(R.id.right_iv);
        assertTrue(again.isSelected());
        s.tap(detail.findViewById(R.id.rightLayout));
        s.until(() -> !again.isSelected());
        assertFalse(again.isSelected());
        // The array read above is checked again, not fetched anew, and must now be empty.
        assertEquals("[]", favorites.toString());
    }
}
