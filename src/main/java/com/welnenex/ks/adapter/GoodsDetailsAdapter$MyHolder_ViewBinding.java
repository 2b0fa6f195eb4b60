/*
 * Binds the single ivGoods field of GoodsDetailsAdapter.MyHolder to the required iv_goods view and
 * nulls it on unbind. A second unbind throws because the target has already been released.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class GoodsDetailsAdapter$MyHolder_ViewBinding implements Unbinder {

    private GoodsDetailsAdapter.MyHolder target;

    public GoodsDetailsAdapter$MyHolder_ViewBinding(GoodsDetailsAdapter.MyHolder target, View source) {
        this.target = target;

        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsAdapter.MyHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivGoods = null;
    }
}
