/*
 * Sends the entered recommender name to the server and, on success, stores it locally and tells
 * the view to continue.
 */
package com.welnenex.ks.ui.ac.product.addrecommender;

import android.app.Activity;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;

public class AddRecommenderPresenter {

    int retryCount = 0;

    private Activity activity;

    private AddRecommenderContract.AddRecommenderView view;

    public AddRecommenderPresenter(Activity activity, AddRecommenderContract.AddRecommenderView view) {
        this.activity = activity;
        this.view = view;
    }


    public void saveRecommender(String reccommender) {

        ApiRequests.setCustomerParent(activity, reccommender, new ObjectCallback<String>() {

            @Override
            public void onSucceed(int what, String strJson) {
                LogUtils.logInfo("strJson==>" + strJson);
                // Stored under the key ProductPresenter.checkRecommenderAndOrder reads, so later
                // orders skip the server check.
                SpUtils.putValue("recommend_real_name", (Object) reccommender);
                view.onShow();
            }

            @Override
            public void onFailed(int what) {

            }
        });
    }
}
