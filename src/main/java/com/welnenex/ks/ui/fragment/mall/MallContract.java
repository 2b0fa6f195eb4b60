/*
 * Declares the view callbacks the mall presenter drives: one delivers the loaded product
 * categories, and the rest come from the lifecycle callbacks it extends.
 */
package com.welnenex.ks.ui.fragment.mall;

import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public interface MallContract {
    interface MallView extends LifecycleCallbacks {
        void showClassifyList(ArrayList<ProductClassifyInfo> classifyList);
    }
}
