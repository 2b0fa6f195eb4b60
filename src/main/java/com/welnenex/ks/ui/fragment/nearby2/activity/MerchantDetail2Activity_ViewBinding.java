/*
 * Looks up every @BindView field of MerchantDetail2Activity in the inflated layout and clears them
 * all on unbind. Typed fields use findRequiredViewAsType, which also checks the view's class; the
 * plain View dividers and section markers use findRequiredView, which only checks that the id
 * exists. A missing id makes construction fail, with the field named in the message. unbind nulls
 * every field so the activity stops holding the views.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.youth.banner.Banner;

public class MerchantDetail2Activity_ViewBinding implements Unbinder {
    private MerchantDetail2Activity target;

    public MerchantDetail2Activity_ViewBinding(MerchantDetail2Activity target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_commodity, "field 'tvCommodity'", TextView.class);
        target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        // These five markers and dividers are kept as plain View because MerchantDetail2Activity
        // only changes their visibility.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vCoupon = Utils.findRequiredView(source, R.id.v_coupon, "field 'vCoupon'");
        target.vGroup = Utils.findRequiredView(source, R.id.v_group, "field 'vGroup'");
        target.vCommodity = Utils.findRequiredView(source, R.id.v_commodity, "field 'vCommodity'");
        target.vDivider1 = Utils.findRequiredView(source, R.id.v_divider1, "field 'vDivider1'");
    }

    @Override
    public void unbind() {
        MerchantDetail2Activity target = this.target;
        // Nulling target before clearing the fields means a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.tvCoupon = null;
        target.tvGroup = null;
        target.rvGroup = null;
        target.tvCommodity = null;
        target.rvCommodity = null;
        target.root = null;
        target.vDivider = null;
        target.vCoupon = null;
        target.vGroup = null;
        target.vCommodity = null;
        target.vDivider1 = null;
    }
}
