/*
 * Fetches nearby merchants page by page for a MerchantListView and hands each reply back to it.
 * init copies the view's page type and label. refresh and loadMore set the page counter and the
 * refreshing flag. requestMerchants converts the point and sends the request, reporting success to
 * onMerchantsLoaded and failure to onRelease.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.ui.fragment.nearby2.utils.CoordinateTransform;
import com.welnenex.ks.util.LogUtils;

import java.util.ArrayList;

public class MerchantListPresenter implements AMapLocationListener {

    private Activity activity;

    private MerchantListContract.MerchantListView view;

    /**
     * One-based page counter. refresh resets it to 1 and loadMore increments it before requesting,
     * so the first loadMore asks for page 2.
     */
    int page = 1;

    boolean refreshing = false;

    int loadedCount = 0;

    private int pageType;

    private int label;

    public MerchantListPresenter(Activity activity, MerchantListContract.MerchantListView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Must run before any request, since requestMerchants sends the stored pageType and label.
     */
    public void init() {
        pageType = view.getPageType();
        label = view.getLabel();
    }

    private void requestMerchants(final LatLonPoint point, int page) {
        // The converted point is the one sent to the server; the unconverted point appears only in
        // the success log.
        LatLonPoint latLonPoint = CoordinateTransform.gcj02ToBd09(point);
        LogUtils.logInfo("回调了latLon==>"+latLonPoint+", pageSize==>"+page);
        // No further pages are requested for label 1
        if (label == 1 && page > 1) {
            // For label 1 no request is made: the empty list just lets the view end its
            // indicators. page still grows, so three loadMore calls reach page 4 without a
            // request.
            view.onMerchantsLoaded(new ArrayList<MerchantInfoData>(), refreshing);
        } else {
            // Page size is fixed at 10; the refreshing flag is captured when the request is sent,
            // so a later refresh or loadMore does not change how this reply is applied.
            final boolean isRefresh = refreshing;
            ApiRequests.getMerchantList(activity, pageType + "", label + "", latLonPoint, page, 10, new ObjectCallback<ArrayList<MerchantInfoData>>() {
                @Override
                public void onFailed(int rCode) {
                    LogUtils.logInfo("失败11111111111");
                    // Lets the view end its indicators and, if it has no items yet, show its empty
                    // state.
                    view.onRelease();
                }

                @Override
                public void onSucceed(int rCode, ArrayList<MerchantInfoData> response) {
                    LogUtils.logInfo("回调了lable==>"+label);
                    LogUtils.logInfo("回调了latLonPoint==>"+String.valueOf(point));
                    view.onMerchantsLoaded(response, isRefresh);
                }
            });
        }
    }



    public void refresh(LatLonPoint point) {
        refreshing = true;
        page = 1;
        requestMerchants(point, page);
    }

    public void stop() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    public void loadMore(LatLonPoint point) {
        refreshing = false;
        page++;
        requestMerchants(point, page);
    }
}
