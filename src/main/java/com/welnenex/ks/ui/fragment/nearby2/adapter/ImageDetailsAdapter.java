package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

/**
 *
 * Description： 商家或商品详情 图文介绍适配器
 *
 */

public class ImageDetailsAdapter extends BaseQuickAdapter<BannerInfo,BaseViewHolder> {

    public ImageDetailsAdapter(List<BannerInfo> data) {
        super(R.layout.item_image_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerInfo item) {
        bindImage(helper,item);
    }

    protected void bindImage(BaseViewHolder holder,BannerInfo  item){
        holder.setVisible(R.id.v_divider,holder.getLayoutPosition() != 0);

        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // A null link hides the image. A non-null link sets it back to visible, so a
        // recycled hidden view is shown again.
        if(item.picLink != null) {
            iv_icon.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(item.picLink, iv_icon);
        }else{
            iv_icon.setVisibility(View.GONE);
        }
    }
}
