/*
 * Signs in on a bare host activity, then builds the merchant detail screen from the Intent that
 * newIntent makes for a merchant. It checks that the shop name is shown, and waits until each of
 * the first two pager pages has filled its list. The rows helper returns -1 while a page has no
 * view or no adapter yet, so the waits keep polling rather than fail early.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older merchant detail, opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldMerchantDetailTest {
    private static int rows(Fragment page) {
        if (page.getView() == null) return -1;
        // The count comes from the page's own recyclerView adapter.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void oldMerchantDetailLoadsProductsAndCoupons() {
        DbManager.close();
        Host.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(host, "kstest", "123456");
        MerchantInfo merchant = new MerchantInfo();
        merchant.id = "f6000000-0000-4000-8000-000000000001";
        merchant.shopName = "湾畔茶餐厅";
        MerchantDetailActivity detail = Robolectric.buildActivity(MerchantDetailActivity.class,
                MerchantDetailActivity.newIntent(host, merchant)).setup().get();
        assertEquals("湾畔茶餐厅", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());
        // The fragment list is read once, and pages.get(0) and get(1) are taken as the pager's
        // first and second pages.
        java.util.List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        // Two rows are expected on the first page, and later on the second.
        Host.waitFor(() -> rows(pages.get(0)) == 2);
        ((ViewPager) detail.findViewById(R.id.viewpage)).setCurrentItem(1);
        Host.waitFor(() -> rows(pages.get(1)) == 2);
    }
}
