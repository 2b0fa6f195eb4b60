/*
 * Binds CardItem values the same way as MallAdapter, but also styles the first row: the item equal
 * to the list's first element shows the top view and hides the divider, and every other row does
 * the reverse. Glide loads here keep their default animation. Unset fields, with id 0 or a null
 * string, leave their views as they are.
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

public class NovelAdapter extends BaseQuickAdapter<CardItem, BaseViewHolder> {

    public NovelAdapter(int layoutResId, List<CardItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardItem item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, CardItem item) {
        List<CardItem> data = getData();
        // With a null or empty list, both views keep their current visibility.
        if (data != null && data.size() > 0) {
            // This is a value comparison through CardItem.equals, so a later item whose six fields
            // all match the first one is also styled as the top row.
            if (data.get(0).equals(item)) {
                helper.setVisible(R.id.v_top, true);
                helper.setVisible(R.id.v_divider, false);
            } else {
                helper.setVisible(R.id.v_top, false);
                helper.setVisible(R.id.v_divider, true);
            }
        }

        if (item != null) {
            if (item.getIconRes() != 0) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                Glide.with(App.context).load(item.getIconRes()).into(ivIcon);
            }

            if (item.getTitle() != null) {
                helper.setText(R.id.tv_title, item.getTitle());
            }

            if (item.getSubtitle() != null) {
                helper.setText(R.id.tv_sub_title, item.getSubtitle());
            }

            if (item.getLabel1Res() != 0) {
                ImageView ivLabel1 = helper.getView(R.id.iv_label1);
                Glide.with(App.context).load(item.getLabel1Res()).into(ivLabel1);
            }

            if (item.getLabel2Res() != 0) {
                ImageView ivLabel2 = helper.getView(R.id.iv_label2);
                Glide.with(App.context).load(item.getLabel2Res()).into(ivLabel2);
            }
        }
    }
}
