/*
 * Shows goods from CommonInfo in item_goods_list rows, with a title, a description and a
 * thumbnail. When the host activity is a ShopDetailsAc, each row gets a white background and its
 * button gets the grey goods_bg_gray drawable. Clicks on item_btn go through ClickableHolder to
 * onItemClick. The row count is 0 while items is null.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.ClickableHolder;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.ac.nearby.ShopDetailsAc;
import com.welnenex.ks.util.ImageLoader2;

public class GoodsListAdapter extends BaseRecyclerAdapter<CommonInfo> implements ClickableHolder.OnItemClickListener<CommonHolder>{

    private Activity activity2;

    public GoodsListAdapter(Activity activity){
        super(activity);
        // A separate reference to the host is kept so bindItem can check its type.
        activity2 = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_list;
    }

    @Override
    protected CommonHolder createViewHolder(View v) {
        return new CommonHolder(v);
    }

    @Override
    public void onItemClick(View v, int position, CommonHolder holder) {

    }

    @Override
    protected void bindItem(CommonHolder holder, CommonInfo info) {
        // The item_btn click is registered on every bind, so a recycled holder reports its current
        // position.
        holder.setItemClickListener(this, R.id.item_btn);

        // The host does not change for a given adapter, so every row gets the same styling and no
        // branch that restores the defaults is needed.
        if(activity2 instanceof ShopDetailsAc){
            RelativeLayout rl_item =(RelativeLayout) holder.findView(R.id.rl_item);
            RelativeLayout item_btn =(RelativeLayout) holder.findView(R.id.item_btn);
            rl_item.setBackgroundColor(Color.WHITE);
            item_btn.setBackgroundResource(R.drawable.goods_bg_gray);
        }

        holder.setText(R.id.product_describe, info.txtDescription);
        holder.setText(R.id.product_title, info.title);

        ImageView iv_icon = (ImageView)holder.findView(R.id.product_icon);
        ImageLoader2.loadImage(info.thumbnailLink,iv_icon);
    }

    @Override
    public int getItemCount() {
        // No rows are reported while items is null; otherwise the count is the list size.
        return items == null ? 0 : items.size();
    }
}
