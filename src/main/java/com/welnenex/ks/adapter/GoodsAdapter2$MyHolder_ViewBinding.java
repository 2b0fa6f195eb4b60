/*
 * Wires the five view fields of GoodsAdapter2.MyHolder to views found by id inside the row's root
 * view, and clears them again on unbind. Each lookup is required: if a view is absent or of the
 * wrong type, ButterKnife throws with the quoted field name in its message. The binding keeps its
 * target only until unbind, so a second unbind throws instead of clearing twice.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class GoodsAdapter2$MyHolder_ViewBinding implements Unbinder {

    private GoodsAdapter2.MyHolder target;

    public GoodsAdapter2$MyHolder_ViewBinding(GoodsAdapter2.MyHolder target, View source) {
        this.target = target;

        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.product_describe, "field 'tvDescribe'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'ivIcon'", ImageView.class);
        target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", RelativeLayout.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GoodsAdapter2.MyHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDescribe = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.itemBtn = null;
        target.rlItem = null;
    }
}
