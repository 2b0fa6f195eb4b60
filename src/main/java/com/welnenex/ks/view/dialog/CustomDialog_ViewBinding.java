/*
 * Binds a CustomDialog's four view fields from a source view. Clicks on cencle and confirm are
 * routed to the dialog's onClick through debouncing listeners. The constructor does every lookup,
 * failing if a required view is missing or has the wrong type, and keeps the two clickable views
 * so unbind can detach their listeners. unbind may run only once.
 */
package com.welnenex.ks.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * Kept separately so unbind can clear the listener after the target's fields are nulled.
   */
  private View cencleView;

  private View confirmView;

  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    // Looked up as a plain View so the same reference gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cencle, "field 'cencle' and method 'onClick'");
    target.cencle = Utils.castView(view, R.id.cencle, "field 'cencle'", TextView.class);
    cencleView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails the check above.
    this.target = null;

    target.title = null;
    target.msg = null;
    target.cencle = null;
    target.confirm = null;

    cencleView.setOnClickListener(null);
    cencleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
