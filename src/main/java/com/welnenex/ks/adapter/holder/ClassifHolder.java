/*
 * Holds the single text view of a category row, which ButterKnife binds through
 * ClassifHolder_ViewBinding when the holder is built.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class ClassifHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_classif)
    public TextView tvClassif;

    public ClassifHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
