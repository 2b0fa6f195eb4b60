/*
 * Opens the Nearby tab of MainActivity and checks its merchant list, its paging and its category
 * and sort popups. openNearby, adapter, names and pick are public static so that other tests can
 * reuse them. openNearby waits for the first page of ten rows, names reads the shop names off the
 * adapter's data, and pick taps a tab and then a row of the popup it shows. Each tap is followed
 * by idling the main looper, so that posted work runs before the next step.
 */
package com.welnenex.ks.ui.fragment.nearby2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2MerchantsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Nearby2FragmentTest {

    /** Opens the Nearby tab and returns its fragment once the first page has loaded. */
    public static Nearby2Fragment openNearby() {
        Host.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_nearby).performClick();
        // The tab switch is posted, so the looper must idle before the fragment tagged "f2" can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        Nearby2Fragment nearby = (Nearby2Fragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        // Ten is the size of the first page; the test below relies on it when it scrolls for more.
        Host.waitFor(() -> adapter(nearby).getData().size() == 10);
        return nearby;
    }

    public static Nearby2MerchantsAdapter adapter(Nearby2Fragment nearby) {
        return (Nearby2MerchantsAdapter) ((RecyclerView) nearby.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    public static List<String> names(Nearby2Fragment nearby) {
        List<String> names = new ArrayList<>();
        for (MerchantInfoData row : adapter(nearby).getData()) names.add(row.getMerchantInfo().shopName);
        return names;
    }

    /** Taps a tab, then a row of the popup it opens. */
    public static void pick(Nearby2Fragment nearby, int tab, int row) {
        nearby.getView().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestPopupWindow returns the popup shown most recently, which is the one the tab
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be one the popup shows.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMerchantsByCategoryAndSortPagedFromTheConvertedPosition() {
        Nearby2Fragment nearby = openNearby();
        assertEquals("深圳市南山区", ((TextView) nearby.getView().findViewById(R.id.product_title)).getText().toString());
        // Popular first: the merchant whose group deals sold most.
        assertEquals("湾畔茶餐厅", names(nearby).get(0));
        // findViewById returns the first tv_distance in the tree, which is the distance shown on
        // the top row.
        assertEquals("187m", ((TextView) nearby.getView().findViewById(R.id.tv_distance)).getText().toString());

        RecyclerView list = nearby.getView().findViewById(R.id.recyclerView);
        // Scrolling to the last row asks for the next page; its two rows bring the total to
        // twelve.
        list.scrollToPosition(adapter(nearby).getItemCount() - 1);
        Host.waitFor(() -> adapter(nearby).getData().size() == 12);

        // Row 2 of the first tab picks the food category and row 1 of the second picks the
        // nearest-first sort, as the tab labels checked below show; the list then holds five
        // merchants.
        pick(nearby, R.id.ll_tab1, 2);
        pick(nearby, R.id.ll_tab2, 1);
        List<String> nearestFood = Arrays.asList("湾畔茶餐厅", "甜品时光", "粤味烧腊", "日式拉面屋", "川味小馆");
        Host.waitFor(() -> names(nearby).equals(nearestFood));
        // The labels keep a trailing space after the chosen name.
        assertEquals("餐饮美食 ", ((TextView) nearby.getView().findViewById(R.id.tv_tab1)).getText().toString());
        assertEquals("离我最近 ", ((TextView) nearby.getView().findViewById(R.id.tv_tab2)).getText().toString());
    }
}
