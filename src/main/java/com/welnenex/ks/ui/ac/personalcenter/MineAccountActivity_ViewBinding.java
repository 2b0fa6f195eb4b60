/*
 * Binds MineAccountActivity's list and root views by id from the given source view, and unbind
 * clears those two fields again.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
    private MineAccountActivity target;

    public MineAccountActivity_ViewBinding(MineAccountActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // is the wrong type.
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MineAccountActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRecyclerView = null;
        target.root = null;
    }
}
