/*
 * Connects ImageDetailsActivity's two @BindView fields to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails if an id is missing or its
 * view has another type.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
    private ImageDetailsActivity target;

    public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageDetailsActivity target = this.target;
        // Nulling target first means unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.recyclerView = null;
    }
}
