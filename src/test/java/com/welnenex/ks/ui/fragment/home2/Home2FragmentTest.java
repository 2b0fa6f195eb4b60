/*
 * Exercises the newer home tab inside MainActivity. Setup resets process statics, starts the
 * backend and waits for the recommend feed. Helpers reach the tab by its fragment tag, the feed
 * list among its child fragments, the banner pager, and rows by data index. Tests compare banners,
 * feed rows and the cart badge with the backend seed and the user carts, follow taps to the
 * screens they start, switch the tab's pages from shortcuts and the more popup, and check that
 * back leaves a fullscreen video first. Tests that edit the seed restore it in a finally block.
 */
package com.welnenex.ks.ui.fragment.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.personalcenter.CommonListActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.fragment.home2.pages.HomeRecommendFragment;
import com.welnenex.ks.ui.fragment.home2.shortcuts.HomeShortcutHelper;
import com.welnenex.ks.view.CustomCornerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Home2FragmentTest {
    private BackendServer server;
    private MainActivity main;

    /** The database and the shortcut helper are process statics: a new test gets a new app, as a new process would. */
    @Before
    public void startOnHome() throws Exception {
        DbManager.close();
        Field shortcuts = HomeShortcutHelper.class.getDeclaredField("instance");
        shortcuts.setAccessible(true);
        // Setting the static instance field to null makes the helper build a fresh instance for
        // this test's app.
        shortcuts.set(null, null);
        server = Host.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup returns only once a recommend page exists and its feed holds more than one item,
        // so every test starts on a loaded feed.
        Host.waitFor(() -> feed() != null && feed().getAdapter().getItemCount() > 1);
    }

    private Fragment home() {
        // The home tab is the fragment tagged "f0" in MainActivity's fragment manager.
        return main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /**
     * Returns the list of the first HomeRecommendFragment child whose view exists, or null while
     * none has been created; setup's wait relies on that null.
     */
    private RecyclerView feed() {
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (f instanceof HomeRecommendFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<CommonInfo> rows() {
        // The feed adapter is a BaseQuickAdapter, whose getData list is indexed apart from the
        // adapter positions.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CommonInfo, ?>) feed().getAdapter()).getData();
    }

    private ViewPager bannerPager() {
        // The banner view's first child is its ViewPager.
        return (ViewPager) ((ViewGroup) home().getView().findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * Data index i sits at adapter position i + 1, and scrolling then idling binds that holder; so
     * row(0) is the first data row and row(-1) is the item at position 0 before it.
     */
    private View row(int dataIndex) {
        feed().scrollToPosition(dataIndex + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return feed().findViewHolderForAdapterPosition(dataIndex + 1).itemView;
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Consumes started intents until one targets the given class, and returns null if the queue
     * runs out first.
     */
    private Intent nextOf(Class<?> type) {
        Intent intent;
        do {
            intent = next();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    @Test
    public void feedShowsBannersArticlesActivitiesReloadsOnPullAndCountsTheCart() throws Exception {
        // The seed holds three banners.
        assertEquals(3, bannerPager().getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (CommonInfo info : rows()) {
            titles.add(info.title);
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("冬季护肤小窍门", "一壶好茶的讲究", "双旦满减", "新品首发")));

        JsonArray banners = server.state.seed.getAsJsonObject("home").getAsJsonArray("banners");
        // Removing the third banner from the seed and refreshing should leave the pager with two;
        // the finally block puts it back for later tests.
        JsonElement last = banners.remove(2);
        try {
            SwipeRefreshLayout pull = (SwipeRefreshLayout) feed().getParent();
            // The refresh listener is a private field, so it is read by reflection and called as a
            // finished pull would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            Host.waitFor(() -> bannerPager().getAdapter().getCount() == 2);
        } finally {
            banners.add(last);
        }

        Host.signIn(main, "kstest", "123456");
        server.state.userByName("kstest").cart.put("a1000000-0000-4000-8000-000000000004", 1);
        server.state.userByName("kstest").cart.put("a1000000-0000-4000-8000-000000000007", 2);
        // The badge is read on a new MainActivity built after the cart rows are added.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomCornerView badge = again.findViewById(R.id.ccvShopCar);
        // The badge counts cart rows, not quantities: the rows added here with 1 and 2 count as 2,
        // not 3.
        Host.waitFor(() -> badge.getCount() == server.state.userByName("kstest").cart.size());
    }

    @Test
    public void titleShowsTheCityOfTheLocationService() {
        TextView city = home().getView().findViewById(R.id.tv_address);
        // The city text arrives from the location service after the tab loads, so the test waits
        // for it.
        Host.waitFor(() -> "深圳市".equals(city.getText().toString()));
    }

    @Test
    public void bannersArticlesAndAllListsOpenTheirScreens() {
        // Emptying the queue of started activities leaves only the intents from the clicks below
        // for nextOf.
        while (next() != null) {
            // drops the update dialog started at the start
        }
        bannerPager().getChildAt(0).performClick();
        Intent product = nextOf(ProductDetailsActivity.class);
        assertEquals("蓝牙无线耳机", ((CommonInfo) product.getParcelableExtra("GoodsInfo")).title);

        int article = -1;
        // The index of the last row with the article's title is kept.
        for (int i = 0; i < rows().size(); i++) {
            if ("冬季护肤小窍门".equals(rows().get(i).title)) {
                article = i;
            }
        }
        row(article).performClick();
        Intent web = nextOf(CommonWebActivity.class);
        // The article row opens CommonWebActivity with its page address in the url extra, and the
        // web screen then shows the row's title.
        assertEquals("http://api.shop.example/Pages/article1.html", web.getStringExtra("url"));
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        assertEquals("冬季护肤小窍门", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // The show-all link in the first data row opens CommonListActivity titled with that row's
        // titleText.
        row(0).findViewById(R.id.tv_showAll).performClick();
        Intent all = nextOf(CommonListActivity.class);
        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, all).setup().get();
        assertEquals(rows().get(0).titleText, ((TextView) list.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void shortcutsSiteTabsAndMorePopupOpenTheirPages() {
        ViewPager pages = home().getView().findViewById(R.id.viewpage);
        // row(-1) is the item before the data rows, which holds the shortcut links and the mall
        // link.
        row(-1).findViewById(R.id.ll_taobao).performClick();
        Intent taobao = nextOf(CommonWebActivity.class);
        assertEquals("淘宝", taobao.getStringExtra("title"));
        assertEquals("https://m.taobao.com/#index", taobao.getStringExtra("url"));

        // The mall show-all link switches the tab's pager to page 1 instead of starting an
        // activity.
        row(-1).findViewById(R.id.tv_showAll_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        Fragment mall = home().getChildFragmentManager().getFragments().get(1);
        RecyclerView sites = mall.getView().findViewById(R.id.recyclerView);
        // Scrolling and idling binds the second site row before it is clicked.
        sites.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        sites.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent jd = nextOf(CommonWebActivity.class);
        assertEquals("京东", jd.getStringExtra("title"));

        home().getView().findViewById(R.id.iv_more).performClick();
        // Idling a second of looper time runs the posted work that shows the more popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        RecyclerView menu = more.getContentView().findViewById(R.id.recyclerView);
        // The popup's fourth entry switches the pager to page 3.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pages.getCurrentItem());
    }

    @Test
    public void backLeavesAFullscreenVideoBeforeItAsksToExit() throws InterruptedException {
        int video = -1;
        for (int i = 0; i < rows().size(); i++) {
            // The last feed row of the activities-video type is used.
            if (rows().get(i).itemType == AppConstant.ITEM_TYPE_ACTIVITIES_VIDEO) {
                video = i;
            }
        }
        JZVideoPlayerStandard player = row(video).findViewById(R.id.banner_player);
        player.startButton.performClick();
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            // not on wifi: the player asks first
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        player.fullscreenButton.performClick();
        // A non-null second floor means the player has entered fullscreen.
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        Thread.sleep(400); // the player takes no back within 300 ms (its clock) of entering fullscreen

        // A full down and up back press is sent through the activity, as a real key would arrive.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The press only leaves fullscreen: the second floor is cleared, no exit toast appears and
        // the activity keeps running.
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
