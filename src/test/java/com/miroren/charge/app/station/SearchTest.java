/*
 * Robolectric tests of keyword station search, search history and the home address, driven through
 * a StationRun that holds the map screen (s.main) and the harness s.run with its test server.
 * openSearch taps the search icon and follows to the search screen. type sets the text and fires
 * the keyboard's done action, which is what submits a query. A fresh StationRun is built before
 * each test and stopped after it.
 */
package com.miroren.charge.app.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.SearchActivity;
import com.miroren.charge.app.activity.main.SearchResultActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.State;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

/** Search stations by keyword with history, set the home address for the search screen (logged out: login first). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The app on its map screen together with its harness; replaced for every test.
     */
    private StationRun s;

    @Before
    public void start() throws Exception {
        s = new StationRun();
    }

    @After
    public void stop() throws Exception {
        s.stop();
    }

    private SearchActivity openSearch() throws InterruptedException {
        s.tap(s.main.findViewById(R.id.search_iv));
        return s.run.follow(SearchActivity.class);
    }

    private static void type(EditText edit, String text) {
        edit.setText(text);
        // Setting the text alone does not submit; the done action sends the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void keywordFindsStationsByDistanceUnknownOneNothingBothKeptInHistory() throws Exception {
        type((EditText) openSearch().findViewById(R.id.search_key_edit), "充电站");
        SearchResultActivity result = s.run.follow(SearchResultActivity.class);
        s.run.idle(1000);
        RecyclerView rv = result.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        double last = 0;
        // Each row's distance text is parsed back to metres, for example "1.2km" gives 1200 and
        // "850m" gives 850, and each must be no smaller than the one before.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.station_name_tv)).getText().toString());
            String distance = ((TextView) rv.getChildAt(i).findViewById(R.id.distance_tv)).getText().toString();
            // The km case is tested first because a km value also ends in "m".
            double metres = distance.endsWith("km") ? Double.parseDouble(distance.replace("km", "")) * 1000
                    : Double.parseDouble(distance.replace("m", ""));
            assertTrue(names + " by distance", metres >= last);
            last = metres;
        }
        // the four seeded stations within reach hold the keyword; the nearest (大连西路) is second in the seed
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("大连西路充电站", names.get(0));

        type((EditText) result.findViewById(R.id.search_key_edit), "火星充电站");
        s.run.idle(1000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        // The last recorded request carries the unknown keyword as its query, which shows the
        // search really went to the server.
        assertEquals("火星充电站", s.run.server.received.get(s.run.server.received.size() - 1).param("query"));

        // rightTv leaves the results; reopening search then shows the history list.
        s.tap(result.findViewById(R.id.rightTv));
        List<String> history = AppRun.texts(openSearch().findViewById(R.id.search_history_list_layout));
        assertTrue(history.toString(), history.contains("充电站") && history.contains("火星充电站"));
    }

    @Test
    public void twoResultsOpenedInTurnBothKeptInHistory() throws Exception {
        type((EditText) openSearch().findViewById(R.id.search_key_edit), "充电站");
        SearchResultActivity result = s.run.follow(SearchResultActivity.class);
        s.run.idle(1000);
        RecyclerView rv = result.findViewById(R.id.rv);
        List<String> opened = new ArrayList<>();
        // Each tap queues a StationDetailActivity, and getNextStartedActivity takes it off the
        // queue so the next check sees only the next tap.
        for (int i = 0; i < 2; i++) {
            opened.add(((TextView) rv.getChildAt(i).findViewById(R.id.station_name_tv)).getText().toString());
            s.tap(rv.getChildAt(i));
            assertEquals(StationDetailActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        s.tap(result.findViewById(R.id.rightTv));
        List<String> history = AppRun.texts(openSearch().findViewById(R.id.search_history_list_layout));
        assertTrue(opened + " in " + history, history.containsAll(opened));
    }

    @Test
    public void pickedAddressIsSavedAsHomeAndOfferedOnTheSearchScreen() throws Exception {
        s.tap(openSearch().findViewById(R.id.home_address_layout));
        // While logged out, the home address row leads to login with to_activity 3; the default of
        // 0 makes a missing extra fail.
        assertEquals(3, s.run.follow(LoginActivity.class).getIntent().getIntExtra("to_activity", 0));
        s.run.login(s.main);
        s.tap(openSearch().findViewById(R.id.home_address_layout));
        SearchAddressActivity address = s.run.follow(SearchAddressActivity.class);
        type((EditText) address.findViewById(R.id.search_key_edit), "鲁迅");
        s.run.idle(500);
        RecyclerView list = address.findViewById(R.id.pull_recycle_view);
        List<String> offered = AppRun.texts(list);
        assertTrue(offered.toString(), offered.contains("鲁迅公园"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps the parent_view of the row whose texts include the wanted place.
            if (AppRun.texts(list.getChildAt(i)).contains("鲁迅公园")) s.tap(list.getChildAt(i).findViewById(R.id.parent_view));
        }
        // Saving is asynchronous, so the test waits for the address screen to start finishing.
        s.until(address::isFinishing);
        assertTrue(address.isFinishing());
        // The server's user record must hold the picked place as the first entry of
        // system_address.
        JsonObject user = State.find(s.run.server.state.users, "phone", AppRun.PHONE);
        assertEquals("鲁迅公园", user.getAsJsonArray("system_address").get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("鲁迅公园", ((TextView) openSearch().findViewById(R.id.home_address_tv)).getText().toString());
    }
}
