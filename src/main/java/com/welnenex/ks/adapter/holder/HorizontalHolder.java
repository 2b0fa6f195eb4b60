/*
 * Holder for a row showing one image; the protected constructor lets ButterKnife fill iv through
 * HorizontalHolder_ViewBinding.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class HorizontalHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv)
    public ImageView iv;

    protected HorizontalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
