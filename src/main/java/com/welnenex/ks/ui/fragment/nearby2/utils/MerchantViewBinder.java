/*
 * Fills a merchant card view with a MerchantInfo's shop name, contact, address and rating. It also
 * makes the address open MapActivity and the phone icon open the dialer. The shared instance holds
 * no per-call state: each bindView call looks up the views in the given root and captures activity
 * and merchantInfo in new listeners, so the same root can be bound again for another merchant.
 */
package com.welnenex.ks.ui.fragment.nearby2.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.ac.map.MapActivity;

public class MerchantViewBinder {

    private static MerchantViewBinder instance;

    private MerchantViewBinder() {

    }

    /**
     * Double-checked creation, so the lock is taken only while instance is still null.
     */
    public static MerchantViewBinder getInstance() {
        if (instance == null) {
            synchronized (MerchantViewBinder.class) {
                if (instance == null) {
                    instance = new MerchantViewBinder();
                }
            }
        }
        return instance;
    }

    public void bindView(final Activity activity, View root, final MerchantInfo merchantInfo) {
        // root must contain all six ids; findViewById returns null for a missing one, and the
        // later setText or listener call on it would throw.
        TextView tvShopName = (TextView) root.findViewById(R.id.tv_shop_name);
        TextView tvName = (TextView) root.findViewById(R.id.tv_name);
        TextView tvMap = (TextView) root.findViewById(R.id.tv_map);
        ImageView ivPhone = (ImageView) root.findViewById(R.id.iv_phone);
        RatingBar ratingBar = (RatingBar) root.findViewById(R.id.rb_merchant);
        TextView tvRating = (TextView) root.findViewById(R.id.tv_rating);

        tvShopName.setText(merchantInfo.shopName);
        tvName.setText(merchantInfo.contactsName);
        tvMap.setText("  " + merchantInfo.address);
        ratingBar.setRating(merchantInfo.score);
        // Shows one decimal place in the default locale; for example, a score of 3.66 shows as
        // "3.7" while the RatingBar receives the raw value.
        tvRating.setText(String.format("%.1f", merchantInfo.score));

        tvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MapActivity receives longitude before latitude in this call.
                Intent intent = MapActivity.newIntent(activity, merchantInfo.shopName, merchantInfo.longitude, merchantInfo.latitude);
                activity.startActivity(intent);
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. If starting it fails, for example when no app handles it, a long
                    // failure toast is shown and the stack trace is printed.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantInfo.contactTel)));
                } catch (Exception e) {
                    Toast.makeText(activity, "跳转失败", Toast.LENGTH_LONG).show();
                    ThrowableExtension.printStackTrace(e);

                }
            }
        });


    }
}
