/*
 * Binds each OrderProductInfo of a fixed list into one row of the item_order_product_list5 layout,
 * showing its description, formatted real price, quantity and thumbnail. The base adapter calls
 * convert for every visible row, and convert hands the work to bindProduct, so all per-row logic
 * lives there.
 */
package com.welnenex.ks.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class PaymentOrderAdapter2 extends BaseQuickAdapter<OrderProductInfo, BaseViewHolder> {
    public PaymentOrderAdapter2(List<OrderProductInfo> data) {
        super(R.layout.item_order_product_list5, data);
    }

    protected void bindProduct(BaseViewHolder helper, final OrderProductInfo product){
        ImageView iv_product_icon;
        // Only the row at layout position 0 hides its divider, so no line is drawn above the first
        // product and every later row is separated from the one before it.
        boolean gone = helper.getLayoutPosition()==0;
        helper.setVisible(R.id.v_divider, !gone);

        helper.setText(R.id.product_title, product.getProductDescribe());
        helper.setText(R.id.product_present_price, CommonUtils.formatPrice(product.getRealPrice()));
        // The quantity label is "x " followed by the buy count, so a buyCount of 3 shows "x 3".
        helper.setText(R.id.tv_product_count, "x "+product.getBuyCount());

        iv_product_icon = helper.getView(R.id.product_icon);
        ImageLoader2.loadImageWithCorner(product.getThumbnailLink(),iv_product_icon, CommonUtils.dpToPx(4));
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderProductInfo item) {
        bindProduct(helper,item);
    }

}
