/*
 * Binds a mixed home-screen list of CommonInfo items, picking one of four layouts from each item's
 * type: a section header, an article row with a thumbnail grid, an activity row, and an activity
 * row with an embedded video player. convert hands every row to bindItem, which switches on the
 * holder's view type. Binding a video row overwrites the shared player and position fields, so
 * they always describe the most recently bound video row. releasePlayer acts on that player.
 */
package com.welnenex.ks.ui.fragment.home2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

public class Home2Adapter extends BaseMultiItemQuickAdapter<CommonInfo, BaseViewHolder> {

    /**
     * Player from the most recently bound video row; replaced each time such a row is bound.
     */
    private JZVideoPlayerStandard player;
    /**
     * Layout position of the most recently bound video row; it stays at the int default of 0 until
     * one is bound.
     */
    public int position;

    public Home2Adapter() {
        // Starts with no item list; the item type value of each CommonInfo selects one of the
        // layouts registered below.
        super(null);
        addItemType(0, R.layout.item_home2_title_head);
        addItemType(AppConstant.ITEM_TYPE_ARTICLE, R.layout.item_home2_articles);
        addItemType(AppConstant.ITEM_TYPE_ACTIVITIES, R.layout.item_home2_activities);
        addItemType(AppConstant.ITEM_TYPE_ACTIVITIES_VIDEO, R.layout.item_home2_activities_video);
    }

    /**
     * Releases only the last bound player and does nothing before any video row has been bound;
     * the field is not cleared, so a later call releases the same player again.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, CommonInfo item) {
        switch (helper.getItemViewType()) {
            case 0: {
                TextView tv = helper.getView(R.id.product_title);
                // The leading space separates the text from the left drawable set below.
                tv.setText(" " + item.titleText);

                // The icon is chosen by comparing the title with two string resources; any other
                // title leaves the compound drawable unchanged.
                if (CommonUtils.getString3(R.string.txt1).equals(item.titleText)) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.recommen_articles, 0, 0, 0);
                } else if (CommonUtils.getString3(R.string.txt2).equals(item.titleText)) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.recommen_activities, 0, 0, 0);
                }

                // Registers the "show all" view for the adapter's child-click callback.
                helper.addOnClickListener(R.id.tv_showAll);
                break;
            }

            case AppConstant.ITEM_TYPE_ARTICLE:
                // The divider line shows only when isSpace is true.
                helper.getView(R.id.activity_line).setVisibility(item.isSpace ? View.VISIBLE : View.GONE);

                // A null publish time shows as an empty string instead of being formatted.
                helper.setText(R.id.product_title, item.title)
                        .setText(R.id.tv_product_describe, item.publicTime == null ? "" : CommonUtils.formatDateTime(item.publicTime));

                ImageView bigIv = helper.getView(R.id.iv_articles1);
                ImageView n1Iv = helper.getView(R.id.iv_articles2_1);
                ImageView n2Iv = helper.getView(R.id.iv_articles2_2);
                ImageView n3Iv = helper.getView(R.id.iv_articles2_3);

                // The grid depends on how many of the three links are non-null; for example,
                // thumbnailLink null with the other two set takes the two-image branch, putting
                // thumbnailLink1 in n1Iv and thumbnailLink2 in n2Iv.
                boolean noLink = item.thumbnailLink == null;
                boolean noLink1 = item.thumbnailLink1 == null;
                boolean noLink2 = item.thumbnailLink2 == null;

                if (noLink && noLink1 && noLink2) {
                    bigIv.setVisibility(View.GONE);
                    n1Iv.setVisibility(View.GONE);
                    n2Iv.setVisibility(View.GONE);
                    n3Iv.setVisibility(View.GONE);
                } else if ((noLink1 && noLink2) || (noLink && noLink2) || (noLink && noLink1)) {//只显示一个大的
                    bigIv.setVisibility(View.VISIBLE);
                    n1Iv.setVisibility(View.GONE);
                    n2Iv.setVisibility(View.GONE);
                    n3Iv.setVisibility(View.GONE);

                    if (noLink1 && noLink2) {
                        ImageLoader2.loadImage(item.thumbnailLink, bigIv);
                    } else if (noLink && noLink2) {
                        ImageLoader2.loadImage(item.thumbnailLink1, bigIv);
                    } else if (noLink1 && noLink) {
                        ImageLoader2.loadImage(item.thumbnailLink2, bigIv);
                    }

                } else if (noLink || noLink1 || noLink2) { //显示两个小的
                    // Reached when exactly two links are present; the third small view is
                    // INVISIBLE rather than GONE, so it still takes its space in the row.
                    bigIv.setVisibility(View.GONE);
                    n1Iv.setVisibility(View.VISIBLE);
                    n2Iv.setVisibility(View.VISIBLE);
                    n3Iv.setVisibility(View.INVISIBLE);

                    // The two present links are shifted left in their original order.
                    if (noLink) {
                        ImageLoader2.loadImage(item.thumbnailLink1, n1Iv);
                        ImageLoader2.loadImage(item.thumbnailLink2, n2Iv);
                    } else if (noLink1) {
                        ImageLoader2.loadImage(item.thumbnailLink, n1Iv);
                        ImageLoader2.loadImage(item.thumbnailLink2, n2Iv);
                    } else if (noLink2) {
                        ImageLoader2.loadImage(item.thumbnailLink, n1Iv);
                        ImageLoader2.loadImage(item.thumbnailLink1, n2Iv);
                    }

                } else {//显示三个小的
                    // All three links are present, one per small view.
                    bigIv.setVisibility(View.GONE);
                    n1Iv.setVisibility(View.VISIBLE);
                    n2Iv.setVisibility(View.VISIBLE);
                    n3Iv.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(item.thumbnailLink, n1Iv);
                    ImageLoader2.loadImage(item.thumbnailLink1, n2Iv);
                    ImageLoader2.loadImage(item.thumbnailLink2, n3Iv);
                }
                break;

            case AppConstant.ITEM_TYPE_ACTIVITIES:
                ImageView iv = helper.getView(R.id.product_icon);
                // The activity row shows thumbnailLink as its icon.
                ImageLoader2.loadImage(item.thumbnailLink, iv);

                // The "活动时间：" prefix is always shown; the time after it is empty when activityTime
                // is null.
                helper.setText(R.id.product_title, item.title)
                        .setText(R.id.tv_product_describe, "活动时间：" + (item.activityTime == null ? "" : CommonUtils.formatDateTime(item.activityTime)));
                break;


            case AppConstant.ITEM_TYPE_ACTIVITIES_VIDEO:
                position = helper.getLayoutPosition();
                player = helper.getView(R.id.banner_player);
                // thumbnailLink is used as the video source here, with screen mode 0 and a single
                // empty string as the extra argument array.
                player.setUp(item.thumbnailLink, 0, new Object[]{""});

                // The cover is a fixed drawable, center-cropped, the same for every video row and
                // not taken from the item.
                Glide.with(App.context).load(R.drawable.recom_banner2).bitmapTransform(new Transformation[]{new CenterCrop(App.context)}).into(player.thumbImageView);

                helper.setText(R.id.product_title, item.title)
                        .setText(R.id.tv_product_describe, "活动时间：" + (item.activityTime == null ? "" : CommonUtils.formatDateTime(item.activityTime)));
                break;

        }
    }


}
