/*
 * Drives the product detail screen: it fetches the product and pushes banners, descriptions and
 * the item info to the view, fetches the cart count, adds items to the cart and merges the
 * server's cart into the local database, then chooses between ordering and adding a recommender.
 * The commonInfo field is shared state: loadCommonInfo or a successful loadProduct sets it, and
 * the order actions read it, with checkRecommenderAndOrder showing a toast and stopping while it
 * is still null. The two kept requests let cancelRequests stop pending product and cart-count
 * calls.
 */
package com.welnenex.ks.ui.ac.product;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.app.Activity;
import android.text.TextUtils;

import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.bean.ProductInfo;
import com.welnenex.ks.bean.ShoppingCartInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.ui.ac.product.addrecommender.AddRecommenderActivity;
import com.welnenex.ks.ui.ac.product.order.ProductOrderActivity2;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class ProductPresenter {

    private ProductContract.ProductView view;

    private Activity activity;

    public ProductPresenter(Activity activity, ProductContract.ProductView view) {
        this.activity = activity;
        this.view = view;
    }


    /**
     * Held only so cancelRequests can cancel it; each loadProduct call replaces it.
     */
    private Request<String> productRequest;

    private Request<String> cartCountRequest;

    int retryCount = 0;

    int loadCount = 0;


    /**
     * Collects each banner's picLink in order, but returns null rather than an empty list when the
     * input has no items, which is why loadProduct checks for both null and empty.
     */
    private List<String> extractBannerLinks(List<BannerInfo> imgDescribes) {

        List<String> describes = null;

        for (BannerInfo item : imgDescribes) {
            if (describes == null) {
                describes = new ArrayList<>();
            }
            describes.add(item.picLink);
        }

        return describes;
    }

    /**
     * 加载常规数据
     */
    private CommonInfo commonInfo;

    /**
     * Takes the item from the view so the order actions can run before or without loadProduct; a
     * later successful loadProduct overwrites it.
     */
    public void loadCommonInfo() {

        commonInfo = view.getCommonInfo();
    }

    /**
     * 加载商品详情
     */
    public void loadProduct(String mProductId) {

        this.productRequest = ApiRequests.getCommodityInfo(activity, mProductId, new ObjectCallback<ProductInfo>() {

            @Override
            public void onSucceed(int what, ProductInfo obj) {

                // A null product is ignored: the view gets neither onShow nor onRelease.
                if (obj != null) {

                    view.onShow();


                    List<BannerInfo> banners = obj.getBanners();
                    if (banners != null) {
                        List<String> bannerLinkList = extractBannerLinks(banners);
                        if (bannerLinkList != null) {
                            if (!bannerLinkList.isEmpty())
                                view.showBanners(bannerLinkList);
                        }

                    }


                    List<ProductDescribeInfo> describes = obj.getImgDescribes();
                    view.showDescribes(describes);

                    // Overwrites whatever loadCommonInfo stored; when the product carries no
                    // usable item the view is told to hide instead of showing it.
                    commonInfo = obj.getCommonInfo();
                    if (ObjectUtils.isEmpty2(commonInfo)) {
                        view.onHide();
                    } else {
                        view.showCommonInfo(commonInfo);
                    }


                }


            }

            @Override
            public void onFailed(int what) {
                // Failure only calls onRelease; nothing is retried.
                view.onRelease();
            }

        });


    }


    /**
     * Makes the local cart mirror resultList: stored rows missing from it are deleted, buy counts
     * already stored are copied onto result items with the same id, and a non-empty addProductId
     * raises that item's count by one; the list is then saved and a refresh event posted on the
     * main thread. Example: local A has count 3, the server returns A and B, addProductId is A, so
     * A is saved with 4 and B with its server count.
     */
    public void syncCartItems(List<CommonInfo> resultList, String addProductId) {

        DbManager.getInstance().queryAll()
                .flatMap(new Function<List<CommonInfo>, ObservableSource<List<CommonInfo>>>() {
                    @Override
                    public ObservableSource<List<CommonInfo>> apply(List<CommonInfo> dbList) {

                        // With an empty database nothing is merged, so addProductId is not applied
                        // and the server list is saved as it came.
                        if (ObjectUtils.isNotEmpty(dbList)) {


                            // Copied so removing server items leaves dbList intact for the loop
                            // below; removeAll uses CommonInfo's equals, while that loop matches
                            // by id.
                            List<CommonInfo> waitingDeleteList = new ArrayList<>(dbList);
                            waitingDeleteList.removeAll(resultList);
                            if (ObjectUtils.isNotEmpty(waitingDeleteList)) {
                                LogUtils.logInfo("删除了");
                                // The delete runs as its own subscription and is not awaited
                                // before saveAll.
                                DbManager.getInstance().delete(waitingDeleteList).subscribe();
                            }

                            //CommonInfo 相同的参数设置为数据库的值
                            for (CommonInfo dbItem : dbList) {
                                for (CommonInfo resultItem : resultList) {
                                    if (dbItem.getId().equals(resultItem.getId())) {
                                        resultItem.setBuyCount(dbItem.getBuyCount());
                                    }

                                }
                            }

                            if (ObjectUtils.isNotEmpty(addProductId)) {
                                //修改n数量
                                for (CommonInfo item : resultList) {
                                    if (item.getId().equals(addProductId)) {
                                        int count = item.getBuyCount();
                                        item.setBuyCount(++count);
                                    }
                                }
                            }
                        }
                        // Whichever branch ran, the list saved is resultList with any merged
                        // counts.
                        return DbManager.getInstance().saveAll(resultList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonInfo>>() {
                    @Override
                    public void accept(List<CommonInfo> commonInfoList) {
                        // Only the refresh code carries meaning; the payload is an empty string.
                        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_INFO, ""));
                    }
                });
    }


    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // Nulling after cancel keeps a second call from cancelling the same request again.
        if (productRequest != null) {
            productRequest.cancel();
            productRequest = null;
        }

        if (cartCountRequest != null) {
            cartCountRequest.cancel();
            cartCountRequest = null;
        }


    }


    public void addToCart(String productId) {

        // This request is not stored, so cancelRequests cannot stop it.
        ApiRequests.addShoppingCart(activity, productId, new ObjectCallback<ShoppingCartInfo>() {

            @Override
            public void onSucceed(int what, ShoppingCartInfo obj) {
                // A null result is logged as null, and a missing list counts as an empty cart.
                LogUtils.logInfo("添加的商品===>" + (obj == null ? null : obj.getScinfo()));
                if (obj != null) {
                    List<CommonInfo> scinfo = obj.getScinfo() == null ? new ArrayList<CommonInfo>() : obj.getScinfo();
                    int size = scinfo.size();
                    // The shown count is the number of cart entries, so three items show 3
                    // whatever their buy counts.
                    view.showCartCount(size);

                    //token 保存
                    String token = obj.getToken();
                    // The token is written only when present, so an empty one leaves any earlier
                    // stored value in place.
                    if (ObjectUtils.isNotEmpty(token)) {
                        SpUtils.putValue("Shopping_Cart_token", (Object) token);
                    }


                    EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, size));


                    // Only state 2 passes productId on, letting syncCartItems raise that item's
                    // local count; any other state saves the server list with local counts merged
                    // and nothing incremented.
                    if (obj.getState() == 2) {
                        syncCartItems(scinfo, productId);

                    } else {
                        syncCartItems(scinfo, "");
                    }


                }

            }

            @Override
            public void onFailed(int what) {

            }

        });
    }


    /**
     * 加载购物车数量
     */

    public void loadCartCount() {

        // Stored so cancelRequests can stop it.
        this.cartCountRequest = ApiRequests.getShoppingCartCount(activity, new ObjectCallback<Integer>() {

            @Override
            public void onSucceed(int what, Integer obj) {


                view.onShow();
                // A count of zero or less leaves the view's cart count as it was instead of
                // showing 0.
                if (obj > 0) {
                    view.showCartCount(Integer.valueOf(obj + ""));
                }


            }

            @Override
            public void onFailed(int what) {

            }
        });

    }


    public void checkRecommenderAndOrder() {


        if (commonInfo == null) {
            CommonUtils.showToast("非法异常,请联系客服");
            return;

        }

        String realName = SpUtils.getString2("recommend_real_name");

        String mobileNum = SpUtils.getString2("recommend_mobile_num");

        // The server is asked only when both stored recommender values are empty; if either is
        // present the user goes straight to ordering.
        if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(mobileNum)) {

            ApiRequests.verifyParentUser(activity, new ObjectCallback<String>() {

                @Override
                public void onSucceed(int what, String strJson) {
                    // The type is the text before the last bar, so "1|abc" gives "1" and opens the
                    // recommender screen, while "0|x|y" gives "0|x", which fails to parse and
                    // shows the unknown-error toast.
                    if (strJson.contains("|")) {

                        String type = strJson.substring(0, strJson.lastIndexOf("|"));
                        dispatchRecommendAction(type);


                    } else {
                        CommonUtils.showToast("服务器错误");
                    }
                }

                @Override
                public void onFailed(int what) {

                }
            });
        } else {
            goToOrder();
        }

    }


    private void dispatchRecommendAction(String type) {

        try {
            // 0 means order directly and 1 means add a recommender first; any other number or text
            // shows the unknown-error toast.
            if (Integer.valueOf(type) == 0) {
                goToOrder();
            } else if (Integer.valueOf(type) == 1) {
                goToAddRecommender();
            } else {
                CommonUtils.showToast("未知错误");
            }
        } catch (NumberFormatException e) {
            CommonUtils.showToast("未知错误");
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }


    }


    /**
     * Wraps the single current item in a list and passes 0 as the isSc flag.
     */
    public void goToOrder() {
        ArrayList<CommonInfo> products = new ArrayList<>();
        products.add(commonInfo);
        ProductOrderActivity2.start(activity, products, 0);
    }


    public void goToAddRecommender() {
        ArrayList<CommonInfo> products = new ArrayList<>();
        products.add(commonInfo);
        AddRecommenderActivity.start(activity, products, 0);
    }


    /**
     * 检测登陆
     */
    public boolean isLoggedIn() {
        // Logged in means a non-empty value is stored under the token key.
        String token = SpUtils.getString2("token");
        if (!TextUtils.isEmpty(token)) {
            return true;
        } else return false;
    }


}
