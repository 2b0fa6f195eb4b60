/*
 * Binds CouponInfo rows of the item_coupon layout in one of two modes fixed at construction.
 * Receive mode shows a receive button, with the coupon description in the merchant slot. The
 * default mode shows a QR icon, the merchant name and a separate description. Both constructors
 * pass null data, so items arrive later through the base adapter. After the mode-specific part,
 * every bind fills the validity period and then styles the amount and tints by coupon type. Cash
 * coupons switch colour scheme at an amount of 200.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CouponInfo;

/**
 * Description： 优惠券适配器
 */

public class Nearby2CouponAdapter extends BaseQuickAdapter<CouponInfo,BaseViewHolder>{

    /**
     * Set only by the one-argument constructor and false otherwise. It decides which views are
     * shown and what the merchant text holds.
     */
    private boolean receiveMode;

    public Nearby2CouponAdapter() {
        super(R.layout.item_coupon, null);
    }

    public Nearby2CouponAdapter(boolean receiveMode) {
        super(R.layout.item_coupon, null);
        this.receiveMode = receiveMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder holder, CouponInfo item) {
        ImageView qrCode = holder.getView(R.id.iv_qc_cdoe);
        TextView tvCouponMerchant = holder.getView(R.id.tv_coupon_merchant);
        TextView tvCouponDescribe = holder.getView(R.id.tv_coupon_describe);
        TextView amountOfMoney = holder.getView(R.id.tv_amount_of_money);
        Button receiveBtn = holder.getView(R.id.btn_receive_coupon);
        LinearLayout leftBg = holder.getView(R.id.ll_coupon_bg_left);
        View rightCouponBg = holder.getView(R.id.rl_coupon_bg_right);
        // The right-side tint is reset on every bind, before the per-type styling further down.
        ViewCompat.setBackgroundTintList(rightCouponBg, ColorStateList.valueOf(0xffffffff));

        tvCouponDescribe.setVisibility(receiveMode ? View.GONE : View.VISIBLE);
        qrCode.setVisibility(receiveMode ? View.GONE : View.VISIBLE);
        receiveBtn.setVisibility(receiveMode ? View.VISIBLE : View.GONE);

        // Receive mode allows three lines because the slot holds the longer coupon description;
        // otherwise one line fits the merchant name.
        tvCouponMerchant.setMaxLines(receiveMode ? 3 : 1);

        int couponTyppe = item.getCouponType();
        if (receiveMode) {
            // Registers the button with the base adapter's child-click mechanism, so the hosting
            // screen receives the receive taps.
            holder.addOnClickListener(R.id.btn_receive_coupon);
            // A getGetStaus of 0 gets the highlighted background, text colour and receive label;
            // any other value gets the received styling.
            receiveBtn.setBackgroundResource(item.getGetStaus() == 0 ? R.drawable.coupon_btn_bg_hl_shape : R.drawable.coupon_btn_bg_normol_shape);
            receiveBtn.setTextColor(item.getGetStaus() == 0 ? 0xffffffff : 0xff989898);
            receiveBtn.setText(item.getGetStaus() == 0 ? R.string.receive : R.string.received);

            tvCouponMerchant.setText(item.getCouponDescribe());

        } else {
            // Type 1 shows the first QR mipmap, and every other type shows the second.
            qrCode.setImageResource(couponTyppe == 1 ? R.mipmap.coupon_qr_code1 : R.mipmap.coupon_qr_code2);

            tvCouponMerchant.setText(item.getMerchantNmae());
            tvCouponDescribe.setText(item.getCouponDescribe());
        }


        // Any exception from the time formatting is caught and handed to printStackTrace, so binding carries
        // on; tv_effective_time is then cleared.
        try {
            holder.setText(R.id.tv_effective_time, item.transformation(item.getBeginTime(), item.getEndTime()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            holder.setText(R.id.tv_effective_time, "");
        }

        // The amount is made visible first, so the default branch is the only place that hides it.
        double discountAmount = item.getDiscountAmount();
        amountOfMoney.setVisibility(View.VISIBLE);
        switch (couponTyppe) {
            case 1://现金券

                // The cast drops the fraction, so 199.9 reaches cashCoupon as 199, while the
                // comparison below still uses the unrounded value.
                item.cashCoupon((int) discountAmount, amountOfMoney);
                // Amounts under 200 get one tint pair and amounts of 200 or more the other. In
                // both cases a status other than 0 gives the button the shared tint also used by
                // discount coupons.
                if (discountAmount < 200) {
                    ViewCompat.setBackgroundTintList(leftBg, ColorStateList.valueOf(0xfffbefef));
                    amountOfMoney.setTextColor(0xffeb7269);
                    if (item.getGetStaus() == 0) {
                        ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xffeb7269));
                    } else {
                        ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xffdddddd));
                    }
                } else {
                    ViewCompat.setBackgroundTintList(leftBg, ColorStateList.valueOf(0xfffff7ec));
                    amountOfMoney.setTextColor(0xfffdbf68);
                    if (item.getGetStaus() == 0) {
                        ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xfffdbf68));
                    } else {
                        ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xffdddddd));
                    }
                }
                break;
            case 2://折扣券
                // The stored amount is divided by 10 before display, so a stored 85 is passed as
                // 8.5.
                item.discountCoupon(discountAmount / 10, amountOfMoney);
                ViewCompat.setBackgroundTintList(leftBg, ColorStateList.valueOf(0xffd9f8f2));
                amountOfMoney.setTextColor(0xff7ac8bb);

                if (item.getGetStaus() == 0) {
                    ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xff7ac8bb));
                } else {
                    ViewCompat.setBackgroundTintList(receiveBtn, ColorStateList.valueOf(0xffdddddd));
                }
                break;
            default:
                // Unknown types hide the amount; it is made visible again on the next bind.
                amountOfMoney.setVisibility(View.GONE);
        }
    }
}
