/*
 * Checks claiming a merchant's coupons on Nearby2CouponActivity, opened with two unclaimed coupons
 * as the merchant page would pass them. setUp removes any earlier claim of CASH20 from the test
 * user, so each test starts unclaimed. claimButton switches the pager to a tab and waits for the
 * claim button on that tab's first row. A claim is checked both on screen and in the user's coupon
 * records in the backend state. Without sign-in, the screen must start the login page and add
 * nothing.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import backend.BackendState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The merchant's coupons in two tabs, claimed from the list. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCouponTest {

    /**
     * The GUID of the cash coupon, used to find its claim in the user's records.
     */
    static final String CASH20 = "c7000000-0000-4000-8000-000000000001";

    /**
     * The test user's backend record; its coupons list grows when a claim succeeds.
     */
    private BackendState.User user;

    @Before
    public void setUp() {
        DbManager.close();
        user = Host.start().state.userByName("kstest");
        // Locks the backend state while editing the user's list, so the removal does not
        // interleave with other code that locks the same object.
        synchronized (Host.start().state) {
            user.coupons.removeIf(c -> c.get("MerchantCouponGUID").getAsString().equals(CASH20));
        }
    }

    /** The coupon screen as the merchant page opens it, with the merchant's coupons unclaimed. */
    private static Nearby2CouponActivity openCoupons() {
        // Two coupons of the same merchant, a cash coupon of type 1 and a discount of type 2, both
        // with GetStaus 0, meaning unclaimed.
        ArrayList<CouponInfo> coupons = new Gson().fromJson("["
                + "{\"MerchantCouponGUID\":\"" + CASH20 + "\",\"MerchantInfoGUID\":\"f6000000-0000-4000-8000-000000000001\",\"CouponType\":1,\"Coupon\":20.0,"
                + "\"CouponDescribe\":\"满100可用\",\"BeginTime\":\"2026-12-01T00:00:00\",\"EndTime\":\"2027-03-31T23:59:59\",\"GetStaus\":0},"
                + "{\"MerchantCouponGUID\":\"c7000000-0000-4000-8000-000000000002\",\"MerchantInfoGUID\":\"f6000000-0000-4000-8000-000000000001\",\"CouponType\":2,\"Coupon\":90.0,"
                + "\"CouponDescribe\":\"饮品9折\",\"BeginTime\":\"2026-12-01T00:00:00\",\"EndTime\":\"2027-03-31T23:59:59\",\"GetStaus\":0}]",
                new TypeToken<ArrayList<CouponInfo>>() {}.getType());
        Intent intent = Nearby2CouponActivity.newIntent(RuntimeEnvironment.getApplication(), "湾畔茶餐厅", coupons);
        return Robolectric.buildActivity(Nearby2CouponActivity.class, intent).setup().get();
    }

    /** The claim button of the first coupon on the tab. */
    private static Button claimButton(Nearby2CouponActivity screen, int tab) {
        screen.viewpage.setCurrentItem(tab);
        // Idling lets the pager create and attach the tab's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the page up by its index among the manager's fragments, taking that order to match
        // the tab order.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Waits until the first row is laid out, as the holder is null before that.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive_coupon);
    }

    @Test
    public void aSignedInUserClaimsACashCouponAndTheListShowsItClaimed() {
        Nearby2CouponActivity screen = openCoupons();
        Host.signIn(screen, "kstest", "123456");
        assertEquals(2, screen.viewpage.getAdapter().getCount());
        Button claim = claimButton(screen, 0);
        // The button reads "claim" while the coupon is unclaimed.
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        // Waits for the claim to reach the backend before waiting for the screen to show it.
        Host.waitFor(() -> user.coupons.stream().anyMatch(c -> c.get("MerchantCouponGUID").getAsString().equals(CASH20)));
        // The button is found again on each poll, as the row may be rebound after the claim.
        Host.waitFor(() -> claimButton(screen, 0).getText().toString().equals("已领取"));
        // Exactly one record for CASH20, claimed and carrying a ten-character code, so a claim
        // adds no duplicate.
        assertEquals(1, user.coupons.stream().filter(c -> c.get("MerchantCouponGUID").getAsString().equals(CASH20)
                && c.get("GetStaus").getAsInt() == 1 && c.get("CouponCode").getAsString().length() == 10).count());
    }

    @Test
    public void claimingWithoutLoginGoesToLoginAndClaimsNothing() {
        Nearby2CouponActivity screen = openCoupons();
        int before = user.coupons.size();
        // The coupon on the second tab, tapped with no one signed in.
        claimButton(screen, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        // No record is added, and the button still does not read claimed.
        assertEquals(before, user.coupons.size());
        assertFalse(claimButton(screen, 1).getText().toString().equals("已领取"));
    }
}
