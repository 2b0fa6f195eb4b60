/*
 * Binds Nearby2CouponActivity's tab strip and view pager by id, checking each view's type, and
 * releases both on unbind, which throws if it is called twice.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;

public class Nearby2CouponActivity_ViewBinding implements Unbinder {
    private Nearby2CouponActivity target;

    public Nearby2CouponActivity_ViewBinding(Nearby2CouponActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        Nearby2CouponActivity target = this.target;
        // Nulling target first makes any later unbind fail at once instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpage = null;
    }
}
