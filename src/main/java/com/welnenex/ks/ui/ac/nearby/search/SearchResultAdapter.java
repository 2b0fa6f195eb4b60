/*
 * Lists address suggestions by name and district and turns a tap into a chosen location. The
 * tapped tip is logged with its coordinates and saved at the front of the search history. It is
 * then posted on the event bus as SEARCH_REFRESH, and the hosting activity is closed. The location
 * search screen answers the same event by closing as well.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.adapter.holder.ClickableHolder;
import com.welnenex.ks.adapter.holder.CommonHolder;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.LogUtils;

public class SearchResultAdapter extends BaseRecyclerAdapter<Tip> implements ClickableHolder.OnItemClickListener<CommonHolder> {

    public SearchResultAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search;
    }

    @Override
    protected CommonHolder createViewHolder(View view) {
        return new CommonHolder(view);
    }

    @Override
    public void onItemClick(View view, int pos, CommonHolder holder) {
        Tip tip = items.get(pos);
        // The point is read without a null check; SearchDialog's filter removes tips without a
        // point before they reach this list.
        LatLonPoint latLonPoint=tip.getPoint();
        LogUtils.logInfo("点击了==>"+pos+"  "+tip.toString());
        LogUtils.logInfo("getLatitude==>"+latLonPoint.getLatitude());
        LogUtils.logInfo("getLongitude==>"+latLonPoint.getLongitude());

        SearchHistory searchHistory=new SearchHistory();
        // Adds the tip to the front of the history or moves it there, trimming the history to 8
        // entries.
        searchHistory.addHistory(tip);

        BusObj busObj=new BusObj();
        busObj.code=RefreshCode.SEARCH_REFRESH;
        busObj.obj=tip;

        EventBus.getInstance().post(busObj);
        activity.finish();
    }

    @Override
    protected void bindItem(CommonHolder holder, Tip item) {
        // Only the btn_item view inside each row receives the tap.
        holder.setItemClickListener(this, R.id.btn_item);
        holder.setText(R.id.tv1, item.getName());
        holder.setText(R.id.tv2, item.getDistrict());
    }
}
