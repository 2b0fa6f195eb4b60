/*
 * Connects GroupOrderActivity's annotated view fields and its click handler to the inflated
 * layout, and later undoes that connection. The constructor looks up each view by id under source,
 * casts it to the field's type, and routes clicks on the reduce, add and submit views to
 * target.onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class GroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * This stays set until unbind; null here means the bindings are already cleared.
   */
  private GroupOrderActivity target;

  /**
   * The three clickable views are kept so that unbind can still detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewReduceCount;

  private View viewAddCount;

  private View viewSubmit;

  public GroupOrderActivity_ViewBinding(final GroupOrderActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing under source or the view has the wrong
    // type. A layout without any of these ids therefore fails at bind time, not later with a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reduce_count, "field 'ivReduceCount' and method 'onViewClicked'");
    target.ivReduceCount = Utils.castView(view, R.id.iv_reduce_count, "field 'ivReduceCount'", ImageView.class);
    viewReduceCount = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run once more. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_count, "field 'ivAddCount' and method 'onViewClicked'");
    target.ivAddCount = Utils.castView(view, R.id.iv_add_count, "field 'ivAddCount'", ImageView.class);
    viewAddCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCount1 = Utils.findRequiredViewAsType(source, R.id.ll_count1, "field 'llCount1'", LinearLayout.class);
    target.tvCountBack = Utils.findRequiredViewAsType(source, R.id.tv_count_back, "field 'tvCountBack'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvOrdertotal = Utils.findRequiredViewAsType(source, R.id.tv_ordertotal, "field 'tvOrdertotal'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundTint = Utils.findRequiredViewAsType(source, R.id.tv_refund_tint, "field 'tvRefundTint'", TextView.class);
    target.vDividerRefund = Utils.findRequiredView(source, R.id.v_divider_refund, "field 'vDividerRefund'");
    target.tvOrdertotalTint = Utils.findRequiredViewAsType(source, R.id.tv_ordertotal_tint, "field 'tvOrdertotalTint'", TextView.class);
    target.tvCountTint = Utils.findRequiredViewAsType(source, R.id.tv_count_tint, "field 'tvCountTint'", TextView.class);
    target.tvSubtotalTint = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_tint, "field 'tvSubtotalTint'", TextView.class);
    target.llOrdertotal = Utils.findRequiredViewAsType(source, R.id.ll_ordertotal, "field 'llOrdertotal'", LinearLayout.class);
    target.vOrdertotal = Utils.findRequiredView(source, R.id.v_ordertotal, "field 'vOrdertotal'");
  }

  @Override
  public void unbind() {
    GroupOrderActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUnit = null;
    target.ivReduceCount = null;
    target.tvCount = null;
    target.ivAddCount = null;
    target.llCount1 = null;
    target.tvCountBack = null;
    target.tvSubtotal = null;
    target.vDivider = null;
    target.tvCoupon = null;
    target.tvOrdertotal = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btnSubmit = null;
    target.tvRefundTint = null;
    target.vDividerRefund = null;
    target.tvOrdertotalTint = null;
    target.tvCountTint = null;
    target.tvSubtotalTint = null;
    target.llOrdertotal = null;
    target.vOrdertotal = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to
    // target.
    viewReduceCount.setOnClickListener(null);
    viewReduceCount = null;
    viewAddCount.setOnClickListener(null);
    viewAddCount = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
