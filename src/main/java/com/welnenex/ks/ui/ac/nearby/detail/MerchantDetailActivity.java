/*
 * Shows one merchant passed in through an Intent extra: a banner of its images, its name, contact
 * and address, and two tabs that each hold a MerchantDetailFragment. newIntent stores the merchant
 * under the "BusinessmenDetail" key and handleArguments reads it back. initViews2 depends on that
 * field and closes the screen when it is null, so the tab, banner and shop-info setup only run for
 * a real merchant. Pull-to-refresh posts a REFRESH_MERCHANT_INFO bus event, which the visible tab
 * answers by reloading. Taps on the phone icon and the map row go through one single-click
 * listener to the dialer or the map screen.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.BannerUtil;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.map.MapActivity;
import com.welnenex.ks.util.AppManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情页面
 */
public class MerchantDetailActivity extends BaseTitleActivity
    implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener,
    MerchantDetailFragment.DataRequestListener {
  /**
   * These labels name the tabs and are also passed to each fragment as its tab type. The fragment
   * and presenter compare them against the same literal strings to choose between products and
   * coupons, so a label cannot change on its own.
   */
  String[] tabTitles = {"热门商品", "优惠券"};

  @BindView(R.id.banner) Banner mBanner;
  @BindView(R.id.tabLayout) SlidingTabLayout mTabLayout;
  @BindView(R.id.viewpage) ViewPager mViewPage;
  @BindView(R.id.AppBarLayout) AppBarLayout mAppBarLayout;

  private MerchantInfo merchantInfo;
  private TabPagerAdapter pagerAdapter; //fragment adapter

  boolean firstLoad = true;

  /**
   * The extra key must match the one read in handleArguments, or merchantInfo stays null and the
   * screen closes at once.
   */
  public static Intent newIntent(Context context, MerchantInfo merchantInfo) {
    Intent intent = new Intent(context, MerchantDetailActivity.class);
    intent.putExtra("BusinessmenDetail", merchantInfo);
    return intent;
  }

  @BindView(R.id.tv_shop_name) TextView tvShopName;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.iv_phone) ImageView ivPhone;
  @BindView(R.id.iv_address_icon) ImageView ivAddressIcon;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.rl_map) LinearLayout rlMap;

  /**
   * Handles taps for the phone icon and the map row, which bindShopInfo registers.
   */
  SingleClickListener clickListener = new SingleClickListener() {
    @Override protected void onSingleClick(View v) {
      switch (v.getId()) {
        case R.id.iv_phone:
          try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. Any failure to start it, such as having no dialer app, is caught and
            // shown as a toast instead of crashing.
            startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + merchantInfo.contactTel)));
          } catch (Exception e) {
            showToast("跳转失败");
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
          }
          break;

        case R.id.rl_map:
          // Hands the shop name and its coordinates to the map screen.
          Intent intent = MapActivity.newIntent(MerchantDetailActivity.this,
              merchantInfo.shopName,
              merchantInfo.longitude,
              merchantInfo.latitude);
          startActivity(intent);
          break;
        default:
          break;
      }
    }
  };

  /*绑定商家信息*/
  private void bindShopInfo() {
    // Listeners are attached here rather than in the field initialiser because the bound views
    // exist only after layout inflation.
    setOnClickListeners(clickListener, ivPhone, rlMap);

    // Appending "" always gives setText a String; a null field shows as the text "null".
    tvShopName.setText(merchantInfo.shopName + "");
    tvName.setText(merchantInfo.contactsName + "");
    tvAddress.setText(merchantInfo.address + "");
  }

  @Override public void handleArguments(Bundle bundle) {
    // Reads the same key that newIntent writes.
    merchantInfo = bundle.getParcelable("BusinessmenDetail");
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
  }

  /**
   * The activity does not reload anything itself: each fragment checks the bus code and its own
   * visibility and reloads only when it is showing.
   */
  @Override public void onRefresh() {
    EventBus.getDefault().post(new BusObj(RefreshCode.REFRESH_MERCHANT_INFO));
  }

  @Override public int getLayoutId2() {
    return R.layout.activity_businessmen_detail;
  }

  @Override public void initViews2() {
    // Without a merchant there is no id for the tabs and no banner data, so the screen is closed
    // before any of that setup.
    if (merchantInfo == null) {
      AppManager.getInstance().finish(this);
    } else {
      titleText.setText("商家");
      mAppBarLayout.addOnOffsetChangedListener(this);
      // Fragments are built in the same order as tabTitles, so tab i shows fragment i.
      pagerAdapter = new TabPagerAdapter<Fragment>(getSupportFragmentManager(), getFragments(), tabTitles);
      mViewPage.setAdapter(pagerAdapter);
      mTabLayout.setViewPager(mViewPage);
      // The merchant converts its own banner fields into a list of image strings for the banner
      // helper.
      List<String> bannerList = merchantInfo.transformationBanners(merchantInfo);
      new BannerUtil().setupBanner(mBanner).setImages(bannerList).start();
      bindShopInfo();
    }
  }

  @Override public void initData() {

  }

  /**
   * Builds one fragment per tab, with two matching the two titles. Each fragment gets its tab
   * label and the merchant id as arguments, which requires merchantInfo to be non-null. That holds
   * because the method is only reached from the else branch of initViews2.
   */
  public List<Fragment> getFragments() {
    List<Fragment> fragments = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      MerchantDetailFragment fragment = new MerchantDetailFragment();
      fragment.setArguments(fragment.newArguments(tabTitles[i], merchantInfo.id));
      fragments.add(fragment);
    }
    return fragments;
  }

  @Override public void onDataRequested() {

  }
}
