/*
 * Binds one review per row: an optional merchant reply with a coloured prefix, an optional
 * three-column photo grid, and the reviewer's avatar, name, score, date and text. The photo grid
 * gets a fresh layout manager and RatingImageAdapter on every bind. Tapping a photo opens
 * ViewImageActivity with all of that review's picture links and the tapped index. Optional parts
 * are hidden when empty and shown again otherwise, so recycled rows match their item.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupEvaluateInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupRatingInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.ViewImageActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 团购详情中的评价
 *
 */

public class GroupRatingAdapter extends BaseQuickAdapter<GroupRatingInfo, BaseViewHolder> {

    public GroupRatingAdapter(List<GroupRatingInfo> data) {
        super(R.layout.item_group_rating, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupRatingInfo item) {
        bindRating(helper, item);
    }

    protected void bindRating(BaseViewHolder holder, GroupRatingInfo item) {
        // evaluate is dereferenced below with no null check, so each item must carry one.
        GroupEvaluateInfo evaluate = item.getEvaluate();
        final List<ProductDescribeInfo> photoList = item.getImageList();

        String answer = evaluate.getEvaluateAnswerMessage();
        // A null or empty reply hides both the reply text and its divider line.
        if (answer == null || answer.equals("")) {
            holder.setVisible(R.id.tv_answer, false).setVisible(R.id.v_divider1, false);
        } else {
            holder.setVisible(R.id.tv_answer, true).setVisible(R.id.v_divider1, true);
            SpannableString ss = new SpannableString("商家回应：" + answer);
            // The span covers index 0 up to the prefix length, so only "商家回应：" takes the theme
            // colour and the reply keeps the view's default colour.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, "商家回应：".length(), 0);
            holder.setText(R.id.tv_answer, ss);
        }

        // A null or empty photo list hides the grid. Otherwise the grid is rebuilt from scratch,
        // replacing whatever the recycled view held.
        if (photoList == null || photoList.size() == 0) {
            holder.setVisible(R.id.rv_images, false);
        } else {
            holder.setVisible(R.id.rv_images, true);
            RecyclerView rv_images = holder.getView(R.id.rv_images);
            rv_images.setLayoutManager(new GridLayoutManager(mContext, 3));
            RatingImageAdapter mAdapter = new RatingImageAdapter(photoList);
            // Links are collected in list order, so the clicked grid position indexes the same
            // picture in the viewer.
            final ArrayList<String> imageUrls = new ArrayList<>();
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                imageUrls.add(photoList.get(i).picLink);
            }
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the index within this review's grid, not within the outer list.
                    mContext.startActivity(ViewImageActivity.newIntent(mContext, imageUrls, position));
                }
            });
            rv_images.setAdapter(mAdapter);
            // With nested scrolling off, the grid moves with the outer list instead of scrolling
            // on its own.
            rv_images.setNestedScrollingEnabled(false);
        }

        ImageView iv_user_photo = holder.getView(R.id.iv_user_photo);
        ImageLoader2.loadImageWithErrorIcon(evaluate.getPhotoPath(), iv_user_photo);

        String tv_group_rating = evaluate.getEvaluateMessage();
        // Review text that is null or empty is replaced by a fixed placeholder sentence.
        if (tv_group_rating == null || tv_group_rating.equals("")) {
            tv_group_rating = "此用户没有填写评价。";
        }

        // The divider above a review is hidden only for the row at layout position 0.
        holder.setText(R.id.tv_user_name, evaluate.getUserName())
                .setRating(R.id.rb_group, evaluate.getProjectScore())
                .setText(R.id.tv_rating_time, CommonUtils.formatDate(evaluate.getEvaluateTime()))
                .setText(R.id.tv_group_rating, tv_group_rating)
                .setVisible(R.id.v_divider, holder.getLayoutPosition() != 0);
    }

}
