/*
 * Fetches one product page through ApiRequests and reports to the view: on success it calls onShow
 * and then showProducts with the result, and on failure it calls only onRelease.
 */
package com.welnenex.ks.ui.fragment.mall.product;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.util.LogUtils;

import java.util.ArrayList;

public class ProductListPresenter {
    Activity activity;
    ProductListContract.ProductView view;
    int pageSize = 0;

    public ProductListPresenter(Activity activity, ProductListContract.ProductView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadProducts(String classifyId, int tableType, int pageIndex) {
        // No request is sent, and no view callback follows, when tableType is not positive (the
        // fragment's -1 default) or pageIndex is below 1; the type and page are sent as strings.
        if (tableType > 0 && pageIndex >= 1) {
            ApiRequests.getCommodityDataBind(activity, classifyId, "" + tableType, "" + pageIndex, new ObjectCallback<ArrayList<CommonInfo>>() {
                @Override
                public void onSucceed(int what, ArrayList<CommonInfo> result) {
                    view.onShow();
                    view.showProducts(result);
                }

                @Override
                public void onFailed(int what) {
                    LogUtils.logInfo("产品列表获取失败");
                    view.onRelease();
                }
            });
        }
    }
}
