/*
 * Shows one pay-on-behalf request: the launch user's message, the amount, the ordered products,
 * and a button that opens PayActivity to pay it. initViews2 takes a ReplaceInfo from the launching
 * Intent. If only a replacePayInfoGUID was passed, it fetches the info through
 * ApiRequests.getOneNotifyMessage instead. Either route ends in onShow, which picks one of three
 * layouts by comparing the payer with the pay user and the current user, then marks the message
 * read and cancels its notification. A RESULT_OK from PayActivity on request 0 makes this screen
 * finish with result 0.
 */
package com.welnenex.ks.ui.ac.msg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.OrderProductInfo;
import com.welnenex.ks.bean.order.ReplaceBasisInfo;
import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.jpush.alias.NotificationHelper;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.PayActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;

import java.util.List;

public class MsgDetailActivity extends BaseTitleActivity
{

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.tv_amount1)
    TextView tvAmount1;
    @BindView(R.id.ll_msg1)
    LinearLayout llMsg1;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;
    @BindView(R.id.ll_msg2)
    LinearLayout llMsg2;
    @BindView(R.id.rv_friend_pay)
    RecyclerView rvFriendPay;
    @BindView(R.id.btn_friend_pay)
    Button btnFriendPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;

    /**
     * Formatted amount set by onShow and reused as the totalMoney extra sent to PayActivity, so
     * the pay button relies on onShow having run.
     */
    private String           totalMoney;
    private MsgOrderAdapter  orderAdapter;
    /**
     * Taken from replaceInfo in onShow; the click handler and markAsRead read it afterwards.
     */
    private ReplaceBasisInfo replaceBasisInfo;
    private ReplaceInfo      replaceInfo;
    /**
     * GUID from the launching Intent, used to fetch the message when no ReplaceInfo was passed and
     * as the fallback GUID extra for PayActivity.
     */
    private String           replacePayInfoGUID;

    int status = 0;

    /**
     * Fills the screen from replaceInfo, which must already be set because the first line
     * dereferences it. No payer means the request is still open: llMsg1 shows and the button stays
     * usable unless status is 2. A payer equal to payUserGUID means it was paid: llMsg2 shows and
     * the button is hidden, with the wording aimed at the payer when that is the current user and
     * at the launch user otherwise. Any other payer disables the button.
     */
    private void onShow()
    {
        replaceBasisInfo = replaceInfo.getReplaceBasisInfo();

        String payer = this.replaceBasisInfo.getPayer();
        String payUserGUID = this.replaceBasisInfo.getPayUserGUID();
        // Current user's GUID, compared with payer only in the paid branch to choose whose point
        // of view the text takes.
        String currentUserGuid = SpUtils.getString2("user_guid");

        String launchUserName = this.replaceBasisInfo.getLaunchUserName();
        String launchUserRealName = this.replaceBasisInfo.getLaunchUserRealName();
        String payUserName = this.replaceBasisInfo.getPayUserName();
        String payUserRealName = this.replaceBasisInfo.getPayUserRealName();

        // Null names become empty strings, so the titles never show the text null; with
        // launchUserRealName null and launchUserName "amy", the title starts "(amy)" rather than
        // "null(amy)".
        launchUserName = launchUserName == null ? "" : launchUserName;
        launchUserRealName = launchUserRealName == null ? "" : launchUserRealName;
        payUserName = payUserName == null ? "" : payUserName;
        payUserRealName = payUserRealName == null ? "" : payUserRealName;

        if (payer == null)
        {
            titleText.setText("帮Ta付款");
            llMsg1.setVisibility(View.VISIBLE);
            llMsg2.setVisibility(View.GONE);
            tvTitle.setText(launchUserRealName + "(" + launchUserName + ")" + "：我在优选汇上相中了好货，快来帮我付款~");
            tvPayResult.setText("您已代付成功！");

            // On an open request, status 2 greys out and disables the button so no payment can be
            // started.
            if (this.replaceBasisInfo.getStaus() == 2)
            {
                btnFriendPay.setText("对方已取消订单");
                btnFriendPay.setBackgroundColor(Color.GRAY);
                btnFriendPay.setEnabled(false);
            }

        }
        else if (payUserGUID != null && payer.equals(payUserGUID))
        {
            if (currentUserGuid != null && payer.equals(currentUserGuid))
            {
                titleText.setText("是真爱啊");
                llMsg1.setVisibility(View.GONE);
                llMsg2.setVisibility(View.VISIBLE);
                tvTitle.setText(launchUserRealName + "(" + launchUserName + ")" + "：我在优选汇上相中了好货，快来帮我付款~");
                tvPayResult.setText("您已代付成功！");
                btnFriendPay.setVisibility(View.GONE);
            }
            else
            {
                titleText.setText("是真爱啊");
                llMsg1.setVisibility(View.GONE);
                llMsg2.setVisibility(View.VISIBLE);
                tvTitle.setText(payUserRealName + "(" + payUserName + ")" + "大手一挥：买了买了买了！都给你买！");
                tvPayResult.setText("好友为您代付成功！");
                btnFriendPay.setVisibility(View.GONE);
            }

        }
        else
        {
            titleText.setText("帮Ta付款");
            llMsg1.setVisibility(View.VISIBLE);
            llMsg2.setVisibility(View.GONE);
            tvTitle.setText(launchUserRealName + "(" + launchUserName + ")" + "：我在优选汇上相中了好货，快来帮我付款~");
            tvPayResult.setText("您已代付成功！");
            //Button not enabled
            btnFriendPay.setText("对方已付款");
            btnFriendPay.setBackgroundColor(Color.GRAY);
            btnFriendPay.setEnabled(false);
        }

        // The same formatted string feeds both amount views and later the PayActivity extra.
        totalMoney = CommonUtils.formatPrice(this.replaceBasisInfo.getAmount());
        tvAmount1.setText("￥" + totalMoney);
        tvAmount2.setText("代付金额：￥" + totalMoney);

        rvFriendPay.setLayoutManager(new LinearLayoutManager(this));
        if (replaceInfo != null)
        {
            List<OrderProductInfo> orderproduct = this.replaceInfo.getOrderproduct();
            this.orderAdapter = new MsgOrderAdapter(orderproduct);
            this.rvFriendPay.setAdapter(this.orderAdapter);
        }

        // Runs after the views are filled; the read request does not change what is displayed.
        markAsRead(this.replaceBasisInfo);

        // Clears the system notification keyed by this message's GUID once the message has been
        // opened.
        NotificationHelper.getInstance(this).cancel(replaceBasisInfo.getReplacePayInfoGUID());
    }

    /**
     * Chooses among three start states. With no data and no GUID, it shows the error view under a
     * generic title. With only a GUID, it shows loading and fetches. With a passed ReplaceInfo, it
     * shows the content at once.
     */
    @Override
    public void initViews2()
    {
        initStatusLayout(root, content);
        Intent intent = getIntent();

        replaceInfo = intent.getParcelableExtra("ReplaceInfo");
        replacePayInfoGUID = intent.getStringExtra("replacePayInfoGUID");
        if (replaceInfo == null)
        {
            if (replacePayInfoGUID == null)
            {
                titleText.setText("消息中心");
                showError();
            }
            else
            {
                showLoading();
                loadReplaceInfo();
            }

        }
        else
        {
            showContent();
            onShow();
        }
    }

    /**
     * On failure or an empty reply, the error view is shown. On success, the field is stored
     * before onShow is called, because onShow reads the field rather than a parameter.
     */
    private void loadReplaceInfo()
    {
        ApiRequests.getOneNotifyMessage(this, replacePayInfoGUID, new ObjectCallback<ReplaceInfo>()
        {
            @Override
            public void onFailed(int statusCode)
            {
                showError();
            }

            @Override
            public void onSucceed(int code, ReplaceInfo replaceInfo)
            {
                if (replaceInfo == null)
                {
                    titleText.setText("消息中心");
                    showError();
                }
                else
                {
                    showContent();
                    MsgDetailActivity.this.replaceInfo = replaceInfo;
                    onShow();
                }

            }
        });
    }

    @Override
    public void initData()
    {
    }

    @Override
    public int getLayoutId2()
    {
        return R.layout.activity_msg_detail;
    }

    /**
     * Request code 0 is the code used to start PayActivity. A RESULT_OK there passes result 0 on
     * to whoever opened this screen and closes it. Other codes and results only reach the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(0);
                    finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the PayActivity Intent with jumpState 1, the order GUID, the amount and the launch
     * user's phone number. The GUID extra prefers the loaded info and falls back to the GUID from
     * the launching Intent.
     */
    @OnClick(R.id.btn_friend_pay)
    public void onViewClicked()
    {
        Intent intent = new Intent(this, PayActivity.class);

        intent.putExtra("orderInfoId", replaceBasisInfo.getOrderGUID());
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("launchMobileNum", replaceBasisInfo.getLaunchMobileNum());
        intent.putExtra("jumpState", 1);
        if (replaceBasisInfo != null)
        {
            intent.putExtra("replacePayInfoGUID", replaceBasisInfo.getReplacePayInfoGUID());
        }
        else if (replacePayInfoGUID != null)
        {
            intent.putExtra("replacePayInfoGUID", replacePayInfoGUID);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Sends the mark-read request only when the stored info has readStaus 0, so reopening a read
     * message makes no call. On success, the passed object is set to 1 and events 10007 and 10002
     * are posted. A failure is silent and leaves readStaus at 0.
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
}
