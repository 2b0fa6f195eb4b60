/*
 * Checks the shopping cart fragment in ShopCarActivity against a cart seeded on kstest: two pieces
 * of CUP, one of POWER and one off-sale product. The list shows CUP and POWER at positions 0 and
 * 1, the invalid-items header at 2 and the off-sale row at 3. Tests tap rows through row and tap,
 * read the total, confirm dialogs and then check the backend cart.
 */
package com.welnenex.ks.ui.fragment.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity2;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {
    static final String CUP = "a1000000-0000-4000-8000-000000000005"; // 59.0, 20 kailedou per piece: 5
    static final String POWER = "a1000000-0000-4000-8000-000000000002"; // 99.0
    static final String OFF_SALE = "a1000000-0000-4000-8000-000000000006"; // CommodityStaus 2

    private BackendState.User user;
    private ShopCarActivity activity;
    private ShopCartFragment cart;

    @Before
    public void openCart() {
        BackendServer server = Host.start();
        user = server.state.userByName("kstest");
        // The cart is refilled before the activity exists, so each test loads the same three
        // entries in this order; the last test relies on that order.
        user.cart.clear();
        user.cart.put(CUP, 2);
        user.cart.put(POWER, 1);
        user.cart.put(OFF_SALE, 1);
        activity = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        Host.signIn(activity, "kstest", "123456");
        cart = (ShopCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        // At least five rows must be bound before tests index into them.
        Host.waitFor(() -> list().getAdapter().getItemCount() >= 5);
    }

    private RecyclerView list() {
        return cart.getView().findViewById(R.id.recyclerView);
    }

    private android.view.View row(int position, int viewId) {
        RecyclerView list = list();
        // Measuring the list and laying it out at 1080x4000 gives every row a view holder, so
        // lower rows do not come back null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private void tap(int position, int viewId) {
        row(position, viewId).performClick();
        // Idling the main looper runs what the click posted before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String total() {
        return ((TextView) cart.getView().findViewById(R.id.tv_total_money)).getText().toString();
    }

    private void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void showsValidAndInvalidItemsAndTheTotalFollowsTheSelection() {
        assertEquals("失效商品", ((TextView) row(2, R.id.tv_header_name)).getText().toString());
        assertEquals("商品已失效", ((TextView) row(3, R.id.tv_product_present_price)).getText().toString());
        tap(0, R.id.checkbox);
        // Selecting CUP alone gives 2 x 59.00 = 118.00.
        assertEquals("￥118.00", total());
        tap(0, R.id.btn_add_count);
        // One more piece gives 3 x 59.00 = 177.00.
        assertEquals("￥177.00", total());
        cart.checkbox.performClick();
        // Select-all adds POWER: 177.00 + 99.00 = 276.00, so the off-sale row adds nothing.
        assertEquals("￥276.00", total());
        user.cart.remove(POWER);
        // Once POWER leaves the backend cart, a refresh drops its row, and five rows become four.
        cart.onRefresh();
        Host.waitFor(() -> list().getAdapter().getItemCount() == 4);
    }

    @Test
    public void aSoldRowOpensItsProductDetailAndAnInvalidOneNothing() {
        tap(3, R.id.content);
        // The off-sale row at position 3 starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(0, R.id.content);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity2.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the product as a CommonInfo parcelable under GoodsInfo.
        assertEquals(CUP, ((CommonInfo) detail.getParcelableExtra("GoodsInfo")).getId());
    }

    @Test
    public void deletesSelectedOneAndInvalidItemsAfterConfirming() {
        // In edit mode the submit button deletes the selected rows once the dialog is confirmed.
        cart.getView().findViewById(R.id.item_edit).performClick();
        tap(1, R.id.checkbox);
        cart.getView().findViewById(R.id.btn_submit).performClick();
        confirmDialog();
        Host.waitFor(() -> !user.cart.containsKey(POWER));
        Host.waitFor(() -> list().getAdapter().getItemCount() == 4);
        // With POWER gone the header moves to position 1; its clear button removes the off-sale
        // item.
        tap(1, R.id.tv_clear);
        confirmDialog();
        Host.waitFor(() -> !user.cart.containsKey(OFF_SALE));
        // Row 0's own delete button removes CUP, the last entry.
        tap(0, R.id.delete_item);
        confirmDialog();
        Host.waitFor(() -> user.cart.isEmpty());
    }

    @Test
    public void checkoutIsRefusedUnlessParterLevelIsZero() {
        // With parterLevel 1, checkout is refused by a toast, no screen starts and the backend
        // cart keeps all three entries in their original order.
        SpUtils.putValue("parterLevel", 1);
        tap(0, R.id.checkbox);
        cart.getView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不允许交易", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(CUP, POWER, OFF_SALE), new java.util.ArrayList<>(user.cart.keySet()));
    }
}
