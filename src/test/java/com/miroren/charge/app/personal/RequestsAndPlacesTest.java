/*
 * Covers favourite stations, the application for a new charger, help and feedback, and the saved
 * common addresses, each reached from the member centre opened before every test. Screens are
 * driven with ProfileTest's helpers. Results that Robolectric does not pass back, from the address
 * search or from a finished editing screen, are handed over with receiveResult. What the app sent
 * is read from the server: the user record for favourites and addresses, and PersonalApi's
 * applications and feedbacks lists for the two forms.
 */
package com.miroren.charge.app.personal;

import static com.miroren.charge.app.personal.ProfileTest.click;
import static com.miroren.charge.app.personal.ProfileTest.shown;
import static com.miroren.charge.app.personal.ProfileTest.tapRow;
import static com.miroren.charge.app.personal.ProfileTest.text;
import static com.miroren.charge.app.personal.ProfileTest.toast;
import static com.miroren.charge.app.personal.ProfileTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.AddCommonUseAddressActivity;
import com.miroren.charge.app.activity.personal.ApplyBuildDeviceActivity;
import com.miroren.charge.app.activity.personal.CollectDeviceActivity;
import com.miroren.charge.app.activity.personal.CommonUseAddressActivity;
import com.miroren.charge.app.activity.personal.HelpAndFeedbackActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;
import com.miroren.charge.app.activity.common.SearchAddressActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PersonalApi;

/** Favourites, charger applications, feedback, common addresses. */
@RunWith(RobolectricTestRunner.class)
public class RequestsAndPlacesTest {

    private AppRun run;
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

    /** The address a user picks on the address search screen the app opened for a result. */
    private void pickAddress(Activity from, String address) {
        // Takes the next screen started for a result, checks that it is the address search, and
        // answers it with RESULT_OK and the address in the "address" extra, as if the user had
        // picked it. Taking the entry consumes it, so call this once per search opened.
        Intent search = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(from).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", address));
    }

    @Test
    public void removedFavouriteIsGone() throws Exception {
        JsonArray favorites = new JsonArray();
        favorites.add(1);
        favorites.add(2);
        // Favourites with ids 1 and 2 are written straight into the server's user record before
        // the list loads.
        user(run).add("favorites", favorites); // favoured on the stations' detail before
        click(centre, R.id.user_collect_device_layout);
        CollectDeviceActivity collect = run.follow(CollectDeviceActivity.class);
        run.idle(800);
        tapRow(collect.findViewById(R.id.pull_recycler_view), "虹口足球场充电站");
        // The intent is only peeked, so run.follow below still finds this start; it is also kept
        // to rebuild the detail screen later.
        Intent detailIntent = shadowOf(collect).peekNextStartedActivity();
        StationDetailActivity detail = run.follow(StationDetailActivity.class);
        run.idle(800);
        // The detail screen marks the station as favoured by selecting right_iv.
        assertTrue(detail.findViewById(R.id.right_iv).isSelected());

        // Once right_layout has been tapped, the first row, station 1, is deleted through its
        // delete control.
        click(collect, R.id.right_layout);
        shown(collect.findViewById(R.id.pull_recycler_view));
        ((android.view.ViewGroup) collect.findViewById(R.id.pull_recycler_view)).getChildAt(0)
                .findViewById(R.id.item_delete_iv_layout).performClick();
        run.idle(800);
        // Only id 2 remains on the server, and the removed station no longer appears in the list.
        assertEquals("[2]", user(run).get("favorites").toString());
        assertFalse(shown(collect.findViewById(R.id.pull_recycler_view)).contains("虹口足球场充电站"));
        // A fresh detail screen built from the same intent loads the favourite state again, which
        // is now unselected.
        StationDetailActivity again = Robolectric.buildActivity(StationDetailActivity.class, detailIntent).setup().get();
        run.idle(800);
        assertFalse(again.findViewById(R.id.right_iv).isSelected());
    }

    /** The region dialog: 上海市, then 虹口区. */
    private void pickRegion(ApplyBuildDeviceActivity apply) throws Exception {
        click(apply, R.id.region_at_tv);
        run.idle(800);
        android.app.Dialog regions = AppRun.latestDialog();
        // Both taps go to the same dialog: first the city, then the district it lists.
        tapRow(regions.getWindow().getDecorView(), "上海市");
        tapRow(regions.getWindow().getDecorView(), "虹口区");
        // A short idle lets the dialog's choice reach the screen.
        run.idle(100);
    }

    @Test
    public void chargerApplicationReachesTheServer() throws Exception {
        click(centre, R.id.apply_build_device_layout);
        ApplyBuildDeviceActivity apply = run.follow(ApplyBuildDeviceActivity.class);
        run.idle(800);
        pickRegion(apply);
        assertEquals("上海市虹口区", text(apply, R.id.region_at_tv));
        ((EditText) apply.findViewById(R.id.contact_edit)).setText("李四");
        ((EditText) apply.findViewById(R.id.contact_phone_edit)).setText("1380013");
        ((EditText) apply.findViewById(R.id.detail_address_edit)).setText("3号楼地下车库");
        click(apply, R.id.applier_desc1_tv);
        // Submit is enabled even though the phone number has only seven digits. The check runs on
        // submit, and nothing is sent.
        assertTrue(apply.findViewById(R.id.submit_btn).isEnabled());
        click(apply, R.id.submit_btn);
        run.idle(500);
        // No application reached the server for the short number.
        assertEquals(0, PersonalApi.of(run.server).applications.size());
        ((EditText) apply.findViewById(R.id.contact_phone_edit)).setText("13900139000");
        click(apply, R.id.submit_btn);
        run.idle(800);
        JsonObject application = PersonalApi.of(run.server).applications.get(0).getAsJsonObject();
        assertEquals("李四", application.get("contacts").getAsString());
        assertEquals("13900139000", application.get("phone").getAsString());
        assertEquals("上海市虹口区", application.get("location").getAsString());
        // Choosing the first applicant description is sent as park_rights 1.
        assertEquals(1, application.get("park_rights").getAsInt());
    }

    @Test
    public void applicationWithTheRegionPickedLastCanBeSent() throws Exception {
        click(centre, R.id.apply_build_device_layout);
        ApplyBuildDeviceActivity apply = run.follow(ApplyBuildDeviceActivity.class);
        run.idle(800);
        ((EditText) apply.findViewById(R.id.contact_edit)).setText("李四");
        ((EditText) apply.findViewById(R.id.contact_phone_edit)).setText("13900139000");
        ((EditText) apply.findViewById(R.id.detail_address_edit)).setText("3号楼地下车库");
        click(apply, R.id.applier_desc1_tv);
        // With everything except the region filled, submit stays disabled; picking the region last
        // enables it, so the check runs again when the region changes.
        assertFalse(apply.findViewById(R.id.submit_btn).isEnabled());
        pickRegion(apply);
        assertTrue(apply.findViewById(R.id.submit_btn).isEnabled());
        click(apply, R.id.submit_btn);
        run.idle(800);
        assertEquals(1, PersonalApi.of(run.server).applications.size());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyIsRefused() throws Exception {
        click(centre, R.id.help_and_feedback_layout);
        HelpAndFeedbackActivity help = run.follow(HelpAndFeedbackActivity.class);
        run.idle(500);
        // an opened question shows its answer
        click(help, R.id.common_problem_first_layout);
        TextView answer = help.findViewById(R.id.common_problem1_example_tv);
        assertTrue(answer.isShown() && answer.getText().length() > 0);
        // Nothing is filled in yet, so submit is disabled and the click below sends nothing.
        assertFalse(help.findViewById(R.id.submit_btn).isEnabled());
        click(help, R.id.submit_btn);
        run.idle(300);
        assertEquals(0, PersonalApi.of(run.server).feedbacks.size());

        click(help, R.id.proble_type2_tv);
        // The device navigation row opens the address search, which pickAddress answers.
        click(help, R.id.device_navigation_layout);
        pickAddress(help, "东江湾路444号");
        ((EditText) help.findViewById(R.id.comtact_phone_edit)).setText("13900139000");
        ((EditText) help.findViewById(R.id.problem_supplement_edit)).setText("扫码后没有反应");
        assertTrue(help.findViewById(R.id.submit_btn).isEnabled());
        click(help, R.id.submit_btn);
        run.idle(800);
        JsonObject feedback = PersonalApi.of(run.server).feedbacks.get(0).getAsJsonObject();
        // The picked address and the supplement text arrive at the server as address and remarks.
        assertEquals("东江湾路444号", feedback.get("address").getAsString());
        assertEquals("扫码后没有反应", feedback.get("remarks").getAsString());
    }

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        click(centre, R.id.setting_layout);
        SettingActivity setting = run.follow(SettingActivity.class);
        click(setting, R.id.common_use_address_layout);
        CommonUseAddressActivity list = run.follow(CommonUseAddressActivity.class);
        run.idle(800);
        click(list, R.id.add_address_layout);
        AddCommonUseAddressActivity add = run.follow(AddCommonUseAddressActivity.class);
        // Saving without a label is refused with a toast.
        click(add, R.id.right_tv);
        assertEquals(add.getString(R.string.please_input_address_label), toast());
        ((EditText) add.findViewById(R.id.address_label_edit)).setText("健身房");
        click(add, R.id.address_set_layout);
        pickAddress(add, "淞沪路77号");
        click(add, R.id.right_tv);
        run.idle(800);
        assertTrue(add.isFinishing());
        // The list is given the saved result directly, as it would receive on return, and reloads
        // to show the new address.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        run.idle(800);
        assertTrue(shown(list.findViewById(R.id.common_use_address_list_layout)).contains("淞沪路77号"));

        // After right_layout is tapped, tapping a row opens it in the same add screen with its
        // address filled in.
        click(list, R.id.right_layout);
        tapRow(list.findViewById(R.id.common_use_address_list_layout), "健身房");
        AddCommonUseAddressActivity edit = run.follow(AddCommonUseAddressActivity.class);
        assertEquals("淞沪路77号", text(edit, R.id.address_tv));
        click(edit, R.id.address_set_layout);
        pickAddress(edit, "淞沪路388号");
        click(edit, R.id.right_tv);
        run.idle(800);
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        run.idle(800);
        // The server still holds one address record and has changed its text in place; the single
        // deletion below leaves it empty.
        assertEquals("淞沪路388号", user(run).getAsJsonArray("addresses").get(0).getAsJsonObject().get("address").getAsString());

        click(list, R.id.right_layout);
        android.view.ViewGroup rows = list.findViewById(R.id.common_use_address_list_layout);
        shown(rows);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.handle_tv).performClick(); // the own address, last
        run.idle(800);
        // Deleting the address leaves the server's address list empty.
        assertEquals(0, user(run).getAsJsonArray("addresses").size());
        assertFalse(shown(list.findViewById(R.id.common_use_address_list_layout)).contains("健身房"));
    }
}
