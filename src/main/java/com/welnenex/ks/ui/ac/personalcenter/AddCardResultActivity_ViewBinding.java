/*
 * Binds the icon and hint views of AddCardResultActivity from its layout and clears them on
 * unbind. No click handler is attached here, because the activity wires its done text itself.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddCardResultActivity_ViewBinding implements Unbinder {

    private AddCardResultActivity target;

    public AddCardResultActivity_ViewBinding(AddCardResultActivity target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    }

    @Override
    public void unbind() {
        AddCardResultActivity target = this.target;
        // Throws on a second unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvHint1 = null;
    }
}
