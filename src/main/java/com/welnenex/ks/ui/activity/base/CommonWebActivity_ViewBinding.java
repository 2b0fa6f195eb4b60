/*
 * ButterKnife binding for CommonWebActivity. The constructor looks up the title, line and web view
 * by id, failing if any is missing, and routes clicks on R.id.back to onClick. unbind clears these
 * fields and the click listener, and may run only once.
 */
package com.welnenex.ks.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.welnenex.ks.view.CustomWebView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  private View backView;

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mCustomWebView = Utils.findRequiredViewAsType(source, R.id.CustomWebView, "field 'mCustomWebView'", CustomWebView.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.mCustomWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
