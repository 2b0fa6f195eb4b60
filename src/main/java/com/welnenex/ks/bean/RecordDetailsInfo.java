/*
 * Describes one ledger record parsed by Gson. Alternate key names let the same class read records
 * whose id, amount and time arrive under either of two key sets. formatTime normalizes a time
 * string for display and works on any string passed in, not only on tradeTime.
 */
package com.welnenex.ks.bean;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 流水记录详情
 */
public class RecordDetailsInfo {

    /**
     * 客户账户流水id
     */
    @SerializedName(value = "CustomerAccountRecordGUID", alternate = {"CustomerIntegralRecordGUID"})
    public String guid;

    /**
     * 用户编号
     */
    @SerializedName(value = "CustomerGUID")
    public String customerGUID;

    /**
     * 订单编号
     */
    @SerializedName(value = "OrderGUID")
    public String orderGUID;

    /**
     * 交易金额
     */
    @SerializedName(value = "Amount", alternate = "Integral")
    public String sum;

    /**
     * 合计金额
     */
    @SerializedName(value = "SumMoney")
    public double sumMoney;
    /**
     * 交易类型
     */
    @SerializedName(value = "PaymentsType")
    public String paymentsType;

    /**
     * 交易时间
     */
    @SerializedName(value = "TradeTime",alternate = {"tradeTime"})
    public String tradeTime;

    /**
     * 交易明细
     */
    @SerializedName("PaymentsMessage")
    public String paymentsMessage;

    /**
     * 备注
     */
    @SerializedName("Remarks")
    public Object remarks;

    /**
     * 是否完成
     */
    @SerializedName("IsComplete")
    public String completeState;

    public String formatTime(String time) {
        // Starts empty so that any failure during parsing yields an empty string instead of an
        // exception.
        String finalFormat = "";
        try {
            // Replaces every T with a space so that a value with a T between date and time matches
            // the pattern. A null time throws here and is caught below.
            String timeFormat = time.replace("T", " ");
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parses and reformats with the same pattern. Any trailing text after the seconds,
            // such as a fractional part, is dropped, because parse stops once the pattern is
            // matched. Text that does not match throws ParseException, which is caught.
            finalFormat = outputFormat.format(outputFormat.parse(timeFormat));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return finalFormat;
    }

    @Override
    public String toString() {
        // Labels guid as customerAccountRecordGUID and sum as amount in the output.
        return "RecordDetailsInfo{" +
                "customerAccountRecordGUID='" + guid + '\'' +
                ", customerGUID='" + customerGUID + '\'' +
                ", orderGUID='" + orderGUID + '\'' +
                ", amount=" + sum +
                ", paymentsType='" + paymentsType + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", paymentsMessage='" + paymentsMessage + '\'' +
                ", remarks=" + remarks +
                '}';
    }
}
