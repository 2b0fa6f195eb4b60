/*
 * Shows the outcome of a payment as either a success view or a failure view, and offers buttons to
 * go back to the main page or to orders. start passes the member-recharge flag, the success flag
 * and the recharge type as extras. initViews2 reads the flags, sets the title and fills the views,
 * and for a member recharge it relabels the second button row and keeps the two buttons the same
 * width. For an order, showResult takes the amount from the Alipay result or from a total, and
 * shows receiving details chosen by receiving_mode. All four buttons share one click listener,
 * whose target depends on the stored member flag.
 */
package com.welnenex.ks.pay.zhifubao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.ordermanage.OrderManageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultActivity extends BaseTitleActivity {

    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_hint1) TextView tvHint1;
    @BindView(R.id.tv_hint2) TextView tvHint2;
    @BindView(R.id.tv_pay_result) RelativeLayout tvPayResult;
    @BindView(R.id.tv_receiving_info) TextView tvReceivingInfo;
    @BindView(R.id.tv_receiving_address) TextView tvReceivingAddress;
    @BindView(R.id.divider_line) View dividerLine;
    @BindView(R.id.tv_pay_money) TextView tvPayMoney;
    @BindView(R.id.btn_return_order) Button btnReturnOrder;
    @BindView(R.id.btn_return_main_page) Button btnReturnMainPage;
    @BindView(R.id.item_pay_success) LinearLayout itemPaySuccess;
    @BindView(R.id.btn_return_order2) Button btnReturnOrder2;
    @BindView(R.id.btn_return_main_page2) Button btnReturnMainPage2;
    @BindView(R.id.item_pay_fail) LinearLayout itemPayFail;

    /**
     * Set in initViews2 and read later by the click listener to decide where the return buttons
     * lead.
     */
    private boolean isMemberRecharge;

    /**
     * Both button rows send their clicks here, so each action is matched by two ids.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_return_main_page:
                case R.id.btn_return_main_page2:
                    //返回首页
                    EventBus.getInstance().post(new BusObj<>(RefreshCode.MAIN_PAGE_REFRESH, 0));
                    AppManager.getInstance().finishAll();
                    break;
                case R.id.btn_return_order:
                case R.id.btn_return_order2:
                    //返回相关订单页
                    if (isMemberRecharge) {
                        //返回会员中心
                        AppManager.getInstance().finish(PayResultActivity.this);
                    } else {
                        // Closes the managed activities, then opens the order list.
                        AppManager.getInstance().finishAll();
                        startActivityOf(OrderManageActivity.class);
                    }
                    break;
            }
        }
    };

    /**
     * The extra key "isMenberRecharge" must match the key read in initViews2 exactly. Only three
     * extras are set here, so the extras that showResult reads for orders fall back to their
     * defaults when they are absent.
     */
    public static void start(Activity activity, int requestCode, boolean isMenberRecharge, boolean isSuccess, int rechargeType) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("isMenberRecharge", isMenberRecharge);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("rechargeType", rechargeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initViews2() {
        // Both flags default to false, so an intent with no extras shows the failure view for an
        // order.
        isMemberRecharge = getIntent().getBooleanExtra("isMenberRecharge", false);
        boolean isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if(isMemberRecharge){
            // Only the member path relabels btnReturnOrder2 and btnReturnMainPage2, so the width
            // matching is registered only here.
            onShow();
            btnReturnOrder2.setText("返回会员中心");
            btnReturnMainPage2.setText("  返回主页  ");
        }

        if (isSuccess) {
            titleText.setText("支付成功");
            showResult(isMemberRecharge);
        } else {
            titleText.setText("支付失败");
            showPayFail();
        }

        btnReturnMainPage.setOnClickListener(clickListener);
        btnReturnMainPage2.setOnClickListener(clickListener);
        btnReturnOrder.setOnClickListener(clickListener);
        btnReturnOrder2.setOnClickListener(clickListener);
    }

    /**
     * The parameter mirrors the isMemberRecharge field set just before this call.
     */
    private void showResult(boolean isMemberRecharge2) {
        if(isMemberRecharge2){
            //会员购买成功
            int rechargeType = getIntent().getIntExtra("rechargeType", 0);
            // A member purchase shows the itemPayFail button row, which is the row that initViews2
            // relabels for the member center, even though the payment succeeded.
            itemPaySuccess.setVisibility(View.GONE);
            itemPayFail.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.pay_success);
            tvHint1.setText("恭喜您,支付成功!");
            // A rechargeType of 1 picks the first label. Any other value, including the default 0
            // when the extra is absent, picks the second.
            tvHint2.setText("您已成功开通" + (rechargeType == 1 ? "白银会员" : "黄金会员"));
        }else {
            itemPaySuccess.setVisibility(View.VISIBLE);
            itemPayFail.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.pay_success);
            tvHint1.setText("恭喜您,支付成功!");
            tvHint2.setText("您的包裹正整装待发");
            AlipayResult alipayResult = getIntent().getParcelableExtra("PayResult");
            int receivingMode = getIntent().getIntExtra("receiving_mode", 0);
            double totalAmount = getIntent().getDoubleExtra("totalAmount", 0);
            double amount = 0;
            // The Alipay result takes precedence. A positive totalAmount is used only when there
            // is no result, and with neither one the amount text is left as the layout sets it.
            if (alipayResult != null) {
                try {
                    JSONObject jsonObject = new JSONObject(alipayResult.getResult());
                    // The result string is JSON whose "alipay_trade_app_pay_response" field is
                    // itself parsed as JSON. For example, a total_amount of "9.90" is read as 9.9
                    // and shown after the currency sign through formatPrice.
                    amount = new JSONObject(jsonObject.getString("alipay_trade_app_pay_response")).getDouble("total_amount");
                    tvPayMoney.setText("\uffe5" + CommonUtils.formatPrice(amount));
                } catch (JSONException ex) {
                    // If the JSON cannot be parsed, only the currency sign is shown.
                    tvPayMoney.setText("\uffe5");
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                }
            } else if (totalAmount > 0) {
                tvPayMoney.setText("\uffe5" + CommonUtils.formatPrice(totalAmount));
            }
            // receiving_mode 0, which is also the default when the extra is absent, keeps the
            // success layout and hides the receiving rows, since there is no receiving info.
            if (receivingMode == 0) {
                tvReceivingInfo.setVisibility(View.GONE);
                tvReceivingAddress.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else if (receivingMode == 1) {
                // Mode 1 reuses the info row for the pickup text and hides the address row and the
                // divider.
                tvReceivingInfo.setText("收货方式:  自提");
                tvReceivingAddress.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else if (receivingMode == 2) {
                // Mode 2 shows the name from arg1 and the address from arg2, with newlines in the
                // address turned into ", ". For example, "Street 1\nRoom 2" becomes "Street 1,
                // Room 2". Any other mode leaves these rows as the layout defines them.
                tvReceivingAddress.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                String name = getIntent().getStringExtra("arg1");
                String address = getIntent().getStringExtra("arg2");
                tvReceivingInfo.setText(name);
                tvReceivingAddress.setText(address.replace("\n", ", "));
            }
        }
    }

    //使两个按钮的宽度一致
    private void onShow() {
        ViewTreeObserver vto2 = btnReturnOrder2.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener stays registered and runs before every draw, copying
                // btnReturnOrder2's measured width onto btnReturnMainPage2. Returning true lets
                // the draw proceed.
                int width = btnReturnOrder2.getMeasuredWidth();
                btnReturnMainPage2.setWidth(width);
                return true;
            }
        });
    }

    /**
     * Used for any unsuccessful payment, member or order, with the failure icon and the
     * itemPayFail row.
     */
    private void showPayFail() {
        itemPaySuccess.setVisibility(View.GONE);
        itemPayFail.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(R.mipmap.pay_fail);
        tvHint1.setText("您的支付失败了");
        tvHint2.setText("请重新尝试");
    }

    @Override
    public void initData() {

    }
}
