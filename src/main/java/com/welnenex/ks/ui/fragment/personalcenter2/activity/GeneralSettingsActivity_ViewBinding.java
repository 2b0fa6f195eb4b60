/*
 * Wires GeneralSettingsActivity's two TextView fields and its seven tappable rows to the inflated
 * layout. Each row gets a listener that forwards the tapped view to onViewClicked, which switches
 * on the view's id. The row views are kept in fields only so that unbind can detach their
 * listeners and drop the references. unbind may run once; after that target is null and a second
 * call throws.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class GeneralSettingsActivity_ViewBinding implements Unbinder {
  private GeneralSettingsActivity target;

  /**
   * Held so unbind can remove the listener; the other row fields below serve the same purpose.
   */
  private View modifyPwView;

  private View safePwView;

  private View modifyMobileView;

  private View checkUpdateView;

  private View cleanDataView;

  private View suggestionsView;

  private View aboutUsView;

  public GeneralSettingsActivity_ViewBinding(final GeneralSettingsActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each row lookup in turn.
    View view;
    // A missing id or a view of another type throws here, and the message names the field.
    target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tvMoblie'", TextView.class);
    target.tvCleanData = Utils.findRequiredViewAsType(source, R.id.tv_clean_data, "field 'tvCleanData'", TextView.class);
    // The description names the method to report if this row is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_modifyPw, "method 'onViewClicked'");
    modifyPwView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so onViewClicked can tell the rows apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safePw, "method 'onViewClicked'");
    safePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_moblie, "method 'onViewClicked'");
    modifyMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_data, "method 'onViewClicked'");
    cleanDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestions, "method 'onViewClicked'");
    suggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoblie = null;
    target.tvCleanData = null;

    // Listeners are cleared before the fields are nulled, which keeps the rows from calling into
    // the unbound activity.
    modifyPwView.setOnClickListener(null);
    modifyPwView = null;
    safePwView.setOnClickListener(null);
    safePwView = null;
    modifyMobileView.setOnClickListener(null);
    modifyMobileView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    cleanDataView.setOnClickListener(null);
    cleanDataView = null;
    suggestionsView.setOnClickListener(null);
    suggestionsView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
