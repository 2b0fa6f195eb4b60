/*
 * Binds and releases CommonFragment's list view: the constructor looks up the required
 * XRecyclerView in the inflated view, and unbind clears it.
 */
package com.welnenex.ks.ui.ac.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class CommonFragment_ViewBinding implements Unbinder {
    private CommonFragment target;

    public CommonFragment_ViewBinding(CommonFragment target, View source) {
        this.target = target;

        // Throws if the view with id XRecyclerView is missing or is not an XRecyclerView; the
        // string names the field in that error.
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonFragment target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mXRecyclerView = null;
    }
}
