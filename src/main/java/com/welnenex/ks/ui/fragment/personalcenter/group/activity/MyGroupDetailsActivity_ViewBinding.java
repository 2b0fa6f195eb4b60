/*
 * Binds the views of MyGroupDetailsActivity's layout into the activity's fields and routes taps on
 * four of them to the activity's single onViewClicked(View) method. The constructor must run on
 * the inflated layout before the activity reads any bound field. unbind() reverses both steps: it
 * nulls every field and detaches the four click listeners. It may be called only once, because a
 * second call throws.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MyGroupDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind(); null here is the marker that the bindings were
     * already cleared.
     */
    private MyGroupDetailsActivity target;
    /**
     * The four clickable views are kept so unbind() can remove their listeners without looking the
     * views up again.
     */
    private View rlGroupDetailsView;
    private View tvSubmitView;
    private View tvGroupDetailView;
    private View llUseCodeView;

    public MyGroupDetailsActivity_ViewBinding(final MyGroupDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted field name only labels that error message.
        target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductSedondTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_sedond_title, "field 'tvProductSedondTitle'", TextView.class);
        target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
        View view;
        // Clickable views are found untyped and then cast in a separate step, because the same
        // View object is stored in the activity field, kept here for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_group_details, "field 'rlGroupDetails' and method 'onViewClicked'");
        target.rlGroupDetails = Utils.castView(view, R.id.rl_group_details, "field 'rlGroupDetails'", RelativeLayout.class);
        rlGroupDetailsView = view;
        // All four listeners call the same onViewClicked(View) and pass the tapped view, so the
        // activity must tell them apart by id; the debouncing listener drops a second tap that
        // lands before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only found here; its adapter and layout manager must be set by the
        // activity.
        target.rvGroupDetails = Utils.findRequiredViewAsType(source, R.id.rv_group_details, "field 'rvGroupDetails'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_detail, "field 'tvGroupDetail' and method 'onViewClicked'");
        target.tvGroupDetail = Utils.castView(view, R.id.tv_group_detail, "field 'tvGroupDetail'", TextView.class);
        tvGroupDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvUseCode = Utils.findRequiredViewAsType(source, R.id.tv_use_code, "field 'tvUseCode'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        // The use-code row gets both a field and a click listener, like the three clickable views
        // above.
        view = Utils.findRequiredView(source, R.id.ll_use_code, "field 'llUseCode' and method 'onViewClicked'");
        target.llUseCode = Utils.castView(view, R.id.ll_use_code, "field 'llUseCode'", LinearLayout.class);
        llUseCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGroupTicket = Utils.findRequiredViewAsType(source, R.id.ll_group_ticket, "field 'llGroupTicket'", LinearLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        MyGroupDetailsActivity target = this.target;
        // Fails fast on a repeated unbind() instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references into the view hierarchy once the
        // bindings are cleared.
        target.ivProductIcon = null;
        target.tvProductName = null;
        target.tvProductSedondTitle = null;
        target.tvPresentPrice = null;
        target.rlGroupDetails = null;
        target.tvSubmit = null;
        target.rvGroupDetails = null;
        target.tvGroupDetail = null;
        target.tvOrderDetail = null;
        target.tvOrderCode = null;
        target.tvOrderTime = null;
        target.tvOrderPhone = null;
        target.tvOrderCount = null;
        target.tvOrderAmount = null;
        target.root = null;
        target.tvUseCount = null;
        target.tvRefundTime = null;
        target.tvUseCode = null;
        target.tvDeadline = null;
        target.llUseCode = null;
        target.llGroupTicket = null;
        target.nsvContainer = null;

        // Removing the listeners releases the anonymous listeners, which capture target, from the
        // views; this only works because the four views were kept as fields.
        rlGroupDetailsView.setOnClickListener(null);
        rlGroupDetailsView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvGroupDetailView.setOnClickListener(null);
        tvGroupDetailView = null;
        llUseCodeView.setOnClickListener(null);
        llUseCodeView = null;
    }

}
