/*
 * Drives the wallet from the member centre: the balance shown, Alipay and WeChat recharges, the
 * limit on one recharge, and the monthly bill list. Its static helpers are reused by CardTest and
 * OrderTest: user for stored account 1001, wallet to open MyWalletActivity, and text and toast to
 * read views. PayTask answers as setNextResultForTest tells it, and WeChat's reply is built as an
 * intent to WXPayEntryActivity. WalletApi.notifyPaid plays the payment provider's notice to the
 * operator. A balance rises only after that notice, which the tests check on the stored user.
 */
package com.miroren.charge.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.AccountBillDetailActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.personal.RechargeActivity;
import com.miroren.charge.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.WalletApi;

/** The wallet, recharging it, its bills: from the map through the member centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp")
public class WalletTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = AppRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The seeded user, as the server stand-in holds it. */
    static JsonObject user(AppRun run) {
        // Tests change fields on this object before the app reads them, and read it back after.
        return State.find(run.server.state.users, "id", "1001");
    }

    static MyWalletActivity wallet(AppRun run, MemberCenterActivity centre) throws Exception {
        centre.findViewById(R.id.my_wallet_layout).performClick();
        MyWalletActivity wallet = run.follow(MyWalletActivity.class);
        // The idle lets the wallet fetch the balance before a caller reads it.
        run.idle(800);
        return wallet;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (its own view). */
    static String toast() {
        // getLatestToast is null when no toast was shown, and this then throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    private RechargeActivity recharge(MyWalletActivity wallet, String amount) throws Exception {
        wallet.findViewById(R.id.recharge_btn).performClick();
        // The amount is only typed here; the caller presses the pay button.
        RechargeActivity recharge = run.follow(RechargeActivity.class);
        ((TextView) recharge.findViewById(R.id.recharge_account_edit)).setText(amount);
        return recharge;
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        // Set before the wallet opens, so the wallet's fetch finds 123.45.
        user(run).addProperty("balance", 123.45);
        MyWalletActivity wallet = wallet(run, run.toMemberCentre());
        assertEquals("123.45", text(wallet, R.id.account_balance_tv));
    }

    @Test
    public void alipayRechargeCountsOnlyWhenPaid() throws Exception {
        RechargeActivity recharge = recharge(wallet(run, run.toMemberCentre()), "12.5");
        recharge.findViewById(R.id.go_pay_btn).performClick();
        run.idle(1500);
        String unpaid = WalletApi.of(run.server).lastRecharge();
        // The payment is stored in cents: 12.5 becomes 1250.
        assertEquals(1250, WalletApi.of(run.server).recharge(unpaid).get("payment").getAsInt());
        // PayTask answers cancelled (6001) unless a test set a status, so the app reports failure
        // and the balance stays at the seeded 200.
        assertEquals("充值失败", toast());
        assertEquals(200.0, user(run).get("balance").getAsDouble(), 0.001);

        // Only the next payV2 answers 9000; the status is cleared once read.
        PayTask.setNextResultForTest("9000");
        recharge.findViewById(R.id.go_pay_btn).performClick();
        run.idle(1500);
        String paid = WalletApi.of(run.server).lastRecharge();
        // Each press creates its own recharge order, so the paid order differs from the first.
        assertFalse(paid.equals(unpaid));
        // Alipay's part: its notice of the paid order reaches the operator.
        WalletApi.of(run.server).notifyPaid(paid);
        assertTrue(AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()).contains("充值成功"));
        // 200 + 12.5 = 212.5: only the notified order counts, and the cancelled one added nothing.
        assertEquals(212.5, user(run).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void wechatSuccessReachesTheRechargeScreen() throws Exception {
        MemberCenterActivity centre = run.toMemberCentre();
        RechargeActivity recharge = recharge(wallet(run, centre), "20");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        // Registers a package named com.tencent.mm, so WeChat counts as installed on this device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Chooses WeChat as the payment type before paying.
        recharge.findViewById(R.id.prl_type_wechat).performClick();
        run.idle(100);
        recharge.findViewById(R.id.go_pay_btn).performClick();
        run.idle(1500);
        String order = WalletApi.of(run.server).lastRecharge();
        // 20 becomes 2000 in cents.
        assertEquals(2000, WalletApi.of(run.server).recharge(order).get("payment").getAsInt());

        // WeChat's part: it tells the operator, then hands the app its pay response.
        WalletApi.of(run.server).notifyPaid(order);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = order;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // Builds the intent WeChat would send: the pay response's bundle, with errCode 0 for
        // success and the order as prepayId, plus the message extras the WeChat SDK reads before
        // handing the response on.
        Intent intent = new Intent(recharge, WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // setup takes the entry activity through create, start and resume, where it reads the
        // intent.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        run.idle(300);
        Dialog done = AppRun.latestDialog();
        assertTrue(AppRun.texts(done.getWindow().getDecorView()).contains("充值成功"));
        // The neutral button closes the dialog and finishes the recharge screen.
        done.findViewById(R.id.dialog_neutral_btn).performClick();
        assertTrue(recharge.isFinishing());
        // The wallet opened again fetches the balance the operator now holds.
        assertEquals("220", text(wallet(run, centre), R.id.account_balance_tv));
    }

    @Test
    public void rechargeAboveTheLimitIsRefused() throws Exception {
        // 500.5 is just over the 500 that one recharge may reach.
        RechargeActivity recharge = recharge(wallet(run, run.toMemberCentre()), "500.5");
        recharge.findViewById(R.id.go_pay_btn).performClick();
        run.idle(500);
        assertEquals("单次充值不能超过500元", toast());
        // No recharge order exists, so the amount was refused before the server was asked.
        assertNull(WalletApi.of(run.server).lastRecharge());
    }

    @Test
    public void billsAreGroupedByMonth() throws Exception {
        MyWalletActivity wallet = wallet(run, run.toMemberCentre());
        wallet.findViewById(R.id.account_balance_layout).performClick();
        AccountBillDetailActivity bills = run.follow(AccountBillDetailActivity.class);
        run.idle(1000);
        List<String> texts = AppRun.texts(bills.findViewById(R.id.pull_recycler_view));
        // -1 marks a header not found; the loop keeps the last index whose text ends with each
        // month.
        int december = -1, november = -1;
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).endsWith("12月")) december = i;
            if (texts.get(i).endsWith("11月")) november = i;
        }
        // December must come first, so newer months are listed above older ones.
        assertTrue(december >= 0 && november > december);
        // -24元 must lie between the December and November headers, and -32.8元 after the November
        // one.
        assertTrue(texts.subList(december, november).contains("-24元"));
        assertTrue(texts.subList(november, texts.size()).contains("-32.8元"));
    }
}
