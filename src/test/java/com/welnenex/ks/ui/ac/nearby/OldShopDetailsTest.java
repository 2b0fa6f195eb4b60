/*
 * Opens ShopDetailsAc directly with a MerchantInfo extra and checks three things. The page shows
 * the shop's name, and its map row starts MapActivity with the merchant's address. Its goods list
 * holds the expected product at adapter position 11.
 */
package com.welnenex.ks.ui.ac.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.ac.map.MapActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older demo shop page, opened from its Intent: the merchant, its goods (the presenter's sample list) and its map. */
@RunWith(RobolectricTestRunner.class)
public class OldShopDetailsTest {
    @Test
    public void oldShopDetailsShowsTheMerchantItsGoodsAndOpensTheMap() {
        MerchantInfo merchant = new MerchantInfo();
        merchant.shopName = "湾畔茶餐厅";
        merchant.address = "深圳市南山区科技南十二路8号";
        // putExtra only accepts a MerchantInfo here if it is Serializable or Parcelable, and the
        // page reads it back under the key "shopInfo".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsAc.class).putExtra("shopInfo", merchant);
        ShopDetailsAc shop = Robolectric.buildActivity(ShopDetailsAc.class, intent).setup().get();
        // idleFor moves the paused main-looper clock forward by 100 ms, so work posted with a
        // delay in that span also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("湾畔茶餐厅", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        shop.findViewById(R.id.rl_map).performClick();
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // On this page the merchantAddress extra carries the street address.
        assertEquals("深圳市南山区科技南十二路8号", map.getStringExtra("merchantAddress"));
        RecyclerView list = shop.findViewById(R.id.XRecyclerView);
        list.scrollToPosition(11); // after the pull header and the shop's header: the tenth of the goods
        shadowOf(Looper.getMainLooper()).idle();
        // The view holder exists only after the scroll to position 11 and the idle above have laid
        // out that row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(11);
        assertEquals("非洲黑人红茶", ((TextView) row.itemView.findViewById(R.id.product_title)).getText().toString());
    }
}
