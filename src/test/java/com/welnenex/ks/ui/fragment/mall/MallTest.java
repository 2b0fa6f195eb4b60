/*
 * Tests the mall tab of MainActivity. Setup re-arms ButterKnife's click guard, starts the backend,
 * opens the tab and waits for the first list of its first category. The tab nests two pager
 * levels, categories and the sort tabs inside each. The helpers find the visible pages by the tags
 * FragmentPagerAdapter gives its pages, then read the BaseQuickAdapter data of a sort tab's list.
 * Tests cover the category tabs and popup, paging, pull-to-refresh, price sorting, the product
 * detail screen, and where the cart icon leads when signed out and when signed in.
 */
package com.welnenex.ks.ui.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity2;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.youth.banner.Banner;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.ui.fragment.shoppingcar.ShopCartFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    private MainActivity main;
    private MallFragment mall;

    @Before
    public void openTheMallTab() throws Exception {
        DbManager.close();
        // ButterKnife's click guard is a static re-armed by a posted runnable; a new test is a new process
        java.lang.reflect.Field armed = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        armed.setAccessible(true);
        // Left false by an earlier test, the guard would make clicks in this test be ignored.
        armed.setBoolean(null, true);
        Host.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the goods button switches MainActivity to the mall tab, whose fragment carries
        // the tag "f1".
        main.findViewById(R.id.btn_goods).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // The category pager's adapter and the first sort tab's list are both filled
        // asynchronously, so setup waits for both.
        Host.waitFor(() -> mall.mViewPager.getAdapter() != null && list(0).getAdapter().getItemCount() > 0);
    }

    @Test
    public void categoriesShowAsTabsAndInTheAllCategoriesPopup() {
        // texts() joins the tab labels with spaces.
        assertEquals("综合 数码 家居 美食 服饰", texts(mall.mTabLayout));

        mall.ivMore.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = popup.getContentView().findViewById(R.id.recyclerView);
        assertTrue(Screens.texts(popup.getContentView()).startsWith("全部分类\n综合\n数码\n家居\n美食\n服饰"));
        // Choosing the fourth category in the popup closes it and moves the category pager to
        // position 3.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals(3, mall.mViewPager.getCurrentItem());
        // list(0) now names the first sort tab of the newly shown category, so its rows are
        // awaited again.
        Host.waitFor(() -> list(0).getAdapter().getItemCount() > 0);
        assertEquals("东北五常大米 5kg", product(0, 0).title);
    }

    @Test
    public void aCategoryIsSortedPagedAndRefreshed() throws Exception {
        // 推荐: the seed's twelve products, ten to a page; the last row asks for the next page
        assertEquals(10, list(0).getAdapter().getItemCount() - 1);
        assertEquals("蓝牙无线耳机", product(0, 0).title);
        // Scrolling to position 10, the load-more row, requests the second page, which adds the
        // remaining two products for 12.
        list(0).scrollToPosition(10);
        Host.waitFor(() -> products(0).size() == 12);

        list(0).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling down from the top reloads only the first page, so the list returns to 10
        // products.
        pullDown((View) list(0).getParent());
        Host.waitFor(() -> products(0).size() == 10);

        // 价格: cheapest first
        ((ViewGroup) sortTabs().getChildAt(0)).getChildAt(3).performClick();
        // The price tab is the fourth child of the tab strip, so its page is sort tab 3.
        Host.waitFor(() -> products(3).size() > 0);
        assertEquals("不锈钢保温杯", product(3, 0).title);
        assertEquals("东北五常大米 5kg", product(3, 1).title);
    }

    @Test
    public void aProductRowOpensItsDetail() {
        // Position 0 of the first sort tab's list is its first product, 蓝牙无线耳机.
        list(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity2.class.getName(), intent.getComponent().getClassName());
        ProductDetailsActivity2 detail = Robolectric.buildActivity(ProductDetailsActivity2.class, intent).setup().get();
        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        // The detail's picture list holds two items once it has loaded.
        Host.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        String texts = Screens.texts(detail.getWindow().getDecorView());
        // Screens.texts joins the visible texts with newlines, so this checks the title, the two
        // prices, the postage and the paid count in that order.
        assertTrue(texts, texts.contains("蓝牙无线耳机\n199.00\n299.00\n快递：￥15.00\n860人付款"));
        assertTrue(texts, texts.contains("凯乐豆可抵扣20"));
        Banner banner = detail.findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void theCartIconOpensTheCartOrLogin() {
        // Signed out, the cart icon starts LoginRegisterActivity.
        mall.ccvShopCar.performClick();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Host.signIn(main, "kstest", "123456");
        mall.ccvShopCar.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), intent.getComponent().getClassName());
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the cart page, with the back arrow it has only when hosted here (its own tab has none)
        assertTrue(cart.getSupportFragmentManager().findFragmentById(R.id.root) instanceof ShopCartFragment);
        assertTrue(cart.findViewById(R.id.back).isShown());
        assertTrue(Screens.texts(cart.getWindow().getDecorView()).contains("去结算"));
    }

    // ---- the visible category page and its sort tabs

    private Fragment secondLevel() {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // page at the current position is found by building that tag.
        return mall.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":" + mall.mViewPager.getCurrentItem());
    }

    private ViewGroup sortTabs() {
        return secondLevel().getView().findViewById(R.id.tabLayout);
    }

    private RecyclerView list(int sortTab) {
        // The sort tabs' inner pager uses the same id R.id.viewpage, so its pages carry the same
        // tag pattern in the category page's child manager; position 3 gives the price list.
        Fragment page = secondLevel().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":" + sortTab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<CommonInfo> products(int sortTab) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CommonInfo, ?>) list(sortTab).getAdapter()).getData();
    }

    private CommonInfo product(int sortTab, int row) {
        return products(sortTab).get(row);
    }

    private static String texts(ViewGroup tabs) {
        // Trims the outer newlines and turns the rest into spaces, giving for example "综合 数码 家居 美食
        // 服饰".
        return Screens.texts(tabs).trim().replace('\n', ' ');
    }

    /** A finger dragged down the list from its top. */
    private static void pullDown(View list) throws Exception {
        // The drag starts at y 5 and moves 40 pixels every 20 ms, ten times, to y 405 at 200 ms,
        // then lifts at 220 ms; the assertion below checks that these 400 pixels started a
        // refresh.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 5 + i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 405, 0));
        // The view passed in is the SwipeRefreshLayout around the list, which handles the drag
        // itself.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list;
        assertTrue(refresh.isRefreshing());
        // The spinner calls its listener when its animation ends, which needs drawn frames that
        // Robolectric does not make: call it as the end of the animation would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
