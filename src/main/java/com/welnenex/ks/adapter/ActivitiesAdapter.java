/*
 * Lists activity entries from CommonInfo in item_activities rows, each with a 4 dp transformed
 * thumbnail, a title and a description. The adapter is the click listener for every row it
 * creates. The bound CommonInfo is stored as the row's tag, so a tap opens that item's webLink in
 * CommonWebActivity with its title.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

public class ActivitiesAdapter extends BaseRecyclerAdapter<CommonInfo> implements View.OnClickListener{

    public ActivitiesAdapter(Activity activity){
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_activities;
    }
    @Override
    protected CommonHolder createViewHolder(View v) {
        return new CommonHolder(v);
    }
    @Override
    protected void onItemViewCreated(CommonHolder holder) {
        // The listener is attached once, when the row is created. Because the tag is reset on
        // every bind, a recycled row opens the item it currently shows.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    protected void bindItem(CommonHolder holder, CommonInfo info) {
        holder.itemView.setTag(info);

        ImageView iv_icon = (ImageView) holder.findView(R.id.product_icon);
        ImageLoader2.loadImageWithTransform(info.thumbnailLink,iv_icon, CommonUtils.dpToPx(4),jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP);


        holder.setText(R.id.product_title,info.title);
        holder.setText(R.id.tv_product_describe,info.txtDescription);
        // The keyed tag holds the holder apart from the default tag, so onClick still reads the
        // CommonInfo.
        holder.itemView.setTag(R.id.tag_key,holder);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only CommonInfo tags are acted on; a tap on a row with any other tag, or none, is
        // ignored.
        if(tag != null && tag instanceof CommonInfo){
            CommonInfo info = (CommonInfo)tag;
            CommonWebActivity.start(activity,info.webLink,info.title);
        }
    }
}
