/*
 * Lists product description images at full screen width, each row's height following the bitmap's
 * proportions, and saves an image to the album on a long press. setData replaces the list and
 * refreshes every row. Each bind starts a Glide bitmap load and keeps its target on the holder, so
 * a later bind on that holder can cancel it first. Rows are tagged with their holder, which the
 * click handlers use to find the item.
 */
package com.welnenex.ks.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.DownloadUtils;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ValidateUtils;

import java.util.List;

public class GoodsDetailsAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    private List<ProductDescribeInfo> data;
    /**
     * Read once in the constructor and used as the target width for every image.
     */
    private int screenWidth;
    private Context context;

    public GoodsDetailsAdapter(Context context) {
        this.context = context;
        screenWidth = CommonUtils.getScreenWidth(this.context);
    }

    public void setData(List<ProductDescribeInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0:data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        ProductDescribeInfo info = data.get(position);
        MyHolder myHolder = (MyHolder) holder;
        // Clearing the previous request stops a load for an item this holder no longer shows from
        // landing in its view after reuse.
        if (myHolder.target != null) {
            Glide.clear(myHolder.target);
        }
        // Loads use App.context instead of the constructor's context, so Glide ties them to the
        // application rather than to a screen.
        myHolder.target = Glide
                .with(App.context)
                .load(info.picLink)
                .asBitmap()
                .priority(Priority.NORMAL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        int imgWidth = resource.getWidth();

                        // The row height is the bitmap height times this factor, truncated. For
                        // example, a factor of 2.0 turns a 400-pixel-high bitmap into an 800-pixel
                        // row.
                        double v = MiscUtils.divideToPercent(screenWidth, imgWidth);

                        int imgHeight = resource.getHeight();

                        int height = (int) (imgHeight * v);

                        ImageView ivImg = ((MyHolder) holder).ivGoods;
                        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();

                        layoutParams.height = height;

                        ivImg.setLayoutParams(layoutParams);
                        ivImg.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Object tag = v.getTag();

            if (tag instanceof MyHolder) {
                int layoutPosition = ((MyHolder) tag).getLayoutPosition();
                layoutPosition -= 1;

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = View.inflate(parent.getContext(), R.layout.item_goods_details, null);

        return new MyHolder(inflate);
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;

        /**
         * Holds the pending Glide target for this holder; it is null until the first bind.
         */
        SimpleTarget<Bitmap> target;

        public MyHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() == null) {
            return false;
        }

        Object obj = v.getTag();
        if (!(obj instanceof MyHolder)) {
            return false;
        }

        int position = ((MyHolder) obj).getLayoutPosition();
        // A holder that is no longer laid out reports -1, and positions past the end are also
        // rejected, so nothing is saved for them.
        if (position <= -1 || position >= data.size()) {
            return false;
        }

        ProductDescribeInfo info = data.get(position);
        String url = info.picLink;
        // The file name joins the image's GUID with the extension taken from its URL.
        String fileName = info.imgeGUID + ValidateUtils.getFileExtension(url);
        if (context != null) {
            DownloadUtils.saveImageToAlbum(context, url, fileName);
        }

        // Returns false even after a save starts, so the long press is reported as not handled.
        return false;
    }

}
