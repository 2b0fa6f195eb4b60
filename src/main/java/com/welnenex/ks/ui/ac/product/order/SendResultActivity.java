/*
 * Shows the outcome of sending or paying for a package, choosing the title, icon, hint texts and
 * order button from intent extras read once in initViews2. The toolbar back button, the system
 * back key and the order button all go through loadOrderInfo. With jumpState 1 and a pay GUID,
 * loadOrderInfo opens the message detail screen. Otherwise it fetches the order and opens its
 * detail screen. The main-page button instead posts a refresh event and closes.
 */
package com.welnenex.ks.ui.ac.product.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.order.OrderInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.msg.MsgDetailActivity;
import com.welnenex.ks.ui.ac.ordermanage.detail.OrderDetailActivity;
import com.welnenex.ks.util.AppManager;

/**
 * 赠送包裹,代付包裹结果页面
 */
public class SendResultActivity extends BaseTitleActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.btn_return_order2)
    Button btnReturnOrder2;
    @BindView(R.id.btn_return_main_page2)
    Button btnReturnMainPage2;
    private String orderInfoId;
    /**
     * Selects the layout branch in initViews2: 1 send success, 2 send failure, 3 pay success, 4
     * pay failure.
     */
    private int sendState;
    private String replacePayInfoGuid;
    private int returnBtnState;
    /**
     * Only the value 1, together with a non-null replacePayInfoGuid, sends navigation to the
     * message detail screen.
     */
    private int jumpState = 0;
    private int receivingMode = 2; //收货方式

    @Override
    public int getLayoutId2() {
        return R.layout.activity_send_result;
    }

    @Override
    public void initViews2() {
        Intent intent = getIntent();
        // Missing extras fall back to defaults; sendState 0 matches the default branch, which
        // leaves the layout's own texts as they are.
        jumpState = intent.getIntExtra("jumpState", 0);
        replacePayInfoGuid = intent.getStringExtra("replacePayInfoGUID");
        sendState = intent.getIntExtra("sendState", 0);
        orderInfoId = intent.getStringExtra("orderInfoId");
        returnBtnState = intent.getIntExtra("returnBtnState", 0);
        receivingMode = intent.getIntExtra("receiving_mode", 2); //收货方式
        switch (sendState) {
            case 1:
                titleText.setText("发送成功");
                ivIcon.setImageResource(R.mipmap.sancode_success);
                tvHint1.setText("恭喜您!发送成功!");
                tvHint2.setText("已成功发送给好友");
                btnReturnOrder2.setText("查看订单");
                break;

            case 2:
                titleText.setText("发送失败");
                ivIcon.setImageResource(R.mipmap.sancode_fail);
                tvHint1.setText("您发送失败了!");
                tvHint2.setText("请重新尝试");
                btnReturnOrder2.setText("返回订单");
                break;

            case 3:
                titleText.setText("支付成功");
                ivIcon.setImageResource(R.mipmap.sancode_success);
                tvHint1.setText("恭喜您!支付成功!");
                // Only returnBtnState 1 shows the order button. For example, sendState 3 with
                // returnBtnState 1 and receivingMode 1 hides tvHint2 and replaces tvHint1 with
                // "订单支付成功".
                if (returnBtnState == 1) {
                    btnReturnOrder2.setVisibility(View.VISIBLE);
                    btnReturnOrder2.setText("查看订单");
                    if(receivingMode==1) {
                    	tvHint2.setVisibility(View.GONE);
                    	tvHint1.setText("订单支付成功");
                    }else {
	                    tvHint2.setVisibility(View.VISIBLE);
	                    tvHint2.setText("您的包裹正整装待发");
                    }
                } else {
                    btnReturnOrder2.setVisibility(View.GONE);
                    // This branch sets only the text, so tvHint2 keeps whatever visibility the
                    // layout gives it.
                    tvHint2.setText("您代付的包裹正整装待发");
                }
                break;

            case 4:
                titleText.setText("支付失败");
                ivIcon.setImageResource(R.mipmap.sancode_fail);
                tvHint1.setText("您支付失败了!");
                tvHint2.setText("请重新尝试");
                if (returnBtnState == 1) {
                    btnReturnOrder2.setVisibility(View.VISIBLE);
                    btnReturnOrder2.setText("返回订单");
                } else {
                    btnReturnOrder2.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
        // Replaces the plain back action so the toolbar arrow leads to the same follow-up screen
        // as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderInfo(orderInfoId);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // loadOrderInfo runs before super.onBackPressed closes the screen. On the message path it
        // finishes the activity itself, and on the order path the request runs asynchronously.
        loadOrderInfo(orderInfoId);
        super.onBackPressed();
    }

    private void loadOrderInfo(String orderInfoId) {
        // Both conditions must hold; jumpState 1 without a GUID still takes the order-fetch path.
        if (jumpState == 1 && replacePayInfoGuid != null) {
            Intent intent = new Intent(this, MsgDetailActivity.class);
            intent.putExtra("replacePayInfoGUID", replacePayInfoGuid);
            startActivity(intent);
            finish();
        } else {
            // Asynchronous request; on failure only a toast appears and the screen stays open.
            ApiRequests.getOrderProductInfo(this, orderInfoId, new ObjectCallback<OrderInfo>() {

                @Override
                public void onFailed(int errCode) {
                    showToast("获取订单信息失败");
                }

                @Override
                public void onSucceed(int httpCode, OrderInfo result) {
                    if (result != null) {
                        Intent intent = new Intent(SendResultActivity.this, OrderDetailActivity.class);
                        // putExtra takes the OrderInfo object directly, so it must be Serializable
                        // or Parcelable for this overload to exist.
                        intent.putExtra("orderinfo", result);
                        startActivity(intent);
                        // Closes through AppManager rather than finish(), so the app-wide activity
                        // tracker drops this screen too.
                        AppManager.getInstance().finish(SendResultActivity.this);
                    } else {
                        showToast("result=" + result);
                    }
                }
            });
        }
    }

    @OnClick({R.id.btn_return_order2, R.id.btn_return_main_page2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_return_order2:
                // The finish request is issued before loadOrderInfo, and the order lookup and the
                // following navigation are still started afterwards.
                AppManager.getInstance().finish(this);
                loadOrderInfo(orderInfoId);
                break;
            case R.id.btn_return_main_page2:
                //返回主界面
                EventBus.getInstance().post(new BusObj<>(RefreshCode.MAIN_PAGE_REFRESH, 1));
                AppManager.getInstance().finish(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendState == 1) {
        }
    }
}
