/*
 * Binds each GroupDetailsInfo to a row of the item_group_details layout; convert only forwards to
 * bindDetail. Rows with a null detail GUID are summary lines: the name is hidden, the title goes
 * in the count column, and the price colour and padding depend on the title. Rows with a GUID show
 * name, count and price. Both branches set visibility, price colour and padding, so a recycled row
 * never keeps the previous item's styling.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupDetailsInfo;
import com.welnenex.ks.util.CommonUtils;

import java.util.List;

/**
 * Description： 团购详情适配器
 */

public class GroupDetailAdapter extends BaseQuickAdapter<GroupDetailsInfo, BaseViewHolder> {

    /**
     * Top padding for the "最高价值" summary row, converted from 10 dp to pixels once when the adapter
     * is built.
     */
    private int padding = CommonUtils.dpToPx(10);

    public GroupDetailAdapter(List<GroupDetailsInfo> data) {
        super(R.layout.item_group_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsInfo item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder holder, GroupDetailsInfo item) {
        // A null GUID selects the summary layout, where tv_count shows the title rather than a
        // count.
        if (item.getDetailsGuid() == null) {
            String strTitle = item.getItemName();
            holder.setVisible(R.id.tv_name, false)
                    .setText(R.id.tv_count, strTitle)
                    .setText(R.id.tv_price, CommonUtils.formatPrice(item.getItemPrice()) + "元")
                    .setTextColor(R.id.tv_price, "团购价".equals(strTitle) ? ContextCompat.getColor(App.context, R.color.theme_color)
                            : ContextCompat.getColor(App.context, R.color.black_3));
            View convertView = holder.getView(R.id.ll_group_details);

            // Only the "最高价值" row is pushed down; the else resets the padding to zero because the
            // row view may be reused.
            if ("最高价值".equals(strTitle)) {
                convertView.setPadding(0, padding, 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }


        } else {
            holder.setVisible(R.id.tv_name, true)
                    .setText(R.id.tv_name, item.getItemName())
                    .setText(R.id.tv_count, item.getItemCount() + "")
                    .setText(R.id.tv_price, CommonUtils.formatPrice(item.getItemPrice()) + "元")
                    .setTextColor(R.id.tv_price, ContextCompat.getColor(App.context, R.color.black_3));
            holder.getView(R.id.ll_group_details).setPadding(0, 0, 0, 0);
        }
    }

}
