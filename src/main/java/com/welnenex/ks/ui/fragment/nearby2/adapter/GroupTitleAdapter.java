/*
 * Renders each GroupPurchaseState as a selectable title chip. The chip shows the project name
 * padded by two spaces on each side. Its background drawable and text colour follow isSelected.
 * Selection lives in the items themselves, so a change shows only after the adapter rebinds that
 * row.
 */
package com.welnenex.ks.ui.fragment.nearby2.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseState;

import java.util.List;

/**
 * Description： 团购类型 item
 */

public class GroupTitleAdapter extends BaseQuickAdapter<GroupPurchaseState, BaseViewHolder> {

    public GroupTitleAdapter(List<GroupPurchaseState> data) {
        super(R.layout.item_group_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPurchaseState item) {
        bindTitle(helper, item);
    }

    protected void bindTitle(BaseViewHolder holder, GroupPurchaseState item){
        TextView tv_title = holder.getView(R.id.tv_title);
        // getProjectInfo is dereferenced directly, so every item needs a non-null project info.
        tv_title.setText("  " + item.getProjectInfo().getProjectName() + "  ");
        // Both branches set the background and the colour, so a recycled chip never keeps the
        // previous selection style.
        tv_title.setBackgroundResource(item.isSelected() ? R.drawable.item_group_selected : R.drawable.item_group_unselected);
        tv_title.setTextColor(item.isSelected() ? ContextCompat.getColor(App.context,R.color.theme_color) : ContextCompat.getColor(App.context,R.color.black_6));
    }
}
