/*
 * String status codes compared against a payment result for success or cancellation.
 */
package com.welnenex.ks.constant;

public interface PayStatus {
    /**
     * 当支付宝返回这个值的时候了，表示支付成功
     */
    String PAY_SUCESS_STATUS_CODE = "9000";
    /**
     * 当支付宝返回这个值的时候了，表示支付取消
     */
    String PAY_CANCEL = "6001";

}
