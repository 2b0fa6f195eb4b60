/*
 * Connects MainActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by ID, assigns it to the matching activity field, and
 * sends clicks on the five tab buttons to onViewClicked through debounced listeners. It also keeps
 * its own references to those five buttons. unbind reverses this by clearing the activity's fields
 * and removing the listeners. A second call to unbind throws.
 */
package com.welnenex.ks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.view.CustomCornerView;

/**
 * Binds MainActivity's views and routes the five tab clicks. The views are kept so that unbind() can
 * detach their listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is set to null by unbind, so a second unbind can detect that
   * bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the listeners from the same views they were set on.
   */
  private View homeClickView;
  private View goodsClickView;
  private View nearbyClickView;
  private View shopCarClickView;
  private View mineClickView;

  /**
   * Each required lookup throws an exception naming the field if the layout lacks that ID, so a
   * layout mismatch fails here and not later with a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", RelativeLayout.class);
    homeClickView = view;
    // A debounced listener ignores further clicks until the main thread has run again, and this
    // gate is shared by all debounced listeners. Two quick taps on different tabs therefore switch
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "field 'btnGoods' and method 'onViewClicked'");
    target.btnGoods = Utils.castView(view, R.id.btn_goods, "field 'btnGoods'", RelativeLayout.class);
    goodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nearby, "field 'btnNearby' and method 'onViewClicked'");
    target.btnNearby = Utils.castView(view, R.id.btn_nearby, "field 'btnNearby'", RelativeLayout.class);
    nearbyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopCar, "field 'btnShopCar' and method 'onViewClicked'");
    target.btnShopCar = Utils.castView(view, R.id.btn_shopCar, "field 'btnShopCar'", RelativeLayout.class);
    shopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btn_mine, "field 'btnMine'", RelativeLayout.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ccvHome = Utils.findRequiredViewAsType(source, R.id.ccvHome, "field 'ccvHome'", CustomCornerView.class);
    target.ccvGoods = Utils.findRequiredViewAsType(source, R.id.ccvGoods, "field 'ccvGoods'", CustomCornerView.class);
    target.ccvNearby = Utils.findRequiredViewAsType(source, R.id.ccvNearby, "field 'ccvNearby'", CustomCornerView.class);
    target.ccvShopCar = Utils.findRequiredViewAsType(source, R.id.ccvShopCar, "field 'ccvShopCar'", CustomCornerView.class);
    target.ccvMine = Utils.findRequiredViewAsType(source, R.id.ccvMine, "field 'ccvMine'", CustomCornerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Makes a repeated call fail loudly instead of running against a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.btnHome = null;
    target.btnGoods = null;
    target.btnNearby = null;
    target.btnShopCar = null;
    target.btnMine = null;
    target.ccvHome = null;
    target.ccvGoods = null;
    target.ccvNearby = null;
    target.ccvShopCar = null;
    target.ccvMine = null;

    // The anonymous listeners capture the activity, so removing them means the views no longer
    // keep it reachable after unbind.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    goodsClickView.setOnClickListener(null);
    goodsClickView = null;
    nearbyClickView.setOnClickListener(null);
    nearbyClickView = null;
    shopCarClickView.setOnClickListener(null);
    shopCarClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
