/*
 * Mediates between the cart screen and two stores: the server cart, reached through ApiRequests
 * and keyed by a saved cart token, and a local DbManager copy. Loading a cart posts its item count
 * on the EventBus and renders the items as sections. Items with status 1 come first, and all
 * others follow a header section. Local rows are reconciled with the cached list in cartItems,
 * which only loadUserCart assigns. Deletions join ids with "|" and go to the server first, then
 * remove the same ids locally. Settlement collects selected status-1 items and either opens the
 * order screen directly or first asks the server which screen to open.
 */
package com.welnenex.ks.ui.fragment.shoppingcar;

import android.app.Activity;
import android.text.TextUtils;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MySection;
import com.welnenex.ks.bean.ShoppingCartInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.product.addrecommender.AddRecommenderActivity;
import com.welnenex.ks.ui.ac.product.order.ProductOrderActivity3;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Presenter
 */

public class ShopCartPresenter {
    private Activity activity;
    private ShopCartContract.ShopCartView view;
    int count = 0;
    /**
     * Last non-empty item list read from the local store. saveCartItems compares new server data
     * against it.
     */
    public List<CommonInfo> cartItems;

    public ShopCartPresenter(Activity activity, ShopCartContract.ShopCartView view) {
        this.activity = activity;
        this.view = view;
    }

    public void reloadCart() {
        // The token is read from shared preferences and passed back unchanged on each request. A
        // missing or empty token is sent as "".
        String shoppingcartToken = SpUtils.getString2("Shopping_Cart_token");
        LogUtils.logInfo("scToken==>" + shoppingcartToken);
        loadCart(ObjectUtils.isEmpty2(shoppingcartToken) ? "" : shoppingcartToken);
    }

    public void loadCart(String scToken) {
        ApiRequests.getShoppingCart(activity, scToken, new ObjectCallback<ShoppingCartInfo>() {
            @Override
            public void onFailed(int code) {
                // On failure the view only gets onRelease. No sections are shown and the token is
                // left as it was.
                view.onRelease();
            }

            @Override
            public void onSucceed(int code, ShoppingCartInfo result) {
                view.onShow();
                if (result.getState() == 0) {
                    // The item count is posted before the emptiness check, so badges also learn
                    // about an empty cart; a missing list counts as zero items.
                    EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, result.getScinfo() == null ? 0 : result.getScinfo().size()));
                    //判断是否为空
                    if (ObjectUtils.isEmpty2(result.getScinfo())) {
                        view.onHide();
                    } else {
                        // true marks a full refresh, while deleteRemote passes false. The local
                        // copy is saved only after the sections are built from the same list.
                        view.showSections(buildSections(result.getScinfo()), true);
                        saveCartItems(result.getScinfo());

                    }
                }
                // The token is stored whenever the response carries one, even if state is not 0,
                // so the next reloadCart continues the same server cart.
                if (ObjectUtils.isNotEmpty(result.getToken())) {
                    SpUtils.putValue("Shopping_Cart_token", (Object) result.getToken());
                }

            }
        });
    }

    /**
     * Makes the local store match the server list while keeping buy counts. Example: cached A (buy
     * count 3) and B, new list A and C. B is deleted from the store, new A takes buy count 3, then
     * A and C are saved. With no cached list, the new items are saved as they arrive.
     */
    private void saveCartItems(List<CommonInfo> cartItems) {
        if (ObjectUtils.isNotEmpty(this.cartItems)) {
            List<CommonInfo> tempRm = new ArrayList(this.cartItems);
            // removeAll matches by CommonInfo.equals, so what counts as the same item depends on
            // that method, while the buy-count copy below matches by id.
            tempRm.removeAll(cartItems);
            if (ObjectUtils.isNotEmpty(tempRm)) {
                DbManager.getInstance().delete(tempRm).subscribe();
            }
            //保留已缓存商品的购买数量
            for (CommonInfo newItem : cartItems) {
                for (CommonInfo cachedItem : this.cartItems) {
                    if (cachedItem.getId().equals(newItem.getId())) {
                        newItem.setBuyCount(cachedItem.getBuyCount());
                    }
                }
            }
        }
        DbManager.getInstance().save(cartItems).subscribe();
    }

    public void loadUserCart() {
        String guid = SpUtils.getString2("user_guid");
        if (guid == null || TextUtils.isEmpty(guid)) {
            return;
        }
        // Reads the cart from the local store instead of the server. It runs only when a user guid
        // is stored.
        DbManager.getInstance()
                .queryAll()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonInfo>>() {
                    @Override
                    public void accept(List<CommonInfo> infoList) {
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, infoList.size()));
                        // The view is refreshed even for an empty list, but the cache is replaced
                        // only by a non-empty one, so an empty read keeps the previous cartItems.
                        view.showSections(buildSections(infoList), true);
                        if (ObjectUtils.isNotEmpty(infoList)) {
                            cartItems = infoList;
                        }
                    }
                });
    }

    /**
     * Keeps the input order within each group. Example: statuses [1, 0, 1] give item1, item3, the
     * header section, then item2. With no items outside status 1, no header is added.
     */
    private List<MySection> buildSections(List<CommonInfo> cartList) {
        List<MySection> sections = new ArrayList<>();
        List<MySection> normalGoods = new ArrayList<>();
        List<MySection> invalidGoods = new ArrayList<>();
        for (CommonInfo info : cartList) {
            if (info.getStatus() == 1) {
                normalGoods.add(new MySection(info));
            } else {
                invalidGoods.add(new MySection(info));
            }
        }
        sections.addAll(normalGoods);
        if (ObjectUtils.isNotEmpty(invalidGoods)) {
            sections.add(new MySection(true, "失效商品"));
            sections.addAll(invalidGoods);
        }
        return sections;
    }

    public void deleteRemote(String delId) {
        final String ids = delId;
        ApiRequests.deleteShoppingCart(activity,
                delId,
                new ObjectCallback<ShoppingCartInfo>() {
                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onSucceed(int code, ShoppingCartInfo result) {
                        // Each use of result is null-checked because the callback may run without
                        // a body.
                        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getToken())) {
                            SpUtils.putValue("Shopping_Cart_token", (Object) result.getToken());
                        }
                        if (result != null && result.getScinfo() != null) {
                            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, result.getScinfo().size()));
                        }
                        // The pattern escapes "|", which split would otherwise treat as regex
                        // alternation. For "12|15|" the trailing empty string is dropped, giving
                        // ["12", "15"].
                        String[] filterStr = ids.split("\\" + "|");
                        List<String> filter = new ArrayList<String>();
                        for (int i = 0; i < filterStr.length; i++) {
                            filter.add(filterStr[i]);
                        }
                        // The local rows are deleted whether or not the server returned a list,
                        // and a missing list is shown as an empty one.
                        view.showSections(buildSections(result != null && result.getScinfo() != null ? result.getScinfo() : new ArrayList<CommonInfo>()), false);
                        // Local deletion uses the ids that were sent, not the list the server
                        // returned.
                        deleteItems(filter);
                    }
                });
    }

    public void deleteItems(List<String> strings) {
        LogUtils.logInfo("需要删除==>" + strings.toString());
        DbManager.getInstance().deleteByIds(strings).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> success) {
                LogUtils.logInfo("删除了==>" + success.toString());
            }

        });
    }

    /**
     * Removes the items behind the given sections from the local store only, with no server call.
     * Sections whose t is empty are skipped.
     */
    public void deleteSections(List<MySection> selectItems) {

        List<String> idList = new ArrayList<String>();
        for (MySection section : selectItems) {
            CommonInfo commonInfo = section.t;
            if (ObjectUtils.isNotEmpty(commonInfo)) {
                idList.add(commonInfo.getId());
            }
        }
        deleteItems(idList);
    }

    private void checkServerThenSettle(final ArrayList<CommonInfo> selectedItems) {
        ApiRequests.verifyParentUser(activity, new ObjectCallback<String>() {
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onSucceed(int code, String result) {
                // Only the text before the last "|" is used as the type. Example: "1|abc" gives
                // "1" and opens the recommender screen. "0|a|b" gives "0|a", which fails to parse.
                if (result.contains("|")) {
                    String type = result.substring(0, result.lastIndexOf("|"));
                    dispatchSettlement(type, selectedItems);
                } else {
                    CommonUtils.showToast("服务器错误");
                }
            }
        });
    }

    private void dispatchSettlement(String type, ArrayList<CommonInfo> selectedItems) {
        try {
            // Integer.valueOf is unboxed for the == comparison, so values compare numerically. A
            // non-numeric type lands in the catch below.
            if (Integer.valueOf(type) == 0) {
                LogUtils.logInfo("jumpOrderAc");
                toOrder(selectedItems);
            } else if (Integer.valueOf(type) == 1) {
                toRecommender(selectedItems);
            } else {
                CommonUtils.showToast("未知错误");
            }
        } catch (NumberFormatException e) {
            CommonUtils.showToast("未知错误");
            ThrowableExtension.printStackTrace(e);
        }
    }


    public void toOrder(ArrayList<CommonInfo> selectedItems) {
        ProductOrderActivity3.start(activity, selectedItems, 1);
    }

    public void toRecommender(ArrayList<CommonInfo> selectedItems) {
        AddRecommenderActivity.start(activity, selectedItems, 1);
    }

    public void release() {

    }

    public void clearLocal() {
        DbManager.init(CommonUtils.getAppContext());
    }

    /**
     * If either recommender name or mobile number is stored, the order screen opens without asking
     * the server. Only when both are empty does the server choose the screen.
     */
    public void settle(List<MySection> data) {
        ArrayList<CommonInfo> selectedItems = collectSelected(data);
        String recommenderRealName = SpUtils.getString2("recommend_real_name");
        String recommenderMobileNum = SpUtils.getString2("recommend_mobile_num");
        if (TextUtils.isEmpty(recommenderRealName) && TextUtils.isEmpty(recommenderMobileNum)) {
            checkServerThenSettle(selectedItems);
        } else {
            toOrder(selectedItems);
        }
    }

    /**
     * Only items with status 1 that are also marked isSelect are passed on, so items outside
     * status 1 are never settled even if they are selected.
     */
    private ArrayList<CommonInfo> collectSelected(List<MySection> data) {
        ArrayList<CommonInfo> selectedItems = new ArrayList<>();
        for (MySection c : data) {
           final CommonInfo commonInfo = c.t;
            if (ObjectUtils.isNotEmpty(commonInfo) && commonInfo.getStatus() == 1 && commonInfo.isSelect) {
                selectedItems.add(commonInfo);
            }
        }
        return selectedItems;
    }


    // deleteMode: 0 删除选中商品, 1 删除单个商品, 2 删除失效商品
    public void deleteByMode(int deleteMode, List<MySection> normalGoods, CommonInfo data) {
        // Ids collect with a trailing "|", for example "7|9|". deleteRemote splits them back into
        // a list.
        String ids = "";
        // Modes 0 and 2 scan the given sections. Mode 1 uses only data, which then must be
        // non-null. Any other mode appends nothing.
        if(deleteMode==0||deleteMode==2) {
            for (MySection s : normalGoods) {
                CommonInfo info = s.t;
                if (ObjectUtils.isNotEmpty(info)) {
                    if (deleteMode == 0) {
                        if (info.isSelect) {
                            ids += info.getId() + "|";
                        }
                    } else if (deleteMode == 2) {
                        if (info.getStatus() == 2 || info.getStatus() == 0) {
                            ids += info.getId() + "|";
                        }
                    }
                }
            }
        }else if(deleteMode==1){
            ids+= data.getId()+"|";
        }
        // A request is made only when ids passes the isEmpty2 check. A scan that matched nothing
        // therefore sends no request.
        if (!ObjectUtils.isEmpty2(ids)) {
            deleteRemote(ids);
        }
    }
}
