/*
 * ButterKnife binding for KailedouActivity. The constructor finds the four views by id in source
 * and assigns them to the activity's fields. unbind clears those fields again and can run only
 * once.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class KailedouActivity_ViewBinding implements Unbinder {
    private KailedouActivity target;

    public KailedouActivity_ViewBinding(KailedouActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvKailedou = Utils.findRequiredViewAsType(source, R.id.tv_kailedou, "field 'tvKailedou'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ablContainer = Utils.findRequiredViewAsType(source, R.id.ablContainer, "field 'ablContainer'", AppBarLayout.class);
        // vDivider is a plain View, so it needs no cast.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    public void unbind() {
        KailedouActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKailedou = null;
        target.recyclerView = null;
        target.ablContainer = null;
        target.vDivider = null;
    }
}
