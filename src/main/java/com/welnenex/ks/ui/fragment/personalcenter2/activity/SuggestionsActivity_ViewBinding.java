/*
 * Connects SuggestionsActivity's bound fields to views looked up by id in the given source view,
 * and routes submit button clicks to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing every field and the button's listener, and it may run only once.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class SuggestionsActivity_ViewBinding implements Unbinder {
    private SuggestionsActivity target;

    public SuggestionsActivity_ViewBinding(SuggestionsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, with the description naming the field, so
        // a layout lacking any of these views fails at bind time.
        target.llContainer1= Utils.findRequiredViewAsType(source, R.id.ll_container1, "field 'llContainer1'", LinearLayout.class);
        target.llContainer2= Utils.findRequiredViewAsType(source, R.id.ll_container2, "field 'llContainer2'", LinearLayout.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // The button view is kept so unbind can remove its listener after the target field has
        // been cleared.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestionsActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer1 = null;
        target.llContainer2 = null;
        target.vDivider = null;
        target.etGroup= null;
        target.rvImages= null;
        target.btnSubmit=null;

        submitView.setOnClickListener(null);
        submitView = null;
    }

    private View submitView;

}
