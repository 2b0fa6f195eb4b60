/*
 * Connects the activity's @BindView fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under source and assigns it to the matching field of target,
 * casting to the declared type. ButterKnife's required lookups throw when an id is missing or has
 * the wrong type, naming the field from the description string. unbind may be called once: it
 * drops its own target reference first and then nulls every field.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ProductOrderActivity3_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ProductOrderActivity3 target;

    /**
     * ButterKnife.bind(activity) reaches this constructor with the activity's content view. It
     * runs after setContentView, so every id below must exist in activity_order2.
     */
    public ProductOrderActivity3_ViewBinding(ProductOrderActivity3 target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.jumpAddressSelectIcon = Utils.findRequiredViewAsType(source, R.id.jump_address_select_icon, "field 'jumpAddressSelectIcon'", ImageView.class);
        target.receivingMode1 = Utils.findRequiredViewAsType(source, R.id.receiving_mode1, "field 'receivingMode1'", RelativeLayout.class);
        target.receivingMode2 = Utils.findRequiredViewAsType(source, R.id.receiving_mode2, "field 'receivingMode2'", RelativeLayout.class);
        target.receivingAddressIcon = Utils.findRequiredViewAsType(source, R.id.receiving_address_icon, "field 'receivingAddressIcon'", ImageView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
        target.jumpAddressSelect = Utils.findRequiredViewAsType(source, R.id.jump_address_select, "field 'jumpAddressSelect'", RelativeLayout.class);
        target.recommender = Utils.findRequiredViewAsType(source, R.id.recommender, "field 'recommender'", TextView.class);
        target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
        target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", TextView.class);
        target.tvReceivingZiti = Utils.findRequiredViewAsType(source, R.id.tv_receiving_ziti, "field 'tvReceivingZiti'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
        // The two dividers are declared as plain View, so they use the untyped lookup with no
        // cast.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider2, "field 'vDivider2'");
        target.tvKailedou = Utils.findRequiredViewAsType(source, R.id.tv_kailedou, "field 'tvKailedou'", TextView.class);
        target.tvProductPostage = Utils.findRequiredViewAsType(source, R.id.tv_product_Postage, "field 'tvProductPostage'", TextView.class);
        target.sKailedou = Utils.findRequiredViewAsType(source, R.id.s_kailedou, "field 'sKailedou'", Switch.class);
    }

    @Override
    public void unbind() {
        ProductOrderActivity3 target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the guard above.
        this.target = null;

        // After this the activity must not read any bound field, since each one is now null.
        target.mToolbar = null;
        target.title = null;
        target.back = null;
        target.mRecyclerView = null;
        target.jumpAddressSelectIcon = null;
        target.receivingMode1 = null;
        target.receivingMode2 = null;
        target.receivingAddressIcon = null;
        target.tvConsignee = null;
        target.tvReceivingAddress = null;
        target.jumpAddressSelect = null;
        target.recommender = null;
        target.tvPayTotalMoney = null;
        target.submitOrder = null;
        target.tvReceivingZiti = null;
        target.bottomLayout = null;
        target.nsvContainer = null;
        target.vDivider = null;
        target.vDivider2 = null;
        target.tvKailedou = null;
        target.tvProductPostage = null;
        target.sKailedou = null;
    }
}
