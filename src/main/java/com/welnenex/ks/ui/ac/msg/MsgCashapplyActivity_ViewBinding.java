/*
 * Connects MsgCashapplyActivity's annotated fields to views in the inflated layout by id, and
 * routes submit clicks to onViewClicked. unbind clears those fields and the click listener.
 */
package com.welnenex.ks.ui.ac.msg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MsgCashapplyActivity_ViewBinding implements Unbinder {
  private MsgCashapplyActivity target;

  private View btnSubmitView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, so the layout must contain every bound view.
   */
  public MsgCashapplyActivity_ViewBinding(final MsgCashapplyActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right3, "field 'tvRight3'", TextView.class);
    target.tvRight4 = Utils.findRequiredViewAsType(source, R.id.tv_right4, "field 'tvRight4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The button is kept so that unbind can detach its listener.
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MsgCashapplyActivity target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.tvRight1 = null;
    target.tvRight2 = null;
    target.tvRight3 = null;
    target.tvRight4 = null;
    target.btnSubmit = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
