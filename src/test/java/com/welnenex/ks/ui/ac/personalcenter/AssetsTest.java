/*
 * Tests the assets screens against the in-process backend. It covers the balance and payout
 * accounts list, adding and unbinding an Alipay account, withdrawals with their amount limits, fee
 * and trade-password checks, and the balance and points records. Each test closes the database,
 * starts the backend and signs in the same user, and thaw resets that user's status because one
 * test freezes the account on the server. follow and result pass Intents and activity results
 * between screens by hand, typePassword taps keypad keys in the latest popup window, and the
 * w360dp-h1280dp qualifier gives a tall screen for the list rows the tests click.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.PreferenceHelper;
import com.welnenex.ks.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AssetRoutes;
import backend.BackendServer;
import backend.BackendState.User;

/** Assets: balance and payout accounts, adding / unbinding an account, withdrawals, balance and points records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AssetsTest {
    private BackendServer server;
    private User user;

    @Before
    public void signIn() {
        DbManager.close();
        server = Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        user = server.state.userByName("kstest");
    }

    @After
    public void thaw() {
        // Runs after every test, whether it passed or failed, so a frozen status set on the server
        // does not carry over to the next test.
        user.status = 0;
    }

    static String texts(Activity a) {
        // Idles the main looper first so the text includes work already posted.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** Starts the activity the last one started (for a result or not) and follows it. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity, so callers choose between get and
        // further lifecycle steps.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands a finished activity's result back to the one that started it. */
    static void result(Activity to, Activity done) {
        // Robolectric matches the result to its request by the Intent the finished activity was
        // started with, and the idle lets the receiver handle it.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MineAccountActivity openAssets() {
        MineAccountActivity a = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        // The user's mobile appears only once the accounts row has loaded.
        Host.waitFor(() -> texts(a).contains("13800138000"));
        return a;
    }

    private static void clickRow(Activity a, int adapterPosition) {
        RecyclerView list = a.findViewById(R.id.XRecyclerView);
        // Adapter positions include the list's headers: 0 is the refresh header and 1 the balance
        // header, so 2 is withdraw and 3 is add account.
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typePassword(String digits) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (char d : digits.toCharArray()) {
            // Each key is looked up by name, "btn" followed by the digit, so "123456" taps btn1
            // through btn6 in order.
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("btn" + d, "id", "com.welnenex.ks");
            popup.getContentView().findViewById(id).performClick();
        }
    }

    @Test
    public void assetsShowBalanceAndPayoutAccounts() {
        MineAccountActivity a = openAssets();
        String shown = texts(a);
        // The balance is shown grouped with two decimals; for example, 12345.6 appears as
        // 12,345.60.
        assertTrue(shown, shown.contains(new java.text.DecimalFormat("#,##0.00").format(user.balance)));
        assertTrue(shown.contains("提现") && shown.contains("添加账户") && shown.contains("支付宝"));
    }

    @Test
    public void addedAlipayAccountIsListed() {
        MineAccountActivity a = openAssets();
        clickRow(a, 3); // 添加账户 (after the refresh header and the balance header)
        AddCardActivity add = follow(a, AddCardActivity.class).get();
        // The name field arrives already filled in.
        assertEquals("张伟", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_card_id)).setText("zhangwei@example.com");
        add.findViewById(R.id.btn_submit).performClick();
        // The result screen starts only after the submit's request returns, so the test waits for
        // it.
        Host.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddCardResultActivity done = follow(add, AddCardResultActivity.class).get();
        assertTrue(texts(done).contains("添加成功"));
        done.findViewById(R.id.right).performClick();
        // Results travel back one step at a time: the result screen's result goes to the add
        // screen, which then finishes, and the add screen's result goes to the assets screen.
        result(add, done);
        assertTrue(add.isFinishing());
        result(a, add);

        assertTrue(texts(a).contains("zhangwei@example.com"));
        // The backend's card list holds the new account too.
        assertTrue(AssetRoutes.of(user).cards.stream().anyMatch(c -> c.get("BankCardID").getAsString().equals("zhangwei@example.com")));
    }

    @Test
    public void addingAnAccountNeedsIdVerificationThenATradePassword() {
        MineAccountActivity a = openAssets();
        // isVerifyIDCard 0 sends the user to ID verification. With it set to 1 and isSafePw at 0,
        // the next click asks for a trade password first.
        SpUtils.putValue("isVerifyIDCard", 0);
        clickRow(a, 3);
        assertEquals(AddIdCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SpUtils.putValue("isVerifyIDCard", 1);
        SpUtils.putValue("isSafePw", 0);
        clickRow(a, 3);
        Intent setPw = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingPwActivity2.class.getName(), setPw.getComponent().getClassName());
        assertEquals(4, setPw.getIntExtra("itemType", 0));
    }

    private static String dialogText() {
        // Yields empty text when no dialog has been shown yet, so waits can poll it without a null
        // check.
        return ShadowDialog.getLatestDialog() == null ? "" : Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private WithdrawalsActvity openWithdrawal(MineAccountActivity a) {
        clickRow(a, 2); // 提现
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        WithdrawalsActvity w = follow(a, WithdrawalsActvity.class).get();
        // Idles once more so the withdraw screen's startup work has run before an amount is typed.
        shadowOf(Looper.getMainLooper()).idle();
        return w;
    }

    private static String typeAmount(WithdrawalsActvity w, String amount) throws InterruptedException {
        ((EditText) w.findViewById(R.id.et_money)).setText(amount);
        Thread.sleep(510); // the button drops a second click within 500 ms
        w.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts(w);
    }

    @Test
    public void withdrawalWithTradePasswordAfterAWrongOne() throws Exception {
        double balance = user.balance;
        int withdrawals = AssetRoutes.of(user).withdrawals.size();
        int errors = user.tradePasswordErrors;
        WithdrawalsActvity w = openWithdrawal(openAssets());
        // For 500 the fee is 3.0, leaving 497.0 to arrive.
        assertTrue(typeAmount(w, "500").contains("实际到账497.0元,收取服务费3.0元"));

        typePassword("654321");
        Host.waitFor(() -> dialogText().contains("交易密码不正确")); // after the loading dialog
        // With errors wrong tries already on record, the message offers 4 - errors more; for
        // example, 0 gives four left after this first mistake.
        assertTrue(dialogText().contains("您还可以尝试输入" + (4 - errors) + "次"));
        assertEquals(errors + 1, user.tradePasswordErrors);
        // The cencle button is the re-enter choice, and the keypad is shown again for the second
        // try.
        ShadowDialog.getLatestDialog().findViewById(R.id.cencle).performClick(); // 重新输入
        typePassword("123456");
        Host.waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);

        String done = texts(follow(w, WithdrawalsCompleteActivity.class).get());
        // The completion screen lists the account, the amount, the fee and what arrives, each with
        // the fullwidth yen sign.
        assertTrue(done, done.contains("支付宝(13800138000)") && done.contains("\uffe5500.00") && done.contains("\uffe53.00") && done.contains("\uffe5497.00"));
        assertEquals(balance - 500, user.balance, 0.001);
        assertEquals(withdrawals + 1, AssetRoutes.of(user).withdrawals.size());
        // The new withdrawal is appended at index withdrawals, the old count, and records the 3.0
        // fee.
        assertEquals(3.0, AssetRoutes.of(user).withdrawals.get(withdrawals).get("ServiceAmount").getAsDouble(), 0.001);
    }

    @Test
    public void withdrawalAmountIsRefusedBelowTheMinimumAboveTheBalanceAndAboveTheDaysLimit() throws Exception {
        WithdrawalsActvity w = openWithdrawal(openAssets());
        // limit is what remains of the day's cap after today's withdrawals.
        double limit = AssetRoutes.dayLimit - AssetRoutes.of(user).withdrawnToday();
        assertTrue(typeAmount(w, "1.5").contains("最小提现额为2.0元"));
        assertEquals("提现金额不能小于2.0元", ShadowToast.getTextOfLatestToast());
        // (int) limit + 1 truncates and then adds one; for example, a limit of 4000.0 sends 4001,
        // just over it.
        assertTrue(typeAmount(w, String.valueOf((int) limit + 1)).contains("最多可提现 " + limit + " 元"));
        assertEquals("转出金额超限", ShadowToast.getTextOfLatestToast());
        double balance = user.balance;
        // A balance of 10 makes the balance the cap rather than the day's limit, and the finally
        // puts the original back.
        user.balance = 10;
        try {
            WithdrawalsActvity poor = openWithdrawal(openAssets());
            assertTrue(typeAmount(poor, "20").contains("最多可提现 10.0 元"));
            assertEquals("转出金额超限", ShadowToast.getTextOfLatestToast());
            // An amount refused on the screen never brings up the password popup.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // no password asked
            // 2.05 passes the 2.0 minimum, and the fee floor of 1.0 leaves 1.05.
            assertTrue(typeAmount(poor, "2.05").contains("实际到账1.05元,收取服务费1.0元")); // the least fee
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            user.balance = balance;
        }
    }

    /** A lone decimal point as the amount reads as below the minimum and is refused on submit. */
    @Test
    public void decimalPointAloneIsBelowTheMinimum() throws Exception {
        WithdrawalsActvity w = openWithdrawal(openAssets());
        assertTrue(typeAmount(w, ".").contains("最小提现额为2.0元"));
        assertEquals("提现金额不能小于2.0元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // no password asked
    }

    @Test
    public void frozenOrCancelledAccountCannotWithdraw() throws Exception {
        MineAccountActivity a = openAssets();
        // customerstaus 1 means frozen and 2 cancelled. Each is refused by a toast, and no screen
        // is started.
        SpUtils.putValue("customerstaus", 1);
        clickRow(a, 2);
        assertEquals("您的账号已被冻结", ShadowToast.getTextOfLatestToast());
        SpUtils.putValue("customerstaus", 2);
        clickRow(a, 2);
        assertEquals("您的账号已被注销", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // frozen on the server after signing in: the stand-in refuses the withdrawal itself
        SpUtils.putValue("customerstaus", 0);
        double balance = user.balance;
        WithdrawalsActvity w = openWithdrawal(a);
        // The status changes only after the screen has opened, so the client's own check passes
        // and the refusal has to come back from the request.
        user.status = 1;
        typeAmount(w, "100");
        typePassword("123456");
        Host.waitFor(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast searches every toast shown, not only the latest one, which is the generic
        // failure.
        assertTrue(ShadowToast.showedToast("账号已冻结"));
        assertEquals(balance, user.balance, 0.001);
    }

    @Test
    public void balanceRecordsArePagedAndTheFirstPageIsCached() {
        MineAccountActivity a = openAssets();
        a.findViewById(R.id.right).performClick(); // 详情
        RecordDetailsActivity r = follow(a, RecordDetailsActivity.class).get();
        RecyclerView list = r.findViewById(R.id.recyclerView);
        Host.waitFor(() -> texts(r).contains("佣金收入"));
        int records = AssetRoutes.of(user).money.size();
        assertTrue(records > 10);
        // The first page is cached in preferences under the money info URL as a JSON array of ten
        // records.
        String cached = PreferenceHelper.getInstance(r).getString(com.welnenex.ks.api.ApiRequests2.moneyInfoUrl);
        assertEquals(10, new com.google.gson.JsonParser().parse(cached).getAsJsonArray().size());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait expects scrolling to the end to load further pages until every record is in the
        // adapter.
        Host.waitFor(() -> list.getAdapter().getItemCount() >= records);
        assertTrue(texts(r).length() > 0);
    }

    @Test
    public void pointsRecordsShowTheTotal() {
        MineIntegralActivity m = Robolectric.buildActivity(MineIntegralActivity.class).setup().get();
        Host.waitFor(() -> texts(m).contains("购物赠送积分"));
        assertTrue(texts(m).contains(String.valueOf(user.integral)));
        // The app also stores the points total under integral.
        assertEquals(user.integral, SpUtils.getInt2("integral"));
    }

    @Test
    public void unboundAccountLeavesTheList() {
        JsonObject card = new JsonObject();
        // A random GUID keeps this card apart from any card added earlier.
        card.addProperty("BankCardGUID", java.util.UUID.randomUUID().toString());
        card.addProperty("UserGUID", user.guid);
        card.addProperty("BankCardID", "old@example.com");
        card.addProperty("BankShortName", "支付宝");
        card.addProperty("BankCardType", 0);
        // BankCardStaus 0 marks a bound card, and the unbind sets it to 1, as the last check
        // shows.
        card.addProperty("BankCardStaus", 0);
        AssetRoutes.of(user).cards.add(card);
        MineAccountActivity a = openAssets();
        RecyclerView list = a.findViewById(R.id.XRecyclerView);
        int row = list.getAdapter().getItemCount() - 1; // the newest account is the last row
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(a, row);
        BankCardDeleteActivity d = follow(a, BankCardDeleteActivity.class).get();
        assertTrue(texts(d).contains("old@example.com"));
        d.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick(); // 您确定解除绑定吗?
        Host.waitFor(d::isFinishing);
        // Passing the delete screen's result back lets the assets list reload without the unbound
        // account.
        result(a, d);

        assertFalse(texts(a).contains("old@example.com"));
        assertEquals(1, card.get("BankCardStaus").getAsInt());
    }
}
