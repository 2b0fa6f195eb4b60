/*
 * Binds the activity's annotated view fields by looking each id up in the inflated layout and
 * casting it to the field's type, and clears them all again in unbind.
 */
package com.welnenex.ks.ui.ac.nearby.detail;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.youth.banner.Banner;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  private MerchantDetailActivity target;

  /**
   * findRequiredViewAsType throws if the id is missing from the source view or has the wrong type.
   * The quoted field name is used only in that error message.
   */
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    // Each id here must match the @BindView annotation on the same field in
    // MerchantDetailActivity.
    target.mBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvShopName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivAddressIcon =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_address_icon, "field 'ivAddressIcon'", ImageView.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", LinearLayout.class);
    target.mTabLayout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
    target.mAppBarLayout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  /**
   * Unbinding is allowed once. A second call finds target already null and throws.
   */
  @Override public void unbind() {
    MerchantDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity once
    // this returns.
    this.target = null;

    target.mBanner = null;
    target.tvShopName = null;
    target.tvName = null;
    target.ivPhone = null;
    target.ivAddressIcon = null;
    target.tvAddress = null;
    target.rlMap = null;
    target.mTabLayout = null;
    target.mViewPage = null;
    target.mAppBarLayout = null;
  }
}
