/*
 * ButterKnife binding for ModifyAddressActivity2. It assigns six view fields by id and routes
 * clicks on the submit button and the location icon to onViewClicked. Both go through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the fields, detaches
 * both listeners and can run only once.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ModifyAddressActivity2_ViewBinding implements Unbinder {
    private ModifyAddressActivity2 target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View submitView;
    private View locationView;

    public ModifyAddressActivity2_ViewBinding(
            final ModifyAddressActivity2 target,
            View source) {
        this.target = target;

        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container,
                "field 'nsvContainer'", NestedScrollView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name,
                "field 'etName'", EditText.class);
        target.etMoblie = Utils.findRequiredViewAsType(source, R.id.et_moblie,
                "field 'etMoblie'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address,
                "field 'etAddress'", EditText.class);
        target.etAddressDetails = Utils.findRequiredViewAsType(source,
                R.id.et_address_details,
                "field 'etAddressDetails'", EditText.class);
        // A single lookup serves both the btnSubmit field and its click handler; the quoted text
        // names both in the error thrown if the view is missing.
        submitView = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'btnSubmit' and method 'onViewClicked'");
        // castView checks that the view found is a Button before it is assigned.
        target.btnSubmit = Utils.castView(submitView, R.id.btn_submit,
                "field 'btnSubmit'", Button.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The location icon has no field on the activity; it is looked up only to attach the click
        // handler.
        locationView = Utils.findRequiredView(source, R.id.iv_location,
                "method 'onViewClicked'");
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAddressActivity2 target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nsvContainer = null;
        target.etName = null;
        target.etMoblie = null;
        target.etAddress = null;
        target.etAddressDetails = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from holding references to the activity after
        // unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
