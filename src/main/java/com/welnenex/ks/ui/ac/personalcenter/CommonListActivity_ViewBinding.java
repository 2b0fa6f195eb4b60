/*
 * Connects `CommonListActivity` to its inflated layout. It looks up and casts the eight view
 * fields and sends debounced taps on the back icon to `onViewClicked`, which finishes the
 * activity. `unbind` nulls every field, detaches the back listener and refuses to run twice.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;

public class CommonListActivity_ViewBinding implements Unbinder {
  private CommonListActivity target;

  private View backView;

  public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
    this.target = target;

    View view;
    // `back` is both a field and a click target. It is looked up once as a plain view and then
    // cast, so the same view gets both the field and the listener. The description string names
    // the field and method that failed if the lookup goes wrong.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so that `unbind` can remove the listener from this exact view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // `line` is stored as a plain `View`, so it is not cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommonListActivity target = this.target;
    // Clearing `this.target` before the fields are nulled makes any later `unbind` call hit this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvLeft = null;
    target.title = null;
    target.right = null;
    target.ivRight = null;
    target.line = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class that captured the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
