/*
 * Binds a list of image path strings into item_select_image cells for picking pictures: a filled
 * path shows the picture with a delete button, and an empty one shows the add-image placeholder.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class ImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageSelectAdapter(List data) {
        super(R.layout.item_select_image, data);
    }

    /**
     * The delete click listener is added to every cell, but only filled cells show the button, so
     * only they can fire it.
     */
    protected void bindImage(BaseViewHolder holder, String path) {
        ImageView ivPic = holder.getView(R.id.iv_add_image);
        if (path != null && !path.equals("")) {
            ImageLoader2.loadImage(path, ivPic);
            holder.setVisible(R.id.iv_del_image, true);
        } else {
            Glide.with(App.getInstance()).load(R.mipmap.icon_add_image).into(ivPic);
            holder.setVisible(R.id.iv_del_image, false);
        }
        holder.addOnClickListener(R.id.iv_del_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindImage(holder, (String) item);
    }
}
