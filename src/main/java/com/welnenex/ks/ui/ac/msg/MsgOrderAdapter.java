/*
 * Adapter that lists a pay-on-behalf order's products in MsgDetailActivity. Each OrderProductInfo
 * gets one item_order_product_list3 row with its description, price, count and thumbnail.
 */
package com.welnenex.ks.ui.ac.msg;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class MsgOrderAdapter extends BaseQuickAdapter<OrderProductInfo, BaseViewHolder>
{

    public MsgOrderAdapter(List<OrderProductInfo> orderproduct)
    {
        super(R.layout.item_order_product_list3, orderproduct);
    }

    /**
     * Finds the first row by comparing each item with getData().get(0) using equals, and hides the
     * divider on a match. With an empty list it falls back to the item itself, which also hides
     * the divider. A duplicate of the first entry would lose its divider as well.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderProductInfo info)
    {
        OrderProductInfo firstItem = info;
        List<OrderProductInfo> data = getData();
        if (data != null && data.size() > 0)
        {
            firstItem = data.get(0);
        }

        // the divider is hidden for the first item only
        holder.setText(R.id.tv_product_title, info.getProductDescribe())
                .setText(R.id.tv_product_original_price1, "￥" + CommonUtils.formatPrice(info.getRealPrice()))
                .setText(R.id.tv_product_count, "x " + info.getBuyCount())
                .setVisible(R.id.vDivider, !(firstItem.equals(info))) ;


        ImageView imageView = (ImageView) holder.getView(R.id.iv_product_icon);


        // The thumbnail is loaded with rounded corners of 4dp, converted to pixels by dpToPx.
        ImageLoader2.loadImageWithCorner(info.getThumbnailLink(), imageView, CommonUtils.dpToPx(4));
    }
}
