/*
 * Binds the fragment's RecyclerView and root LinearLayout fields to views looked up in the
 * inflated layout, and clears them on unbind.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RelationListFragment_ViewBinding implements Unbinder {
    private RelationListFragment target;

    public RelationListFragment_ViewBinding(RelationListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field \'root\'", LinearLayout.class);
    }

    /**
     * The first call nulls target, so calling unbind a second time throws IllegalStateException
     * rather than clearing the fields twice.
     */
    @Override
    public void unbind() {
        RelationListFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.root = null;
        }
    }
}
