/*
 * Binds the fragment's divider and RecyclerView fields to views looked up in the inflated layout,
 * and clears those fields again on unbind.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RelationGraphFragment_ViewBinding implements Unbinder {
    private RelationGraphFragment target;

    public RelationGraphFragment_ViewBinding(RelationGraphFragment target, View source) {
        this.target = target;
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field \'vDivider\'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
    }

    /**
     * This can run only once per binding: the first call nulls target, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        RelationGraphFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.vDivider = null;
            target.recyclerView = null;
        }
    }
}
