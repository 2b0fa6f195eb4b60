/*
 * Looks up the three required views by id in source and stores them in the activity's
 * package-visible fields, then clears them again on unbind.
 */
package com.welnenex.ks.ui.ac.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.btnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'btnJump'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.btnJump = null;
    target.tvAddress = null;
  }
}
