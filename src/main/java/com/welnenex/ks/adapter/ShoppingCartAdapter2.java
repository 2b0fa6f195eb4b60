/*
 * Sectioned cart list in which each MySection is either a header, drawn with
 * item_shoppingcart_header, or an item, drawn with item_shoppingcart. Items with status 1 are
 * shown as buyable, with selection and quantity controls; any other status is shown greyed out and
 * masked. No item state is changed here. Every control is registered as a child click, so the
 * owner's listener must handle selection, quantity, delete, clear and content clicks and then
 * refresh the affected rows.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MySection;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

/**
 *
 *  购物车列表
 */
public class ShoppingCartAdapter2 extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    public ShoppingCartAdapter2() {
        super(R.layout.item_shoppingcart, R.layout.item_shoppingcart_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        // Header entries arrive typed as MySection, the adapter's section type.
        bindHeader(helper,(MySection) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        bindItem(helper,item);
    }

    protected void bindHeader(BaseViewHolder helper, MySection section){
        helper.setText(R.id.tv_header_name, section.header);
        // tv_clear is registered as a child click, so clearing a section is handled by the
        // adapter's listener.
        helper.addOnClickListener(R.id.tv_clear);
    }

    protected void bindItem(BaseViewHolder holder, final MySection section){
        CommonInfo info = section.t;
        // The divider is hidden on the first row and on the item flagged firstInvalid. For
        // example, an item at position 5 with firstInvalid true has no line above it, which
        // visually starts the invalid group.
        boolean showDivider = (holder.getLayoutPosition() != 0 && !info.firstInvalid);
        holder.setVisible(R.id.v_divider,showDivider);

        if(info.getStatus() == 1){//有效商品
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_mask).setVisibility(View.GONE);
            holder.getView(R.id.item_select_count).setVisibility(View.VISIBLE);
            TextView describe = holder.getView(R.id.tv_product_describe);
            TextView price = holder.getView(R.id.tv_product_present_price);
            // Colors and text size are set on both branches because a recycled row may still be
            // styled for the other state.
            describe.setTextColor(CommonUtils.getColor2(R.color.black_3));
            price.setTextColor(CommonUtils.getColor2(R.color.theme_color));
            price.setTextSize(16);

            holder.setText(R.id.tv_product_describe, info.getTitle())
                    .setText(R.id.btn_count, ""+info.getBuyCount())
                    .setText(R.id.tv_product_present_price, "￥"+info.getPresentPrice());
            ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
            ImageLoader2.loadImage(info.getThumbnailLink(),iv_product_icon);

            holder.addOnClickListener(R.id.btn_reduce_count)
            .addOnClickListener(R.id.btn_add_count)
            .addOnClickListener(R.id.delete_item)
                    .addOnClickListener(R.id.checkbox);

            // The selection shown comes from iv_checkbox's image, chosen from isSelect, not from
            // the checkbox view's own checked state.
            holder.setImageResource(R.id.iv_checkbox,info.isSelect? R.mipmap.checkbox_select: R.mipmap.checkbox_unselect);
            // The minus icon turns grey when buyCount is 1, to mark the lowest count. The click on
            // btn_reduce_count is still registered, so the listener must enforce that limit.
            holder.setImageResource(R.id.iv_reduce,info.buyCount==1?R.mipmap.reduce_gray: R.mipmap.reduce);

        }else{//无效商品
            // INVISIBLE keeps the checkbox's space so the text stays aligned with valid rows,
            // while GONE removes the quantity controls entirely.
            holder.getView(R.id.checkbox).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_mask).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_select_count).setVisibility(View.GONE);

            // Invalid items show the description instead of the title, and a fixed "商品已失效" label
            // in place of the price.
            holder.setText(R.id.tv_product_describe, info.getTxtDescription())
            .setText(R.id.tv_product_present_price, "商品已失效");

            // invalid items are shown in gray
            TextView describe = holder.getView(R.id.tv_product_describe);
            TextView price = holder.getView(R.id.tv_product_present_price);
            describe.setTextColor(CommonUtils.getColor2(R.color.text_color_9));
            price.setTextColor(CommonUtils.getColor2(R.color.text_color_9));
            price.setTextSize(13);

            ImageView iv_product_icon = holder.getView(R.id.iv_product_icon);
            ImageLoader2.loadImage(info.getThumbnailLink(),iv_product_icon);
        }

        //item click
        holder.addOnClickListener(R.id.content);
    }


}
