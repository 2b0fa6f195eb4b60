/*
 * Fills NearbyFragment's four view fields, wires the title's click to onViewClicked, and undoes
 * both in unbind. The constructor finds each view by id in source and fails on a missing or
 * wrongly typed view. The title view is kept in titleView so its listener can be removed later.
 * unbind throws if it is called twice, sets the fields to null and clears the listener, so the
 * fragment and the views no longer refer to each other.
 */
package com.welnenex.ks.ui.fragment.nearby;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  private View titleView;

  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
    View view;
    // The title is looked up once as a plain view, so the same object is cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.product_title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.product_title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.title = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
