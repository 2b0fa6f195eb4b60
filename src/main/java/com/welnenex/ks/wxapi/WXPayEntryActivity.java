/*
 * The WeChat SDK passes the delivered result to onResp, which turns a payment result's errCode
 * into one EventBus code. Every response or request ends with the activity closing.
 */
package com.welnenex.ks.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;

/**
 * WeChat's answer to a payment (OrderPayer): posts WX_PAY_SUCCEED, WX_PAY_CANCEL or WX_PAY_FAILED
 * for the cashier (PayActivity.selectPage) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent WeChat did not send closes the screen straight away.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK maps to WX_PAY_SUCCEED and ERR_USER_CANCEL to WX_PAY_CANCEL; every other
            // errCode maps to WX_PAY_FAILED.
            int code = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? RefreshCode.WX_PAY_SUCCEED
                    : baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? RefreshCode.WX_PAY_CANCEL : RefreshCode.WX_PAY_FAILED;
            EventBus.getInstance().post(new BusObj<Void>(code));
        }
        // Non-payment responses post nothing but still close the screen.
        finish();
    }
}
