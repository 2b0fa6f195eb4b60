/*
 * Fills product rows from CommonInfo with a title, a description, the current price and a
 * struck-through original price, and loads the thumbnail with a 4 dp transform. convert hands
 * every row to bindProduct. The only constructor is protected and passes 0 to the base class, so
 * instances come from subclasses or from code in this package.
 */
package com.welnenex.ks.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

public class ProductList2Adapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {


    protected void bindProduct(BaseViewHolder helper, final CommonInfo product){
        ImageView iv_product_icon;

        helper.setText(R.id.product_title, product.title);
        helper.setText(R.id.product_describe, product.txtDescription);
        helper.setText(R.id.product_present_price, CommonUtils.formatPrice(product.presentPrice));
        helper.setText(R.id.product_original_price, CommonUtils.formatPrice(product.originalPrice));

        TextView tvOriginal = (TextView)helper.getView(R.id.product_original_price);
        // Strike-through is added to the existing paint flags, so the original price is
        // drawn crossed out. It runs on every bind so that recycled rows keep the style.
        tvOriginal.getPaint().setFlags(tvOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        iv_product_icon = helper.getView(R.id.product_icon);

        ImageLoader2.loadImageWithTransform(product.thumbnailLink,iv_product_icon , CommonUtils.dpToPx(4),jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindProduct(helper,item);
    }

    protected ProductList2Adapter() {
        super(0);
    }
}
