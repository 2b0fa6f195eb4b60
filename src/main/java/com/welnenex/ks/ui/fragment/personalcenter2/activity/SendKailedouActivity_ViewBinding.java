/*
 * Connects SendKailedouActivity to its layout. The constructor finds each required view by id,
 * fills the fields the activity reads, and routes clicks on the all-give text, the submit button
 * and the two clear icons to onViewClicked. unbind clears those fields and listeners, and throws
 * IllegalStateException if it is called a second time.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SendKailedouActivity_ViewBinding implements Unbinder {
  private SendKailedouActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners; the two clear icons have
   * no activity field and are reachable only through these.
   */
  private View tvAllGiveView;

  private View btnSubmitView;

  private View forkUserNameView;

  private View forkKailedouCountView;

  public SendKailedouActivity_ViewBinding(SendKailedouActivity target, View source) {
    this.target = target;

    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etKailedouCount = Utils.findRequiredViewAsType(source, R.id.et_kailedou_count, "field 'etKailedouCount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_give, "field 'tvAllGive' and method 'onViewClicked'");
    target.tvAllGive = Utils.castView(view, R.id.tv_all_give, "field 'tvAllGive'", TextView.class);
    tvAllGiveView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked, which tells the four targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fork_user_name, "method 'onViewClicked'");
    forkUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fork_kailedou_count, "method 'onViewClicked'");
    forkKailedouCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendKailedouActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.etUserName = null;
    target.etKailedouCount = null;
    target.tvAllGive = null;
    target.btnSubmit = null;

    // The click callbacks capture the activity, so removing them stops these views from holding
    // it.
    tvAllGiveView.setOnClickListener(null);
    tvAllGiveView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    forkUserNameView.setOnClickListener(null);
    forkUserNameView = null;
    forkKailedouCountView.setOnClickListener(null);
    forkKailedouCountView = null;
  }
}
