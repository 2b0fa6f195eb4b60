/*
 * Declares the view contract that the shopping-cart presenter drives: lifecycle callbacks plus a
 * method that renders cart sections.
 */
package com.welnenex.ks.ui.fragment.shoppingcar;

import com.welnenex.ks.bean.MySection;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.List;

/**
 * 购物车View接口
 */

public class ShopCartContract {

    interface ShopCartView extends LifecycleCallbacks {
        void showSections(List<MySection> sections, boolean isRefresh);
    }
}
