/*
 * Robolectric tests that run the app from its launcher, through the privacy dialog, onto the map
 * screen, against the local test server that AppRun holds. They check the map's markers, the
 * station card, the region picker, the navigation hand-off, the boot picture and the update
 * download. setUp gives each test a fresh AppRun and tearDown stops it, so any stations, banners,
 * boot notices or releases a test seeds or removes last only for that test. Server data must be
 * changed before the screen that reads it is launched. open() and run.follow depend on idling the
 * main looper so that the splash's timed hand-off and the server's replies have landed before a
 * screen is fetched.
 */
package com.miroren.charge.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.common.FriendReminderActivity;
import com.miroren.charge.app.activity.common.StationMapDetailActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.service.DownNewApkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import server.OperatorServer;
import server.StartApi;

/** The start and the map. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The harness that holds the running app and its test server; setUp replaces it for every
     * test.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** From the launcher to the map, agreeing to the privacy terms when asked. */
    private MainActivity open() throws Exception {
        run.launch(SplashActivity.class);
        // The dialog only appears while consent has not been stored, so a second open() in the
        // same test goes straight through without a click.
        if (!MyApplication.getIsPrivacyConfirm()) {
            AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        }
        // The 1500 ms idles give the splash time for its timed hand-off and give the map time for
        // its first station search before the screen is returned.
        run.idle(1500);
        MainActivity main = run.follow(MainActivity.class);
        run.idle(1500);
        return main;
    }

    /**
     * Lets the splash's clock run slowly (5 ms a step, 20 ms of real time) until its ad shows or
     * it ends, so that the replies and the picture can arrive within the 1 s it gives them.
     */
    private static void idleUntilAdShows(SplashActivity splash) throws InterruptedException {
        // At most 300 steps, which is 1.5 s of looper time and about 6 s of wall time; the loop
        // stops early once the ad image is visible or the splash is finishing.
        for (int i = 0; i < 300 && splash.findViewById(R.id.splash_iv).getVisibility() != View.VISIBLE
                && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            // Idling alone only advances the shadow clock, so the real sleep gives replies from
            // other threads time to post back to the main looper.
            Thread.sleep(20);
        }
    }

    /**
     * Every child of the map view is treated as one marker; the tests tap them to learn which
     * station each one stands for.
     */
    private static List<View> markers(android.app.Activity activity) {
        ViewGroup map = activity.findViewById(R.id.bmapView);
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) markers.add(map.getChildAt(i));
        return markers;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message view inside the latest toast's custom layout, not the toast's plain text.
     */
    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.msg_tv);
    }

    /** The child of the list whose text is the name. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.name_tv))) return list.getChildAt(i);
        }
        // Throwing AssertionError turns a missing row into a test failure that names the row.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Expected values come from the same seeded data the server serves, so the assertions follow
     * any change to the seed.
     */
    private JsonObject seededStation(String name) {
        for (JsonElement station : run.server.state.stations) {
            if (station.getAsJsonObject().get("name").getAsString().equals(name)) return station.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    /**
     * Scans every recorded request and keeps the data parameter of the last station search, parsed
     * as JSON; returns null if no search was made.
     */
    private JsonObject lastSearch() {
        JsonObject last = null;
        for (OperatorServer.Request request : run.server.received) {
            if (request.path.equals("/api/v2/station/station/search")) {
                last = JsonParser.parseString(request.param("data")).getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void consentLeadsToTheMapAndDecliningOnlyReminds() throws Exception {
        SplashActivity splash = run.launch(SplashActivity.class);
        Dialog privacy = AppRun.latestDialog();
        // Declining only shows a reminder toast: the dialog stays open and no activity is started,
        // as the next three assertions check.
        privacy.findViewById(R.id.btn_disagree).performClick();
        run.idle(1500);
        assertEquals(splash.getString(R.string.privacy_disagree_remind), toast());
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        privacy.findViewById(R.id.btn_agree).performClick();
        run.idle(1500);
        MainActivity main = run.follow(MainActivity.class);
        assertTrue(MyApplication.getIsPrivacyConfirm());
        assertFalse(privacy.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scanner_btn).getVisibility());
    }

    // The splash ad; a tap counts only for a logged-in user
    @Test
    public void splashAdShowsAndCountsTheTapsOfALoggedInUser() throws Exception {
        // The test keeps this object because the final assertion reads the server's click count
        // back from it, and that count starts at 0.
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 31);
        ad.addProperty("type", 5);
        ad.addProperty("title", "新站开业");
        ad.addProperty("thumbnail_andro", "/pic/ad-31.png");
        ad.addProperty("link", "/article/31.html");
        ad.addProperty("timerockon", 3);
        ad.addProperty("clicks", 0);
        StartApi.of(run.server).data.getAsJsonArray("banners").add(ad);

        SplashActivity splash = run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        idleUntilAdShows(splash);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_iv).getVisibility());
        // The countdown text must start with the skip label while the ad is showing.
        assertTrue(text(splash, R.id.timer_tv).startsWith("跳过"));
        splash.findViewById(R.id.splash_iv).performClick();
        // Tapping the ad opens the web view with the link resolved against the server's base URL,
        // and the splash then carries on to the map.
        assertEquals(StartApi.of(run.server).url("/article/31.html"),
                run.follow(WebviewActivity.class).getIntent().getStringExtra("url"));
        MainActivity main = run.follow(MainActivity.class);
        // A tap from a logged-out user leaves the server's count unchanged.
        assertEquals(0, ad.get("clicks").getAsInt());

        run.idle(1500);
        run.login(main);
        // Consent is already stored, so the second launch shows no dialog and goes straight to the
        // ad.
        splash = run.launch(SplashActivity.class);
        idleUntilAdShows(splash);
        splash.findViewById(R.id.splash_iv).performClick();
        // The idle gives the click report time to reach the server before the count is read.
        run.idle(500);
        assertEquals(1, ad.get("clicks").getAsInt());
    }

    @Test
    public void mapHoldsAMarkerForEachStationWithinReachOnly() throws Exception {
        MainActivity main = open();
        // The reference point is the location the app holds, which is the same point its search is
        // centred on.
        LatLng here = new LatLng(MyApplication.mLatitude, MyApplication.mLongitude);
        Set<String> near = new TreeSet<>();
        for (JsonElement element : run.server.state.stations) {
            JsonObject station = element.getAsJsonObject();
            LatLng at = new LatLng(station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble());
            // The expected set is built with the same DistanceUtil and StartApi.REACH limit; using
            // TreeSets makes the comparison independent of marker order.
            if (DistanceUtil.getDistance(here, at) <= StartApi.REACH) near.add(station.get("name").getAsString());
        }
        Set<String> shown = new TreeSet<>();
        for (View marker : markers(main)) {
            // Each tap fills the card's name field, which identifies that marker's station.
            marker.performClick();
            shown.add(text(main, R.id.station_name_tv));
        }
        assertEquals(near, shown);
        // The set would merge two markers for the same station, so comparing counts catches
        // duplicates.
        assertEquals(markers(main).size(), shown.size());
        // This is the station the district test only reaches by picking a district, so it must lie
        // outside reach here.
        assertFalse(shown.contains("望京充电站"));
        JsonObject search = lastSearch();
        assertEquals(MyApplication.mLatitude, search.get("latitude").getAsDouble(), 1e-9);
    }

    // Nothing within reach
    @Test
    public void noStationWithinReachSaysSo() throws Exception {
        // The loop walks backwards so that each removal leaves the indices still to be visited
        // unchanged; dropping every station of that city leaves none within reach.
        for (int i = run.server.state.stations.size() - 1; i >= 0; i--) {
            if ("上海市".equals(run.server.state.stations.get(i).getAsJsonObject().get("city").getAsString())) {
                run.server.state.stations.remove(i);
            }
        }
        MainActivity main = open();
        assertEquals(0, markers(main).size());
        assertEquals(main.getString(R.string.no_station_nearby), toast());
    }

    @Test
    public void markerTapShowsThatStationsCardWhichOpensItsDetail() throws Exception {
        MainActivity main = open();
        View card = main.findViewById(R.id.station_pop_layout);
        // The card stays hidden until a marker is tapped.
        assertEquals(View.GONE, card.getVisibility());
        markers(main).get(0).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        JsonObject station = seededStation(text(main, R.id.station_name_tv));
        assertEquals(station.get("address").getAsString(), text(main, R.id.station_address_tv));
        assertEquals(station.get("open_at").getAsString(), text(main, R.id.open_time_tv));
        // Counts this station's devices whose type is DC and whose status is idle; for example,
        // two idle DC devices and one busy one give "2".
        int usableDc = 0;
        for (JsonElement device : run.server.state.devices) {
            JsonObject d = device.getAsJsonObject();
            // station_id is compared as a JsonElement against the station's id element, so both
            // must hold the same JSON value.
            if (d.get("station_id").equals(station.get("id")) && "DC".equals(d.get("type").getAsString())
                    && "idle".equals(d.get("status").getAsString())) usableDc++;
        }
        assertEquals(String.valueOf(usableDc), text(main, R.id.can_use_cocurrent_device_tv));

        card.performClick();
        StationDetailActivity detail = run.follow(StationDetailActivity.class);
        // The default of -1 makes a missing extra fail instead of matching.
        assertEquals(station.get("id").getAsInt(), detail.getIntent().getIntExtra("station_id", -1));
    }

    @Test
    public void pickedDistrictMovesTheMapAndReloadsItsStations() throws Exception {
        MainActivity main = open();
        // Tapping the title opens the region dialog, which is loaded from the server.
        main.findViewById(R.id.middle_text_tv).performClick();
        run.idle(1000);
        Dialog regions = AppRun.latestDialog();
        // The city must be picked first, so that its districts fill the district list that is
        // searched next.
        row((ViewGroup) regions.findViewById(R.id.city_list_content_layout), "北京市").performClick();
        row((ViewGroup) regions.findViewById(R.id.district_list_content_layout), "朝阳区").performClick();
        run.idle(1000);
        assertFalse(regions.isShowing());
        assertEquals("朝阳区", text(main, R.id.middle_text_tv));
        JsonObject station = seededStation("望京充电站");
        // The new search must be centred on the picked district, checked against the seeded
        // station's latitude to within 1e-6 degrees.
        assertEquals(station.get("latitude").getAsDouble(), lastSearch().get("latitude").getAsDouble(), 1e-6);
        assertEquals(1, markers(main).size());
        markers(main).get(0).performClick();
        assertEquals("望京充电站", text(main, R.id.station_name_tv));
    }

    // The region list can't be had
    @Test
    public void regionListFailureSaysSo() throws Exception {
        MainActivity main = open();
        // The server is stopped only after the map has loaded, so only the region request fails.
        run.server.stop();
        main.findViewById(R.id.middle_text_tv).performClick();
        run.idle(1500);
        assertEquals(main.getString(R.string.get_data_fail), toast());
    }

    @Test
    public void navigationStartsTheMapAppOrSaysItIsMissing() throws Exception {
        MainActivity main = open();
        markers(main).get(0).performClick();
        JsonObject station = seededStation(text(main, R.id.station_name_tv));
        main.findViewById(R.id.navigation_layout).performClick();
        // With the map app absent, picking it shows a dialog asking to install or update it, and
        // no activity is started.
        AppRun.latestDialog().findViewById(R.id.baidu_map_nav_tv).performClick();
        assertTrue(AppRun.texts(AppRun.latestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.update_baidu_map)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Registering a package with this name in the shadow package manager is enough for the
        // app's check to find the map app.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(main.getPackageManager()).installPackage(baiduMap);
        main.findViewById(R.id.navigation_layout).performClick();
        AppRun.latestDialog().findViewById(R.id.baidu_map_nav_tv).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        // The destination parameter must hold "latlng:lat,lng" built from the seeded doubles, as
        // Double.toString prints them.
        assertTrue(intent.getData().getQueryParameter("destination").contains(
                "latlng:" + station.get("latitude").getAsDouble() + "," + station.get("longitude").getAsDouble()));
    }

    @Test
    public void stationMapScreenShowsTheStationAndItsCard() throws Exception {
        open();
        JsonObject seeded = seededStation("江湾体育场充电站");
        // The screen is built directly from a Station that Gson parses from the seed, so the
        // seed's field names must match the Station entity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationMapDetailActivity.class);
        intent.putExtra("station", new Gson().fromJson(seeded, Station.class));
        // open() runs first so the app has been through the splash and the map before this screen
        // is built with setup().
        StationMapDetailActivity screen = Robolectric.buildActivity(StationMapDetailActivity.class, intent).setup().get();
        run.idle(500);
        assertEquals("江湾体育场充电站", text(screen, R.id.middleTextTv));
        assertEquals(1, markers(screen).size());
        // The station card here is a PopupWindow, found as the latest popup shown in the
        // application.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertEquals("江湾体育场充电站", text(card.getContentView(), R.id.station_name_tv));
        assertEquals(seeded.get("address").getAsString(), text(card.getContentView(), R.id.station_address_tv));
        card.getContentView().performClick();
        assertEquals(seeded.get("id").getAsInt(),
                run.follow(StationDetailActivity.class).getIntent().getIntExtra("station_id", -1));
    }

    @Test
    public void newBootPictureIsShownOnceAndNotAgain() throws Exception {
        JsonObject notice = new JsonObject();
        notice.addProperty("type", 7);
        notice.addProperty("pic_url", "/pic/notice-7.png");
        notice.addProperty("web_url", "/article/7.html");
        StartApi.of(run.server).data.getAsJsonArray("boot_notices").add(notice);

        open();
        // On the first open, the new notice starts the reminder screen after the map.
        FriendReminderActivity reminder = run.follow(FriendReminderActivity.class);
        assertNotNull(((ImageView) reminder.findViewById(R.id.photo_iv)).getDrawable());
        assertEquals(reminder.getString(R.string.go_to_see), text(reminder, R.id.i_know_btn));
        reminder.findViewById(R.id.i_know_btn).performClick();
        // The button finishes the reminder and opens the notice's web link in the web view.
        assertTrue(reminder.isFinishing());
        assertEquals(StartApi.of(run.server).url("/article/7.html"),
                run.follow(WebviewActivity.class).getIntent().getStringExtra("url"));

        // Every activity started so far has been consumed by follow, so an empty queue here means
        // the reminder did not start again.
        open();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void newerVersionBringsTheUpdateDialogAndTheDownload() throws Exception {
        open();
        // After open(), the latest dialog is the dismissed privacy dialog, which shows that no
        // update dialog appeared before the release was edited.
        Dialog privacy = AppRun.latestDialog();
        assertFalse(privacy.isShowing());

        // Editing the first release in place makes the next open() see version 1.1 with this file
        // and this explanation.
        JsonObject release = StartApi.of(run.server).data.getAsJsonArray("releases").get(0).getAsJsonObject();
        release.addProperty("version", "1.1");
        release.addProperty("url", "/apk/charge-1.1.apk");
        release.addProperty("name", "charge-1.1");
        release.addProperty("explanation", "新增站点筛选");
        open();
        Dialog update = AppRun.latestDialog();
        assertTrue(update.isShowing());
        assertTrue(AppRun.texts(update.getWindow().getDecorView()).toString().contains("新增站点筛选"));
        update.findViewById(R.id.dialog_positive_btn).performClick();
        // While storage is not mounted, the positive button only shows a toast and starts no
        // service.
        assertEquals(update.getContext().getString(R.string.no_sdcard), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // storage mounted, as on a device from its start, where the app places its downloads
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The path is built from the external storage directory, so it must be set after the
        // storage state changes.
        MyApplication.mDownloadFilePath = Environment.getExternalStorageDirectory() + "/" + MyApplication.applicationName + "/download";
        open();
        AppRun.latestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownNewApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(StartApi.of(run.server).url("/apk/charge-1.1.apk"), download.getStringExtra("url"));

        // Robolectric only records startService, so the service is created and given its start
        // command here directly.
        Robolectric.buildService(DownNewApkService.class, download).create().startCommand(0, 1);
        // Polls for up to 50 × 200 ms, 10 s in all, until the install activity is queued; peek
        // leaves it in the queue for the later check.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            run.idle(200);
        }
        File apk = new File(MyApplication.mDownloadFilePath, "charge-1.1.apk");
        assertTrue(apk.getPath(), apk.isFile());
        // readable by the installer, writable by the app alone
        Set<PosixFilePermission> mode = Files.getPosixFilePermissions(apk.toPath());
        assertTrue(mode.contains(PosixFilePermission.OTHERS_READ));
        assertFalse(mode.contains(PosixFilePermission.OTHERS_WRITE));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install intent must carry the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
