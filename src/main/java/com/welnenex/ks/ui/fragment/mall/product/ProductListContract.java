/*
 * Declares the product list view: it receives lifecycle callbacks and is given each loaded product
 * page.
 */
package com.welnenex.ks.ui.fragment.mall.product;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public class ProductListContract {
    interface ProductView extends LifecycleCallbacks {
        void showProducts(ArrayList<CommonInfo> products);
    }
}
