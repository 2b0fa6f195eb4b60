/*
 * Shows plain strings as menu rows, writing each one into the tv_tab view of item_nearby2_popup.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;

import java.util.List;

/**
 * Description： 菜单适配器
 */

public class Nearby2PopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Nearby2PopupAdapter(List<String> data) {
        super(R.layout.item_nearby2_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPopup(helper,item);
    }

    protected void bindPopup(BaseViewHolder holder,String item){
        holder.setText(R.id.tv_tab,item);
    }
}
