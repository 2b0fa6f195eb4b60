/*
 * Binds each MerchantInfoData as a merchant card. The card holds a thumbnail, the name, a type and
 * area line, the score as stars and one decimal, the distance, and the counts of coupons, group
 * deals and products. Each count line shows only when its count is above zero. The divider and
 * footer show only when at least one count is.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

/**
 * Description： 商家列表
 */

public class Nearby2MerchantsAdapter extends BaseQuickAdapter<MerchantInfoData,BaseViewHolder> {
    public Nearby2MerchantsAdapter(List<MerchantInfoData> data) {
        super(R.layout.item_nearby2_merchants2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantInfoData item) {
        bindMerchant(helper, item);
    }

    protected void bindMerchant(BaseViewHolder holder, MerchantInfoData item) {
        MerchantInfo merchant = item.getMerchantInfo();
        ImageView icon = holder.getView(R.id.product_icon);
        ImageLoader2.loadImage(merchant.thumbnailLink, icon);
        // True when any of the three counts is positive; it drives both the divider line and the
        // footer.
        boolean hasActivity = item.getCouponcount() > 0 || item.getProjectcount() > 0 || item.getCommoditycount() > 0;
        String coupon = CommonUtils.formatPrice(item.getCouponatotalmount());
        // The check uses the formatted text, so any total that formats as "0.00" counts as zero
        // and leaves off the best-discount suffix.
        boolean couponZero = coupon.equals("0.00");
        if (!couponZero)
            coupon = ",最高优惠力度达" + coupon + "元";
        String merchantType = "";
        // Types 1 to 3 each map to a label. Any other value leaves the label empty, and the
        // address line then shows only the area name.
        switch (merchant.merchantType) {
            case 1:
                merchantType = "会所";
                break;
            case 2:
                merchantType = "酒店";
                break;
            case 3:
                merchantType = "餐饮";
                break;
        }
        // Writes an empty string back into the shared MerchantInfo, so the concatenation below
        // never prints "null".
        if (merchant.vivisionName == null) {
            merchant.vivisionName = "";
        }
        String splicingString = TextUtils.isEmpty(merchantType) ? merchant.vivisionName : merchantType + " " + merchant.vivisionName;
        // %.1f rounds the score to one decimal using the default locale. The top divider is hidden
        // only for layout position 0.
        holder.setText(R.id.tv_name, merchant.shopName)
                .setText(R.id.tv_address, splicingString)
                .setRating(R.id.rb_merchant, merchant.score)
                .setText(R.id.tv_rating, String.format("%.1f", merchant.score))
                .setText(R.id.tv_distance, "" + merchant.transformationDistance(merchant.distance))
                .setText(R.id.tv_coupons, " 共" + item.getCouponcount() + "张优惠券" + (couponZero ? "" : coupon))
                .setText(R.id.tv_bonds, " 共" + item.getProjectcount() + "个团购")
                .setText(R.id.tv_merchants, " 共" + item.getCommoditycount() + "件商品")
                .setVisible(R.id.v_divider, holder.getLayoutPosition() != 0)
                .setVisible(R.id.tv_coupons, item.getCouponcount() > 0)
                .setVisible(R.id.tv_bonds, item.getProjectcount() > 0)
                .setVisible(R.id.tv_merchants, item.getCommoditycount() > 0)
                .setVisible(R.id.divider_line, hasActivity)
                .setVisible(R.id.v_footer, hasActivity);
    }
}
