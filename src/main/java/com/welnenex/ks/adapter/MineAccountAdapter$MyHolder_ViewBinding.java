/*
 * Binds and releases the seven views of a MineAccountAdapter.MyHolder. The constructor looks up
 * each view by id inside the given item view and stores it in the holder's fields, and unbind sets
 * every one of those fields back to null.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MineAccountAdapter$MyHolder_ViewBinding implements Unbinder {
  private MineAccountAdapter.MyHolder target;

  public MineAccountAdapter$MyHolder_ViewBinding(MineAccountAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent from the source view,
    // and the typed lookups also fail when the view has a different class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
  }

  @Override
  public void unbind() {
    MineAccountAdapter.MyHolder target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tv = null;
    target.tvCardId = null;
    target.jump = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
