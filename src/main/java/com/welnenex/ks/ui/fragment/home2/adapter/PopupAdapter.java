/*
 * Binds TabItem values into a text tab. The item's selected flag drives both the view's selected
 * state and its text color, white when selected and black_3 otherwise.
 */
package com.welnenex.ks.ui.fragment.home2.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.home2.model.TabItem;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {

    private int selectedColor;
    private int normalColor;

    public PopupAdapter(int layoutResId, List<TabItem> data) {
        super(layoutResId, data);
        // Both colors are resolved once here from the application context, not on every bind.
        selectedColor = ContextCompat.getColor(App.context, R.color.white);
        normalColor = ContextCompat.getColor(App.context, R.color.black_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabItem item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, TabItem item) {
        TextView tvTab = helper.getView(R.id.tv_tab);
        // Setting the selected state lets any state-based drawables in the tab layout follow the
        // selection.
        tvTab.setSelected(item.isSelected());

        tvTab.setTextColor(item.isSelected() ? selectedColor : normalColor);

        tvTab.setText(item.getText());
    }
}
