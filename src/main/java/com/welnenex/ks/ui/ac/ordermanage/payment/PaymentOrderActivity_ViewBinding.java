/*
 * Binds the payment screen's annotated view fields to views in a layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws when a required view is missing or has the wrong type. unbind
 * nulls the target and every bound field, so a second call throws IllegalStateException.
 */
package com.welnenex.ks.ui.ac.ordermanage.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the marker that the bindings
   * were already cleared.
   */
  private PaymentOrderActivity target;

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
    this.target = target;

    target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.receivingMode1 = Utils.findRequiredViewAsType(source, R.id.receiving_mode1, "field 'receivingMode1'", LinearLayout.class);
    target.receivingMode2 = Utils.findRequiredViewAsType(source, R.id.receiving_mode2, "field 'receivingMode2'", TextView.class);
    target.receivingNameAndMobile = Utils.findRequiredViewAsType(source, R.id.receiving_name_and_mobile, "field 'receivingNameAndMobile'", TextView.class);
    target.receivingAddress = Utils.findRequiredViewAsType(source, R.id.receiving_address, "field 'receivingAddress'", TextView.class);
    target.recommender = Utils.findRequiredViewAsType(source, R.id.recommender, "field 'recommender'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTotalMoney = null;
    target.submitOrder = null;
    target.mRecyclerView = null;
    target.receivingMode1 = null;
    target.receivingMode2 = null;
    target.receivingNameAndMobile = null;
    target.receivingAddress = null;
    target.recommender = null;
  }
}
