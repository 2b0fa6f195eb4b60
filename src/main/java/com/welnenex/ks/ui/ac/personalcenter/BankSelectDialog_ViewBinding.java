/*
 * Connects `BankSelectDialog` to its inflated layout. It stores the recycler view in the activity
 * field and routes debounced taps on the cancel view to `onViewClicked`. `unbind` reverses this
 * exactly once.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class BankSelectDialog_ViewBinding implements Unbinder {
  private BankSelectDialog target;

  private View cancelView;

  public BankSelectDialog_ViewBinding(final BankSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cencel, "method 'onViewClicked'");
    // Kept so that `unbind` can remove the listener, because the activity has no field for the
    // cancel view.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankSelectDialog target = this.target;
    // A second `unbind` throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The anonymous listener holds `target`, so detaching it stops the view from keeping the
    // activity reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
