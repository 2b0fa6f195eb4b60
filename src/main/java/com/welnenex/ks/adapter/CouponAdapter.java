/*
 * Renders CouponInfo rows in one of two modes fixed at construction. List mode shows the merchant,
 * the description and a QR image. Receive mode shows a claim button and puts the description in
 * the merchant slot. Both modes then fill in the validity text and an amount view, whose format
 * and colour depend on the coupon type. Both constructors pass null as the initial data, so rows
 * appear only once items are supplied.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.util.CommonUtils;

public class CouponAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    /**
     * False with the no-argument constructor, which gives list mode.
     */
    private boolean receiveMode;

    public CouponAdapter() {
        super(R.layout.item_coupon, null);
    }

    public CouponAdapter(boolean receiveMode) {
        super(R.layout.item_coupon, null);
        this.receiveMode = receiveMode;
    }

    protected void bindCoupon(BaseViewHolder helper, CouponInfo item) {
        ImageView ivQrdCode = helper.getView(R.id.iv_qc_cdoe);
        TextView merchant = helper.getView(R.id.tv_coupon_merchant);
        TextView describe = helper.getView(R.id.tv_coupon_describe);
        TextView money = helper.getView(R.id.tv_amount_of_money);
        Button receiveBtn = helper.getView(R.id.btn_receive_coupon);

        // Visibility is set both ways on every bind, so a reused row never keeps the other mode's
        // views.
        describe.setVisibility(receiveMode ? View.GONE : View.VISIBLE);
        ivQrdCode.setVisibility(receiveMode ? View.GONE : View.VISIBLE);
        receiveBtn.setVisibility(receiveMode ? View.VISIBLE : View.GONE);
        // In receive mode the merchant view holds the coupon description and may wrap to three
        // lines; list mode keeps it to one.
        merchant.setMaxLines(receiveMode ? 3 : 1);
        int couponType = item.getCouponType();
        if (receiveMode) {
            // Taps on the claim button are routed to the base adapter's child-click listener, so
            // the host decides what receiving does.
            helper.addOnClickListener(R.id.btn_receive_coupon);
            // A get status of 0 shows the highlighted background and the receive label; any other
            // value shows the normal background and the received label.
            receiveBtn.setBackgroundResource(item.getGetStaus() == 0 ? R.drawable.coupon_btn_bg_hl_shape : R.drawable.coupon_btn_bg_normol_shape);
            receiveBtn.setText(item.getGetStaus() == 0 ? R.string.receive : R.string.received);

            merchant.setText(item.getCouponDescribe());
        } else {
            ivQrdCode.setImageResource(couponType == 1 ? R.mipmap.coupon_qr_code1 : R.mipmap.coupon_qr_code2);
            merchant.setText(item.getMerchantNmae());
            describe.setText(item.getCouponDescribe());
        }

        // A failure while formatting the validity period is logged, and the row's text is
        // cleared.
        try {
            helper.setText(R.id.tv_effective_time, item.transformation(item.getBeginTime(), item.getEndTime()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            helper.setText(R.id.tv_effective_time, "");
        }

        double discountAmount = item.getDiscountAmount();
        money.setVisibility(View.VISIBLE);
        // Type 1 is a cash amount truncated to whole units, so 12.9 becomes 12. Type 2 is a
        // discount whose stored value is divided by ten, so 85 becomes 8.5. Any other type hides
        // the amount.
        switch (couponType) {
            case 1:
                item.cashCoupon((int) discountAmount, money);
                break;

            case 2:
                item.discountCoupon(discountAmount / 10d, money);
                break;

            default:
                money.setVisibility(View.GONE);
                break;
        }

        // Cash coupons (type 1) use coupon_color1; every other type uses coupon_color2, including
        // types whose amount is hidden.
        money.setTextColor(couponType == 1 ? CommonUtils.getColor2(R.color.coupon_color1) : CommonUtils.getColor2(R.color.coupon_color2));
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        bindCoupon(helper, item);
    }
}
