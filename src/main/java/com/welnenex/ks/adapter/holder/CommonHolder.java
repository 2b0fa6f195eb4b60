/*
 * General RecyclerView holder that finds child views by id through a per-holder cache and offers
 * chained helpers to set text and to attach one click listener to several views. The public
 * position field is read at the moment a listener is attached.
 */
package com.welnenex.ks.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonHolder extends RecyclerView.ViewHolder {

    public int position;
    public View rootView;
    private SparseArray<View> viewCache;

    public CommonHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        viewCache = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type surfaces as a ClassCastException at
     * the caller. A missing id stores null, so the next call searches the tree again.
     */
    public <T extends View> T findView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    public CommonHolder setText(int id, String text) {
        TextView textView = (TextView) findView(id);
        // Null or empty text is shown as a single space.
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        else
            textView.setText(" ");
        return this;
    }

    /**
     * One ClickableHolder serves every listed id, passing this holder as the tag and the position
     * value current at this call.
     */
    public CommonHolder setItemClickListener(ClickableHolder.OnItemClickListener listener, int... ids) {
        ClickableHolder holder = new ClickableHolder(position, this);
        holder.setHolder(listener);
        for (int id : ids) {
            findView(id).setOnClickListener(holder);
        }
        return this;
    }

    public ImageView findImageView(int id) {
        ImageView view = findView(id);
        return view;
    }

    public TextView findTextView(int id) {
        TextView view = findView(id);
        return view;
    }

}
