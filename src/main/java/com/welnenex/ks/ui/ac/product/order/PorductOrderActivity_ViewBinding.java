/*
 * Connects the order activity's view fields to the views of its layout and disconnects them again.
 * The constructor looks up each ID under the given source view and assigns the result to the
 * matching field on the target. unbind first clears the stored target and then nulls every field,
 * so the activity drops all its view references.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class PorductOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks the bindings as already
     * cleared.
     */
    private PorductOrderActivity target;

    public PorductOrderActivity_ViewBinding(PorductOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is not found or the view is not of the
        // requested class, and the quoted field name goes into that error, so a layout lacking any
        // of these IDs fails here at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.jumpAddressSelectIcon = Utils.findRequiredViewAsType(source,
                R.id.jump_address_select_icon, "field 'jumpAddressSelectIcon'", ImageView.class);
        target.receivingMode1 = Utils.findRequiredViewAsType(source,
                R.id.receiving_mode1, "field 'receivingMode1'", RelativeLayout.class);
        target.receivingMode2 = Utils.findRequiredViewAsType(source,
                R.id.receiving_mode2, "field 'receivingMode2'", RelativeLayout.class);
        target.receivingAddressIcon = Utils.findRequiredViewAsType(source,
                R.id.receiving_address_icon, "field 'receivingAddressIcon'", ImageView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source,
                R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvReceivingAddress = Utils.findRequiredViewAsType(source,
                R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
        target.jumpAddressSelect = Utils.findRequiredViewAsType(source,
                R.id.jump_address_select, "field 'jumpAddressSelect'", RelativeLayout.class);
        target.recommender = Utils.findRequiredViewAsType(source,
                R.id.recommender, "field 'recommender'", TextView.class);
        target.tvPayTotalMoney = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
        target.submitOrder = Utils.findRequiredViewAsType(source,
                R.id.submit_order, "field 'submitOrder'", TextView.class);
        target.tvReceivingZiti = Utils.findRequiredViewAsType(source,
                R.id.tv_receiving_ziti, "field 'tvReceivingZiti'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source,
                R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source,
                R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
        // The divider field is a plain View, so the untyped lookup is used and no cast is needed.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    public void unbind() {
        PorductOrderActivity target = this.target;
        // A second call fails with this exception because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the back reference before nulling the fields means the field reset can run at
        // most once per binding.
        this.target = null;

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
    }
}
