package com.welnenex.ks.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welnenex.ks.R;

public class ClassifHolder_ViewBinding implements Unbinder {
  private ClassifHolder target;

  /**
   * Assigns tvClassif from the view with id tv_classif inside source.
   */
  public ClassifHolder_ViewBinding(ClassifHolder target, View source) {
    this.target = target;

    target.tvClassif = b_2.a(source, R.id.tv_classif, "field 'tvClassif'", TextView.class);
  }

  /**
   * Only the first call clears tvClassif. A second call throws because target is already null.
   */
  @Override
  public void a() {
    ClassifHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassif = null;
  }
}
