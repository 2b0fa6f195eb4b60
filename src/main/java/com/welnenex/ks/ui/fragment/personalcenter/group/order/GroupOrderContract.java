/*
 * Declares the callbacks `OrderPresenter` uses to report to an order-list screen. These are paged
 * list results and list errors, each tagged with whether they came from a refresh, the outcome of
 * a cancel or delete status change with the item and its list position, and a merchant's project
 * list. `topVerification` is the string body the status-update call returns.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.order;

import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;

import java.util.ArrayList;

public class GroupOrderContract {
    public interface OrderView extends LifecycleCallbacks {
        void loadDataIfVisible();

        void onOrderActionSucceeded(GroupOrderInfo item, String topVerification, int status, int position);

        void showMerchantProducts(String merchantGuid, ArrayList<GroupPurchaseInfo> list, MerchantInfo merchantInfo);

        void showGroupList(ArrayList<MyGroupInfo> groups,boolean isRefresh);

        void showListError(boolean isRefresh);

        void onOrderActionFailed();
    }
}
