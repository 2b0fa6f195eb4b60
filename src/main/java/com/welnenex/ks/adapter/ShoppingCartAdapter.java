/*
 * Binds shopping-cart CommonInfo items to item_shoppingcart rows and lets the user tick an item
 * and change its quantity directly in the row. The checkbox and the plus and minus buttons write
 * straight into the bound CommonInfo. Each quantity change is saved at once through DbManager's
 * CommonInfo manager. Delete clicks are passed on through the base adapter's child-click
 * mechanism.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.ImageLoader2;

/**
 * 购物车
 *
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {

    public ShoppingCartAdapter() {
        super(R.layout.item_shoppingcart, null);
    }

    protected void bindCartItem(final BaseViewHolder holder, final CommonInfo info){
        getItemViewType(info.getStatus());

        holder.setText(R.id.tv_product_describe, info.getTxtDescription());
        holder.setText(R.id.btn_count, ""+info.getBuyCount());
        // The price is shown as "￥" followed by the raw present price, without going through
        // formatPrice.
        holder.setText(R.id.tv_product_present_price, "￥"+info.getPresentPrice());

        ImageView iv_product_icon = (ImageView) holder.getView(R.id.iv_product_icon);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);

        ImageLoader2.loadImage(info.getThumbnailLink(),iv_product_icon);
        //checkbox
        // drop the recycled row's listener so setChecked does not update the previous item
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.isSelect);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selection is kept only on the item object; unlike a quantity change, it is
                // not written through DbManager.
                info.isSelect = isChecked;
            }
        });
        holder.getView(R.id.btn_reduce_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below one: at 1 (or less) the count stays the same.
                // The label is refreshed and the record saved either way.
                if(info.buyCount > 1){ info.buyCount--; }
                holder.setText(R.id.btn_count, ""+info.getBuyCount());

                // The whole item is written back, so the stored cart row matches the count now on
                // screen.
                DbManager.getCommonInfoManager().update(info);
            }
        });
        holder.getView(R.id.btn_add_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit here; each click adds one and saves.
                info.buyCount++;
                holder.setText(R.id.btn_count, ""+info.getBuyCount());

                DbManager.getCommonInfoManager().update(info);
            }
        });
        // delete_item is only registered as a child-click view; removing the item is left to the
        // listener set on the adapter.
        holder.addOnClickListener(R.id.delete_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindCartItem(helper,item);
    }
}
