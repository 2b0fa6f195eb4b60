/*
 * Binds each AccountRecordBean to an item_kailedou row, showing the payment message, the formatted
 * trade time and a signed amount chosen from the record's payment type.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AccountRecordBean;
import com.welnenex.ks.util.PriceFormatter;

import java.util.List;

public class KailedouAdapter extends BaseQuickAdapter<AccountRecordBean, BaseViewHolder> {

    public KailedouAdapter(List data) {
        super(R.layout.item_kailedou, data);
    }

    protected void bindKailedou(BaseViewHolder baseViewHolder, AccountRecordBean  bean){
        String kailedouCount=null;
        // Only a payment type equal to this literal shows a leading "+"; every other value,
        // unknown ones included, shows "-". The type must be non-null, because equals is called on
        // it.
        if(bean.getPaymentsType().equals("收入")){
            kailedouCount="+"+ PriceFormatter.formatDate(bean.getAmount());
        }else {
            kailedouCount="-"+PriceFormatter.formatDate(bean.getAmount());
        }
        baseViewHolder.setVisible(R.id.v_divider,baseViewHolder.getLayoutPosition()!=0)
                    .setText(R.id.tv_kailedou,bean.getPaymentsMessage())
                    .setText(R.id.tv_time,PriceFormatter.formatDateTime(bean.getTradeTime()))
                    .setText(R.id.tv_kailedou_count,kailedouCount)
                    ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccountRecordBean bean) {
        bindKailedou(baseViewHolder,bean);
    }
}
