/*
 * Butter Knife view binding for LoginRegisterActivity. The constructor looks up each required view
 * under the given root and stores it in the activity's matching field, so those fields are set
 * only after it runs. The unbind method clears the same fields and drops the target, so the views
 * are no longer held. It may run once; a second call throws.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.welnenex.ks.view.WrapContentHeightViewPager;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has the wrong type, and the quoted
    // string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view with id divide_line is stored as a plain View in the field named line, with no
    // cast.
    target.line = Utils.findRequiredView(source, R.id.divide_line, "field 'line'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", WrapContentHeightViewPager.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.nsw_container = Utils.findRequiredViewAsType(source, R.id.nsw_container, "field 'nsw_container'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // The target is set to null below, so this guard makes a repeated unbind fail loudly and never
    // clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.line = null;
    target.tabLayout = null;
    target.viewpage = null;
    target.ll_container = null;
    target.nsw_container = null;
  }
}
