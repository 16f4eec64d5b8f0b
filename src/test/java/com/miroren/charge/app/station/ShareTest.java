/*
 * Robolectric tests of sharing a web page and sharing the app through the WeChat SDK while WeChat
 * is not installed, using StationRun for the app and its test server. The page test logs in, opens
 * the daily-share page and sees the share attempt refused. It then delivers a success response
 * through the SDK's own message channel to WXEntryActivity, which must report to the server and
 * raise the user's score by 5. The app test opens the invite dialog, picks the QR picture and then
 * the link, and counts the SDK's refusals in the log.
 */
package com.miroren.charge.app.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.common.ShareDialogActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** Open a page in the web view and share it, share the app. WeChat is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private StationRun s;

    @Before
    public void start() throws Exception {
        s = new StationRun();
    }

    @After
    public void stop() throws Exception {
        s.stop();
    }

    /**
     * Reads the message view inside the latest toast's custom layout.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    @Test
    public void pageOpensWithItsTitleAndASharedPageBringsThePoints() throws Exception {
        MemberCenterActivity member = s.run.login(s.main);
        s.tap(member.findViewById(R.id.final_share_layout));
        // The page opens only after a server round trip, so the test waits until an activity has
        // been queued.
        s.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebviewActivity page = s.run.follow(WebviewActivity.class);
        assertEquals("每日分享", ((TextView) page.findViewById(R.id.middleTextTv)).getText().toString());

        s.tap(page.findViewById(R.id.rightLayout));
        // Picking the dialog's top option makes the SDK try to share, and it finds no WeChat to
        // share with.
        s.tap(AppRun.latestDialog().findViewById(R.id.top_layout));
        assertEquals("未安装微信", toast());

        // WeChat's answer to a share that went through, sent as the SDK sends it
        Bundle answer = new Bundle();
        // An errCode of 0 marks a successful share in the SDK's response.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = page.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        // The score is read before the answer is sent, so the rise is measured against it.
        int score = State.find(s.run.server.state.users, "phone", AppRun.PHONE).get("score").getAsInt();
        // send must return true, which means the intent reached the app's entry activity.
        assertTrue(MMessageActV2.send(page, args));
        s.run.follow(WXEntryActivity.class);
        // The earlier toast is the WeChat-missing one, so the wait ends only on a toast that
        // starts with the success text.
        s.until(() -> ShadowToast.getLatestToast() != null && toast().startsWith("分享成功"));
        assertEquals("分享成功，获得5积分", toast());
        assertEquals(score + 5, State.find(s.run.server.state.users, "phone", AppRun.PHONE).get("score").getAsInt());
    }

    @Test
    public void sharingTheAppOffersTheQrImageAndTheLink() throws Exception {
        MemberCenterActivity member = s.run.login(s.main);
        s.tap(member.findViewById(R.id.setting_layout));
        SettingActivity setting = s.run.follow(SettingActivity.class);
        s.tap(setting.findViewById(R.id.invite_friend_layout));
        ShareDialogActivity dialog = s.run.follow(ShareDialogActivity.class);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("分享二维码", "分享链接")));
        s.tap(dialog.findViewById(R.id.share_code_btn));
        // Choosing the QR option sets sharePicId to the QR picture.
        assertEquals(R.mipmap.icon_share_qr_code, dialog.sharePicId);

        // The first choice finished the dialog, so it is opened again for the link.
        s.tap(setting.findViewById(R.id.invite_friend_layout));
        dialog = s.run.follow(ShareDialogActivity.class);
        s.tap(dialog.findViewById(R.id.share_link_btn));
        // the link the map screen got from the server (boot notice 8)
        assertEquals(MyApplication.getVlaue("share_scanner_code_url", ""), dialog.share_url);
        // The shared link must point at the test server.
        assertTrue(dialog.share_url.startsWith(s.run.server.baseUrl()));
        assertTrue(dialog.isFinishing());
        // both went to the WeChat SDK, which finds no WeChat to hand them to
        int refused = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("sendReq failed")) refused++;
        }
        assertEquals(2, refused);
    }
}
