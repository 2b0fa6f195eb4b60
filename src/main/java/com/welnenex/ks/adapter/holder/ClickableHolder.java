/*
 * Click listener that forwards a view click to an OnItemClickListener, together with a position
 * and tag fixed at construction.
 */
package com.welnenex.ks.adapter.holder;

import android.view.View;

public class ClickableHolder implements View.OnClickListener {

    private OnItemClickListener holder;
    private int position;
    private Object tag;

    /**
     * position and tag are captured here and never updated, so every later click reports these
     * same values.
     */
    public ClickableHolder(int position, Object tag) {
        this.position = position;
        this.tag = tag;
    }

    public void setHolder(OnItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Without a listener set, a click is ignored.
        if (holder != null)
            holder.onItemClick(v, position, tag);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T holder);
    }
}
