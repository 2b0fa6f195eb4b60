/*
 * Shows the outcome of a refunded pay-on-behalf request, with the amount and launch time from a
 * ReplaceBasisInfo passed through newIntent. handleArguments stores that info, and initViews2
 * fills the views, marks the message read and cancels its notification. The submit button only
 * closes the screen.
 */
package com.welnenex.ks.ui.ac.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.jpush.alias.NotificationHelper;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;

public class MsgRefundActivity extends BaseTitleActivity
{
    private ReplaceBasisInfo replaceBasisInfo;

    @BindView(R.id.tv_account)
    TextView  tvAccount;
    @BindView(R.id.tv_amount)
    TextView  tvAmount;
    @BindView(R.id.tv_time)
    TextView  tvTime;

    /**
     * Puts the info under the key that handleArguments reads back, so the screen should be started
     * with this Intent.
     */
    public static Intent newIntent(Context context, ReplaceBasisInfo replaceBasisInfo)
    {
        Intent intent = new Intent(context, MsgRefundActivity.class);
        intent.putExtra("replaceBasisInfo", replaceBasisInfo);
        return intent;
    }

    @Override
    public void handleArguments(Bundle arguments)
    {
        replaceBasisInfo = arguments.getParcelable("replaceBasisInfo");
    }

    @Override
    public void initViews2()
    {
        titleText.setText("结果详情");
        // Without info, only the title is set; no amount, time, read call or notification cancel
        // happens.
        if (replaceBasisInfo != null)
        {
            tvAmount.setText("￥" + CommonUtils.formatPrice(replaceBasisInfo.getAmount()));
            tvTime.setText(CommonUtils.formatDateMinute(replaceBasisInfo.getLaunchTime()));

            markAsRead(replaceBasisInfo);

            NotificationHelper.getInstance(this).cancel(replaceBasisInfo.getReplacePayInfoGUID());
        }
    }

    @Override
    public void initData()
    {

    }

    @Override
    public int getLayoutId2()
    {
        return R.layout.activity_msg_refund;
    }

    /**
     * Read marking works as in MsgDetailActivity. A call is made only when readStaus is 0. On
     * success readStaus becomes 1 and events 10007 and 10002 are posted. A failure is ignored.
     */
    public void markAsRead(final ReplaceBasisInfo basisInfo)
    {
        if (replaceBasisInfo == null)
        {
            return;
        }

        if (replaceBasisInfo.getReadStaus() == 0)
        {

            ApiRequests.markNotifyMessageRead(this, basisInfo.getReplacePayInfoGUID(), new ObjectCallback<String>()
            {
                @Override
                public void onFailed(int statusCode)
                {

                }

                @Override
                public void onSucceed(int code, String s)
                {
                    basisInfo.setReadStaus(1);

                    EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_LIST));
                    EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MSG_COUNT));
                }
            });
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked()
    {
        finish();
    }
}
