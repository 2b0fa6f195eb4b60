/*
 * Runs the older home and mine fragments outside MainActivity by adding each to a bare
 * FragmentActivity, backed by the backend that Host.start() brings up. The home tests wait for the
 * list to load and for the reload view while the backend is stopped. They also follow the scan
 * icon and the first banner to their screens. The mine test signs in first and then reads the
 * fragment's texts.
 */
package com.welnenex.ks.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.google.zxing.activity.CaptureActivity;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.ui.fragment.home.HomeFragment;
import com.welnenex.ks.ui.fragment.personalcenter.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The older home and mine tabs, each a fragment in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {
    @Before
    public void startBackend() {
        // Each test starts from a closed database and a running backend, since an earlier test may
        // have stopped the backend.
        DbManager.close();
        Host.start();
    }

    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when this returns; the
        // host stays reachable through the fragment's getActivity().
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void oldHomeLoadsTheHomePage() {
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        RecyclerView list = host(home).getView().findViewById(R.id.recyclerView);
        // The page counts as loaded once the adapter holds more than one item.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void oldHomeShowsTheErrorWhenTheRequestFailsAndReloadsFromIt() {
        // Stopping the backend makes the home request fail, so the fragment shows its error view.
        BackendServer.stop();
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        View page = host(home).getView();
        // The reload view is looked up through the root view rather than the fragment's own view.
        Host.waitFor(() -> page.getRootView().findViewById(R.id.reload) != null && page.getRootView().findViewById(R.id.reload).isShown());

        // Restarting the backend before the reload click lets the second request succeed.
        Host.start();
        page.getRootView().findViewById(R.id.reload).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.isShown());
    }

    /**
     * Skips started intents until one targets the given class and returns it; the intents before
     * it are consumed.
     */
    private static Intent nextOf(Activity activity, Class<?> type) {
        Intent next;
        do {
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    @Test
    public void oldHomeScanIconAndBannerOpenTheirScreens() {
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        host(home).getView().findViewById(R.id.iv_scan).performClick();
        nextOf(home.getActivity(), CaptureActivity.class);

        // Banner pages arrive after the home request, so the test waits until the banner's first
        // child holds pages before clicking the first one.
        Host.waitFor(() -> home.getView().findViewById(R.id.banner) != null
                && ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent product = nextOf(home.getActivity(), ProductDetailsActivity.class);
        assertEquals("蓝牙无线耳机", ((CommonInfo) product.getParcelableExtra("GoodsInfo")).title);
    }

    @Test
    public void oldMineShowsTheSignedInUser() {
        // Signing in before the fragment is created lets it read the signed-in user when it loads.
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        MineFragment mine = host(new MineFragment());
        // The stand-in's balance and integral for kstest
        Host.waitFor(() -> Screens.texts(mine.getView()).startsWith("kstest\n一级会员\n余额5000.00元\n1200积分"));
    }
}
