/*
 * Connects RatingSheetActivity's view fields to the inflated layout and sends submit-button clicks
 * to onViewClicked; unbind clears all of it.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.willy.ratingbar.BaseRatingBar;

public class RatingSheetActivity_ViewBinding implements Unbinder {
  private RatingSheetActivity target;

  private View btnSubmitView;

  /**
   * Each required lookup fails at bind time if the layout lacks the id or the view has the wrong
   * type.
   */
  public RatingSheetActivity_ViewBinding(final RatingSheetActivity target, View source) {
    this.target = target;

    View view;
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", BaseRatingBar.class);
    target.rbMerchant = Utils.findRequiredViewAsType(source, R.id.rb_merchant, "field 'rbMerchant'", BaseRatingBar.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Keeps the button view so that unbind can remove its listener after the target's fields are
    // nulled.
    btnSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RatingSheetActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbGroup = null;
    target.rbMerchant = null;
    target.etGroup = null;
    target.rvImages = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
