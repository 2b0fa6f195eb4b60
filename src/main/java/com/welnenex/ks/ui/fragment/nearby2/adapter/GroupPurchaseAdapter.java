/*
 * Binds each GroupPurchaseInfo to a row of the item_nearby2_group layout through bindPurchase.
 * Each row gets the main picture or a placeholder, then the name, fixed usage days, booking flag,
 * two prices and the sales count. Prices go through CommonUtils.formatPrice, and the currency
 * prefixes are added here.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

/**
 *
 * Description： 商家主页 团购列表
 */

public class GroupPurchaseAdapter extends BaseQuickAdapter<GroupPurchaseInfo, BaseViewHolder> {

    public GroupPurchaseAdapter(List<GroupPurchaseInfo> data) {
        super(R.layout.item_nearby2_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPurchaseInfo item) {
        bindPurchase(helper, item);
    }

    protected void bindPurchase(BaseViewHolder holder, GroupPurchaseInfo item) {
        {
            String imgUrl = item.getMainPic();
            // With no image URL the view gets the placeholder, so a recycled row does not keep the
            // previous item's picture.
            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                ImageLoader2.loadImage(imgUrl, (ImageView) holder.getView(R.id.product_icon));
            } else {
                ((ImageView) holder.getView(R.id.product_icon)).setImageResource(R.mipmap.def_icon);
            }

            // An isOrder of 0 shows "免预约" and any other value shows "需预约". Sales below 10000 print
            // in full. From 10000 up they are divided by 10000 with integer division and given the
            // "万" suffix, so 25300 shows as "2万". The divider is hidden only at layout position 0.
            holder
                    .setText(R.id.product_name, item.getProjectName())
                    .setText(R.id.tv_use_time, "周一到周日")
                    .setText(R.id.tv_use_order, item.getIsOrder() == 0 ? "免预约" : "需预约")
                    .setText(R.id.tv_present_price, "￥" + CommonUtils.formatPrice(item.getPresentPrice()))
                    .setText(R.id.tv_price, "门市价:￥" + CommonUtils.formatPrice(item.getPrice()))
                    .setText(R.id.tv_sales, "已售" + (item.getSalesVolumes() < 10000 ? String.valueOf(item.getSalesVolumes()) : item.getSalesVolumes() / 10000 + "万") + "  ")
                    .setVisible(R.id.v_divider, holder.getLayoutPosition() != 0);


        }
    }
}
