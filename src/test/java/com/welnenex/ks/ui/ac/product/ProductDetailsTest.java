/*
 * Tests cover the product detail screens: opening one from the home banner, adding to the cart,
 * and the rules for buying at once. setUp gives each test a fresh backend with the seeded user's
 * cart emptied and the click guard re-armed. click performs a click and then idles the main looper
 * so the work it posts runs. open builds ProductDetailsActivity2 for one product and waits until
 * its title loads; bannerPages and mirror read a banner's page count and the cart rows in the
 * local database.
 */
package com.welnenex.ks.ui.ac.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import backend.BackendState;

import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.SpUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    /**
     * Id of the seeded earphones that the cart and buy tests use.
     */
    static final String EARPHONES = "a1000000-0000-4000-8000-000000000001";
    /**
     * Used to check that buying at once is refused for a product that is not for sale.
     */
    static final String HUMIDIFIER = "a1000000-0000-4000-8000-000000000006"; // status 2: shown only

    private BackendState backend;

    @Before
    public void setUp() throws Exception {
        DbManager.close();
        backend = Host.start().state;
        backend.userByName("kstest").cart.clear(); // other tests fill the seeded user's cart
        // ButterKnife's click guard is a static re-armed by a posted runnable; a new test is a new process
        java.lang.reflect.Field armed = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        armed.setAccessible(true);
        // The field is static, so it is set with a null target; reflection throws if the field
        // cannot be found, which is why setUp declares Exception.
        armed.setBoolean(null, true);
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted, including the re-arming of the click guard, so
        // two clicks in one test both register.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHomeBannerOpensTheDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.youth.banner.Banner banner = main.findViewById(R.id.banner);
        // The banner fills asynchronously, so the wait is for its ViewPager child to exist and
        // hold three pages.
        Host.waitFor(() -> banner.getChildCount() > 0 && bannerPages(banner) == 3);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        // Clicking the first page starts the detail screen, and the Intent it started is then used
        // to build that screen.
        click(pages.getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        Host.waitFor(() -> detail.tvGoodsTitle.getText().toString().equals("蓝牙无线耳机"));
        String texts = Screens.texts(detail.getWindow().getDecorView());
        // Screens.texts joins the visible texts with newlines; the full text is passed as the
        // message so a failure shows what was on screen.
        assertTrue(texts, texts.contains("降噪 长续航 轻巧佩戴\n￥199.00\n￥299.00\n￥0.00\n860笔"));
        assertEquals(3, bannerPages(detail.banner));
    }

    @Test
    public void addToCartGrowsTheCartTheBadgeAndTheLocalMirror() {
        ProductDetailsActivity2 detail = open(new CommonInfo(EARPHONES));
        Host.signIn(detail, "kstest", "123456");
        BackendState.User user = backend.userByName("kstest");

        click(detail.btnJoinShoppingCar);
        // The first add must reach both the backend cart and the badge before the local mirror and
        // the saved cart token are checked.
        Host.waitFor(() -> user.cart.containsKey(EARPHONES) && detail.ccvShopCar.getCount() == 1);
        Host.waitFor(() -> mirror().size() == 1);
        // The cart token saved in preferences must match the backend's, not merely exist.
        Host.waitFor(() -> user.cartToken.equals(SpUtils.getString("Shopping_Cart_token")));

        // A second add of the same product raises its quantity to 2 in the backend and the mirror
        // while the badge stays at 1.
        click(detail.btnJoinShoppingCar);
        Host.waitFor(() -> user.cart.get(EARPHONES) == 2);
        Host.waitFor(() -> mirror().get(0).getBuyCount() == 2);
        assertEquals(1, detail.ccvShopCar.getCount());
    }

    @Test
    public void withoutLoginAddToCartOpensLoginAndSendsNothing() {
        ProductDetailsActivity2 detail = open(new CommonInfo(EARPHONES));
        click(detail.btnJoinShoppingCar);
        // Without a session, the tap starts the login screen, and the backend cart stays empty.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.userByName("kstest").cart.isEmpty());
    }

    @Test
    public void buyNowIsRefusedUnlessTheProductIsSellableAndParterLevelIsZero() {
        ProductDetailsActivity2 detail = open(new CommonInfo(EARPHONES));
        Host.signIn(detail, "kstest", "123456");
        // A non-zero partner level refuses buying at once even for a product that can be sold.
        SpUtils.putValue("parterLevel", 1);
        click(detail.findViewById(R.id.btn_immediately_buy));
        assertEquals("不允许交易", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ProductDetailsActivity2 shownOnly = open(new CommonInfo(HUMIDIFIER));
        // The product that cannot be sold hides its bottom bar, but the button is clicked by id
        // anyway and is still refused with level 0.
        assertEquals(View.GONE, shownOnly.bottomConsole.getVisibility());
        SpUtils.putValue("parterLevel", 0);
        click(shownOnly.findViewById(R.id.btn_immediately_buy));
        assertEquals("不允许交易", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shownOnly).getNextStartedActivity());

        // Cleared so the null check below proves this accepted attempt showed no toast.
        ShadowToast.reset();
        click(detail.findViewById(R.id.btn_immediately_buy));
        // The order screen starts asynchronously; peeking leaves the Intent in place for the
        // assertion that follows.
        Host.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("com.welnenex.ks.ui.ac.product.order.ProductOrderActivity2",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static ProductDetailsActivity2 open(CommonInfo product) {
        // The screen reads the product under GoodsInfo and the isMerchant flag, here false.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailsActivity2.class);
        intent.putExtra("GoodsInfo", product);
        intent.putExtra("isMerchant", false);
        ProductDetailsActivity2 detail = Robolectric.buildActivity(ProductDetailsActivity2.class, intent).setup().get();
        // A non-empty title means the product details have loaded from the backend.
        Host.waitFor(() -> detail.productTitle.getText().length() > 0);
        return detail;
    }

    static int bannerPages(com.youth.banner.Banner banner) {
        android.support.v4.view.PagerAdapter adapter = ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter();
        // Returns 0 while no adapter is set, so the waitFor above can poll before the banner is
        // ready.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static List<CommonInfo> mirror() {
        // blockingFirst takes the first result of the query, which is the current contents of the
        // cart table.
        return DbManager.getInstance().queryAll().blockingFirst();
    }
}
