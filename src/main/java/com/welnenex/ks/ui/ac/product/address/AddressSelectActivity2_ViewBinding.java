/*
 * Connects AddressSelectActivity2's views and click handling for ButterKnife. The constructor
 * finds each required view in the source view, casts it into the activity's fields and gives six
 * views a debouncing click listener that forwards to onViewClicked. It keeps those clicked views
 * in its own fields so that unbind can detach their listeners, null the activity's view fields and
 * mark itself cleared.
 */
package com.welnenex.ks.ui.ac.product.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddressSelectActivity2_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private AddressSelectActivity2 target;

    /**
     * The views that carry click listeners, kept so unbind can remove those listeners even from
     * views the activity has no field for.
     */
    private View rbAddressClickView;
    private View rlAddressClickView;
    private View rbAddressSelfClickView;
    private View ivModifyClickView;
    private View itemAddAddressClickView;
    private View itemAddressSelfClickView;

    public AddressSelectActivity2_ViewBinding(AddressSelectActivity2 target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the layout lacks the id, so
        // every id used here must exist in the activity's layout.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        View view;
        // The radio is both a field and a click source: it is found once, cast to RadioButton for
        // the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.rb_address, "field 'rbAddress' and method 'onViewClicked'");
        target.rbAddress = Utils.castView(view, R.id.rb_address, "field 'rbAddress'", RadioButton.class);
        rbAddressClickView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after another handled
        // click; doClick passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tvMoblie'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        rlAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_address_self, "field 'rbAddressSelf' and method 'onViewClicked'");
        target.rbAddressSelf = Utils.castView(view, R.id.rb_address_self, "field 'rbAddressSelf'", RadioButton.class);
        rbAddressSelfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three ids are only click targets; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_modify, "method 'onViewClicked'");
        ivModifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_add_address, "method 'onViewClicked'");
        itemAddAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address_self, "method 'onViewClicked'");
        itemAddressSelfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressSelectActivity2 target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The activity's view fields are nulled so they no longer hold views once the layout is
        // gone.
        target.vDivider = null;
        target.rbAddress = null;
        target.tvUserName = null;
        target.tvMoblie = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.llAddAddress = null;
        target.rbAddressSelf = null;

        // Removing each listener drops that listener's captured reference to the activity.
        rbAddressClickView.setOnClickListener(null);
        rbAddressClickView = null;
        rlAddressClickView.setOnClickListener(null);
        rlAddressClickView = null;
        rbAddressSelfClickView.setOnClickListener(null);
        rbAddressSelfClickView = null;
        ivModifyClickView.setOnClickListener(null);
        ivModifyClickView = null;
        itemAddAddressClickView.setOnClickListener(null);
        itemAddAddressClickView = null;
        itemAddressSelfClickView.setOnClickListener(null);
        itemAddressSelfClickView = null;
    }
}
