/*
 * Binds PayActivity's four views by id: findRequiredViewAsType fills each field from the source
 * view, and unbind clears them all.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.totalPay = Utils.findRequiredViewAsType(source, R.id.totalPay, "field 'totalPay'", TextView.class);
        target.rvPayMethod = Utils.findRequiredViewAsType(source, R.id.rv_pay_method, "field 'rvPayMethod'", RecyclerView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // Once target is nulled below, a second call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_container = null;
        target.totalPay = null;
        target.rvPayMethod = null;
        target.tvPayMethod = null;
    }
}
