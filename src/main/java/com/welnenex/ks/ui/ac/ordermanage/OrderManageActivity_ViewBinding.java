/*
 * Binds OrderManageActivity's tab layout and ViewPager from the inflated layout, and fails at once
 * through findRequiredViewAsType if either view is missing. unbind sets both fields and the target
 * to null, so a second call throws IllegalStateException.
 */
package com.welnenex.ks.ui.ac.ordermanage;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
