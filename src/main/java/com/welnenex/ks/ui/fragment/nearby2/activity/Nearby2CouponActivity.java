/*
 * Shows a merchant's coupons split across two tabs, each backed by a Nearby2CouponFragment. The
 * shop name and the coupon list arrive through newIntent's extras. initViews2 sorts the coupons by
 * type into two lists, builds the pager and tabs, and opens the second tab when the first is
 * empty. On destroy the screen posts a BusObj with code 10004, which
 * MerchantDetail2Activity.refreshCoupon matches in order to reload its coupons.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.fragment.Nearby2CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class Nearby2CouponActivity extends BaseTitleActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewpage)
    ViewPager viewpage;

    /**
     * The title order must match the fragment order: the first tab shows coupons1 and the second
     * shows coupons2.
     */
    private String[] tabTitles = {"抵扣券", "折扣券"};

    private String shopName;
    private ArrayList<CouponInfo> coupons;

    public static Intent newIntent(Context context, String shopName, ArrayList<CouponInfo> coupons) {
        Intent intent = new Intent(context, Nearby2CouponActivity.class);
        intent.putExtra("ShopName", shopName);
        intent.putExtra("CouponInfos", coupons);
        return intent;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        shopName = arguments.getString("ShopName");
        coupons = arguments.getParcelableArrayList("CouponInfos");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_nearby2_coupon;
    }

    @Override
    public void initViews2() {
        titleText.setText(shopName);
        ArrayList<CouponInfo> coupons1 = new ArrayList<>();//抵扣券
        ArrayList<CouponInfo> coupons2 = new ArrayList<>();//折扣券
        // Type 1 goes to the first list, type 2 to the second, and any other type falls back to
        // the first. For example, types 1, 3 and 2 give two coupons in the first tab and one in
        // the second. The coupons list must be non-null here.
        for (CouponInfo coupon : this.coupons) {
            if (coupon.getCouponType() == 1) {
                coupons1.add(coupon);
            } else if (coupon.getCouponType() == 2) {
                coupons2.add(coupon);
            } else {
                coupons1.add(coupon);
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(Nearby2CouponFragment.newInstance(coupons1));
        fragments.add(Nearby2CouponFragment.newInstance(coupons2));
        //二级导航栏
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles);

        viewpage.setAdapter(tabPagerAdapter);
        // Keeps one page alive on each side, so with two tabs both fragments stay created.
        viewpage.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewpage);

        // The pager starts on the second tab only when the first list is empty, for example when
        // every coupon is type 2.
        if (coupons1 == null || coupons1.size() == 0) {
            viewpage.setCurrentItem(1);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_COUPON));
    }
}
