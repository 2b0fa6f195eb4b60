/*
 * Binds BankCardDeleteActivity's icon, name and number views and sends submit-button taps to
 * onViewClicked. unbind clears the three fields and detaches the listener. Each lookup throws if
 * its id is missing from the layout.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class BankCardDeleteActivity_ViewBinding implements Unbinder {

    private BankCardDeleteActivity target;

    private View viewBtnSubmit;

    public BankCardDeleteActivity_ViewBinding(final BankCardDeleteActivity target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // The button is looked up only to attach the click handler; the activity has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        // The debouncing listener works alongside ClickUtils.isDoubleClick in onViewClicked. Both
        // drop quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BankCardDeleteActivity target = this.target;
        // Throws when the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvId = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
