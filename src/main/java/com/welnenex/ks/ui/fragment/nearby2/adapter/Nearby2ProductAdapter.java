/*
 * Binds CommonInfo items as product cards whose image height is derived from half the screen
 * width. Each bind loads the thumbnail and fills the title, formatted price and buyer count.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

/**
 * Describe：商品列表
 */

public class Nearby2ProductAdapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {

    /**
     * Computed once in the constructor; every bind reapplies the height to the image view.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    public Nearby2ProductAdapter(List<CommonInfo> data) {
        super(R.layout.item_nearby2_product, data);
        // Half the screen width minus 3 dp. On a 1080 px screen at 3 px per dp this gives 540 − 9
        // = 531 px, and the height becomes 531 × 370 / 354 = 555 px.
        itemWidth = CommonUtils.getScreenWidth(App.context) / 2 - CommonUtils.dpToPx(3);
        itemHeight = itemWidth * 370 / 354; // image aspect ratio 354:370
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder holder, CommonInfo item) {
        ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);

        // The guard skips resizing when the width came out as zero. Only the height is forced
        // here, and -1 is passed through as setViewSize's width argument.
        if (itemWidth != 0 && itemHeight != 0) {
            CommonUtils.setViewSize(iv_product_icon, -1, itemHeight);
        }

        ImageLoader2.loadImage(item.thumbnailLink, iv_product_icon);
        holder.setText(R.id.tv_product_name, item.title)
                .setText(R.id.tv_present_price, "￥" + CommonUtils.formatPrice(item.presentPrice))
                .setText(R.id.tv_price, item.getProductSalesVolumes() + "人付款");
    }

}
