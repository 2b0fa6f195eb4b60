/*
 * Shows the photos of one review in a grid, reusing the item_select_image layout. Each cell loads
 * its picture link when present, and every cell hides the layout's delete icon.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.ObjectUtils;

import java.util.List;

public class RatingImageAdapter extends BaseQuickAdapter<ProductDescribeInfo,BaseViewHolder> {

    public RatingImageAdapter(List<ProductDescribeInfo> data) {
        super(R.layout.item_select_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDescribeInfo item) {
        bindRatingImage(helper, item);
    }

    protected void bindRatingImage(BaseViewHolder holder, ProductDescribeInfo item) {
        ImageView iv_add_image = holder.getView(R.id.iv_add_image);
        // Loading runs only when ObjectUtils.isNotEmpty accepts the link; otherwise the image view
        // is left untouched.
        if (ObjectUtils.isNotEmpty(item.picLink)) {
            ImageLoader2.loadImage(item.picLink, iv_add_image);
        }
        holder.setVisible(R.id.iv_del_image, false);
    }
}
