/*
 * Covers the group deal page: opening a deal as the merchant page would, its ratings and
 * picture-detail screens, and ordering and paying for a deal. Each test builds
 * GroupPurchaseActivity from the intent openDeal makes. It then follows the intents that activity
 * starts by building each next activity from shadowOf(...).getNextStartedActivity(). click() and
 * row() keep the steps in order: click idles the main looper after each tap, and row waits until a
 * list has laid out the wanted position. The order tests read the user's stored group orders from
 * the BackendState that setUp keeps, to check what the app sent.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendState;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.ViewImageActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group deal page, its ratings and picture details, and buying a deal. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseTest {

    static final String TEA = "97000000-0000-4000-8000-000000000001";     // 88 (128), 12 ratings
    static final String BREAKFAST = "97000000-0000-4000-8000-000000000004"; // same merchant, no ratings
    /**
     * The merchant passed in the intent, as JSON in the shape Gson maps onto MerchantInfo.
     */
    static final String MERCHANT = "{\"MerchantInfoGUID\":\"f6000000-0000-4000-8000-000000000001\",\"MerchantShortName\":\"湾畔茶餐厅\","
            + "\"ContactsName\":\"陈先生\",\"MerchantAddress\":\"深圳市南山区科技南十二路8号\",\"Score\":4.5}";

    /**
     * Taken from Host.start() in setUp, so tests can read the user records it holds.
     */
    private BackendState backend;

    @Before
    public void setUp() throws Exception {
        // Closed before the backend starts, so each test's activities open the database afresh.
        DbManager.close();
        backend = Host.start().state;
        // ButterKnife's click guard is a static re-armed by a posted runnable; a new test is a new process
        java.lang.reflect.Field armed = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, such as starting an activity, before the caller
        // checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null until the row is laid out, so this polls instead of reading once.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The deal page as the merchant page opens it: the deal, the merchant's deals, the merchant. */
    static GroupPurchaseActivity openDeal(String id) {
        // Both of the merchant's deals are passed in so the page can list them and switch between
        // them; only the GUID and name are filled, and the rest comes from loading.
        ArrayList<GroupPurchaseInfo> deals = new Gson().fromJson("[{\"GroupPurchaseProjectGUID\":\"" + TEA + "\",\"ProjectName\":\"双人下午茶套餐\"},"
                + "{\"GroupPurchaseProjectGUID\":\"" + BREAKFAST + "\",\"ProjectName\":\"单人早茶套餐\"}]", new TypeToken<ArrayList<GroupPurchaseInfo>>() {}.getType());
        Intent intent = GroupPurchaseActivity.newIntent(RuntimeEnvironment.getApplication(), id, deals, new Gson().fromJson(MERCHANT, MerchantInfo.class));
        GroupPurchaseActivity deal = Robolectric.buildActivity(GroupPurchaseActivity.class, intent).setup().get();
        // The banner title is filled only after the deal loads, so an empty title means the page
        // is not ready.
        Host.waitFor(() -> deal.tvBannerTitle.getText().length() > 0);
        return deal;
    }

    @Test
    public void aDealShowsItsDetailsMerchantTopRatingsAndSwitchesToTheMerchantsOtherDeal() {
        GroupPurchaseActivity deal = openDeal(TEA);
        // The ratings adapter is not covered by the banner wait, so this waits for it as well.
        Host.waitFor(() -> deal.rvRatings.getAdapter() != null);
        assertEquals("双人下午茶套餐", deal.tvBannerTitle.getText().toString());
        // The leading spaces are part of the text the page sets.
        assertEquals("  已售 57", deal.tvSales.getText().toString());
        assertEquals("湾畔茶餐厅", deal.tvShopName.getText().toString());
        assertEquals("￥88.00", deal.tvPresentPrice.getText().toString());
        assertEquals("12条评价 ", deal.tvRatingCount.getText().toString());
        // the best three of the twelve ratings, the details' items plus the worth and the deal price
        assertEquals(3, deal.rvRatings.getAdapter().getItemCount());
        assertEquals(5, deal.rvGroupDetails.getAdapter().getItemCount());

        // Row 1 of the deal list is the breakfast deal, given second to openDeal.
        click(row(deal.rvGroupList, 1));
        Host.waitFor(() -> deal.tvBannerTitle.getText().toString().equals("单人早茶套餐"));
        assertEquals("  需预约", deal.tvIsOrder.getText().toString());
        // The breakfast deal has no ratings, so its rating block is hidden rather than shown
        // empty.
        assertEquals(View.GONE, deal.tvIsReturn.getVisibility());
        assertEquals(View.GONE, deal.llRating.getVisibility());
        assertEquals("￥39.00", deal.tvPresentPrice.getText().toString());
    }

    @Test
    public void allRatingsPageByTenOpenTheirPhotosAndThePictureDetailsListTheDealsImages() {
        GroupPurchaseActivity deal = openDeal(TEA);
        click(deal.findViewById(R.id.tv_all_rating));
        GroupRatingsActivity ratings = Robolectric.buildActivity(GroupRatingsActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        RecyclerView list = ratings.recyclerView;
        // getItemCount may count a row beyond the data, so this waits for at least ten and the
        // data size is checked next.
        Host.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1); // the load-more row below the tenth
        // Twelve ratings make a full first page of ten and a second page of two; index 11 is the
        // last of them.
        Host.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("周周", ((GroupRatingInfo) adapter.getData().get(11)).getEvaluate().getUserName());

        // the newest rating has two photos: tapping the second opens the viewer on it
        list.scrollToPosition(0);
        RecyclerView photos = row(list, 0).findViewById(R.id.rv_images);
        click(row(photos, 1));
        Intent viewer = shadowOf(ratings).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        // Both photos go to the viewer, with position 1 marking the second one, which was tapped.
        assertEquals(2, viewer.getStringArrayListExtra("imgUrls").size());
        assertEquals(1, viewer.getIntExtra("position", -1));

        // tvGroupDetail3 opens the deal's picture details in ImageDetailsActivity.
        click(deal.tvGroupDetail3);
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> details.recyclerView.getAdapter().getItemCount() == 3);
        BannerInfo first = (BannerInfo) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) details.recyclerView.getAdapter()).getData().get(0);
        assertEquals("http://api.shop.example/Images/Group/g01_d1.png", first.picLink);
    }

    @Test
    public void buyingTwoCreatesTheUnpaidGroupOrderAndTheCashierAsksForItsTotal() {
        GroupPurchaseActivity deal = openDeal(TEA);
        // Signs in as kstest, whose record in the backend state is read next to count the group
        // orders.
        Host.signIn(deal, "kstest", "123456");
        BackendState.User user = backend.userByName("kstest");
        // The new order is appended, so its index equals the count taken here.
        int before = user.groupOrders.size();
        click(deal.btnPay);
        GroupOrderActivity order = Robolectric.buildActivity(GroupOrderActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        // One tap takes the quantity from 1 to 2.
        click(order.ivAddCount);
        click(order.btnSubmit);
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        Host.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        JsonObject mine = user.groupOrders.get(before);
        JsonObject stored = mine.getAsJsonObject("order");
        assertEquals(before + 1, user.groupOrders.size());
        // Status 0 is the unpaid state this test expects before payment.
        assertEquals(0, stored.get("Staus").getAsInt());
        // 2 × 88 = 176 to pay.
        assertEquals(176.0, stored.get("RealAmount").getAsDouble(), 0.001);
        // 2 × (128 − 88) = 80 saved against the worth noted for TEA.
        assertEquals(80.0, stored.get("DiscountAmount").getAsDouble(), 0.001);
        assertEquals(2, mine.getAsJsonObject("orderproject").get("ProjectCount").getAsInt());
        assertEquals("13800138000", stored.get("ContactsMobileNum").getAsString());

        Intent toCashier = shadowOf(order).getNextStartedActivity();
        GroupOrderInfo sent = toCashier.getParcelableExtra("GroupOrderInfo");
        assertEquals(stored.get("OrderCode").getAsString(), sent.getOrderCode());
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, toCashier).setup().get();
        // The cashier asks for the order's real amount of 176.
        assertEquals("需支付: ￥176.00", ((android.widget.TextView) cashier.findViewById(R.id.totalPay)).getText().toString());

        // what the cashier opens once the balance payment succeeded
        Intent paid = new Intent(cashier, GroupPayResultActivity.class).putExtra("isSuccess", true).putExtra("GroupOrderInfo", sent);
        GroupPayResultActivity result = Robolectric.buildActivity(GroupPayResultActivity.class, paid).setup().get();
        assertEquals(sent.getOrderCode(), result.tvOrderCode.getText().toString());
        // The order code is also drawn as a bitmap image.
        assertTrue(result.ivOrderCode.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) result.ivOrderCode.getDrawable()).getBitmap());
    }

    @Test
    public void theDealTotalFollowsTheQuantityAndNeverGoesBelowOne() {
        GroupPurchaseActivity deal = openDeal(TEA);
        Host.signIn(deal, "kstest", "123456");
        click(deal.btnPay);
        GroupOrderActivity order = Robolectric.buildActivity(GroupOrderActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        assertEquals("1", order.tvCount.getText().toString());
        // The subtotal starts at one deal's price, 88.
        assertEquals("￥88.00", order.tvSubtotal.getText().toString());
        click(order.ivAddCount);
        click(order.ivAddCount);
        assertEquals("3", order.tvCount.getText().toString());
        // 3 × 88 = 264, and the order total matches the subtotal.
        assertEquals("￥264.00", order.tvSubtotal.getText().toString());
        assertEquals("￥264.00", order.tvOrdertotal.getText().toString());
        // Four taps from 3 would pass zero; the count goes to 2, then 1, then stays at 1.
        for (int i = 0; i < 4; i++) {
            click(order.ivReduceCount);
        }
        assertEquals("1", order.tvCount.getText().toString());
        assertEquals("￥88.00", order.tvSubtotal.getText().toString());
    }
}
