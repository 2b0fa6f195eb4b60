/*
 * Callbacks the presenter uses to push merchant details, banner URLs and product load results.
 */
package com.welnenex.ks.ui.ac.nearby;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MerchantInfo;

import java.util.List;

public interface NearbyView {
    void onLoadResult(int type, List<CommonInfo> data);

    void showMerchant(MerchantInfo bean);

    void showBanners(List<String> banners);
}
