/*
 * Fills PopActivity's llPop from a source view and later clears it. A target can be cleared only
 * once.
 */
package com.welnenex.ks.ui.ac.nearby;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class PopActivity_ViewBinding implements Unbinder {
    private PopActivity target;

    public PopActivity_ViewBinding(PopActivity target, View source) {
        this.target = target;

        // ButterKnife throws here if the view is absent or is not a LinearLayout.
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PopActivity target = this.target;
        // A second unbind call fails here, because the target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPop = null;
    }
}
