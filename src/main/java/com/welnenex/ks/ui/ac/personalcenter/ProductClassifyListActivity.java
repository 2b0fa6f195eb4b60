/*
 * Shows product categories in a horizontal strip and the goods of the selected category in a paged
 * list below it. initData fetches the categories, marks the first one selected and loads its
 * goods. A category pick arriving on the event bus, a pull-down refresh and a pull-up load all go
 * through loadProducts, which reads the shared classifyId and page fields. Page 1 replaces the
 * list and later pages append to it; a failed later page rolls the page number back.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.otto.Subscribe;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.GoodsClassifAdapter;
import com.welnenex.ks.adapter.GoodsListAdapter;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.GoodsClassif;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类: the product categories as a strip above the goods of the selected one. The first
 * category starts selected; a tap on another (bus 1001 from GoodsClassifAdapter) reloads the goods
 * from page 1, and pulling up loads the next page.
 */
public class ProductClassifyListActivity extends BaseTitleActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.classify_xrecy)
    RecyclerView classifyXrecy;
    @BindView(R.id.product_xrecy)
    XRecyclerView productXrecy;
    private GoodsClassifAdapter classifAdapter;
    private GoodsListAdapter goodsAdapter;
    /**
     * The one list the goods adapter shows; it is filled in place and never replaced.
     */
    private ArrayList<CommonInfo> products = new ArrayList<>();
    /**
     * Category whose goods are shown; null until categories arrive, and stays null when none come
     * back.
     */
    private String classifyId;
    /**
     * Page to request next, starting at 1; onLoadMore raises it before the call and a failed call
     * lowers it again.
     */
    private int page = 1;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_product_classify_list;
    }

    @Override
    public void initViews2() {
        titleText.setText("全部分类");
        classifyXrecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classifAdapter = new GoodsClassifAdapter(this);
        classifyXrecy.setAdapter(classifAdapter);
        productXrecy.setLayoutManager(new LinearLayoutManager(this));
        productXrecy.setLoadingListener(this);
        goodsAdapter = new GoodsListAdapter(this);
        // Hands the adapter the still-empty list; loadProducts fills it later.
        goodsAdapter.setItems(products);
        productXrecy.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {
        request2 = ApiRequests.getProductClassify(this, new ObjectCallback<ArrayList<ProductClassifyInfo>>() {
            @Override
            public void onSucceed(int what, ArrayList<ProductClassifyInfo> result) {
                // Turns each server category into the adapter's item type by copying id and name;
                // a null result gives an empty strip.
                List<GoodsClassif> classifs = new ArrayList<>();
                if (result != null) {
                    for (ProductClassifyInfo info : result) {
                        GoodsClassif classif = new GoodsClassif();
                        classif.classifyId = info.id;
                        classif.classifyName = info.name;
                        classifs.add(classif);
                    }
                }
                // Only the first category starts selected, and its id drives the first goods
                // request; with no categories classifyId stays null.
                if (!classifs.isEmpty()) {
                    classifs.get(0).isSelect = true;
                    classifyId = classifs.get(0).classifyId;
                }
                classifAdapter.setData(classifs);
                // Goods load only after the categories, because the request needs classifyId.
                loadProducts();
            }

            @Override
            public void onFailed(int what) {
                showToast("分类获取失败");
            }
        });
    }

    private void loadProducts() {
        // With no category nothing is requested, but both the refresh and the load-more indicators
        // are stopped so the list does not keep spinning.
        if (classifyId == null) {
            productXrecy.refreshComplete();
            productXrecy.loadMoreComplete();
            return;
        }
        // The page number is sent as text, e.g. page 3 goes as "3".
        request = ApiRequests.getCommodityDataBind(this, classifyId, "1", "" + page, new ObjectCallback<ArrayList<CommonInfo>>() {
            @Override
            public void onSucceed(int what, ArrayList<CommonInfo> result) {
                productXrecy.refreshComplete();
                productXrecy.loadMoreComplete();
                // Page 1 means a fresh list, so old goods are dropped before the new ones are
                // added; e.g. after pages 1 and 2, a refresh clears both and shows only the new
                // page 1.
                if (page == 1) {
                    products.clear();
                }
                if (result != null) {
                    products.addAll(result);
                }
                goodsAdapter.setItems(products);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what) {
                productXrecy.refreshComplete();
                productXrecy.loadMoreComplete();
                // Undoes onLoadMore's increment so the next pull-up asks for the same page; e.g. a
                // failed page 3 leaves page at 2, and the next pull-up requests 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Subscribe
    public void onClassifySelected(BusObj busObj) {
        // Only category-change events are handled; the payload is taken as the new category id.
        if (busObj.getCode() == RefreshCode.CLASSIFY_REFRESH) {
            classifyId = (String) busObj.getObj();
            // Resets paging so the new category starts at its first page and replaces the old
            // goods.
            page = 1;
            loadProducts();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadProducts();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadProducts();
    }
}
