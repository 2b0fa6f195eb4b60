/*
 * Binds the four RatingResultActivity views by id. None of them has a click listener, so unbind()
 * only clears the target and nulls the fields, and a second call throws.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RatingResultActivity_ViewBinding implements Unbinder {
    private RatingResultActivity target;

    public RatingResultActivity_ViewBinding(RatingResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all four views.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
        target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
        target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RatingResultActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the destroyed views.
        target.ivIcon = null;
        target.tvHint1 = null;
        target.tvHint2 = null;
        target.llBtnContainer = null;
    }

}
