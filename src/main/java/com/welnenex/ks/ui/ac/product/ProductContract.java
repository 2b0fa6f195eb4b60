/*
 * Declares the view callbacks the product presenter drives: banners, descriptions, item info and
 * cart count to show, plus a getter the presenter reads the current item from.
 */
package com.welnenex.ks.ui.ac.product;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.List;

public class ProductContract {
    interface ProductView extends LifecycleCallbacks {

        void showBanners(List<String> banners);

        void showDescribes(List<ProductDescribeInfo> describes);

        void showCommonInfo(CommonInfo commonInfo);

        void showCartCount(Integer count);

        CommonInfo getCommonInfo();
    }
}
