/*
 * Binds each AddressItem to an item_address_select row, showing its title and detail and toggling
 * the address icon from the item's own flag.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AddressItem;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressItem, BaseViewHolder> {

    public AddressSelectAdapter(List<AddressItem> data) {
        super(R.layout.item_address_select, data);
    }

    protected void bindAddressSelect(BaseViewHolder helper, AddressItem item){
        // Layout position 0 has no row above it, so only the first row gets no divider.
        helper.setText(R.id.tv_address,item.getTitle())
        .setText(R.id.tv_address_detail,item.getDetail())
        .setVisible(R.id.iv_address_icon,item.isIconVisible())
        .setVisible(R.id.v_divider,helper.getLayoutPosition()!=0)
        ;
    }
    @Override
    protected void convert(BaseViewHolder helper, AddressItem item) {
        bindAddressSelect(helper,item);
    }
}
