/*
 * Connects the location search screen's fields to views in its layout and routes taps on the jump
 * and location buttons to its onViewClicked handler. The constructor fills the target's fields.
 * unbind reverses this by nulling them and removing the two click listeners, and it may run only
 * once after construction.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class LocationSearchActvtiy_ViewBinding implements Unbinder {
    private LocationSearchActvtiy target;

    /**
     * Kept so unbind can remove the listeners set on these views.
     */
    private View btnJumpView;
    private View btnLocationView;

    /**
     * Each lookup is required: a missing id or a wrong view type throws with the quoted field name
     * in the message, so the layout and the fields must stay in step.
     */
    public LocationSearchActvtiy_ViewBinding(LocationSearchActvtiy target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btnJump' and method 'onViewClicked'");
        target.btnJump = Utils.castView(view, R.id.btn_jump, "field 'btnJump'", LinearLayout.class);
        btnJumpView = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a quick double press starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", RelativeLayout.class);
        btnLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.noHistorical = Utils.findRequiredView(source, R.id.no_historical, "field 'noHistorical'");
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
        target.yesHistorical = Utils.findRequiredViewAsType(source, R.id.yes_historical, "field 'yesHistorical'", LinearLayout.class);
        target.btnItem = Utils.findRequiredViewAsType(source, R.id.btn_item, "field 'btnItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LocationSearchActvtiy target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnJump = null;
        target.btnLocation = null;
        target.noHistorical = null;
        target.mXRecyclerView = null;
        target.yesHistorical = null;
        target.btnItem = null;

        // Listeners are removed because the anonymous classes hold the screen through the captured
        // target.
        btnJumpView.setOnClickListener(null);
        btnJumpView = null;
        btnLocationView.setOnClickListener(null);
        btnLocationView = null;
    }
}
