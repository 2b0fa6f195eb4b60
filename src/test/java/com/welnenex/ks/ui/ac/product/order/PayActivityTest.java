/*
 * Tests cover the cashier screen, PayActivity, reached through orderAndPay from
 * ProductOrderActivity3Test, which places an order and opens payment. Before each test the seeded
 * user's trade-password error count is reset and the balance is saved to preferences. choose picks
 * a row in the payment list and confirms it, typePassword presses digit keys on the latest popup
 * keypad, and dialogMessage reads the message of the dialog on show. Together they exercise
 * balance payment, wrong and empty passwords, Alipay, WeChat's answers and asking a friend to pay.
 */
package com.welnenex.ks.ui.ac.product.order;

import static com.welnenex.ks.ui.ac.product.order.ProductOrderActivity3Test.next;
import static com.welnenex.ks.ui.ac.product.order.ProductOrderActivity3Test.orderAndPay;
import static com.welnenex.ks.ui.ac.product.order.ProductOrderActivity3Test.state;
import static com.welnenex.ks.ui.ac.product.order.ProductOrderActivity3Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.ac.msg.MsgDetailActivity;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private BackendState.User user;
    private PayActivity pay;
    private JsonObject order;

    @Before
    public void openCashier() {
        // state() comes from ProductOrderActivity3Test and returns the shared backend state.
        user = state().userByName("kstest");
        user.tradePasswordErrors = 0;
        // Resetting both the count and its day keeps a lock or a count left by an earlier test
        // from changing these results.
        user.tradePasswordErrorDay = LocalDate.now();
        pay = orderAndPay();
        // The order at index 0 is taken as the one orderAndPay just placed.
        order = user.orders.get(0);
        SpUtils.putValue("balance", String.valueOf(user.balance)); // as the Mine tab stores it
    }

    private void choose(int row) {
        RecyclerView methods = pay.findViewById(R.id.rv_pay_method);
        // Measured and laid out at a fixed size so the RecyclerView creates its view holders;
        // without a layout the row lookup below finds none.
        methods.measure(0, 0);
        methods.layout(0, 0, 1080, 2000);
        methods.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Tapping the pay-method text confirms the chosen row; idling runs the work this posts,
        // such as showing the keypad.
        pay.findViewById(R.id.tv_pay_method).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typePassword(String digits) {
        // The keypad is whatever popup window the app showed most recently.
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        // Each digit minus '0' gives its key's index, so '3' presses btn3.
        for (char c : digits.toCharArray()) keypad.findViewById(keys[c - '0']).performClick();
    }

    private String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog, it is hidden or it lacks a msg view, so
        // callers can poll for a non-empty message.
        return d == null || !d.isShowing() || d.findViewById(R.id.msg) == null ? "" : ((TextView) d.findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void balancePayTakesTheBalanceAndMarksTheOrderPaid() {
        double before = user.balance;
        // Row 2 is the balance method; the tests use rows 0 to 3 for Alipay, WeChat, balance and a
        // friend.
        choose(2);
        typePassword("123456");
        SendResultActivity result = next(pay, SendResultActivity.class);
        assertEquals("恭喜您!支付成功!", text(result, R.id.tv_hint1));
        assertEquals(1, order.get("Staus").getAsInt());
        // The order's total, RealAmount plus PostageAmount, is 74, and exactly that is taken from
        // the balance.
        assertEquals(before - 74, user.balance, 0.001);
        assertEquals(74, order.get("RealAmount").getAsDouble() + order.get("PostageAmount").getAsDouble(), 0.001); // as the order list shows it
    }

    /** A balance payment the server refuses for too little balance shows the failure and leaves the order unpaid. */
    @Test
    public void balancePayRefusedForTooLittleBalanceShowsTheFailureAndLeavesTheOrderUnpaid() {
        double before = user.balance;
        user.balance = 10; // spent elsewhere after the Mine tab stored it
        try {
            choose(2);
            typePassword("123456");
            SendResultActivity result = next(pay, SendResultActivity.class);
            assertEquals("您支付失败了!", text(result, R.id.tv_hint1));
            // Staus 0 marks the order unpaid, 1 paid.
            assertEquals(0, order.get("Staus").getAsInt());
            assertEquals(10, user.balance, 0.001);
        } finally {
            user.balance = before;
        }
    }

    @Test
    public void wrongPasswordsAreRefusedAndCountedAndTheFifthLocks() {
        choose(2);
        typePassword("111111");
        Host.waitFor(() -> !dialogMessage().isEmpty());
        // After one wrong try, four of the five allowed tries remain.
        assertEquals("交易密码不正确，您还可以尝试输入4次", dialogMessage());
        assertEquals(1, user.tradePasswordErrors);
        // The error dialog is dismissed with its cancel button before the next attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.cencle).performClick();
        user.tradePasswordErrors = 4; // three more wrong tries
        typePassword("222222");
        Host.waitFor(() -> dialogMessage().contains("5次"));
        // Going from 4 errors to 5 gives the lock message, and the order stays unpaid.
        assertEquals("交易密码输入错误次数已达5次，请24点之后重试", dialogMessage());
        assertEquals(5, user.tradePasswordErrors);
        assertEquals(0, order.get("Staus").getAsInt());
    }

    @Test
    public void anEmptyTradePasswordIsNotSent() {
        choose(2);
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Deleting with nothing typed and then backing out closes the keypad without sending a
        // request, so no error is counted and nothing is started.
        keypad.getContentView().findViewById(R.id.ib_del).performClick();
        keypad.getContentView().findViewById(R.id.ib_back).performClick();
        Host.waitFor(() -> !keypad.isShowing());
        assertEquals(0, user.tradePasswordErrors);
        assertEquals(0, order.get("Staus").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        choose(0);
        // No event marks an Alipay answer here, so the test waits three seconds of wall time
        // before checking that nothing happened.
        long end = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(0, order.get("Staus").getAsInt());
    }

    /** The WeChat app's answer to the payment, handed to the app's pay callback screen. */
    private void weChatPayAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Host.wechatAnswers(pay, resp);
        // Host.wechatAnswers makes pay start the callback screen; building it from that Intent and
        // idling delivers the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatPayCancelledLeavesTheOrderUnpaidAndFailedShowsTheFailure() {
        choose(1);
        weChatPayAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancel starts nothing and keeps the cashier open, whereas ERR_COMM below opens the
        // failure screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(0, order.get("Staus").getAsInt());

        weChatPayAnswers(BaseResp.ErrCode.ERR_COMM);
        SendResultActivity result = next(pay, SendResultActivity.class);
        assertEquals("您支付失败了!", text(result, R.id.tv_hint1));
        assertEquals(0, order.get("Staus").getAsInt());
    }

    @Test
    public void askingAFriendToPayPutsTheRequestInTheFriendsMessagesUnpaidTillTheFriendPaysIt() {
        BackendState.User friend = state().userByName("ksbuyer");
        choose(3);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_phone)).setText("ksbuyer");
        ask.findViewById(R.id.tv_next).performClick();
        // Pressing next replaces the dialog with a second one, whose own next button sends the
        // request.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        SendResultActivity result = next(pay, SendResultActivity.class);
        assertEquals("已成功发送给好友", text(result, R.id.tv_hint2));
        // The request reaches the friend as message type 1, naming the asker and linked to the
        // order by OrderGUID.
        JsonObject message = friend.messages.get(0);
        assertEquals(order.get("OrderGUID").getAsString(), message.get("OrderGUID").getAsString());
        assertEquals(1, message.get("MessageType").getAsInt());
        assertEquals("kstest", message.get("LaunchUserName").getAsString());

        // Now acting as the friend, the message detail is opened by its ReplacePayInfoGUID.
        Host.signIn(result, "ksbuyer", "123456");
        ActivityController<MsgDetailActivity> request = request(message);
        assertEquals("帮Ta付款", text(request.get(), R.id.title));
        assertTrue(request.get().findViewById(R.id.btn_friend_pay).isEnabled());
        request.get().findViewById(R.id.btn_friend_pay).performClick();
        pay = next(request.get(), PayActivity.class);
        request.pause().stop(); // under the cashier
        // The friend's balance is saved the same way as in openCashier, before paying.
        SpUtils.putValue("balance", String.valueOf(friend.balance));
        choose(2);
        typePassword("123456");
        // The backend adds payer to the message once the friend's payment goes through.
        Host.waitFor(() -> message.has("payer"));
        assertEquals(friend.guid, message.get("payer").getAsString());
        // Reopening the detail shows the paid title and hides the pay button.
        MsgDetailActivity paid = request(message).get();
        assertEquals("是真爱啊", text(paid, R.id.title));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_friend_pay).getVisibility());
    }

    private static ActivityController<MsgDetailActivity> request(JsonObject message) {
        Intent intent = new Intent().putExtra("replacePayInfoGUID", message.get("ReplacePayInfoGUID").getAsString());
        ActivityController<MsgDetailActivity> detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup();
        // A filled amount field shows that the request details have loaded.
        Host.waitFor(() -> ((TextView) detail.get().findViewById(R.id.tv_amount2)).length() > 0);
        return detail;
    }
}
