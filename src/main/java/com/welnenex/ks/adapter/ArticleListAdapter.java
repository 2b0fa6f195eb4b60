/*
 * Lists articles in item_article_list rows, each showing three corner-rounded images taken from
 * the first three entries of picLinkList. A tap opens the article's webLink in CommonWebActivity,
 * using the CommonInfo stored as the row's tag, with the adapter as the listener set on every
 * created row.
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
import com.welnenex.ks.util.ImageLoader2;

public class ArticleListAdapter extends BaseRecyclerAdapter<CommonInfo> implements View.OnClickListener{

    public ArticleListAdapter(Activity activity){
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_article_list;
    }
    @Override
    protected CommonHolder createViewHolder(View v) {
        return new CommonHolder(v);
    }
    @Override
    protected void onItemViewCreated(CommonHolder holder) {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    protected void bindItem(CommonHolder holder, CommonInfo info) {
        holder.itemView.setTag(info);

        ImageView iv1 = (ImageView) holder.findView(R.id.iv1);
        ImageView iv2 = (ImageView) holder.findView(R.id.iv2);
        ImageView iv3 = (ImageView) holder.findView(R.id.iv3);

        // Each item needs a non-null picLinkList with at least three entries; with fewer, get
        // throws IndexOutOfBoundsException. The corner value 2 is passed as it is, not through
        // dpToPx.
        ImageLoader2.loadImageWithCorner(info.picLinkList.get(0), iv1,2);
        ImageLoader2.loadImageWithCorner(info.picLinkList.get(1), iv2,2);
        ImageLoader2.loadImageWithCorner(info.picLinkList.get(2), iv3,2);
    }


    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only a CommonInfo tag starts the web page; anything else is ignored.
        if(tag != null && tag instanceof CommonInfo){
            CommonInfo info = (CommonInfo)tag;
            CommonWebActivity.start(activity,info.webLink,info.title);
        }
    }
}
