// Stand-in for the Alipay SDK's PayTask (billing host; the SDK is not added). payV2 answers as
// Alipay does when the user leaves the cashier without paying: resultStatus "6001", empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Tests only: when set, payV2 answers a copy of this map (e.g. resultStatus "9000") instead of
     * the cancel. Application code never sets it.
     */
    public static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> preset = answer;
        if (preset != null) {
            return new HashMap<>(preset);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
