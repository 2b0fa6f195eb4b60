/*
 * Binds AddIdCardActivity's two input fields and sends taps on the submit button to onViewClicked;
 * unbind clears the fields and removes the listener. The activity keeps no field for the button,
 * only its click handler.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddIdCardActivity_ViewBinding implements Unbinder {

    private AddIdCardActivity target;

    private View viewBtnSubmit;

    public AddIdCardActivity_ViewBinding(final AddIdCardActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        // Kept only so unbind can detach the listener.
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddIdCardActivity target = this.target;
        // Fails fast when unbind runs twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etIdcard = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
