/*
 * Shows payment method rows from PayMethodInfo items: icon, title, subtitle and a checkbox image
 * that follows isChecked. convert passes each row to bindPayMethod.
 */
package com.welnenex.ks.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.PayMethodInfo;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<PayMethodInfo, BaseViewHolder> {

    public OrderPayAdapter(List<PayMethodInfo> datas) {
        super(R.layout.item_pay_method, datas);
    }

    protected void bindPayMethod(BaseViewHolder holder, PayMethodInfo payMethod) {

        // getImageUrl is used here as a drawable resource id. The divider is hidden only at layout
        // position 0, and a changed isChecked shows only once the row is bound again.
        holder.setImageResource(R.id.iv_pay_zhifubao_icon, payMethod.getImageUrl())
                .setText(R.id.tv_pay_zhifubao_txt1, payMethod.getTitle())
                .setText(R.id.tv_pay_zhifubao_txt2, payMethod.getSubTitle())
                .setBackgroundRes(R.id.tv_pay_zhifubao_check, payMethod.isChecked() ? R.mipmap.checkbox_select : R.mipmap.checkbox_unselect)
                .setVisible(R.id.vDivider, holder.getLayoutPosition() == 0 ? false : true);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodInfo item) {
        bindPayMethod(helper, item);
    }
}
