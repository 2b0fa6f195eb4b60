/*
 * Drives an order list for a `GroupOrderContract.OrderView`. `refreshGroups` and `loadNextPage`
 * page through `getMyGroupOrderList` six items at a time, tracking the page in `pageNum`.
 * `confirmOrderAction` asks through a dialog before sending a status update, and
 * `loadMerchantProducts` fetches a merchant's projects. All results go back through view
 * callbacks, and `detach` cancels both stored requests and drops the activity.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.order;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;

public class OrderPresenter {
    private Activity activity;
    private GroupOrderContract.OrderView view;
    /**
     * Shared by `requestGroupList` and `loadMerchantProducts`; only the most recent call is kept
     * for `detach` to cancel.
     */
    private Request<String> listRequest;
    /**
     * The last page asked for; `refreshGroups` resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Captured by requestGroupList when it sends, so a refresh and a next-page load in flight
     * together each report their own flag.
     */
    private boolean isRefresh;
    private Request<String> actionRequest;

    public OrderPresenter(Activity activity, GroupOrderContract.OrderView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * On success, hands back the item, status and position with the returned string so the view
     * can update that row.
     */
    private void sendOrderAction(final GroupOrderInfo item, final int status, final int position){
        actionRequest = ApiRequests.updateGroupOrderStatus(activity, item.getPurchaseOrderGuid(), status, new ObjectCallback<String>() {
            @Override
            public void onFailed(int ex) {
                view.onOrderActionFailed();
            }

            @Override
            public void onSucceed(int what, String topVerification) {
                view.onOrderActionSucceeded(item,topVerification, status, position);
            }
        });
    }

    public void detach() {
        activity = null;
        if (listRequest != null) {
            listRequest.cancel();
            listRequest = null;
        }
        if (actionRequest != null) {
            actionRequest.cancel();
            actionRequest = null;
        }
    }

    public void refreshGroups(int type) {
        isRefresh = true;
        pageNum = 1;
        // A refresh always asks for page 1 with a page size of 6.
        requestGroupList(type, pageNum, 6);
    }

    public void requestGroupList(int type, final int index, int pageSize) {
        final boolean refresh = isRefresh;
        listRequest = ApiRequests.getMyGroupOrderList(activity, type, index, pageSize, new ObjectCallback<ArrayList<MyGroupInfo>>() {
            @Override
            public void onFailed(int ex) {
                // Rolls back only if no later load has moved `pageNum`. For example, if page 3
                // fails while `pageNum` is still 3, it becomes 2; if a refresh has reset it to 1
                // meanwhile, it is left alone. A page-1 failure never rolls back.
                if (index > 1 && pageNum == index) {
                    pageNum = index - 1;
                }
                view.showListError(refresh);
            }

            @Override
            public void onSucceed(int what, ArrayList<MyGroupInfo> groups) {
                // The list is passed as-is; the view uses `refresh` to decide between replacing
                // and appending.
                view.showGroupList(groups,refresh);
            }
        });
    }

    public void confirmOrderAction(GroupOrderInfo item,int status, int position) {
        showActionDialog(item,status,position);
    }

    /**
     * `merchantGuid` is only echoed back to the view; the request itself uses `merchantInfo.id`. A
     * failure calls `loadDataIfVisible` instead of reporting an error.
     */
    public void loadMerchantProducts(final String merchantGuid,final MerchantInfo merchantInfo) {
        listRequest = ApiRequests.getGroupProjectList(activity, merchantInfo.id, new ObjectCallback<ArrayList<GroupPurchaseInfo>>() {
            @Override
            public void onFailed(int ex) {
                view.loadDataIfVisible();
            }

            @Override
            public void onSucceed(int what, ArrayList<GroupPurchaseInfo> result) {
                view.showMerchantProducts(merchantGuid,result,merchantInfo);
            }
        });
    }

    /**
     * pageNum is increased before the request and rolled back if that page fails, so the next
     * call asks for the same page again: page 2 fails, next call asks for page 2.
     */
    public void loadNextPage(int type) {
        isRefresh = false;
        pageNum++;
        requestGroupList(type, pageNum, 6);
    }

    public void showActionDialog(final GroupOrderInfo item,final int status, final int position) {
        String msg = "";
        // Only statuses 6 and 7 have a message; any other status leaves `msg` empty, so no dialog
        // is shown and no request is sent.
        switch (status) {
            case 6:
                msg = "您确定要取消订单吗?";
                break;
            case 7:
                msg = "您确定要删除订单吗?";
                break;
        }

        if (!TextUtils.isEmpty(msg)) {
            new CommonDialog(activity, msg, new CommonDialog.OnDialogButtonListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        sendOrderAction(item,status, position);
                    }
                    // The dialog closes on either answer; only a confirm sends the request.
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
