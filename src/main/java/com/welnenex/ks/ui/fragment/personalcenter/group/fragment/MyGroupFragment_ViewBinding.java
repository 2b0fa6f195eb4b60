/*
 * Binds MyGroupFragment's recyclerView and root views with ButterKnife and clears them again. The
 * constructor looks up both views by id in the given view and fails if either is missing or has
 * another type; unbind nulls both fields once.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
    private MyGroupFragment target;

    public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyGroupFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.root = null;
    }
}
