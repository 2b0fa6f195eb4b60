/*
 * One test builds the older checkout screen with a one-product list under productList and submits
 * it. It then checks that the screen opens PayActivity and finishes, and that the backend stored
 * one more order with the expected amount.
 */
package com.welnenex.ks.ui.ac.product.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendState;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.DbManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older checkout, opened from its Intent with the products to buy. */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutTest {
    @Test
    public void oldCheckoutSubmitsTheOrder() {
        DbManager.close();
        BackendState state = Host.start().state;
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        // The order count is taken first so the check holds however many orders earlier tests left
        // behind.
        int before = state.userByName("kstest").orders.size();
        ArrayList<CommonInfo> products = new ArrayList<>();
        // The expected RealAmount of 398 is 2 × 199, two of the values passed to this constructor.
        products.add(new CommonInfo("a1000000-0000-4000-8000-000000000001", "蓝牙无线耳机", "", 299, 199, "", 0, "", 1, 2, 0));
        Intent intent = new Intent().putParcelableArrayListExtra("productList", products);
        PorductOrderActivity checkout = Robolectric.buildActivity(PorductOrderActivity.class, intent).setup().get();
        Host.click(checkout.findViewById(R.id.submit_order));
        Host.waitFor(checkout::isFinishing);
        assertEquals(PayActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, state.userByName("kstest").orders.size());
        // The new order is read at index 0 of the user's order list.
        assertEquals(398.0, state.userByName("kstest").orders.get(0).get("RealAmount").getAsDouble(), 0.001);
    }
}
