/*
 * Binds each AddressInfo to an item_address row: name, phone, one combined address line, the radio
 * button's checked state, and a divider on every row but the first. The edit icon is registered as
 * a child click target, so its taps go to the adapter's child-click listener.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {

    public AddressAdapter(List<AddressInfo> data) {
        super(R.layout.item_address, data);
    }

    protected void bindAddress(BaseViewHolder helper,AddressInfo item){
        String address=null;
        // Blank parts are dropped. City "A" with details "B" gives "A, B". A blank city gives just
        // "B". If both are blank, the null or empty details value is shown.
        if(item.getCity()==null||item.getCity().equals("")){
            address=item.getAddressDetails();
        }else if(item.getAddressDetails()==null||item.getAddressDetails().equals("")){
            address=item.getCity();
        }else {
            address=item.getCity()+", "+item.getAddressDetails();
        }
        helper.setText(R.id.tv_user_name,item.getName())
            .setText(R.id.tv_moblie,item.getPhone())
            .setText(R.id.tv_address,address)
            .setChecked(R.id.rb_address,item.isChecked())
            .setVisible(R.id.v_divider,helper.getLayoutPosition()!=0)
                .addOnClickListener(R.id.iv_modify)
        ;
    }
    @Override
    protected void convert(BaseViewHolder helper, AddressInfo item) {
        bindAddress(helper,item);
    }
}
