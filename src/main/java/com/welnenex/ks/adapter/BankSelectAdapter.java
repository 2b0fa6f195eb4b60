/*
 * Binds CardInfo entries to item_bankselect rows. Each row shows a tick or an empty tick for
 * isCheck, and the separator line under the final row is hidden. convert hands every row to
 * bindCard.
 */
package com.welnenex.ks.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.constant.AppConstant;

import java.util.List;

public class BankSelectAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

    public BankSelectAdapter(List<CardInfo> data) {
        super(R.layout.item_bankselect, data);
    }

    protected void bindCard(BaseViewHolder helper, CardInfo item) {
        // Only Alipay-type cards (AppConstant.ZHIFUBAO) get their label, account number and icon
        // set here; other card types leave those views untouched.
        if (item.bankCardType == AppConstant.ZHIFUBAO) {
            helper.setText(R.id.tv1, "支付宝").setText(R.id.tv2, item.bankCardID);
            helper.setImageResource(R.id.product_icon, R.mipmap.zhifubao);
        }
        helper.setImageResource(R.id.checkbox, item.isCheck ? R.mipmap.tick : R.mipmap.tick_normal);

        // With 4 items, the row at layout position 3 is the last one and loses its line.
        if (helper.getLayoutPosition() == getItemCount() - 1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CardInfo item) {
        bindCard(helper, item);
    }

}
