/*
 * Collects a payment account number for the user whose real name is already stored, sends it with
 * addBankCard, and reports the outcome back to the screen that opened it. The name field is filled
 * from the stored "userrealname" value and locked, and with no stored name the screen closes at
 * once. A successful submit keeps the returned card list in cardList and opens
 * AddCardResultActivity with request code 100. When that screen comes back with RESULT_OK, the
 * list goes to the caller under "data" with result code 200. A rejected or failed request opens
 * the result screen in its failure state and closes this one.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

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
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.List;

public class AddCardActivity extends BaseTitleActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initViews2, shown by submitCard and dismissed by onShow.
     */
    private LoadingDialog loadingDialog;
    /**
     * Sent as the last argument of addBankCard on every submit, and nothing in this class changes
     * it.
     */
    public String payType = "支付宝";
    /**
     * Filled only by a successful submit and read in onActivityResult, so it carries the server's
     * list across the visit to the result screen.
     */
    private List<CardInfo> cardList;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_addcard;
    }

    @Override
    public void initViews2() {
        titleText.setText("添加支付宝账号");
        divider.setVisibility(View.VISIBLE);
        btnSubmit.setText("确定");
        // AddIdCardActivity stores this value after a successful identity check, so that step has
        // to come before this screen.
        String realName = SpUtils.getString2("userrealname");
        if (TextUtils.isEmpty(realName)) {
            finish();
        } else {
            etName.setText(realName);
            // Making the field unfocusable stops the user from editing the name that goes with the
            // account.
            etName.setFocusableInTouchMode(false);
            etName.setFocusable(false);
        }
        // This still runs when finish() was just called above, because finish only schedules the
        // close.
        loadingDialog = new LoadingDialog(this).configure("加载中...", false, null);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // submitCard uses request 100 only when the add succeeded. Only RESULT_OK passes the
            // list on, and the result screen sets it when its state is 1 and the user taps its
            // done text. Leaving that screen any other way keeps this one open.
            case 100:
                if (resultCode == RESULT_OK) {
                    //添加银行卡推送成功 携带卡信息回显
                    Intent intent = new Intent();
                    //将对象放入到Bundle中
                    Bundle bundle = new Bundle();
                    // The cast relies on cardList being a Serializable list; Gson fills a List
                    // type with an ArrayList.
                    bundle.putSerializable("data", (Serializable) cardList);
                    intent.putExtras(bundle);
                    setResult(200, intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        String cardId = etCardId.getText().toString().trim();
        // The name gets no toast of its own because it comes from stored data; if it is empty, the
        // tap does nothing.
        if (TextUtils.isEmpty(cardId)) {
            showToast("支付宝账号不能为空");
        } else if (!TextUtils.isEmpty(name)) {
            submitCard(cardId);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void submitCard(String cardId) {
        // Disabling and greying the button blocks a second submit until onShow runs in one of the
        // callbacks.
        btnSubmit.setEnabled(false);
        btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.login_bt_bg_gray9));
        loadingDialog.show();
        ApiRequests2.addBankCard(this, AppConstant.ZHIFUBAO, cardId, payType, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Called first in both callbacks, so the dialog and button are restored whatever
                // the outcome. An unparsable body ends here with no further action.
                onShow();
                String body = response.get();
                LogUtils.logInfo("addCardReq==>" + body);
                Gson gson = new Gson();
                // A body that isn't valid JSON is caught here and leaves httpResult null.
                HttpResult<List<CardInfo>> httpResult = null;
                try {
                    httpResult = gson.fromJson(body, new TypeToken<HttpResult<List<CardInfo>>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    LogUtils.logInfo("addCardReq parse error==>" + e.getMessage());
                }
                if (httpResult != null) {
                    // Any non-empty token in the reply replaces the stored one, whatever the
                    // status.
                    if (!TextUtils.isEmpty(httpResult.token)) {
                        SpUtils.putValue("token", httpResult.token);
                    }
                    // Status 1 is the only success case. This activity stays open under the result
                    // screen so it can receive that screen's answer.
                    if (httpResult.status == 1) {
                        cardList = httpResult.result;
                        LogUtils.logInfo("result==>" + cardList);
                        startActivityForResult(AddCardResultActivity.createIntent(AddCardActivity.this, 1), 100);
                    } else {
                        startActivity(AddCardResultActivity.createIntent(AddCardActivity.this, 0));
                        finish();
                    }
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                onShow();
                // A transport failure is shown to the user the same way as a rejected add.
                startActivity(AddCardResultActivity.createIntent(AddCardActivity.this, 0));
                finish();
            }
        });
    }

    private void onShow() {
        loadingDialog.dismiss();
        btnSubmit.setEnabled(true);
        btnSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.login_bt_bg));
    }
}
