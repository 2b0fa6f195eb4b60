/*
 * Looks up the four views of an activity row by id and stores them in an ActivitiesHolder, then
 * clears them again on unbind; a binding can be unbound only once.
 */
package com.welnenex.ks.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ActivitiesHolder_ViewBinding implements Unbinder {
  private ActivitiesHolder target;

  public ActivitiesHolder_ViewBinding(ActivitiesHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or, for the typed calls, if the
    // view has another type; the string names the field in the error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_describe, "field 'tvSubTitle'", TextView.class);
    // activityLine is taken as a plain View, so no type check is made for it.
    target.activityLine = Utils.findRequiredView(source, R.id.activity_line, "field 'activityLine'");
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    ActivitiesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.activityLine = null;
  }
}
