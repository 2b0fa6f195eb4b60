/*
 * Connects a SwitchAccountActivity to its inflated layout: the constructor looks up required views
 * by id and assigns or wires them, and unbind undoes that work. The constructor must run before
 * unbind, and unbind can succeed only once, because a second call finds the target already cleared
 * and throws.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

/**
 * Binds the recycler view and the add-account click to the activity; unbind clears both so the views
 * do not outlive the activity.
 */
public class SwitchAccountActivity_ViewBinding implements Unbinder {
    private SwitchAccountActivity target;
    /**
     * Holds the add-account view only so that unbind can detach its click listener.
     */
    private View signOutView;

    public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        (signOutView = Utils.findRequiredView(view, R.id.tv_add_account, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Routed through DebouncingOnClickListener, so taps in quick succession
                        // reach onViewClicked once.
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind() {
        SwitchAccountActivity target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The listener is detached before the reference is dropped because the listener holds the
        // activity.
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
