/*
 * Resets the read state of the seed user's messages on the backend, then signs in. The tests check
 * the unread badge on the Mine tab, paging of the message list, and that tapping a row starts the
 * page for the message's type and marks it read on the backend. They also check that a commission
 * message missing its commission opens nothing. unread counts ReadStaus 0 on the backend under the
 * state lock, so tests wait on it until read marks arrive.
 */
package com.welnenex.ks.ui.ac.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendServer;
import backend.BackendState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.view.CustomCornerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private BackendState.User user;

    @Before
    public void signIn() {
        DbManager.close();
        BackendServer server = Host.start();
        user = server.state.userByName(BackendServer.SEED_USER);
        synchronized (server.state) {
            // the four newest seeded messages (one of each type) unread, as seeded
            for (JsonObject m : user.messages) m.addProperty("ReadStaus", m.get("LaunchTime").getAsString().compareTo("2026-12-15") >= 0 ? 0 : 1);
        }
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), BackendServer.SEED_USER, BackendServer.SEED_PASSWORD);
    }

    private long unread() {
        synchronized (BackendServer.get().state) {
            return user.messages.stream().filter(m -> m.get("ReadStaus").getAsInt() == 0).count();
        }
    }

    private static MsgActivity openList() {
        MsgActivity list = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        // More than one item means the first page of messages has loaded.
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Taps the row's message, as MsgActivity hands row clicks on to the type's page. */
    private static Intent tapRow(MsgActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        // Scrolling and idling lay the row out; without that, findViewHolderForAdapterPosition can
        // return null for an off-screen row.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null when the tap starts nothing, which the last test relies on.
        return shadowOf(list).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesArePagedByTenAndTheMineTabShowsTheUnreadCount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_mine).performClick();
        // The badge view exists only once the Mine tab is built, so the test waits for it before
        // reading its count.
        Host.waitFor(() -> main.findViewById(R.id.ccvMsg) != null);
        CustomCornerView badge = main.findViewById(R.id.ccvMsg);
        Host.waitFor(() -> badge.getCount() == unread());
        // Four, the number of messages left unread in signIn.
        assertEquals(4, badge.getCount());

        MsgActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rvMsg);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals("[求代付]来自: ksparent", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Twelve or more items after scrolling to the end show that loading went past the first
        // page of ten.
        Host.waitFor(() -> rv.getAdapter().getItemCount() >= 11 + 1);
        // Once every page has loaded, the adapter's data must hold every message the backend has.
        assertEquals(user.messages.size(), ((MsgAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void aPayForMeRequestShowsItsDetailIsMarkedReadAndOpensTheCashier() {
        MsgActivity list = openList();
        Intent detailIntent = tapRow(list, 0);
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, detailIntent).setup().get();
        assertEquals("帮Ta付款", text(detail, R.id.title));
        assertEquals("￥199.00", text(detail, R.id.tv_amount1));
        // Opening the detail must mark that message read, taking the count from 4 to 3.
        Host.waitFor(() -> unread() == 3);

        detail.findViewById(R.id.btn_friend_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The cashier gets jumpState 1, the order id and a plain "199.00" total, while the detail
        // page shows "￥199.00".
        assertEquals(1, pay.getIntExtra("jumpState", 0));
        assertEquals("e1810000-0000-4000-8000-000000000001", pay.getStringExtra("orderInfoId"));
        assertEquals("199.00", pay.getStringExtra("totalMoney"));
    }

    @Test
    public void commissionWithdrawalAndRefundMessagesOpenTheirPages() {
        MsgActivity list = openList();
        // The three arrays run in parallel with rows 1 to 3: the page each row opens, the amount
        // it shows and the view that shows it.
        Class<?>[] pages = {MsgCommissionActivity.class, MsgCashapplyActivity.class, MsgRefundActivity.class};
        String[] shown = {"￥12.50", "￥98.00", "￥58.00"};
        int[] ids = {R.id.tv_right1, R.id.tv_right4, R.id.tv_amount};
        for (int row = 1; row <= 3; row++) {
            Intent intent = tapRow(list, row);
            assertEquals(pages[row - 1].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[row - 1], intent).setup().get();
            assertEquals(shown[row - 1], text(page, ids[row - 1]));
            // Each opened page marks one more message read, so the count goes 3, 2, 1; the final
            // copy is what the lambda captures.
            final long expected = 4 - row;
            Host.waitFor(() -> unread() == expected);
        }
    }

    @Test
    public void aCommissionMessageWithoutItsCommissionIsListedAndOpensNothing() {
        JsonObject message = user.messages.stream().filter(m -> m.get("MessageType").getAsInt() == 2).findFirst().get();
        JsonElement commission;
        synchronized (BackendServer.get().state) {
            // remove returns the removed element, which the finally block puts back so later tests
            // see the seeded message whole.
            commission = message.remove("commission");
        }
        try {
            MsgActivity list = openList();
            // The row is still listed, but tapping it starts no activity.
            assertNull(tapRow(list, 1));
        } finally {
            synchronized (BackendServer.get().state) {
                message.add("commission", commission);
            }
        }
    }
}
