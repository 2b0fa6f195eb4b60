/*
 * Binds Nearby2Fragment's fields to views found in an inflated layout. It gives the title and both
 * tab rows click listeners that forward to onViewClicked. unbind clears the fields, detaches those
 * listeners and drops the target, so it can run once per binding.
 */
package com.welnenex.ks.ui.fragment.nearby2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class Nearby2Fragment_ViewBinding implements Unbinder {
    private Nearby2Fragment target;

    /**
     * Kept so unbind can remove the click listeners from these three views after the fragment's
     * own fields are nulled.
     */
    private View titleView;
    private View llTab1View;
    private View llTab2View;

    public Nearby2Fragment_ViewBinding(final Nearby2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout change that drops a view fails at bind time.
        view = Utils.findRequiredView(source, R.id.product_title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.product_title, "field 'title'", TextView.class);
        titleView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap can't toggle a tab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        llTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
        target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        llTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Nearby2Fragment target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mToolbar = null;
        target.tvTab1 = null;
        target.tvTab2 = null;
        target.llTab1 = null;
        target.llTab2 = null;
        target.recyclerView = null;
        target.srlRefresh = null;
        target.root = null;

        // Listeners are removed as well, because they hold the fragment and would keep it
        // reachable from views that outlive the binding.
        titleView.setOnClickListener(null);
        titleView = null;
        llTab1View.setOnClickListener(null);
        llTab1View = null;
        llTab2View.setOnClickListener(null);
        llTab2View = null;
    }
}
