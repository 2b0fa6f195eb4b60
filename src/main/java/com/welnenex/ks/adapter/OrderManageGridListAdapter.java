/*
 * Adapter over strings whose constructor passes layout id 0 and whose bindItem leaves each row
 * unchanged; the protected constructor limits creation to this package and subclasses.
 */
package com.welnenex.ks.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderManageGridListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected OrderManageGridListAdapter() {
        super(0);
    }

    protected void bindItem(BaseViewHolder holder, String type) {
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }
}
