/*
 * Binds MineIntegralActivity's record list by id from the given source view, and unbind clears
 * that field again.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MineIntegralActivity_ViewBinding implements Unbinder {
    private MineIntegralActivity target;

    public MineIntegralActivity_ViewBinding(MineIntegralActivity target, View source) {
        this.target = target;

        // Fails with the quoted field name if the id is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineIntegralActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
