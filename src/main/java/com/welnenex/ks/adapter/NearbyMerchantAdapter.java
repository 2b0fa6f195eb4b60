/*
 * Lists nearby merchants from MerchantInfoData wrappers, showing each merchant's thumbnail, shop
 * name, address and distance text. When the row's button is tapped, the merchant opens either
 * natively or as a web page. bindItem registers the adapter as the holder's click listener for
 * R.id.item_btn. The holder passes back a position, and onItemClick uses it to look up the wrapper
 * in items and unwrap its MerchantInfo.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.ClickableHolder;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.nearby.detail.MerchantDetailActivity;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.ObjectUtils;

public class NearbyMerchantAdapter extends BaseRecyclerAdapter<MerchantInfoData> implements ClickableHolder.OnItemClickListener<CommonHolder> {
    public NearbyMerchantAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_nearby_merchants;
    }

    @Override
    protected CommonHolder createViewHolder(View itemView) {
        return new CommonHolder(itemView);
    }

    @Override
    public void onItemClick(View view, int position, CommonHolder holder) {
        // The position must still index the current items list; the merchant data is unwrapped
        // from its MerchantInfoData before use.
        MerchantInfo commonInfo = items.get(position).getMerchantInfo();
        // If ObjectUtils.isEmpty2 reports the link empty, MerchantDetailActivity starts from an
        // intent built with the merchant. Otherwise the link opens in CommonWebActivity under a
        // fixed title.
        if (ObjectUtils.isEmpty2(commonInfo.webLink)) {
            Intent intent = MerchantDetailActivity.newIntent(activity, commonInfo);
            activity.startActivity(intent);
        } else {
            CommonWebActivity.start(activity, commonInfo.webLink, "商家");
        }
    }

    @Override
    protected void bindItem(CommonHolder holder, MerchantInfoData item) {
        MerchantInfo merchantInfo = item.getMerchantInfo();
        // Registered again on every bind with a single view id, so recycled holders keep routing
        // button taps to this adapter.
        holder.setItemClickListener(this, new int[]{R.id.item_btn});
        ImageView imageView = (ImageView) holder.findView(R.id.product_icon);
        ImageLoader2.loadImageWithCorner(merchantInfo.thumbnailLink, imageView, 4);
        holder.setText(R.id.tv_name, merchantInfo.shopName);
        holder.setText(R.id.tv_address, merchantInfo.address);
        // Concatenating with "" turns whatever transformationDistance returns into a String for
        // setText.
        holder.setText(R.id.tv_distance, "" + merchantInfo.transformationDistance(merchantInfo.distance));
    }
}
