/*
 * Hosts the app's five bottom tabs as fragments that share one container. Only one fragment is
 * visible at a time: each switch hides every existing fragment and shows the chosen one in a
 * single transaction. Fragments are tagged "f0" to "f4" so that a recreated activity finds them
 * again instead of adding copies. The activity subscribes to the event bus for tab-switch and
 * cart-badge events. It also starts the location service and listens for finished downloads to
 * install an APK. When it is destroyed for good, it closes the database and ends the process.
 */
package com.welnenex.ks;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.squareup.otto.Subscribe;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HomeInfo;
import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.ui.fragment.home2.Home2Fragment;
import com.welnenex.ks.ui.fragment.mall.MallFragment;
import com.welnenex.ks.ui.fragment.nearby2.Nearby2Fragment;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.Mine2Fragment;
import com.welnenex.ks.ui.fragment.shoppingcar.ShopCartFragment;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.DownloadUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.view.CustomCornerView;

public class MainActivity extends AppCompatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores currentIndex and onCreate reads it back.
     */
    final String savedIndexKey = "SAVED_INDEX";
    private FragmentManager fragmentManager;
    /**
     * Begun in showPage and used by hideFragments. It is valid only between those two steps,
     * before the commit.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Each fragment stays null until its tab is first shown or until onCreate finds it by tag
     * after a recreation.
     */
    private Fragment homeFragment, goodsFragment, nearbyFragment, shopCartFragment, mineFragment;
    /**
     * Index of the visible tab, from 0 to 4. On a fresh launch it stays 0, so the home tab is
     * shown first.
     */
    private int currentIndex;
    /**
     * Read from the launch intent only when there is no saved state. It is passed to Home2Fragment
     * as its arguments.
     */
    private HomeInfo homeInfo;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.btn_home)
    RelativeLayout btnHome;
    @BindView(R.id.btn_goods)
    RelativeLayout btnGoods;
    @BindView(R.id.btn_nearby)
    RelativeLayout btnNearby;
    @BindView(R.id.btn_shopCar)
    RelativeLayout btnShopCar;
    @BindView(R.id.btn_mine)
    RelativeLayout btnMine;
    @BindView(R.id.ccvHome)
    CustomCornerView ccvHome;
    @BindView(R.id.ccvGoods)
    CustomCornerView ccvGoods;
    @BindView(R.id.ccvNearby)
    CustomCornerView ccvNearby;
    @BindView(R.id.ccvShopCar)
    CustomCornerView ccvShopCar;
    @BindView(R.id.ccvMine)
    CustomCornerView ccvMine;

    private Intent locationIntent;
    private ImmersionBar immersionBar;

    private DownloadManager downloadManager;
    private DownloadCompleteReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getInstance().register(this);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // After a recreation the FragmentManager restores the fragments itself. Looking them up by
        // tag re-links the fields, so showPage shows the existing fragments instead of adding new
        // ones over them.
        if (savedInstanceState != null) {
            LogUtils.logInfo("数据还原");
            // Falls back to the current value, 0 in a new instance, if the key is missing.
            currentIndex = savedInstanceState.getInt(savedIndexKey, currentIndex);
            homeFragment = fragmentManager.findFragmentByTag("f0");
            goodsFragment = fragmentManager.findFragmentByTag("f1");
            nearbyFragment = fragmentManager.findFragmentByTag("f2");
            shopCartFragment = fragmentManager.findFragmentByTag("f3");
            mineFragment = fragmentManager.findFragmentByTag("f4");
        } else {
            homeInfo = getIntent().getParcelableExtra("HomeInfo");
        }

        startLocationService();

        // Must follow the restore step above. Otherwise showPage would see null fields and add
        // duplicate fragments.
        showPage(currentIndex);

        //状态栏管理
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        // Logs only whether a token is stored, not its value.
        LogUtils.logInfo("Token set = " + ObjectUtils.isNotEmpty(PreferenceUtils.getString2("token")));

        //下载完成后弹出安装界面
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadReceiver = new DownloadCompleteReceiver();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //记录当前Activity
        AppManager.getInstance().currentActivity = this;

        //如果用户处于登录状态，加载个人中心
        loadPersonalCenter();

    }

    /**
     * Greys out every tab, then highlights the one for currentIndex. Showing tab 3 also posts
     * REFRESH_SC_INFO, so the cart is asked to refresh each time it is shown. An index outside 0
     * to 4 leaves every tab grey.
     */
    private void selectTabState(int currentIndex) {

        resetTabs();

        if (currentIndex == 0) {
            ccvHome.setImageResource(R.mipmap.home_hl);
            ccvHome.setTextColor(CommonUtils.getColor2(R.color.theme_color));

        } else if (currentIndex == 1) {
            ccvGoods.setImageResource(R.mipmap.goods_hl);
            ccvGoods.setTextColor(CommonUtils.getColor2(R.color.theme_color));

        } else if (currentIndex == 2) {
            ccvNearby.setImageResource(R.mipmap.nearby_hl);
            ccvNearby.setTextColor(CommonUtils.getColor2(R.color.theme_color));

        } else if (currentIndex == 3) {
            ccvShopCar.setImageResource(R.mipmap.shopcar_hl);
            ccvShopCar.setTextColor(CommonUtils.getColor2(R.color.theme_color));

            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_INFO));
        } else if (currentIndex == 4) {
            ccvMine.setImageResource(R.mipmap.mine_hl);
            ccvMine.setTextColor(CommonUtils.getColor2(R.color.theme_color));
        }

    }

    /**
     * 开启定位服务
     */
    private void startLocationService() {
        //开启定位服务
        locationIntent = new Intent(this, LocationService.class);
        startService(locationIntent);
    }

    private void resetTabs() {
        ccvHome.setImageResource(R.mipmap.home_normal);
        ccvGoods.setImageResource(R.mipmap.goods_normal);
        ccvNearby.setImageResource(R.mipmap.nearby_normal);
        ccvShopCar.setImageResource(R.mipmap.shopcar_normal);
        ccvMine.setImageResource(R.mipmap.mine_normal);

        ccvHome.setTextColor(CommonUtils.getColor2(R.color.gray_9));
        ccvGoods.setTextColor(CommonUtils.getColor2(R.color.gray_9));
        ccvMine.setTextColor(CommonUtils.getColor2(R.color.gray_9));
        ccvShopCar.setTextColor(CommonUtils.getColor2(R.color.gray_9));
        ccvNearby.setTextColor(CommonUtils.getColor2(R.color.gray_9));

    }

    /**
     * Adds a hide step for each fragment created so far. It relies on showPage having begun
     * fragmentTransaction just before.
     */
    private void hideFragments() {

        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }

        if (goodsFragment != null) {
            fragmentTransaction.hide(goodsFragment);
        }

        if (nearbyFragment != null) {
            fragmentTransaction.hide(nearbyFragment);
        }

        if (shopCartFragment != null) {
            fragmentTransaction.hide(shopCartFragment);
        }

        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * 根据token来判断用户是否处于登录状态，如果用户处于登录状态，加载个人中心
     */
    private void loadPersonalCenter() {
        //如果用户处于登录状态，加载个人中心
        if (ObjectUtils.isNotEmpty(PreferenceUtils.getString2("token"))) {
            ApiRequests.getPersonalCenterInfo(this, new ObjectCallback<PersonalCenterInfo>() {
                @Override
                public void onSucceed(int what, PersonalCenterInfo personalCenterInfo) {

                }

                @Override
                public void onFailed(int what) {

                }
            });
        }
    }

    /**
     * All five buttons share this handler through the view binding. The cart tab requires a stored
     * token: without one the login screen opens and the current tab stays as it was.
     */
    @OnClick({R.id.btn_home, R.id.btn_goods, R.id.btn_nearby, R.id.btn_shopCar, R.id.btn_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                showPage(0);
                break;
            case R.id.btn_goods:
                showPage(1);
                break;
            case R.id.btn_nearby:
                showPage(2);
                break;
            case R.id.btn_shopCar:
                //根据token来判断用户是否处于登录状态，如果用户处于登录状态，进行加载执行操作
                String token = PreferenceUtils.getString2("token");
                if (ObjectUtils.isEmpty2(token)) {
                    //未登录，跳转到登录界面
                    MiscUtils.startActivity(this, LoginRegisterActivity.class);
                    return;
                }
                showPage(3);
                break;
            case R.id.btn_mine:
                showPage(4);
                break;
        }
    }

    /**
     * Runs as one transaction: hide every fragment, record the index, update the tab bar, add the
     * chosen fragment on first use, show it, then commit. For example, the first call of
     * showPage(2) creates Nearby2Fragment and adds it with tag "f2", and later calls only show it
     * again. An index outside 0 to 4 hides everything and shows nothing, yet currentIndex still
     * takes that value.
     */
    public void showPage(int index) {

        // 开启Fragment事务
        fragmentTransaction = fragmentManager.beginTransaction();

        // 隐藏所有Fragment
        hideFragments();

        currentIndex = index;

        // 底部按钮状态处理
        selectTabState(currentIndex);

        ClickUtils.resetClickTime();

        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new Home2Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("HomeInfo", homeInfo);
                    homeFragment.setArguments(bundle);

                    // This tag must match the lookup in onCreate, or a recreated activity would
                    // add a second home fragment.
                    fragmentTransaction.add(R.id.fl, homeFragment, "f0");
                }

                fragmentTransaction.show(homeFragment);

                break;
            case 1:
                if (goodsFragment == null) {
                    goodsFragment = new MallFragment();

                    fragmentTransaction.add(R.id.fl, goodsFragment, "f1");
                }

                fragmentTransaction.show(goodsFragment);

                break;
            case 2:
                if (nearbyFragment == null) {
                    nearbyFragment = new Nearby2Fragment();

                    fragmentTransaction.add(R.id.fl, nearbyFragment, "f2");
                }

                fragmentTransaction.show(nearbyFragment);

                break;
            case 3:
                if (shopCartFragment == null) {
                    shopCartFragment = new ShopCartFragment();

                    fragmentTransaction.add(R.id.fl, shopCartFragment, "f3");
                }

                fragmentTransaction.show(shopCartFragment);

                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new Mine2Fragment();

                    fragmentTransaction.add(R.id.fl, mineFragment, "f4");
                }

                fragmentTransaction.show(mineFragment);

                // Posted every time the mine tab is shown, so its message count is refreshed on
                // each visit.
                EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));

                break;
        }

        // Unlike commit, this does not throw when called after state has been saved, for example
        // from an event-bus post. Such a change can be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume Back first, for example to leave fullscreen, before normal
        // handling.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    /**
     * Called by the event bus. For MAIN_PAGE_REFRESH the payload is the tab index passed to
     * showPage. For REFRESH_SC_COUNT it is the number shown on the cart badge. A payload that is
     * not an Integer throws ClassCastException, and a null payload throws NullPointerException
     * when unboxed. Other codes are ignored.
     */
    @Subscribe
    public void selectPage(BusObj busObj) {
        if (busObj.getCode() == RefreshCode.MAIN_PAGE_REFRESH) {
            showPage((Integer) busObj.getObj());
        } else if (busObj.getCode() == RefreshCode.REFRESH_SC_COUNT) {
            LogUtils.logInfo("selectPage = " + busObj.getObj());
            ccvShopCar.setCornerCount((Integer) busObj.getObj());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistered first, so no event reaches this activity while it is torn down.
        EventBus.getInstance().unregister(this);

        // The database opened in App is closed here, so nothing may use DbManager after this
        // Activity is destroyed; a recreation keeps it and the process.
        if (!isChangingConfigurations()) DbManager.close();

        if (immersionBar != null) {
            immersionBar.destroy();
        }

        // Stops the service started in onCreate, as it is not tied to the activity.
        if (locationIntent != null) {
            stopService(locationIntent);
        }

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        // Runs last, so the database close, service stop and receiver removal above happen before
        // the process ends. On a configuration change the process is kept.
        if (!isChangingConfigurations()) System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Always returns false, so the key event is never reported as handled here. Back first
        // leaves a fullscreen video, as onBackPressed does.
        if (keyCode == KeyEvent.KEYCODE_BACK && !JZVideoPlayer.backPress()) {
            ClickUtils.exitApp(this);
        }

        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity reopen the tab that was showing.
        outState.putInt(savedIndexKey, currentIndex);
    }

    /**
     * Inner class that uses the activity's downloadManager to find the downloaded file.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Falls back to -1 when the broadcast carries no ID.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            long downloadId = PreferenceUtils.getLong2("key_download_id");

            LogUtils.logInfo("completeDownloadId = " + completeDownloadId + ", downloadId = " + downloadId);

            // Only the download whose ID was stored under "key_download_id" leads to an install.
            // Other apps' or earlier downloads also raise this broadcast and are ignored.
            if (completeDownloadId == downloadId && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                String localUri = DownloadUtils.queryLocalUri(completeDownloadId, downloadManager);
                DownloadUtils.installApk(MainActivity.this, localUri);
            }

        }
    }

}
