/*
 * Tests the profile, car approval and identity approval screens reached from the member centre. It
 * also holds static helpers that the other personal tests import: user reads the signed-in user's
 * record from the server state, text, click, toast, shown and tapRow drive and read views, and
 * returnResult passes a finished screen's result back. The tests change data through the screens,
 * then check the server's user record and reopen screens to see the saved values come back.
 */
package com.miroren.charge.app.personal;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import com.miroren.charge.app.activity.personal.RealnameApproveActivity;
import com.miroren.charge.app.activity.personal.UserApproveActivity;
import com.miroren.charge.app.activity.personal.car_info.CarTypeChooseActivity;
import com.miroren.charge.app.activity.personal.car_info.CarTypeChooseChildActivity;

import org.robolectric.shadows.ShadowToast;

/** The profile, car approval, identity approval. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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

    /**
     * Looks the user up by AppRun.PHONE in the server's live state, so each call reflects every
     * write the app has made since the last one.
     */
    static JsonObject user(AppRun run) {
        return State.find(run.server.state.users, "phone", AppRun.PHONE);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndGenderAreKept() throws Exception {
        click(centre, R.id.user_info_layout);
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        run.idle(800);
        assertEquals("测试用户", text(info, R.id.nickname_tv));
        click(info, R.id.nickname_layout);
        Dialog dialog = AppRun.latestDialog();
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("  ");
        click(dialog, R.id.positive_button);
        assertEquals("昵称不能为空", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("小明");
        click(dialog, R.id.positive_button);
        run.idle(800);
        assertEquals("小明", text(info, R.id.nickname_tv));
        click(info, R.id.sex_layout);
        // The bottom choice of the gender dialog picks 女.
        click(AppRun.latestDialog(), R.id.bottom_layout);
        run.idle(800);
        assertEquals("女", text(info, R.id.sex_tv));
        assertEquals("小明", user(run).get("name").getAsString());
        assertEquals("女", user(run).get("gender").getAsString());

        // Reopening the profile from the centre loads it again, so the values shown come from what
        // the server saved.
        click(centre, R.id.user_info_layout);
        UserInfoActivity again = run.follow(UserInfoActivity.class);
        run.idle(800);
        assertEquals("小明", text(again, R.id.nickname_tv));
        assertEquals("女", text(again, R.id.sex_tv));
    }

    @Test
    public void failedSaveSaysSo() throws Exception {
        click(centre, R.id.user_info_layout);
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        run.idle(800);
        // Stopping the server before saving makes the save request fail.
        run.server.stop();
        click(info, R.id.nickname_layout);
        Dialog dialog = AppRun.latestDialog();
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("小明");
        click(dialog, R.id.positive_button);
        run.idle(1500);
        assertEquals(info.getString(R.string.save_fail), toast());
        // The failure toast is shown, and the nickname keeps its old value instead of the one
        // typed.
        assertEquals("测试用户", text(info, R.id.nickname_tv));
    }

    /** Taps a view of the screen or dialog, and lets the main looper run (button clicks are debounced to the next frame). */
    static void click(Object screen, int id) {
        // Anything that is not an Activity is cast to Dialog, so any other type fails with
        // ClassCastException.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast the app showed. */
    static String toast() {
        // Reads msg_tv from the app's own toast layout; ShadowToast returns the most recent toast
        // shown during the test.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    /** The texts a list (or any view) shows, once laid out. */
    static java.util.List<String> shown(View root) {
        // Measures at an exact 1080 px width and at most 1920 px height, then lays out at the
        // measured height, so a RecyclerView creates and binds its rows before their texts are
        // collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return AppRun.texts(root);
    }

    /** Taps the row of a list (or of any view group) that shows the text. */
    static void tapRow(View root, String text) {
        // The tree is laid out first so that the list rows exist to be searched.
        shown(root);
        View row = find(root, text);
        // The error message lists every text on screen, which shows which rows were actually
        // there.
        if (row == null) throw new AssertionError("no row shows " + text + ": " + AppRun.texts(root));
        row.performClick();
    }

    /**
     * Searches depth first in child order. A clickable child showing the text anywhere beneath it
     * is returned before its own descendants are searched, so the outermost clickable row wins
     * over an inner label. The root itself is never returned, and a non-group root gives null.
     */
    private static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.hasOnClickListeners() && AppRun.texts(child).contains(text)) return child;
                View found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the result the started screen set back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        // Passes back the intent that started from, together with the code and data it set,
        // because Robolectric does not deliver results on finish.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void carIsApprovedWithModelAndPlate() throws Exception {
        click(centre, R.id.user_info_layout);
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        run.idle(800);
        click(info, R.id.car_approve_layout);
        UserApproveActivity approve = run.follow(UserApproveActivity.class);
        run.idle(800);
        click(approve, R.id.rl_car_type);
        CarTypeChooseActivity brands = run.follow(CarTypeChooseActivity.class);
        run.idle(800);
        // The brand and then the model are each chosen on their own screen.
        tapRow(brands.findViewById(R.id.rv_car_type), "比亚迪");
        CarTypeChooseChildActivity models = run.follow(CarTypeChooseChildActivity.class);
        run.idle(800);
        tapRow(models.findViewById(R.id.rv_car_type), "汉 EV 冠军版");
        assertTrue(models.isFinishing());
        // Results are passed back in the order the screens closed: model to brand, then brand to
        // approval. The approval screen then shows the chosen model.
        returnResult(models, brands);
        returnResult(brands, approve);
        assertEquals("汉 EV 冠军版", text(approve, R.id.tv_car_type));

        click(approve, R.id.submit_btn);
        // With no plate number entered, the app asks for one.
        assertEquals(approve.getString(R.string.input_car_num_plz), toast());
        ((EditText) approve.findViewById(R.id.et_car_num)).setText("A12345");
        click(approve, R.id.submit_btn);
        // "A12345" is refused as a wrong plate, and nothing is sent to the server.
        assertEquals(approve.getString(R.string.input_right_car_num_plz), toast());
        assertFalse(user(run).has("vehicle_cert"));

        click(approve, R.id.tv_car_num_city);
        // Picking the 沪 prefix in the city dialog and then typing "AD12345" gives a plate the app
        // accepts, which it sends joined as "沪AD12345".
        tapRow(AppRun.latestDialog().getWindow().getDecorView(), "沪");
        ((EditText) approve.findViewById(R.id.et_car_num)).setText("AD12345");
        click(approve, R.id.submit_btn);
        run.idle(800);
        assertTrue(approve.isFinishing());
        JsonObject car = user(run).getAsJsonObject("vehicle_cert");
        assertEquals(111, car.get("vehicleModelId").getAsInt());
        assertEquals("沪AD12345", car.get("licensePlateNumber").getAsString());

        click(centre, R.id.user_info_layout);
        UserInfoActivity again = run.follow(UserInfoActivity.class);
        run.idle(800);
        // The profile now reads as approved, and the approval screen shows the saved model and the
        // plate without its prefix.
        assertEquals(again.getString(R.string.approved), text(again, R.id.car_approve_tv));
        click(again, R.id.car_approve_layout);
        UserApproveActivity approved = run.follow(UserApproveActivity.class);
        run.idle(800);
        assertEquals("已认证", text(approved, R.id.tv_car_approve_type));
        assertEquals("汉 EV 冠军版", text(approved, R.id.tv_car_type));
        assertEquals("AD12345", text(approved, R.id.et_car_num));
    }

    @Test
    public void identityApprovalIsKept() throws Exception {
        click(centre, R.id.user_info_layout);
        UserInfoActivity info = run.follow(UserInfoActivity.class);
        run.idle(800);
        click(info, R.id.realname_approve_layout);
        RealnameApproveActivity realname = run.follow(RealnameApproveActivity.class);
        Button confirm = realname.findViewById(R.id.confirmBtn);
        ((EditText) realname.findViewById(R.id.nameEdit)).setText("张三");
        // The confirm button stays disabled until both the name and the ID number are filled in.
        assertFalse(confirm.isEnabled());
        ((EditText) realname.findViewById(R.id.licenseNumberEdit)).setText("310101199001011234");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        run.idle(800);
        assertTrue(realname.isFinishing());
        assertEquals("张三", user(run).get("realname").getAsString());
        // The server stores the real name and sets auth to 1.
        assertEquals(1, user(run).get("auth").getAsInt());

        click(centre, R.id.user_info_layout);
        UserInfoActivity again = run.follow(UserInfoActivity.class);
        run.idle(800);
        assertEquals(again.getString(R.string.approved), text(again, R.id.realname_approve_tv));
        // Once approved, the identity row is disabled, so it cannot be opened again.
        assertFalse(again.findViewById(R.id.realname_approve_layout).isEnabled());
    }
}
