/*
 * Base for RecyclerView adapters that use one row layout. A subclass supplies the layout id, a
 * CommonHolder factory and bindItem. The base inflates each row, runs the onItemViewCreated hook
 * once per new holder, and on every bind records the position on the holder before passing the
 * matching item to bindItem. A null items list counts as zero rows.
 */
package com.welnenex.ks.adapter.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnenex.ks.adapter.holder.CommonHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract CommonHolder createViewHolder(View itemView);

    protected List<T> items;

    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs once per inflated row, before any bind, so one-time setup such as click listeners
     * belongs here rather than in bindItem.
     */
    protected void onItemViewCreated(CommonHolder holder) {

    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract void bindItem(CommonHolder holder, T item);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that are not CommonHolder are left unbound.
        if (viewHolder instanceof CommonHolder) {
            CommonHolder holder = (CommonHolder) viewHolder;
            // Set before bindItem, so code reading holder.position sees this row's current index.
            holder.position = position;
            bindItem(holder, items.get(holder.position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutId(), parent, false);
        CommonHolder holder = createViewHolder(view);
        onItemViewCreated(holder);
        return holder;
    }
}
