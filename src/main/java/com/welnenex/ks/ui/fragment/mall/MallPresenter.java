/*
 * Fetches the mall's product categories and passes the result to the view. load also starts a
 * shopping cart count refresh, while requestClassifyList alone is reused by the fragment's retry
 * path.
 */
package com.welnenex.ks.ui.fragment.mall;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.util.LogUtils;

import java.util.ArrayList;

public class MallPresenter {
    Activity activity;
    MallContract.MallView view;

    public MallPresenter(Activity activity, MallContract.MallView view) {
        this.activity = activity;
        this.view = view;
    }

    public void load() {
        requestClassifyList();
        UserManager.refreshShoppingCartCount(activity);
    }

    public void requestClassifyList() {
        LogUtils.logInfo("执行了");
        // On failure the code is dropped and onRelease shows the error state; on success the list
        // goes unchanged to showClassifyList.
        ApiRequests.getProductClassify(activity, new ObjectCallback<ArrayList<ProductClassifyInfo>>() {
            @Override
            public void onFailed(int code) {
                view.onRelease();
            }

            @Override
            public void onSucceed(int code, ArrayList<ProductClassifyInfo> response) {
                LogUtils.logInfo("getClassifyList==>"+ response);
                view.showClassifyList(response);
            }
        });
    }

}
