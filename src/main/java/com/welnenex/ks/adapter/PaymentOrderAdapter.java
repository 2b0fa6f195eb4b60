/*
 * Shows the product lines of an order being paid, from OrderProductInfo items, with a price
 * breakdown and a rounded thumbnail. convert hands each row to bindOrderProduct.
 */
package com.welnenex.ks.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.PriceFormatter;

import java.util.List;

public class PaymentOrderAdapter extends BaseQuickAdapter<OrderProductInfo, BaseViewHolder> {

    public PaymentOrderAdapter(List<OrderProductInfo> datas) {
        super(R.layout.item_order_product_list2, datas);
    }

    /**
     * price1 is the unit real price, while the other amounts are multiplied by the count: the
     * original total is original times count, the discount is (original - real) times count, and
     * the paid amount is real times count. For example, original 100, real 80 and count 2 give
     * 200, 40 and 160, with 80 in price1.
     */
    protected void bindOrderProduct(BaseViewHolder holder, OrderProductInfo product) {
        //分割线显示
        holder.setVisible(R.id.v_divider, holder.getLayoutPosition() == 0? false:true);
        //标题
        holder.setText(R.id.tv_product_title, product.getProductDescribe());
        //原价1
        holder.setText(R.id.tv_product_original_price1, "￥" +  PriceFormatter.formatPrice(product.getRealPrice()));
        //原价2
        holder.setText(R.id.tv_product_original_price2, "￥" +PriceFormatter.formatPrice(product.getOriginalPrice() * product.getBuyCount()));

        holder.setText(R.id.tv_product_count, "x " +  product.getBuyCount());
        //优惠
        holder.setText(R.id.tv_product_discount_amount, "￥" + PriceFormatter.formatPrice((product.getOriginalPrice() - product.getRealPrice()) * product.getBuyCount()));
        //实付额
        holder.setText(R.id.tv_product_real_amount, "￥" + PriceFormatter.formatPrice(product.getRealPrice() * product.getBuyCount()));
        //产品icon
        ImageView ivIcon = (ImageView)holder.getView(R.id.iv_product_icon);
        // The thumbnail is loaded once, with rounded corners of 4dp.
        ImageLoader2.loadImageWithCorner(product.getThumbnailLink(), ivIcon, PriceFormatter.dpToPx(4));
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductInfo item) {
        bindOrderProduct(helper, item);
    }
}
