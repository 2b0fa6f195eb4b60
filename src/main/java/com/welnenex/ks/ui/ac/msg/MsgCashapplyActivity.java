/*
 * Shows the result screen for a finished withdrawal. One of two factory intents starts it: one
 * carries the message's basis info and the other carries a bare message GUID. handleArguments
 * reads those extras before initViews2 fills the fixed labels, the card and the amount rows.
 * initViews2 then asks the server to mark the message read, and a successful call posts refresh
 * events for the message list and the unread count. The submit button just closes the screen.
 */
package com.welnenex.ks.ui.ac.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CashapplyInfo;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.jpush.alias.NotificationHelper;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

public class MsgCashapplyActivity extends BaseTitleActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tv_right3)
    TextView tvRight3;
    @BindView(R.id.tv_right4)
    TextView tvRight4;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private CashapplyInfo cashapplyInfo;
    private String replacePayInfoGuid;
    private ReplaceBasisInfo replaceBasisInfo;

    /**
     * For callers that already hold the message basis; the message is marked read only if its read
     * status is still 0.
     */
    public static Intent createIntentWithBasis(Context context, CashapplyInfo cashapplyInfo,
                                               ReplaceBasisInfo basisInfo) {
        Intent intent = new Intent(context, MsgCashapplyActivity.class);
        intent.putExtra("cashapplyInfo", cashapplyInfo);
        intent.putExtra("replaceBasisInfo", basisInfo);
        return intent;
    }

    /**
     * For callers that hold only the message GUID; that GUID is marked read unconditionally and
     * its notification is cancelled.
     */
    public static Intent createIntentWithGuid(Context context, CashapplyInfo cashapplyInfo,
                                              String guid) {
        Intent intent = new Intent(context, MsgCashapplyActivity.class);
        intent.putExtra("cashapplyInfo", cashapplyInfo);
        intent.putExtra("replacePayInfoGUID", guid);
        return intent;
    }

    @Override
    public void handleArguments(Bundle b) {
        // These keys must match the factories' extras, and any extra that was not supplied stays
        // null, which skips its branch in initViews2.
        cashapplyInfo = b.getParcelable("cashapplyInfo");
        replaceBasisInfo = b.getParcelable("replaceBasisInfo");
        replacePayInfoGuid = b.getString("replacePayInfoGUID");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_withdrawalscomplete;
    }

    @Override
    public void initViews2() {
        titleText.setText("结果详情");
        ivIcon.setImageResource(R.mipmap.cashapply_success);
        tvHint1.setText("提现已成功");
        tvHint2.setText("交易成功");
        if (cashapplyInfo != null) {
            // 交易详情
            String CardType = cashapplyInfo.getBankCardID();
            // The amount rows show the applied amount, the fee and their difference. For example,
            // 100.00 applied with a 2.00 fee shows 98.00 received.
            double cashPrice = cashapplyInfo.getApplyAmount();
            double cashPriceFee = cashapplyInfo.getServiceAmount();
            tvRight1.setText(CardType);
            tvRight2.setText("￥" + CommonUtils.formatPrice(cashPrice));
            tvRight3.setText("￥" + CommonUtils.formatPrice(cashPriceFee));
            tvRight4.setText("￥" + CommonUtils.formatPrice(cashPrice - cashPriceFee));
        }
        // The string must pass ValidateUtils.isGuid before it is sent to the server or used to
        // cancel a notification.
        if (replacePayInfoGuid != null && ValidateUtils.isGuid(replacePayInfoGuid)) {
            markReplaceRead(replacePayInfoGuid);
            // The notification is cancelled by the same GUID string, so it only matches one that
            // NotificationHelper posted under that key.
            NotificationHelper.getInstance(this).cancel(replacePayInfoGuid);
        }
        if (replaceBasisInfo != null) {
            // A basis that is already read, with a status other than 0, makes no network call.
            if (replaceBasisInfo.getReadStaus() == 0) {
                markReplaceRead(replaceBasisInfo.getReplacePayInfoGUID());
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Failures are ignored, so the list and count stay unchanged. On success, two separate events
     * are posted so that both the message list and the unread count reload.
     */
    public void markReplaceRead(String guid) {
        ApiRequests.markNotifyMessageRead(this, guid, new ObjectCallback<String>(){

            @Override
            public void onFailed(final int code) {
            }

            @Override
            public void onSucceed(int code, String result) {
                EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        this.finish();
    }

}
