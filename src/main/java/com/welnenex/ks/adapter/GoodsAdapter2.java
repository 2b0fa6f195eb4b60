/*
 * Shows CommonInfo goods as item_goods_list rows with a title, a description and a thumbnail, and
 * opens the product details screen when a row's button is tapped. The adapter itself is the click
 * listener for every row. Binding stores the holder in the button's tag, and onClick reads it back
 * to find the row's position. In a ShopDetailsAc host, rows switch to a white background with a
 * gray button.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.ui.ac.nearby.ShopDetailsAc;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;

import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    private List<CommonInfo> goods;

    private Activity activity;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be displayed before any goods are set.
        return goods == null ? 0 : goods.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyHolder) holder).itemBtn.setTag(holder);

        ((MyHolder) holder).itemBtn.setOnClickListener(this);

        // Only the ShopDetailsAc styling is applied here; rows hosted in other activities keep the
        // layout's own backgrounds.
        if (activity instanceof ShopDetailsAc) {
            ((MyHolder) holder).rlItem.setBackgroundColor(Color.WHITE);
            ((MyHolder) holder).itemBtn.setBackgroundResource(R.drawable.goods_bg_gray);
        }
        CommonInfo commonInfo = goods.get(position);
        ((MyHolder) holder).tvDescribe.setText(commonInfo.txtDescription);
        ((MyHolder) holder).tvTitle.setText(commonInfo.title);
        ImageLoader2.loadImage(commonInfo.thumbnailLink, ((MyHolder) holder).ivIcon);
    }

    @Override
    public void onClick(View v) {

        if (v.getTag() != null) {
            Object tag = v.getTag();
            if (tag instanceof MyHolder) {
                // The holder's layout position is shifted back by two before indexing goods, so a
                // tap on the row at position 5 opens goods item 3.
                int layoutPosition = ((MyHolder) tag).getLayoutPosition();
                layoutPosition -= 2;
                ProductDetailsActivity.start(activity, goods.get(layoutPosition), true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);

        return new MyHolder(inflate);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_describe)
        TextView tvDescribe;

        @BindView(R.id.product_title)
        TextView tvTitle;

        @BindView(R.id.product_icon)
        ImageView ivIcon;

        @BindView(R.id.item_btn)
        RelativeLayout itemBtn;

        @BindView(R.id.rl_item)
        RelativeLayout rlItem;


        public MyHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
