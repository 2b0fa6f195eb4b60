/*
 * Shows one coupon's code text, its merchant address and a QR image of it, and opens a map of the
 * merchant when tapped. The coupon arrives as a parcelable extra written by createIntent.
 * initViews2 reads it, fills the text views, wraps the code in a ScanCodeInfo serialized to JSON,
 * and hands that string to generateQrCode. generateQrCode encodes the bitmap on an io thread and
 * sets it on the main thread.
 */
package com.welnenex.ks.ui.ac.coupon;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CouponInfo;
import com.welnenex.ks.bean.ScanCodeInfo;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.map.MapActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.util.PriceFormatter;

/**
 * <p/>QrcodeActivity is used to display qrcode
 */
public class QrcodeActivity extends BaseTitleActivity{
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_qrcode)
    TextView tvQrcode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_map)
    LinearLayout jumpMap;
    private CouponInfo coupon;

    public static Intent createIntent(Context context, CouponInfo coupon){
        Intent intent = new Intent(context,QrcodeActivity.class);
        // This key must match the one read back with getParcelableExtra in initViews2.
        intent.putExtra("CouponInfo",coupon);
        return intent;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initViews2() {
        titleText.setText(R.string.qrcode);
        coupon = getIntent().getParcelableExtra("CouponInfo");
        String userGuid = PreferenceUtils.getString2("user_guid");
        // The screen closes when there is neither a coupon nor a stored user guid.
        if(coupon == null && TextUtils.isEmpty(userGuid)){
            AppManager.getInstance().finish(this);
        }else {
            tvQrcode.setText(coupon.getCouponQrCode());
            tvAddress.setText(coupon.getMerchantAddress());
            jumpMap.setOnClickListener(mapClickListener);
            ScanCodeInfo scanCodeInfo = new ScanCodeInfo();
            // The QR holds the JSON of this object, with code type 1 and the coupon code as the
            // result, not the bare code that tvQrcode shows.
            scanCodeInfo.setCodeType(1);
            scanCodeInfo.setResult(coupon.getCouponQrCode());
            String result = new Gson().toJson(scanCodeInfo);
            generateQrCode(result);
        }
    }

    private void generateQrCode(String result) {
        io.reactivex.Observable.just(result)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        Bitmap mBitmap = null;
                        try {
                            // The side length is 170dp converted to pixels.
                            mBitmap = com.google.zxing.encoding.EncodingHandler.createQRCode(s, PriceFormatter.dpToPx(170));
                        } catch (WriterException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                        return mBitmap;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        if (bitmap != null) {
                            ivQrCode.setImageBitmap(bitmap);
                        }
                    }
                });
    }
    SingleClickListener mapClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // Uses the coupon read in initViews2, so the map opens with the merchant's name and
            // its longitude and latitude.
            Intent intent = MapActivity.newIntent(QrcodeActivity.this
                    ,coupon.getMerchantNmae()
                    ,coupon.getLongitude()
                    ,coupon.getLatitude());
            startActivity(intent);
        }
    };

    /**
     * Nothing is loaded here, because the coupon comes entirely from the intent in initViews2.
     */
    @Override
    public void initData() {

    }
}
