/*
 * Holds the views of one activity row in a RecyclerView; the constructor hands the row view to
 * ButterKnife, which fills the four annotated fields through ActivitiesHolder_ViewBinding.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class ActivitiesHolder extends RecyclerView.ViewHolder {
    /**
     * Fields stay public and non-final because the binding class assigns them from outside this
     * class.
     */
    @BindView(R.id.product_icon)
    public ImageView ivIcon;

    @BindView(R.id.product_title)
    public TextView tvTitle;

    @BindView(R.id.tv_product_describe)
    public TextView tvSubTitle;

    @BindView(R.id.activity_line)
    public View activityLine;

    public ActivitiesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
