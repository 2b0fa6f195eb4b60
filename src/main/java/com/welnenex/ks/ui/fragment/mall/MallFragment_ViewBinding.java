/*
 * Connects MallFragment's view fields to the inflated layout by id. A missing id or a wrong view
 * type throws at once, and the message names the field. It also routes cart badge clicks to
 * onViewClicked through a debouncing listener. unbind undoes all of this by nulling every bound
 * field and detaching the click listener; a second call throws.
 */
package com.welnenex.ks.ui.fragment.mall;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.view.CustomCornerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Kept so unbind can detach the click listener from the cart badge.
   */
  private View viewShopCar;

  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Fetched as a plain View because it serves both the field and the click handler; the
    // description names both, so an error says which members needed it.
    view = Utils.findRequiredView(source, R.id.ccvShopCar, "field 'ccvShopCar' and method 'onViewClicked'");
    target.ccvShopCar = Utils.castView(view, R.id.ccvShopCar, "field 'ccvShopCar'", CustomCornerView.class);
    viewShopCar = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens the next
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.title = null;
    target.back = null;
    target.ccvShopCar = null;
    target.ivMore = null;
    target.root = null;
    target.content = null;

    // Detaching the listener stops a late click from calling into a fragment whose views are gone.
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
  }
}
