/*
 * Shows each CommonInfo as a rounded-corner image tile and opens either a native product page or a
 * web page when a tile is tapped. The adapter is attached as the click listener once per created
 * row in onItemViewCreated. bindItem stores the bound item in the row's tag, so onClick can
 * recover which item was tapped.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.util.ImageLoader2;

public class HorizontalProductAdapter extends BaseRecyclerAdapter<CommonInfo> implements View.OnClickListener {
    public HorizontalProductAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_horizontal;
    }

    @Override
    protected CommonHolder createViewHolder(View itemView) {
        return new CommonHolder(itemView);
    }

    @Override
    protected void onItemViewCreated(CommonHolder holder) {
        View itemView = holder.itemView;
        // Attached once when the row is created, not on every bind; rows are told apart only
        // through the tag that bindItem sets.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void bindItem(CommonHolder holder, CommonInfo item) {
        // The tag is overwritten on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setTag(R.id.tag_key, item);
        ImageLoader2.loadImageWithCorner(item.recommendPicLink, holder.findImageView(R.id.iv), 4);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_key);
        // A view that carries no CommonInfo under tag_key is ignored.
        if (tag == null || !(tag instanceof CommonInfo)) {
            return;
        }
        CommonInfo commonInfo = (CommonInfo) tag;
        // A null or empty webLink opens the native details screen with false as its third
        // argument; any non-empty link opens the web screen with the item's title.
        if (TextUtils.isEmpty(commonInfo.webLink)) {
            ProductDetailsActivity.start(activity, commonInfo, false);
        } else {
            CommonWebActivity.start(activity, commonInfo.webLink, commonInfo.title);
        }
    }
}
