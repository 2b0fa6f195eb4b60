/*
 * Puts the ratings screen's RecyclerView and root layout into the activity's fields, throwing if
 * either id is missing from the layout or has the wrong type, and clears both once on unbind.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class GroupRatingsActivity_ViewBinding implements Unbinder {
  private GroupRatingsActivity target;

  public GroupRatingsActivity_ViewBinding(GroupRatingsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupRatingsActivity target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.root = null;
  }
}
