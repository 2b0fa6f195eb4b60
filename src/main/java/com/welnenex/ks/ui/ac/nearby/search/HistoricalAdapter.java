/*
 * Shows the saved search tips on the location screen as rows labelled with each tip's name.
 * Tapping a row moves that tip to the front of the stored history and posts it on the event bus
 * under SEARCH_REFRESH, which the location search screen answers by closing itself.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.ClickableHolder;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;

public class HistoricalAdapter extends BaseRecyclerAdapter<Tip> implements ClickableHolder.OnItemClickListener<CommonHolder> {

    public HistoricalAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_historical;
    }

    @Override
    protected CommonHolder createViewHolder(View view) {
        return new CommonHolder(view);
    }

    @Override
    public void onItemClick(View view, int pos, CommonHolder holder) {
        Tip tip = items.get(pos);

        SearchHistory searchHistory=new SearchHistory();
        // Rewrites the stored list with this tip first; if nothing is stored yet, the store is
        // left unchanged.
        searchHistory.moveToTop(tip);
        EventBus.getInstance().post(new BusObj<>(RefreshCode.SEARCH_REFRESH, tip));
    }

    @Override
    protected void bindItem(CommonHolder holder, Tip item) {
        holder.setItemClickListener(this, R.id.btn_item);
        holder.setText(R.id.tv1, item.getName());
    }
}
