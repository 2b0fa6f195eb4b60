/*
 * Binds SendResultActivity in the ButterKnife style. It looks up each required view in the source
 * view, casts it, and stores it in the matching activity field. It wires both buttons to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SendResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SendResultActivity target;

  /**
   * Kept so unbind can detach the click listeners from these exact views.
   */
  private View btnReturnOrder2View;
  private View btnReturnMainPage2View;

  public SendResultActivity_ViewBinding(final SendResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type, and the quoted
    // string names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_order2, "field 'btnReturnOrder2' and method 'onViewClicked'");
    target.btnReturnOrder2 = Utils.castView(view, R.id.btn_return_order2, "field 'btnReturnOrder2'", Button.class);
    btnReturnOrder2View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_main_page2, "field 'btnReturnMainPage2' and method 'onViewClicked'");
    target.btnReturnMainPage2 = Utils.castView(view, R.id.btn_return_main_page2, "field 'btnReturnMainPage2'", Button.class);
    btnReturnMainPage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendResultActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.btnReturnOrder2 = null;
    target.btnReturnMainPage2 = null;

    // Removing the listeners drops the references to the activity held by the anonymous click
    // handlers.
    btnReturnOrder2View.setOnClickListener(null);
    btnReturnOrder2View = null;
    btnReturnMainPage2View.setOnClickListener(null);
    btnReturnMainPage2View = null;
  }
}
