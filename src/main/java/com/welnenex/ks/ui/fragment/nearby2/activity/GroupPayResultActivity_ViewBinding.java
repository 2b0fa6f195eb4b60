/*
 * Puts the pay-result screen's views into the activity's fields and sends clicks on the two return
 * buttons and the copy text to the activity's single onViewClicked handler, which tells them apart
 * by view id. The constructor needs a layout that already has every listed id. If an id is missing
 * or the view is the wrong widget class, the lookup throws with the quoted field description.
 * unbind undoes the work exactly once, dropping the field references and the click listeners.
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

public class GroupPayResultActivity_ViewBinding implements Unbinder {
  private GroupPayResultActivity target;

  /**
   * The clickable views are also held here because unbind nulls the activity's fields first and
   * still needs these references to detach the listeners.
   */
  private View btnReturnOrder2View;

  private View btnReturnMainPage2View;

  private View tvCopyView;

  public GroupPayResultActivity_ViewBinding(final GroupPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_order2, "field 'btnReturnOrder2' and method 'onViewClicked'");
    target.btnReturnOrder2 = Utils.castView(view, R.id.btn_return_order2, "field 'btnReturnOrder2'", Button.class);
    btnReturnOrder2View = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_main_page2, "field 'btnReturnMainPage2' and method 'onViewClicked'");
    target.btnReturnMainPage2 = Utils.castView(view, R.id.btn_return_main_page2, "field 'btnReturnMainPage2'", Button.class);
    btnReturnMainPage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayFailed = Utils.findRequiredViewAsType(source, R.id.ll_pay_failed, "field 'llPayFailed'", LinearLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.ivOrderCode = Utils.findRequiredViewAsType(source, R.id.iv_order_code, "field 'ivOrderCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    // tv_copy is looked up only for its click, since the activity has no field for it. This
    // reference is the only one unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupPayResultActivity target = this.target;
    // A second unbind call throws rather than passing silently, because the target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvHint1 = null;
    target.btnReturnOrder2 = null;
    target.btnReturnMainPage2 = null;
    target.llPayFailed = null;
    target.tvOrderCode = null;
    target.ivOrderCode = null;
    target.llQrCode = null;

    btnReturnOrder2View.setOnClickListener(null);
    btnReturnOrder2View = null;
    btnReturnMainPage2View.setOnClickListener(null);
    btnReturnMainPage2View = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
