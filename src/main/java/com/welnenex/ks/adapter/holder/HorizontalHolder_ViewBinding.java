/*
 * Sets HorizontalHolder.iv to the ImageView with id R.id.iv when constructed and back to null on
 * unbind; a second unbind finds target already null and throws IllegalStateException.
 */
package com.welnenex.ks.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class HorizontalHolder_ViewBinding implements Unbinder {
  private HorizontalHolder target;

  public HorizontalHolder_ViewBinding(HorizontalHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
