/*
 * Holds the title, three image views and the time view of one article row; the constructor binds
 * them with ButterKnife through ArticleHolder_ViewBinding.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class ArticleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_title)
    public TextView tvTitle;

    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv3)
    public ImageView iv3;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Protected, so only this package or subclasses can build the holder.
     */
    protected ArticleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
