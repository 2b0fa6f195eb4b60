/*
 * Holder for a row with one text view; ButterKnife fills tv through Holder_ViewBinding in the
 * constructor, which is protected and so limited to this package and subclasses.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv)
    public TextView tv;

    protected Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
