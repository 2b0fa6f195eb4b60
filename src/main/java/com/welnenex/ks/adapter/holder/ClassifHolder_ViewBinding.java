/*
 * Binds tvClassif of a ClassifHolder to the R.id.tv_classif view and nulls it on unbind; the
 * target field doubles as a flag, so a second unbind throws IllegalStateException.
 */
package com.welnenex.ks.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ClassifHolder_ViewBinding implements Unbinder {
  private ClassifHolder target;

  public ClassifHolder_ViewBinding(ClassifHolder target, View source) {
    this.target = target;

    target.tvClassif = Utils.findRequiredViewAsType(source, R.id.tv_classif, "field 'tvClassif'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassif = null;
  }
}
