/*
 * Fills ShopDetailsAc's root frame and XRecyclerView fields from a source view, and clears both on
 * unbind. Unbind works only once per target.
 */
package com.welnenex.ks.ui.ac.nearby;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class ShopDetailsAc_ViewBinding implements Unbinder {
    private ShopDetailsAc target;

    public ShopDetailsAc_ViewBinding(ShopDetailsAc target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or names a view of another
        // type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopDetailsAc target = this.target;
        // Repeating unbind throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.mXRecyclerView = null;
    }
}
