/*
 * Drives the checkout flow end to end in Robolectric. A helper seeds a user's cart in the backend
 * state, opens the cart screen, selects all and submits, and next() follows each started activity
 * and builds it from its intent. Tests then act on the order, address, recommender and pay
 * screens. They check the totals on screen against the orders and cart rows the backend state
 * holds afterwards. Helpers and tests edit the shared users in that state directly, so every
 * checkout starts by clearing that user's cart.
 */
package com.welnenex.ks.ui.ac.product.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.ac.product.addrecommender.AddRecommenderActivity;
import com.welnenex.ks.ui.ac.product.address.AddressSelectActivity2;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.welnenex.ks.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class ProductOrderActivity3Test {
    static final String CUP = "a1000000-0000-4000-8000-000000000005"; // 59.0, 5 kailedou each
    static final String COAT = "a1000000-0000-4000-8000-000000000010"; // 399.0

    /**
     * Reaches the in-memory backend state through Host.start(); tests read users from it before
     * and after screens act and expect the same user objects to change.
     */
    static BackendState state() {
        return Host.start().state;
    }

    /** Signs in, fills the user's cart on the stand-in, selects all in the cart and taps 去结算; returns the cart screen. */
    static ShopCarActivity checkoutFromCart(String userName, String product, int count) {
        BackendState.User user = state().userByName(userName);
        // Clearing first leaves exactly one cart row, so select-all checks out only this product
        // at this count.
        user.cart.clear();
        user.cart.put(product, count);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        Host.signIn(cart, userName, "123456");
        // The cart fragment fills its list asynchronously, so the clicks wait until the list holds
        // at least two adapter items.
        Host.waitFor(() -> ((RecyclerView) cart.getSupportFragmentManager().findFragmentById(R.id.root).getView()
                .findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        android.view.View page = cart.getSupportFragmentManager().findFragmentById(R.id.root).getView();
        page.findViewById(R.id.checkbox).performClick();
        page.findViewById(R.id.btn_submit).performClick();
        // Runs the work posted by the submit click so the started activity is recorded before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return cart;
    }

    /**
     * Waits for the next activity started from "from", asserts its class, then builds and starts
     * that class from the recorded intent so the extras reach it; for example next(order,
     * PayActivity.class) yields a live PayActivity holding the orderInfoId extra.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the waiting lambda keep the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** kstest orders one cup delivered (59 + 15 postage) and reaches the cashier. */
    static PayActivity orderAndPay() {
        ProductOrderActivity3 order = next(checkoutFromCart("kstest", CUP, 1), ProductOrderActivity3.class);
        order.findViewById(R.id.submit_order).performClick();
        return next(order, PayActivity.class);
    }

    @Test
    public void checkoutFromTheCartCreatesAnUnpaidPickupOrderAndTakesItsRowsOutOfTheCart() {
        BackendState.User user = state().userByName("kstest");
        int orders = user.orders.size();
        // Two cups at 59.0 cost 118.00, and with the default delivery the screen adds 15 postage,
        // giving ￥133.00.
        ProductOrderActivity3 order = next(checkoutFromCart("kstest", CUP, 2), ProductOrderActivity3.class);
        // kstest's recommender is shown as the mobile number of the user ksparent.
        assertEquals(state().userByName("ksparent").mobile, text(order, R.id.recommender));
        assertEquals("￥133.00", text(order, R.id.tv_pay_total_money));
        order.findViewById(R.id.jump_address_select).performClick();
        AddressSelectActivity2 address = next(order, AddressSelectActivity2.class);
        // Choosing self pickup drops the postage, so the total falls back to 118.00.
        address.findViewById(R.id.item_address_self).performClick();
        address.onBackPressed();
        // Robolectric does not pass results between separately built activities, so the result the
        // address screen set on back is handed to the order screen by hand.
        shadowOf(order).receiveResult(new Intent(order, AddressSelectActivity2.class), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("￥118.00", text(order, R.id.tv_pay_total_money));
        order.findViewById(R.id.submit_order).performClick();
        PayActivity pay = next(order, PayActivity.class);
        // Submitting creates exactly one order, and the test expects it at index 0 of the user's
        // order list.
        assertEquals(orders + 1, user.orders.size());
        JsonObject created = user.orders.get(0);
        // The pay screen receives the new order's GUID as its orderInfoId extra.
        assertEquals(created.get("OrderGUID").getAsString(), pay.getIntent().getStringExtra("orderInfoId"));
        // Status 0 is the unpaid state named by the test; the key is spelled as the order JSON
        // spells it.
        assertEquals(0, created.get("Staus").getAsInt());
        assertEquals(118.0, created.get("RealAmount").getAsDouble(), 0.001);
        // A pickup order carries an empty receiver name.
        assertEquals("", created.get("ReceiverName").getAsString());
        assertFalse(user.cart.containsKey(CUP));
    }

    @Test
    public void withoutRecommenderTheRecommenderScreenComesFirst() {
        BackendState.User buyer = state().userByName("ksbuyer");
        // An empty parentGuid makes checkout open the recommender screen before any order screen.
        buyer.parentGuid = "";
        AddRecommenderActivity screen = next(checkoutFromCart("ksbuyer", CUP, 1), AddRecommenderActivity.class);
        ((EditText) screen.findViewById(R.id.et_reccommender)).setText("ksparent");
        screen.findViewById(R.id.btn_submit_reccommender).performClick();
        // After a recommender is added, the flow continues to ProductOrderActivity2, not
        // ProductOrderActivity3.
        next(screen, ProductOrderActivity2.class);
        // The typed user name is resolved to that user's guid and stored as the buyer's parent.
        assertEquals(state().userByName("ksparent").guid, buyer.parentGuid);
    }

    /** A plain order note typed on the product row goes with the order. */
    @Test
    public void aPlainOrderNoteIsKeptForTheOrder() {
        BackendState.User buyer = state().userByName("ksbuyer");
        buyer.parentGuid = "";
        AddRecommenderActivity screen = next(checkoutFromCart("ksbuyer", CUP, 1), AddRecommenderActivity.class);
        ((EditText) screen.findViewById(R.id.et_reccommender)).setText("ksparent");
        screen.findViewById(R.id.btn_submit_reccommender).performClick();
        ProductOrderActivity2 checkout = next(screen, ProductOrderActivity2.class);
        RecyclerView rows = checkout.findViewById(R.id.recyclerView);
        // Measuring and laying out the list by hand makes it bind its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).setText("请尽快发货");
        checkout.findViewById(R.id.jump_address_select).performClick();
        AddressSelectActivity2 address = next(checkout, AddressSelectActivity2.class);
        address.findViewById(R.id.item_address_self).performClick();
        address.onBackPressed();
        shadowOf(checkout).receiveResult(new Intent(checkout, AddressSelectActivity2.class), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        checkout.findViewById(R.id.submit_order).performClick();
        next(checkout, PayActivity.class);
        assertEquals("请尽快发货", checkout.productList.get(0).msg); // the stand-in keeps no note
    }

    @Test
    public void totalAddsPostageAndDeductsKailedouCappedByTheUsersKailedou() {
        SpUtils.putValue("UnKailedouCount", 7); // as the Mine tab stores the user's kailedou
        ProductOrderActivity3 order = next(checkoutFromCart("kstest", CUP, 2), ProductOrderActivity3.class);
        // The label shows the count read from preferences and its worth at one yuan per kailedou.
        assertEquals("凯乐豆(可用7个抵用￥7)", text(order, R.id.tv_kailedou));
        order.findViewById(R.id.s_kailedou).performClick(); // the dialog caps at min(2 x 5, 7)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_kailedou_count)).setText("8");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("凯乐豆数量超限，最多可使用7个凯乐豆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_kailedou_tint)).getText().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_kailedou_count)).setText("7");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("￥126.00", text(order, R.id.tv_pay_total_money)); // 118 - 7 + 15
    }

    @Test
    public void anOrderOverTheCeilingIsRefused() {
        BackendState.User user = state().userByName("kstest");
        int orders = user.orders.size();
        // 251 coats at 399 total 100,149, just past the hundred-thousand limit named in the
        // refusal toast; 250 coats would total 99,750.
        ProductOrderActivity3 order = next(checkoutFromCart("kstest", COAT, 251), ProductOrderActivity3.class);
        order.findViewById(R.id.submit_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("超出单笔交易最大限额10W,请分批购买", ShadowToast.getTextOfLatestToast());
        // The refused order starts no pay screen and adds no order to the user's list.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(orders, user.orders.size());
    }
}
