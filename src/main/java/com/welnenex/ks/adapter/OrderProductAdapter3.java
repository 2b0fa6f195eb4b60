/*
 * Lists order products from CommonInfo items, with a thumbnail, title, formatted present price and
 * purchase count. convert hands each row to bindProduct.
 */
package com.welnenex.ks.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.PriceFormatter;

import java.util.List;

public class OrderProductAdapter3 extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {

    public OrderProductAdapter3(List<CommonInfo> datas) {
        super(R.layout.item_order_product_list5, datas);
    }

    protected void bindProduct(BaseViewHolder holder, CommonInfo product) {
        ImageView iv = (ImageView)holder.getView(R.id.product_icon);
        ImageLoader2.loadImage(product.thumbnailLink, iv);
        // Hiding the divider at layout position 0 keeps it only between rows, never above the
        // first one.
        holder.setVisible(R.id.v_divider, holder.getLayoutPosition() == 0? false:true);
        holder.setText(R.id.product_title, product.title);

        holder.setText(R.id.product_present_price, PriceFormatter.formatPrice(product.presentPrice));
        // buyCount is appended unformatted, so a count of 3 shows as x3.
        holder.setText(R.id.tv_product_count, "x"+product.buyCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindProduct(helper, item);
    }
}
