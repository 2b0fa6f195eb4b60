/*
 * Holds the three string fields of a payment result map and can travel between screens in a
 * Parcel. Only status and result have getters; memo appears only in toString and in the parcel.
 */
package com.welnenex.ks.pay.zhifubao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" paid, "6001" cancelled, ...), result (the
 * signed JSON answer of the payment) and memo. A null map leaves all three null.
 */
public class AlipayResult implements Parcelable {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // With a null map all fields stay null, so getResultStatus can return null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * Reads in the order writeToParcel writes: status, result, memo.
     */
    protected AlipayResult(Parcel in) {
        resultStatus = in.readString();
        result = in.readString();
        memo = in.readString();
    }

    public static final Creator<AlipayResult> CREATOR = new Creator<AlipayResult>() {
        @Override
        public AlipayResult createFromParcel(Parcel in) {
            return new AlipayResult(in);
        }

        @Override
        public AlipayResult[] newArray(int size) {
            return new AlipayResult[size];
        }
    };

    /**
     * Null when the map was null or had no "resultStatus" key.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultStatus);
        dest.writeString(result);
        dest.writeString(memo);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
