/*
 * Fills the search screen's view fields from its layout and sends taps on the clear icon and on
 * the btn_bg view to its onViewClicked handler. unbind nulls the five fields and detaches both
 * listeners, and it can run only once per binding.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class SearchDialog_ViewBinding implements Unbinder {
    private SearchDialog target;

    private View ivClearView;
    /**
     * Holds the btn_bg view, which has no matching field and is bound only for its click.
     */
    private View backView;

    public SearchDialog_ViewBinding(SearchDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and throws, naming the field, if the id is absent or the view
        // has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        // Debounced, so a burst of taps on the clear icon is handled once per main-thread cycle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.XRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'XRecyclerView'", XRecyclerView.class);
        // The back field gets no click binding here; the screen sets that listener itself during
        // setup.
        view = Utils.findRequiredView(source, R.id.btn_bg, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchDialog target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.etSearch = null;
        target.ivClear = null;
        target.XRecyclerView = null;

        ivClearView.setOnClickListener(null);
        ivClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
