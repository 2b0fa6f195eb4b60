/*
 * Starts an Alipay payment off the main thread and reports the outcome through a PayCallback. pay
 * wraps the order string in an RxJava chain: a map step on the io scheduler unescapes the string
 * and calls the SDK's blocking payV2, and the subscriber back on the main thread reads the result
 * status. A success status goes to onSuccess with the full result, a cancel status goes to
 * onCancel, and any other status shows a toast and then calls onFailure. One lazily created
 * instance is shared through getInstance and holds no payment state.
 */
package com.welnenex.ks.pay.zhifubao;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.welnenex.ks.constant.PayStatus;
import com.welnenex.ks.util.LogUtils;

import java.util.Map;

/**
 * 调起支付宝支付并把结果分发给回调
 */

public class AlipayManager {

    /**
     * Created on the first getInstance call and reused after that, since the manager keeps no
     * per-payment data.
     */
    private static AlipayManager instance;

    private AlipayManager() {
    }

    public static AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    /**
     * Returns at once. The callback, which may be null, and all toasts run later on the main
     * thread, and the activity is used both to build the PayTask and as the toast context.
     */
    public void pay(final Activity activity, String orderInfo,final PayCallback callback){

        io.reactivex.Observable.just(orderInfo)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, AlipayResult>() {
                    @Override
                    public AlipayResult apply(String input) {
                        // Turns HTML-escaped ampersands back into plain ones before the SDK parses
                        // the string, so "a=1&amp;b=2" becomes "a=1&b=2".
                        input = input.replace("&amp;", "&");
                        LogUtils.logInfo("orderInfo==>" + input);
                        Map<String, String> result = null;
                        try {
                            // payV2 blocks until the Alipay flow ends, so it runs on the io
                            // scheduler and never on the main thread. The true argument asks the
                            // SDK to show its loading indicator.
                            PayTask alipay = new PayTask(activity);
                            result = alipay.payV2(input, true);
                        } catch (Exception e) {
                            // If the SDK throws, result stays null and is still wrapped in an
                            // AlipayResult, so the chain continues to the subscriber.
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        return new AlipayResult(result);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AlipayResult>() {
                    @Override
                    public void accept(AlipayResult result) {
                        String resultInfo = result.getResultStatus();
                        if(result == null){
                            if(callback !=null ){
                                callback.onFailure();
                            }
                            Toast.makeText(activity, "返回结果错误", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Only the success branch passes the result on. Cancel and failure carry
                        // no data to the callback.
                        if (PayStatus.PAY_SUCESS_STATUS_CODE.equals(resultInfo)) {
                            //支付成功
                            if(callback !=null ){
                                callback.onSuccess(result);
                            }
                        }else if(PayStatus.PAY_CANCEL.equals(resultInfo)){
                            //用户中途取消
                            if(callback !=null ){
                                callback.onCancel();
                            }
                        }else {
                            String msg = "";

                            // Any status that is neither success nor cancel is mapped to a
                            // message. For example, "6002" shows the network error text, and an
                            // unlisted code such as "7000" falls to the default text. The message
                            // is shown as a toast before onFailure runs.
                            switch (resultInfo) {
                                case "4000":
                                    msg = "订单支付失败";
                                    break;
                                case "5000":
                                    msg = "重复请求";
                                    break;
                                case "6002":
                                    msg = "网络连接出错";
                                    break;
                                case "8000":
                                    msg = "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                                    break;
                                case "6004":
                                    msg = "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                                    break;
                                default:
                                    msg = "其它支付错误";
                                    break;
                            }
                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                            if(callback !=null ){
                                callback.onFailure();
                            }
                        }

                    }
                });

    }

    /**
     * For each result that reaches the subscriber, one of these methods is called on the main
     * thread.
     */
    public interface PayCallback{

        void onSuccess(AlipayResult result);

        void onFailure();

        void onCancel();

    }

}
