/*
 * Binds AddressActivity's region text, detail field and two clickable views. Taps on btn_ll and
 * btn_submit both go to the same onViewClicked, which tells them apart by view id. unbind clears
 * the four fields and removes both listeners.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddressActivity_ViewBinding implements Unbinder {

    private AddressActivity target;

    private View viewBtnLl;
    private View viewBtnSubmit;

    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        // The view with id et1 is bound as a TextView, so any TextView subclass placed there in
        // the layout is accepted.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.et1, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ll, "field 'btnLl' and method 'onViewClicked'");
        target.btnLl = Utils.castView(view, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
        viewBtnLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.btnLl = null;
        target.etAddress = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        viewBtnLl.setOnClickListener(null);
        viewBtnLl = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
