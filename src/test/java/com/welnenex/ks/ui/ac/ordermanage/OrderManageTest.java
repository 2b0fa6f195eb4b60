/*
 * Covers the shop-order screens against the in-process backend state. The tests check each tab's
 * contents and per-state buttons, cancel, confirm-receipt and delete with their confirm dialogs,
 * and paying from the list or from the order detail. setUp writes each order's Staus back from
 * SEED before signing in on MainActivity, so state changes made by one test do not reach the next.
 * open walks the Mine tab to an entry and builds the started OrderManageActivity, list finds the
 * fragment for the current tab, and row scrolls a position into view. staus reads the backend
 * value under the same lock setUp takes.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendState;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.ui.ac.ordermanage.detail.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My shop orders: the tabs, the actions of each state, cancel / receive / delete, pay and detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    private BackendState.User user;
    private MainActivity main;

    /** The seed's states by order code, put back before each test (the stand-in lives on in the JVM). */
    private static final java.util.Map<String, Integer> SEED = new java.util.HashMap<>();

    @Before
    public void setUp() {
        // The user is looked up by name in the backend state shared by all tests.
        user = Host.start().state.userByName("ksorders");
        // Writes happen under the state's lock, the same one staus reads under.
        synchronized (Host.start().state) {
            for (JsonObject o : user.orders) {
                // On the first run putIfAbsent records each code's original Staus. Later runs find
                // it already there, and the next line writes it back, undoing what earlier tests
                // changed.
                SEED.putIfAbsent(o.get("OrderCode").getAsString(), o.get("Staus").getAsInt());
                o.addProperty("Staus", SEED.get(o.get("OrderCode").getAsString()));
            }
        }
        // A fresh MainActivity is built for every test, and the sign-in happens on it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.signIn(main, "ksorders", "123456");
    }

    /** Opens the orders from the Mine tab's entry and waits for the shown tab's rows. */
    private OrderManageActivity open(int entry, int rows) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the entries take one click a second
        main.findViewById(R.id.btn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started activity without launching it, so it is built from the
        // captured Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
        // The wait compares against the expected count, so an adapter not yet set (-1) or a
        // partial load keeps it polling.
        Host.waitFor(() -> rows(orders) == rows);
        return orders;
    }

    private static RecyclerView list(OrderManageActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // A fragment's label is its one-based tab number and the pager item is zero-based. For
            // example, item 1 matches label 2, the tab the pending-payment entry opens.
            if (f instanceof OrderListFragment && ((OrderListFragment) f).getLabel() == orders.mViewPager.getCurrentItem() + 1) {
                return ((OrderListFragment) f).mRecyclerView;
            }
        }
        throw new AssertionError("no list shown");
    }

    private static int rows(OrderManageActivity orders) {
        RecyclerView.Adapter a = list(orders).getAdapter();
        // Counts the adapter's data list rather than getItemCount, so only orders are counted and
        // not any extra adapter items.
        return a == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter) a).getData().size();
    }

    private static View row(OrderManageActivity orders, int position) {
        RecyclerView list = list(orders);
        // Rows outside the laid-out area have no view holder until scrolled to, hence the scroll
        // and the wait before reading it.
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int staus(String code) {
        synchronized (Host.start().state) {
            // Returns -1 when no order has that code.
            for (JsonObject o : user.orders) if (o.get("OrderCode").getAsString().equals(code)) return o.get("Staus").getAsInt();
        }
        return -1;
    }

    private static void confirm() {
        // Clicks confirm on the newest dialog, then runs the main-looper work the click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabsListTheOrdersOfTheirStateAndEachStateOffersItsActions() {
        // The all tab must load six rows before the checks start.
        OrderManageActivity orders = open(R.id.all_order, 6);
        // all but deleted, newest first: unpaid, unpaid, paid, shipped, received, cancelled
        String[][] expected = {{"待付款", "付款"}, {"待付款", "付款"}, {"待发货", "提醒发货"}, {"待收货", "确认收货"}, {"交易成功", "删除订单"}, {"已作废", ""}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(orders, i);
            assertEquals(expected[i][0], ((android.widget.TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
            assertEquals(expected[i][1], ((android.widget.TextView) row.findViewById(R.id.btn_order_state)).getText().toString());
            // Only the first two rows, the unpaid ones, show both cancel and pay-by-friend.
            int cancel = i < 2 ? View.VISIBLE : View.GONE;
            assertEquals(cancel, row.findViewById(R.id.btn_cancel_order).getVisibility());
            assertEquals(cancel, row.findViewById(R.id.btn_friend_pay).getVisibility());
        }
        // the Mine tab's badges open their tab
        assertEquals(2, open(R.id.item_btn_pending_payment, 2).mViewPager.getCurrentItem() + 1);
        // The pending-shipment badge lands on tab 3, holding one order.
        assertEquals(3, open(R.id.item_btn_pending_shipment, 1).mViewPager.getCurrentItem() + 1);
        OrderManageActivity toReceive = open(R.id.item_btn_received_goods, 1);
        // The single to-receive row is the order whose code appears in the receipt steps of the
        // next test.
        assertTrue(Screens.texts(row(toReceive, 0)).contains("KS202612120004"));
    }

    @Test
    public void cancelReceiveAndDeleteEachAfterItsConfirmChangeTheStateAndTheLists() {
        OrderManageActivity toPay = open(R.id.item_btn_pending_payment, 2);
        // Cancel opens a confirm dialog, and nothing changes until it is confirmed.
        row(toPay, 0).findViewById(R.id.btn_cancel_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // A confirmed cancel sets Staus 2 on the server, and the unpaid tab then drops to one row.
        Host.waitFor(() -> staus("KS202612150001") == 2);
        Host.waitFor(() -> rows(toPay) == 1);

        OrderManageActivity toReceive = open(R.id.item_btn_received_goods, 1);
        row(toReceive, 0).findViewById(R.id.btn_order_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // Confirming receipt moves the order to Staus 4 and empties the to-receive tab.
        Host.waitFor(() -> staus("KS202612120004") == 4);
        Host.waitFor(() -> rows(toReceive) == 0);

        OrderManageActivity all = open(R.id.all_order, 6);
        row(all, 3).findViewById(R.id.btn_order_state).performClick(); // the one just received
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // Deleting the received order sets Staus 5 and shows the success toast.
        Host.waitFor(() -> staus("KS202612120004") == 5);
        assertEquals("成功删除订单", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> rows(all) == 5); // the all tab drops the deleted row
        open(R.id.all_order, 5); // and a new load leaves it out
    }

    @Test
    public void anUnpaidOrderIsPaidAtTheCashierFromTheListAndFromItsDetailWhichCopiesTheCode() {
        OrderManageActivity toPay = open(R.id.item_btn_pending_payment, 2);
        // On an unpaid row the state button starts the cashier, and the expected 199.00 is the
        // first unpaid order's total.
        row(toPay, 0).findViewById(R.id.btn_order_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(toPay).getNextStartedActivity();
        assertEquals("com.welnenex.ks.ui.ac.product.order.PayActivity", pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("totalMoney"));

        // Clicking the product area opens the order detail instead.
        row(toPay, 0).findViewById(R.id.product_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(toPay).getNextStartedActivity()).setup().get();
        String shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单编号:KS202612150001") && shown.contains("等待付款"));
        assertTrue(((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 1); // the product
        // A long click on the order number copies only the code, without the label text, to the
        // clipboard.
        detail.findViewById(R.id.tv_order_num).performLongClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KS202612150001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.btn_order_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail's pay button starts the cashier with the same orderInfoId the list's button
        // sent.
        assertEquals(pay.getStringExtra("orderInfoId"), shadowOf(detail).getNextStartedActivity().getStringExtra("orderInfoId"));
    }
}
