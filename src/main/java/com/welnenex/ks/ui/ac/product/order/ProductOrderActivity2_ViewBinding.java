/*
 * Assigns each @BindView field of ProductOrderActivity2 from the given source view by its layout
 * id, and clears them all again on unbind. Each call passes the id, a description naming the field
 * and, for every field except vDivider, the expected view class. The activity's onCreate relies on
 * these fields being set before initView reads them.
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

/**
 * Holds the target between construction and unbind; a null value marks that the bindings were
 * already cleared.
 */
public class ProductOrderActivity2_ViewBinding implements Unbinder {
  private ProductOrderActivity2 target;

  public ProductOrderActivity2_ViewBinding(ProductOrderActivity2 target, View source) {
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
    // vDivider is declared as a plain View, so no target class is passed for it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvKailedou = Utils.findRequiredViewAsType(source, R.id.tv_kailedou, "field 'tvKailedou'", TextView.class);
    target.tvProductPostage = Utils.findRequiredViewAsType(source, R.id.tv_product_Postage, "field 'tvProductPostage'", TextView.class);
    target.sKailedou = Utils.findRequiredViewAsType(source, R.id.s_kailedou, "field 'sKailedou'", Switch.class);
  }

  /**
   * Can run only once; a second call throws because target is already null.
   */
  @Override public void unbind() {
    ProductOrderActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance no longer refers to the activity.
    this.target = null;

    // Nulls every bound field, so the activity must not touch its views after unbind.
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
    target.tvKailedou = null;
    target.tvProductPostage = null;
    target.sKailedou = null;
  }
}
