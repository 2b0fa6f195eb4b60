/*
 * Binds each order in the order-management list: the state text, the action button's style and
 * label, the item count, the paid total, the order number and the product thumbnails. A row whose
 * order header or product list is null is left as it was. Button taps and long presses on the
 * order number views are registered as child listeners, so the host screen handles each action by
 * its view id.
 */
package com.welnenex.ks.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.order.OrderBasisInfo;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.PriceFormatter;

import java.util.List;

public class OrderManageAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public OrderManageAdapter(List<OrderInfo> datas) {
        super(R.layout.item_order_manage, datas);
    }

    /**
     * Cancel and friend-pay are hidden first, so on recycled rows only status 0 shows them.
     */
    protected void bindOrder(BaseViewHolder holder, OrderInfo info) {
        OrderBasisInfo orderInfo = info.getOrder();
        List<OrderProductInfo> products = info.getOrderproduct();
        if (orderInfo != null && products != null) {
            TextView tvCancelOrder = (holder.getView(R.id.btn_cancel_order));
            tvCancelOrder.setVisibility(View.GONE);
            TextView tvFriendPay = (holder.getView(R.id.btn_friend_pay));
            tvFriendPay.setVisibility(View.GONE);

            String txt1 = "";
            String txt2 = "";
            // Statuses 0 to 4 map to unpaid, awaiting shipment, voided, awaiting receipt and
            // complete, as the labels say. Status 2, or any unknown value, leaves the button's
            // background and text color as they were and gives it an empty label.
            int status = orderInfo.getStaus();
            if (status == 0) {
                //待付款
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvFriendPay.setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.btn_order_state, R.drawable.group_order_bg_shape2);
                holder.setTextColor(R.id.btn_order_state, ContextCompat.getColor(mContext, R.color.theme_color));
                txt1 = "待付款";
                txt2 = "付款";
            } else if (status == 1) {
                //待发货
                holder.setBackgroundRes(R.id.btn_order_state, R.drawable.group_order_bg_shape1);
                holder.setTextColor(R.id.btn_order_state, ContextCompat.getColor(mContext, R.color.black_3));

                txt1 = "待发货";
                txt2 = "提醒发货";
            } else if (status == 2) {
                //已作废
                txt1 = "已作废";

            } else if (status == 3) {
                //待收货
                holder.setBackgroundRes(R.id.btn_order_state, R.drawable.group_order_bg_shape2);
                holder.setTextColor(R.id.btn_order_state, ContextCompat.getColor(mContext, R.color.theme_color));
                txt1 = "待收货";
                txt2 = "确认收货";
            } else if (status == 4) {
                //订单完成
                holder.setBackgroundRes(R.id.btn_order_state, R.drawable.group_order_bg_shape1);
                holder.setTextColor(R.id.btn_order_state, ContextCompat.getColor(mContext, R.color.black_3));
                txt1 = "交易成功";
                txt2 = "删除订单";
            }

            //状态
            holder.setText(R.id.tv_order_state, txt1);
            //共8件商品    实付款:
            int totalCount = 0;

            // The count sums buyCount over all products. For example, quantities 2 and 3 give a
            // total of 5.
            for (OrderProductInfo pInfo : products) {
                totalCount += pInfo.getBuyCount();
            }
            // The paid amount set next adds getPostageAmount to getRealAmount before formatting,
            // so the total includes postage.
            holder.setText(R.id.tv_product_count, "共" + totalCount + "件商品  实付款:  ");
            //2999.99(包含运费)
            holder.setText(R.id.tv_real_money, "￥"+ PriceFormatter.formatPrice(orderInfo.getRealAmount()+orderInfo.getPostageAmount()));

            holder.setText(R.id.btn_order_state, txt2);
            holder.setText(R.id.tv_order_code, "订单号:" + orderInfo.getOrderCode());
            holder.setText(R.id.tv_product_title, "订单号:" + orderInfo.getOrderCode());

            RelativeLayout singleLayout = holder.getView(R.id.single_item_layout);
            LinearLayout moreLayout = holder.getView(R.id.more_item_layout);
            //多条orderProdcuts
            ImageView iv1 = holder.getView(R.id.iv_product1);
            ImageView iv2 = holder.getView(R.id.iv_product2);
            ImageView iv3 = holder.getView(R.id.iv_product3);
            ImageView iv4 = holder.getView(R.id.iv_product4);
            // One product uses the single layout with its thumbnail and description. Two or more
            // switch to a strip of up to four thumbnails, each visible only when that many
            // products exist. For example, three products show iv1 to iv3 and leave iv4 invisible
            // but still taking its space. Products past the fourth are not shown, and an empty
            // list changes neither layout.
            if (products.size() == 1) {
                //只有一条记录
                singleLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                OrderProductInfo productInfo = products.get(0);
                ImageView iv = holder.getView(R.id.iv_product_icon);
                ImageLoader2.loadImage(productInfo.getThumbnailLink(), iv);
                //描叙
                holder.setText(R.id.tv_product_describe, productInfo.getProductDescribe());
            } else if (products.size() > 1) {
                singleLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                iv1.setVisibility(products.size()>=2?View.VISIBLE:View.INVISIBLE);
                iv2.setVisibility(products.size()>=2?View.VISIBLE:View.INVISIBLE);
                iv3.setVisibility(products.size()>=3?View.VISIBLE:View.INVISIBLE);
                iv4.setVisibility(products.size()>=4?View.VISIBLE:View.INVISIBLE);

                if(products.size()>=2){
                    ImageLoader2.loadImage(products.get(0).getThumbnailLink(), iv1);
                    ImageLoader2.loadImage(products.get(1).getThumbnailLink(), iv2);
                }

                if(products.size()>=3){
                    ImageLoader2.loadImage(products.get(2).getThumbnailLink(), iv3);
                }
                if(products.size()>=4){
                    ImageLoader2.loadImage(products.get(3).getThumbnailLink(), iv4);
                }

            }

            // These child-click ids and the two long-click ids reach the adapter's item-child
            // listeners set by the host.
            holder.addOnClickListener(R.id.product_item);
            holder.addOnClickListener(R.id.btn_order_state);
            holder.addOnClickListener(R.id.btn_cancel_order);
            holder.addOnClickListener(R.id.btn_friend_pay);
            holder.addOnLongClickListener(R.id.tv_product_title);
            holder.addOnLongClickListener(R.id.tv_order_code);
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        bindOrder(helper, item);
    }
}
