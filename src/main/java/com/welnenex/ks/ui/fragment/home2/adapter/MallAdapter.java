/*
 * Binds CardItem values into a single fixed layout. Each part is written only when the item sets
 * it: icon and label ids must be nonzero and strings non-null; otherwise the view is left as it
 * is. Images load through Glide with animation turned off.
 */
package com.welnenex.ks.ui.fragment.home2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.home2.model.CardItem;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<CardItem, BaseViewHolder> {

    public MallAdapter(int layoutResId, List<CardItem> data) {
        // The layout id and list go straight to the base adapter.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardItem item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, CardItem item) {
        // A null item binds nothing.
        if (item != null) {
            // An id of 0 means there is no icon.
            if (item.getIconRes() != 0) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // dontAnimate stops the fade-in when a recycled row is bound again.
                Glide.with(App.context).load(item.getIconRes()).dontAnimate().into(ivIcon);
            }

            if (item.getTitle() != null) {
                helper.setText(R.id.tv_title, item.getTitle());
            }

            if (item.getSubtitle() != null) {
                helper.setText(R.id.tv_sub_title, item.getSubtitle());
            }

            if (item.getLabel1Res() != 0) {
                ImageView ivLabel1 = helper.getView(R.id.iv_label1);
                Glide.with(App.context).load(item.getLabel1Res()).dontAnimate().into(ivLabel1);
            }

            if (item.getLabel2Res() != 0) {
                ImageView ivLabel2 = helper.getView(R.id.iv_label2);
                Glide.with(App.context).load(item.getLabel2Res()).dontAnimate().into(ivLabel2);
            }
        }
    }
}
