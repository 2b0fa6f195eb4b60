/*
 * Renders income and expense records as rows with a description, a formatted time, a signed amount
 * and, for some completion states, a colored status label. The style chosen at construction
 * decides which row hides its top line: position 1 when style is 1, position 0 otherwise.
 */
package com.welnenex.ks.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.RecordDetailsInfo;
import com.welnenex.ks.util.CommonUtils;

/**
 * 收支明细列表
 *
 */
public class RecordDetailsAdapter extends BaseQuickAdapter<RecordDetailsInfo, BaseViewHolder> {

    /**
     * A record whose paymentsType equals this value gets a "+" sign. Any other value, null
     * included, gets "-".
     */
    private final String incomeType = "收入";
    private int style = 0;// selects which position hides the top divider

    public RecordDetailsAdapter() {
        super(R.layout.item_balance_details, null);
    }
    public RecordDetailsAdapter(int style) {
        super(R.layout.item_balance_details, null);
        this.style =style;
    }

    protected void bindRecord(BaseViewHolder helper, RecordDetailsInfo info){

        helper.getView(R.id.tv_state).setVisibility(View.INVISIBLE);

        View line1 = helper.getView(R.id.line1);
        // With style 1 the divider is hidden at layout position 1 instead of 0. Each branch sets
        // both visibilities, so recycled rows never keep a stale state.
        if(style == 1){
            if(helper.getLayoutPosition() == 1){
                line1.setVisibility(View.GONE);
            }else{
                line1.setVisibility(View.VISIBLE);
            }
        }else{
            if(helper.getLayoutPosition() ==0){
                line1.setVisibility(View.GONE);
            }else{
                line1.setVisibility(View.VISIBLE);
            }
        }

        // Calling equals on the constant means a null paymentsType does not throw; it falls
        // through to "-".
        String flag = incomeType.equals(info.paymentsType) ? (""+ "+") : (""+"-");

        helper.setText(R.id.tv_details, info.paymentsMessage)
        .setText(R.id.tv_time, info.formatTime(info.tradeTime))
        .setText(R.id.tv_money, flag+CommonUtils.formatPrice(Double.valueOf(info.sum)));

        TextView tv_state = helper.getView(R.id.tv_state);
        tv_state.setVisibility(View.VISIBLE);
        // A completeState of "0" shows the processing text in yellow and "2" shows the error text
        // in red. Any other value hides the label.
        if("0".equals(info.completeState)){
            tv_state.setText(R.string.withdrawals_processing);
            tv_state.setTextColor(CommonUtils.getColor2(R.color.style_yellow_text));
        }else if("2".equals(info.completeState)){
            tv_state.setText(R.string.withdrawals_error);
            tv_state.setTextColor(Color.RED);
        }else{
            tv_state.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void convert(BaseViewHolder helper, RecordDetailsInfo item) {
        bindRecord(helper,item);
    }
}
