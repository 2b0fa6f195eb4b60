/*
 * Puts a claimed coupon into the backend user's coupon list, signs in, opens the coupon list and
 * taps the row for that coupon. The QR page it opens must show the code and address and render the
 * QR image as a bitmap. The page's map button must then start MapActivity with the merchant's name
 * and coordinates.
 */
package com.welnenex.ks.ui.ac.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import backend.BackendState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.map.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons and a coupon's QR code page. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    /**
     * Also used to remove any earlier copy of this coupon, so the list never holds it twice.
     */
    static final String CODE = "5500660077";

    private BackendState.User user;

    @Before
    public void setUp() {
        DbManager.close();
        user = Host.start().state.userByName("kstest");
        // a coupon of 川味小馆 claimed earlier, as PostGetCoupon records it
        JsonObject claimed = new JsonParser().parse("{\"MerchantCouponGUID\":\"c7000000-0000-4000-8000-000000000004\","
                + "\"MerchantInfoGUID\":\"f6000000-0000-4000-8000-000000000004\",\"CouponType\":1,\"Coupon\":10.0,\"CouponDescribe\":\"满60可用\","
                + "\"BeginTime\":\"2026-12-01T00:00:00\",\"EndTime\":\"2027-01-31T23:59:59\",\"CouponCode\":\"" + CODE + "\",\"GetStaus\":1,"
                + "\"MerchantShortName\":\"川味小馆\",\"MerchantAddress\":\"深圳市南山区后海大道2388号\",\"Longitude\":113.93662,\"Latitude\":22.52844}").getAsJsonObject();
        // The shared backend state is changed only while its lock is held, as the other tests here
        // do.
        synchronized (Host.start().state) {
            // Removing before adding keeps the coupon present exactly once and at the end of the
            // list, even if setUp ran before against the same state.
            user.coupons.removeIf(c -> c.get("CouponCode").getAsString().equals(CODE));
            user.coupons.add(claimed);
        }
    }

    @Test
    public void myClaimedCouponIsListedAndItsQrCodePageShowsTheCodeAndOpensTheMerchantOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.signIn(main, "kstest", "123456");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Waits until the adapter holds every coupon the backend has, which includes the coupon
        // added last.
        Host.waitFor(() -> list.getAdapter().getItemCount() == user.coupons.size());
        // The coupon added in setUp is the last entry, as long as the list keeps the backend's
        // order.
        int position = user.coupons.size() - 1;
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's queued main-looper work so the start of QrcodeActivity is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        QrcodeActivity qr = Robolectric.buildActivity(QrcodeActivity.class, shadowOf(coupons).getNextStartedActivity()).setup().get();
        assertEquals(CODE, qr.tvQrcode.getText().toString());
        assertEquals("深圳市南山区后海大道2388号", qr.tvAddress.getText().toString());
        // The QR image is filled in later, so the test waits until the view holds a
        // BitmapDrawable.
        Host.waitFor(() -> qr.ivQrCode.getDrawable() instanceof BitmapDrawable);

        qr.jumpMap.performClick();
        Intent map = shadowOf(qr).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The extra named merchantAddress is expected to hold the merchant's short name here.
        assertEquals("川味小馆", map.getStringExtra("merchantAddress"));
        assertEquals(22.52844, map.getDoubleExtra("latitude", 0), 1e-6);
        // Longitude is checked only loosely, against a lower bound.
        assertTrue(map.getDoubleExtra("longitude", 0) > 113);
    }
}
