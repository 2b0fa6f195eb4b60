/*
 * Shows CommonInfo products in item_product_list rows as an image, a title and a description only.
 * On every bind the layout's price views are hidden and its top line is shown. The adapter starts
 * with no data list, and convert hands each row to bindProduct.
 */
package com.welnenex.ks.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

public class ProductListAdapter2 extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {


    public ProductListAdapter2() {
        super(R.layout.item_product_list, null);
    }

    protected void bindProduct(BaseViewHolder holder, CommonInfo info){
        ImageView iv_product_icon;

        iv_product_icon = holder.getView(R.id.product_icon);
        ImageLoader2.loadImageWithTransform(info.thumbnailLink,iv_product_icon , CommonUtils.dpToPx(4), jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL);
        TextView tv_title = (TextView)holder.getView(R.id.product_title);
        // The title is capped at two lines, so long product names are cut off instead of making
        // the row taller.
        tv_title.setMaxLines(2);
        tv_title.setText(info.title);
        TextView tv_describe = (TextView)holder.getView(R.id.product_describe);
        tv_describe.setText(info.txtDescription);

        // The present price, the currency symbol and the original price are hidden on every row,
        // so this list carries no pricing. line_top is forced visible for the same reason:
        // recycled rows always come back in one fixed state.
        holder.getView(R.id.product_present_price).setVisibility(View.GONE);
        holder.getView(R.id.product_symbol).setVisibility(View.GONE);
        holder.getView(R.id.product_original_price).setVisibility(View.GONE);
        holder.getView(R.id.line_top).setVisibility(View.VISIBLE);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindProduct(helper,item);
    }
}
