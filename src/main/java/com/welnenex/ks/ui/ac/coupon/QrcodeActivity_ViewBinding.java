/*
 * Finds the QR image, the code and address text views and the map row by id in the source view,
 * and assigns them to the activity's fields. unbind sets all four back to null.
 */
package com.welnenex.ks.ui.ac.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnenex.ks.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
    private QrcodeActivity target;

    public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or is of another type, and the error message
        // names the field.
        target.ivQrCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
        target.tvQrcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
        target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.jumpMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'jumpMap'", LinearLayout.class);
    }
    @Override
    public void unbind() {
        QrcodeActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
        target.tvQrcode = null;
        target.tvAddress = null;
        target.jumpMap = null;
    }
}
