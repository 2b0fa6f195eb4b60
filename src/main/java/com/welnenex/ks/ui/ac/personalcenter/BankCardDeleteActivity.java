/*
 * Shows one stored card passed in the "card" extra and lets the user unbind it after a
 * confirmation dialog. deleteCard sends the card's GUID with updateBankCard. On success it returns
 * the reply's list under "data" with result code 200, the same shape AddCardActivity returns, and
 * closes. An error code goes to UserManager with a callback whose onLoginSuccess repeats the
 * delete.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

public class BankCardDeleteActivity extends BaseTitleActivity {
    @BindView(R.id.product_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Null only when the extra is missing, in which case initViews2 closes the screen.
     */
    private CardInfo card;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_carddetails;
    }

    @Override
    public void initViews2() {
        titleText.setText("银行卡信息");
        divider.setVisibility(View.VISIBLE);
        card = (CardInfo) getIntent().getSerializableExtra("card");
        if (null == card) {
            showToast("未知错误");
            finish();
        }else{
            // Only a card whose type equals AppConstant.ZHIFUBAO fills the icon, name and number;
            // other types keep the layout's defaults.
            if(card.bankCardType == AppConstant.ZHIFUBAO){//支付宝
                ivIcon.setImageResource(R.mipmap.zhifubao);
                tvName.setText("支付宝");
                tvId.setText(card.bankCardID);
            }
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // When ClickUtils.isDoubleClick returns true, the tap ends here, before any dialog opens.
        if (ClickUtils.isDoubleClick()){
            return;
        }
        // finish() in initViews2 only schedules the close, so a tap can still arrive while card is
        // null.
        if (null == card) {
            showToast("未知错误");
        } else {
            onShow();
        }
    }

    private void onShow() {
        new CommonDialog(this, "您确定解除绑定吗?", new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean isOk) {
                if (isOk) {
                    deleteCard();
                }
                // The dialog closes on either answer; only a confirm starts the delete.
                dialog.dismiss();
            }
        }).show();
    }

    private void deleteCard() {
        ApiRequests2.updateBankCard(this, card.bankCardGUID, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                LogUtils.logInfo("addCardReq==>" + body);
                Gson gson = new Gson();
                // A malformed body is caught here and leaves httpResult null.
                HttpResult<List<CardInfo>> httpResult = null;
                try {
                    httpResult = gson.fromJson(body, new TypeToken<HttpResult<List<CardInfo>>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    LogUtils.logInfo("addCardReq parse error==>" + e.getMessage());
                }
                if (httpResult != null) {
                    // A non-empty token replaces the stored one, whatever the status.
                    if (!TextUtils.isEmpty(httpResult.token)) {
                        SpUtils.putValue("token", httpResult.token);
                    }
                    if (httpResult.status == 1) {

                        // The reply's list is passed back unchanged, and the caller reads it from
                        // "data".
                        List<CardInfo> response1 = httpResult.result;
                        showToast("删除成功");
                        Intent intent = new Intent();
                        //将对象放入到Bundle中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) response1);
                        intent.putExtras(bundle);
                        setResult(200, intent);
                        finish();
                    } else {
                        UserManager.handleErrorCode(BankCardDeleteActivity.this, httpResult.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // Retries with the same card after a new login.
                                deleteCard();
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }
                }
            }

            // A transport failure leaves the screen open with no message.
            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }
}
