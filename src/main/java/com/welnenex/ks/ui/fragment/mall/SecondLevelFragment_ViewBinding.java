/*
 * Looks up SecondLevelFragment's inner tab strip and pager by id, throwing if either is missing or
 * of the wrong type. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.welnenex.ks.ui.fragment.mall;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;

import butterknife.internal.Utils;

public class SecondLevelFragment_ViewBinding implements Unbinder {
  private SecondLevelFragment target;

  public SecondLevelFragment_ViewBinding(SecondLevelFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SecondLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks these bindings as cleared, which is how a second unbind is detected.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
