/*
 * Looks up MyHolder's icon and name views by id in the row and assigns them to its fields, failing
 * at once if either is missing or of the wrong type. unbind nulls them again.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class XRecyAdapter$MyHolder_ViewBinding implements Unbinder {
  private XRecyAdapter.MyHolder target;

  public XRecyAdapter$MyHolder_ViewBinding(XRecyAdapter.MyHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    XRecyAdapter.MyHolder target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
