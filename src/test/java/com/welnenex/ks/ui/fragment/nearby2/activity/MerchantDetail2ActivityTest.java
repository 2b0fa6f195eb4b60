/*
 * Opens merchant pages from the Nearby list, reusing Nearby2FragmentTest's helpers to load and
 * filter it. openFirstMerchant taps the top row of the list and returns the intent that tap
 * started. A test either builds MerchantDetail2Activity from that intent or checks where it leads.
 * A merchant with a web link opens CommonWebActivity instead.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.fragment.nearby2.Nearby2Fragment;
import com.welnenex.ks.ui.fragment.nearby2.Nearby2FragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetail2ActivityTest {

    private static Intent openFirstMerchant(Nearby2Fragment nearby) {
        ((RecyclerView) nearby.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is read from the fragment's activity, which started it; row 0 exists because
        // openNearby waited for the first page.
        return shadowOf(nearby.getActivity()).getNextStartedActivity();
    }

    private static int rows(MerchantDetail2Activity page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void merchantPageShowsItsDealsProductsAndCouponsAndDials() {
        Intent intent = openFirstMerchant(Nearby2FragmentTest.openNearby());
        MerchantDetail2Activity page = Robolectric.buildActivity(MerchantDetail2Activity.class, intent).setup().get();
        // The coupons, the two deals and the two products are all awaited in one condition before
        // anything is read.
        Host.waitFor(() -> page.findViewById(R.id.tv_coupon).getVisibility() == View.VISIBLE
                && rows(page, R.id.rv_group) == 2 && rows(page, R.id.rv_commodity) == 2);
        assertEquals("湾畔茶餐厅", ((TextView) page.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("  深圳市南山区科技南十二路8号", ((TextView) page.findViewById(R.id.tv_map)).getText().toString());
        // findViewById inside each list returns the name on its first row.
        assertEquals("双人下午茶套餐", ((TextView) page.findViewById(R.id.rv_group).findViewById(R.id.product_name)).getText().toString());
        assertEquals("云南古树普洱茶", ((TextView) page.findViewById(R.id.rv_commodity).findViewById(R.id.tv_product_name)).getText().toString());

        page.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialler with the merchant's number filled in.
        assertEquals("tel:0755-26001001", dial.getDataString());
    }

    @Test
    public void merchantWithAWebLinkOpensTheWebPage() {
        Nearby2Fragment nearby = Nearby2FragmentTest.openNearby();
        // Row 1 of each popup is chosen so that the first merchant listed is the one with a web
        // link.
        Nearby2FragmentTest.pick(nearby, R.id.ll_tab1, 1);
        Nearby2FragmentTest.pick(nearby, R.id.ll_tab2, 1);
        Host.waitFor(() -> Nearby2FragmentTest.names(nearby).get(0).equals("星光KTV"));
        Intent web = openFirstMerchant(nearby);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The page's address is passed in the "url" extra.
        assertEquals("http://api.shop.example/Merchant/m05.html", web.getStringExtra("url"));
    }
}
