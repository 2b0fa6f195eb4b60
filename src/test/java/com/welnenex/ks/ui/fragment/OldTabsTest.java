package com.welnenex.ks.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.home.HomeFragment;
import com.welnenex.ks.ui.fragment.personalcenter.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home and mine tabs, each a fragment in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {
    @Before
    public void startBackend() {
        DbManager.close();
        Host.start();
    }

    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void oldHomeLoadsTheHomePage() {
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        RecyclerView list = host(home).getView().findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void oldMineShowsTheSignedInUser() {
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        MineFragment mine = host(new MineFragment());
        // The stand-in's balance and integral for kstest
        Host.waitFor(() -> Screens.texts(mine.getView()).startsWith("kstest\n一级会员\n余额5000.00元\n1200积分"));
    }
}
