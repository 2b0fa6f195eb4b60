/*
 * Builds the payment page from an OrderInfo that Gson parses out of a JSON order with one product,
 * passed under the "orderinfo" extra. The test checks that the receiver line is shown, and that
 * submitting starts PayActivity with the order's GUID as orderInfoId.
 */
package com.welnenex.ks.ui.ac.ordermanage.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.ui.ac.product.order.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older order payment page, opened from its Intent with the order (the shape the order endpoints answer). */
@RunWith(RobolectricTestRunner.class)
public class OldPaymentOrderTest {
    @Test
    public void oldPaymentPageShowsTheOrderAndHandsItToTheCashier() {
        Host.start();
        // The JSON keys follow the order endpoints' field names, which Gson maps onto OrderInfo
        // and its product list.
        OrderInfo order = new Gson().fromJson("{\"order\":{\"OrderGUID\":\"o1\",\"RealAmount\":398.0,\"ReceiverName\":\"张三\","
                + "\"ReceiveMobileNum\":\"13800138000\",\"ReceiveAddress\":\"科技南路1号\"},"
                + "\"orderproduct\":[{\"OrderGUID\":\"o1\",\"ProductName\":\"蓝牙无线耳机\",\"ProductCount\":2,\"NewPrice\":199.0,\"Price\":299.0}]}", OrderInfo.class);
        PaymentOrderActivity page = Robolectric.buildActivity(PaymentOrderActivity.class,
                new Intent().putExtra("orderinfo", order)).setup().get();
        String texts = Screens.texts(page.getWindow().getDecorView());
        // Name and mobile share one line, separated by four spaces, with the address on the next
        // line.
        assertEquals(texts, true, texts.contains("收货人: 张三    13800138000\n科技南路1号"));
        Host.click(page.findViewById(R.id.submit_order));
        // Submitting only records the cashier Intent, which is read back here.
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // orderInfoId is taken from OrderGUID, which is o1 here.
        assertEquals("o1", pay.getStringExtra("orderInfoId"));
    }
}
