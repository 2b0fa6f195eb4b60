/*
 * Binds Nearby2CouponFragment's root and mRecyclerView fields to views found by id in the source
 * view, and clears them again in unbind.
 */
package com.welnenex.ks.ui.fragment.nearby2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class Nearby2CouponFragment_ViewBinding implements Unbinder {
    private Nearby2CouponFragment target;

    public Nearby2CouponFragment_ViewBinding(Nearby2CouponFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the exception
        // message names the field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Nearby2CouponFragment target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.mRecyclerView = null;
    }
}
