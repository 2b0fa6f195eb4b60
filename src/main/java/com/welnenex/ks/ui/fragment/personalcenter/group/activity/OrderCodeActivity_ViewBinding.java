/*
 * Binds the five OrderCodeActivity views and wires two taps: the header row goes to the
 * no-argument onViewClicked(), and the copy button goes to onViewClicked(View). unbind() nulls the
 * fields and removes both listeners, and it throws if called twice.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class OrderCodeActivity_ViewBinding implements Unbinder {
    private OrderCodeActivity target;
    private View rlGroupDetailsView;
    private View tvCopyView;

    public OrderCodeActivity_ViewBinding(final OrderCodeActivity target, View source) {
        this.target = target;

        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductSedondTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_sedond_title, "field 'tvProductSedondTitle'", TextView.class);
        View view;
        // The header row is wired to the no-argument overload, so the activity gets no View for
        // this tap.
        view = Utils.findRequiredView(source, R.id.rl_group_details, "field 'rlGroupDetails' and method 'onViewClicked'");
        target.rlGroupDetails = Utils.castView(view, R.id.rl_group_details, "field 'rlGroupDetails'", RelativeLayout.class);
        rlGroupDetailsView = view;
        // Debouncing drops a repeat tap that lands before the first is handled, which limits
        // duplicate project-list requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.ivOrderCode = Utils.findRequiredViewAsType(source, R.id.iv_order_code, "field 'ivOrderCode'", ImageView.class);
        // The copy button has no field in the activity; this binding is its only reference, kept
        // so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderCodeActivity target = this.target;
        // A second unbind() throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.tvProductSedondTitle = null;
        target.rlGroupDetails = null;
        target.tvOrderCode = null;
        target.ivOrderCode = null;

        // Detaching the listeners releases their captured reference to the activity.
        rlGroupDetailsView.setOnClickListener(null);
        rlGroupDetailsView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }

}
