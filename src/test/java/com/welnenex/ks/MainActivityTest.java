package com.welnenex.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.home2.Home2Fragment;
import com.welnenex.ks.ui.fragment.mall.MallFragment;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startBackend() {
        // Closing before Host.start makes this test open the database for its own application, not
        // reuse the last test's.
        DbManager.close();
        Host.start();
    }

    private static void idle() {
        // Runs the messages a click queued on the main looper, such as fragment transactions, so
        // the checks see their effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the tag is the only one shown, and only its tab has the highlighted icon and colour. */
    private static void assertShown(MainActivity main, int shown) {
        // The two arrays are in tab order, and index i matches the fragment tag "f" + i; for
        // example, index 3 is ccvShopCar, shopcar_hl and tag "f3".
        int[] tabs = {R.id.ccvHome, R.id.ccvGoods, R.id.ccvNearby, R.id.ccvShopCar, R.id.ccvMine};
        int[] icons = {R.mipmap.home_hl, R.mipmap.goods_hl, R.mipmap.nearby_hl, R.mipmap.shopcar_hl, R.mipmap.mine_hl};
        for (int i = 0; i < 5; i++) {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            // A page never added is null and counts as hidden, so tabs not opened yet pass unless
            // they are the expected one.
            assertEquals("page " + i, i == shown, page != null && !page.isHidden());
            ImageView icon = main.findViewById(tabs[i]).findViewById(R.id.image);
            // The highlighted icon is recognised by the resource id its drawable was created from,
            // not by comparing pixels.
            assertEquals("icon " + i, i == shown, shadowOf(icon.getDrawable()).getCreatedFromResId() == icons[i]);
            TextView label = main.findViewById(tabs[i]).findViewById(R.id.tv1);
            assertEquals("label " + i, i == shown, label.getCurrentTextColor() == main.getResources().getColor(R.color.theme_color));
        }
    }

    @Test
    public void tabsShowTheirPagesCartAsksForLoginAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, 0);
        // Paired by index with pages: btn_goods gives 1, btn_nearby 2, btn_mine 4 and btn_home 0.
        // The cart button is checked apart below because it starts the login screen instead.
        int[] buttons = {R.id.btn_goods, R.id.btn_nearby, R.id.btn_mine, R.id.btn_home};
        int[] pages = {1, 2, 4, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            idle();
            assertShown(main, pages[i]);
        }

        main.findViewById(R.id.btn_shopCar).performClick();
        idle();
        Intent next;
        // Earlier started activities are skipped until LoginRegisterActivity appears;
        // assertNotNull fails the test if the queue runs out first.
        do {
            next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
        } while (!next.getComponent().getClassName().equals(LoginRegisterActivity.class.getName()));
        // The cart click leaves tab 0 shown, because it did not switch pages.
        assertShown(main, 0);

        // A full press, down then up, only shows the exit prompt toast and leaves the activity
        // running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press finishes the activity on the down event alone; no up event is sent.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoredTabsKeepOneCopyOfEachPage() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.btn_goods).performClick();
        idle();
        // The state is saved after switching to the goods tab, then a new activity is built from
        // it, as after the process is ended.
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        idle();
        assertShown(again, 1);
        again.findViewById(R.id.btn_home).performClick();
        idle();
        assertShown(again, 0);
        // Counting the restored fragments by type: a restore that added the pages again would give
        // two of each.
        int homes = 0;
        int malls = 0;
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            homes += page instanceof Home2Fragment ? 1 : 0;
            malls += page instanceof MallFragment ? 1 : 0;
        }
        assertEquals(1, homes);
        assertEquals(1, malls);
    }

    /** Before the mend a rotation recreated the screen, whose destroy closed the database and ended the process. */
    @Test
    public void aRotationKeepsTheScreenOnItsTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        before.findViewById(R.id.btn_goods).performClick();
        idle();
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless it handles the orientation change itself, so
        // assertSame below checks that the same instance stays.
        main.configurationChange(landscape);
        idle();
        assertSame(before, main.get());
        assertShown(main.get(), 1);
        assertFalse(main.get().isFinishing());
    }
}
