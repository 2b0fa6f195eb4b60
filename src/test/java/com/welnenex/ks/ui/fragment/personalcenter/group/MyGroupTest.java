/*
 * Drives the group-orders screen end to end against the in-process backend as user ksorders. setUp
 * restores each seeded order's status from SEED and clears its refund info. It then signs in
 * through MainActivity, opens the Mine tab and its group entry, and builds MyGroupActivity from
 * the intent that the click started. Helpers read rows from the list, read statuses straight from
 * backend state under its lock, and confirm dialogs. Screens started from other screens are built
 * by hand from their captured intents.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendState;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.oneway.multiimageselector.MultiImageSelectorActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupOrderActivity;
import com.welnenex.ks.ui.fragment.nearby2.activity.GroupPurchaseActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupDetailsActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.OrderCodeActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.RatingResultActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.RatingSheetActivity;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** My group orders: the tabs and each state's actions, cancel and delete, detail, code page, refund, rating. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupTest {

    /**
     * The backend's live record for ksorders: setUp resets its groupOrders and staus reads them
     * back.
     */
    private BackendState.User user;
    private MyGroupActivity groups;

    /** The seed's states by order code, put back before each test (the stand-in lives on in the JVM). */
    private static final java.util.Map<String, Integer> SEED = new java.util.HashMap<>();

    @Before
    public void setUp() {
        user = Host.start().state.userByName("ksorders");
        // Locks the same monitor that staus takes.
        synchronized (Host.start().state) {
            for (JsonObject mine : user.groupOrders) {
                JsonObject o = mine.getAsJsonObject("order");
                // putIfAbsent records a status only the first time this JVM sees the order, so
                // later setUps put back that first value and not whatever an earlier test left,
                // such as the cancelled order's 6.
                SEED.putIfAbsent(o.get("OrderCode").getAsString(), o.get("Staus").getAsInt());
                o.addProperty("Staus", SEED.get(o.get("OrderCode").getAsString()));
                // Drops refund info left behind by the refund test.
                mine.add("refundinfo", com.google.gson.JsonNull.INSTANCE);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.signIn(main, "ksorders", "123456");
        main.findViewById(R.id.btn_mine).performClick();
        // Two seconds of looper time let the Mine tab load after sign-in, before its group entry
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.item_btn_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        groups = Robolectric.buildActivity(MyGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private RecyclerView list() {
        return (RecyclerView) ((View) groups.findViewById(R.id.viewpage)).findViewById(R.id.recyclerView);
    }

    private int rows() {
        RecyclerView.Adapter a = list().getAdapter();
        // Reads -1 while no adapter is attached, which the waits on rows() treat as not ready.
        return a == null ? -1 : ((BaseQuickAdapter) a).getData().size();
    }

    private View row(int position) {
        // RecyclerView binds only the rows near the visible area, so it scrolls first and waits
        // until the holder exists before touching it.
        list().scrollToPosition(position);
        Host.waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // A hidden view reads as "", which is how the expected table marks an action that a state
        // does not offer.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    private int staus(String code) {
        synchronized (Host.start().state) {
            for (JsonObject mine : user.groupOrders) {
                JsonObject o = mine.getAsJsonObject("order");
                if (o.get("OrderCode").getAsString().equals(code)) return o.get("Staus").getAsInt();
            }
        }
        // -1 when no order has that code.
        return -1;
    }

    private static void confirm() {
        // Idles once so the dialog opened by the click exists, then again so the work of the
        // confirm click runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGroupOrdersShowEachStateWithItsActionsAndCancelThenDeleteFollowTheStandIn() {
        Host.waitFor(() -> rows() == 4);
        // newest first: unpaid, usable, used (to rate), cancelled
        String[][] expected = {{"待付款", "取消订单", "付款"}, {"待消费", "", "查看券码"}, {"待评价", "删除订单", "评价"}, {"已取消", "删除订单", ""}};
        // Each expected row holds the state label, then the first action, then the second action.
        for (int i = 0; i < expected.length; i++) {
            View row = row(i);
            assertEquals(expected[i][0], text(row, R.id.tv_pay_state));
            assertEquals(expected[i][1], text(row, R.id.tv_operate1));
            assertEquals(expected[i][2], text(row, R.id.tv_operate2));
        }
        // Cancels the unpaid order; its row stays at position 0 with the cancelled label while the
        // backend status becomes 6.
        row(0).findViewById(R.id.tv_operate1).performClick();
        confirm();
        Host.waitFor(() -> staus("600000000000") == 6 && "已取消".equals(text(row(0), R.id.tv_pay_state)));
        // The cancelled row now offers delete in the first slot; deleting sets status 7 and drops
        // the row, leaving three.
        row(0).findViewById(R.id.tv_operate1).performClick();
        confirm();
        Host.waitFor(() -> staus("600000000000") == 7 && rows() == 3);
    }

    @Test
    public void aUsableOrderShowsItsDetailAndCodePageAndAsksARefundThatMovesItToRefund() {
        Host.waitFor(() -> rows() == 4);
        // Row 1 is the usable order.
        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(groups).getNextStartedActivity();
        MyGroupDetailsActivity detail = Robolectric.buildActivity(MyGroupDetailsActivity.class, intent).setup().get();
        // Waits until the refund button's text shows, so the detail data has arrived before the
        // screen is read.
        Host.waitFor(() -> Screens.texts(detail.getWindow().getDecorView()).contains("申请退款"));
        String shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("600000000001") && shown.contains("可使用（2张）"));

        detail.findViewById(R.id.ll_use_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderCodeActivity code = Robolectric.buildActivity(OrderCodeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(code.getWindow().getDecorView()).contains("600000000001"));

        detail.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refund page is started for a result, so its intent comes from the for-result list.
        GroupOrderActivity refund = Robolectric.buildActivity(GroupOrderActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        refund.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The submitted refund moves the backend status to 4.
        Host.waitFor(() -> staus("600000000001") == 4);
    }

    /** The used order's rating sheet, opened by its row's rate action. */
    private RatingSheetActivity rate() {
        Host.waitFor(() -> rows() == 4);
        // Row 2 is the used order; its second action opens the rating sheet.
        row(2).findViewById(R.id.tv_operate2).performClick();
        return started(RatingSheetActivity.class);
    }

    /** A tap on the bar's nth star. */
    private static void stars(RatingSheetActivity sheet, int id, int n) {
        BaseRatingBar bar = sheet.findViewById(id);
        // Aims at the centre of star n: on a 200-pixel bar with n = 4, x = 200 * 3.5 / 5 = 140.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The next started screen of that class (the start's update dialog may come in between). */
    private <T extends android.app.Activity> T started(Class<T> type) {
        Intent[] found = new Intent[1];
        Host.waitFor(() -> {
            // Each poll consumes one started intent, so intents of other classes are dropped. It
            // reads groups' shadow even for screens started by the sheet or the deal page.
            Intent next = shadowOf(groups).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Submits the sheet and answers what the result page shows. */
    private String submit(RatingSheetActivity sheet) {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms the click guard
        sheet.findViewById(R.id.btn_submit).performClick();
        RatingResultActivity result = started(RatingResultActivity.class);
        return Screens.texts(result.getWindow().getDecorView());
    }

    @Test
    public void aUsedOrderIsRatedWithStarsTextAndPhotosAndTheRatingLeadsTheDealsRatings() {
        RatingSheetActivity sheet = rate();
        // These stars become the top rating's project score, which is checked below.
        stars(sheet, R.id.rb_group, 5);
        stars(sheet, R.id.rb_merchant, 4);
        ((TextView) sheet.findViewById(R.id.et_group)).setText("房间安静，服务周到");
        String photo = new File("src/main/res/mipmap-xhdpi/add_card.png").getAbsolutePath();
        // The picker takes its paths from this property; four copies of one file give four images.
        System.setProperty(MultiImageSelectorActivity.PATHS_PROPERTY, String.join(",", photo, photo, photo, photo));
        shadowOf(sheet.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = sheet.findViewById(R.id.rv_images);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking position 0 of the image grid starts the picker.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        MultiImageSelectorActivity picker = started(MultiImageSelectorActivity.class);
        // The picker's result is handed back to the sheet by hand.
        shadowOf(sheet).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Cleared so that later tests do not see the paths.
        System.clearProperty(MultiImageSelectorActivity.PATHS_PROPERTY);
        String shown = submit(sheet);
        assertTrue(shown, shown.contains("评价成功"));
        // A successful rating sets the status to 3.
        assertEquals(3, staus("600000000002"));

        // the rated order offers its deal again: the deal page's best ratings start with this one
        Host.waitFor(() -> "再来一单".equals(text(row(2), R.id.tv_operate2)));
        row(2).findViewById(R.id.tv_operate2).performClick();
        GroupPurchaseActivity deal = started(GroupPurchaseActivity.class);
        RecyclerView ratings = deal.findViewById(R.id.rv_ratings);
        Host.waitFor(() -> ratings.getAdapter() != null && ratings.getAdapter().getItemCount() > 0);
        GroupRatingInfo top = (GroupRatingInfo) ((BaseQuickAdapter) ratings.getAdapter()).getData().get(0);
        assertEquals("房间安静，服务周到", top.getEvaluate().getEvaluateMessage());
        assertEquals(5, (int) top.getEvaluate().getProjectScore());
        // All four picked photos came back with the rating.
        assertEquals(4, top.getImageList().size());
    }

    @Test
    public void aRatingWithoutStarsOrWithoutTextIsRefused() {
        // Text without stars is refused.
        RatingSheetActivity sheet = rate();
        ((TextView) sheet.findViewById(R.id.et_group)).setText("不错");
        assertTrue(submit(sheet).contains("评价失败"));
        stars(sheet, R.id.rb_group, 3);
        stars(sheet, R.id.rb_merchant, 3);
        ((TextView) sheet.findViewById(R.id.et_group)).setText("  ");
        assertTrue(submit(sheet).contains("评价失败"));
        // Neither refused submit changed the status.
        assertEquals(2, staus("600000000002"));
    }
}
