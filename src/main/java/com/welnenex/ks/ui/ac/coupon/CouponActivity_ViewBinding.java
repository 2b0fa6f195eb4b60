/*
 * Finds the recycler view and the root layout by id in the given source view and stores them in
 * the activity's fields, and unbind clears both references.
 */
package com.welnenex.ks.ui.ac.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.welnenex.ks.R;

public class CouponActivity_ViewBinding implements Unbinder{
    private CouponActivity target;


    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, and the error message names the field.
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }
    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.root = null;
    }
}
