/*
 * Fills OrderDetailActivity's @BindView fields from a root view and clears them again. The
 * constructor looks up each id and casts it to the expected type through
 * Utils.findRequiredViewAsType, whose description string names the field in its error. unbind
 * nulls the same fields and may be called only once.
 */
package com.welnenex.ks.ui.ac.ordermanage.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Every id must exist under source with a matching type, or binding fails with the field's name.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.logisticsNum = Utils.findRequiredViewAsType(source, R.id.logistics_num, "field 'logisticsNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    target.btnOrderState = Utils.findRequiredViewAsType(source, R.id.btn_order_state, "field 'btnOrderState'", TextView.class);
    target.receivingMode1 = Utils.findRequiredViewAsType(source, R.id.receiving_mode1, "field 'receivingMode1'", LinearLayout.class);
    target.receivingMode2 = Utils.findRequiredViewAsType(source, R.id.receiving_mode2, "field 'receivingMode2'", TextView.class);
    target.receivingNameAndMobile = Utils.findRequiredViewAsType(source, R.id.receiving_name_and_mobile, "field 'receivingNameAndMobile'", TextView.class);
    target.receivingAddress = Utils.findRequiredViewAsType(source, R.id.receiving_address, "field 'receivingAddress'", TextView.class);
    target.btnFriendPay = Utils.findRequiredViewAsType(source, R.id.btn_friend_pay, "field 'btnFriendPay'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    // The field list must match the constructor's, so that no bound view stays referenced after
    // unbinding.
    target.tvTotalTitle = null;
    target.tvPayTotalMoney = null;
    target.tvOrderState = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.logisticsNum = null;
    target.mRecyclerView = null;
    target.btnCancelOrder = null;
    target.btnOrderState = null;
    target.receivingMode1 = null;
    target.receivingMode2 = null;
    target.receivingNameAndMobile = null;
    target.receivingAddress = null;
    target.btnFriendPay = null;
    target.tvRecommend = null;
  }
}
