/*
 * Defines the view a MerchantListPresenter works with: the view supplies the label and page type
 * for requests and receives each loaded page of merchants.
 */
package com.welnenex.ks.ui.fragment.nearby.list;

import com.welnenex.ks.bean.MerchantInfoData;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public interface MerchantListContract {

    interface MerchantListView extends LifecycleCallbacks {

        void onMerchantsLoaded(ArrayList<MerchantInfoData> result, boolean refresh);

        int getLabel();

        int getPageType();
    }
}
