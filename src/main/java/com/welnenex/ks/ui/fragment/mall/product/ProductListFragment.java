/*
 * Shows a paged two-column product grid for one category and loads it only when the page is
 * visible. loadData reads the category and table type from the arguments, increments pageIndex and
 * asks ProductListPresenter for that page. The presenter answers with onShow followed by
 * showProducts, or with onRelease when the request fails. Pull-to-refresh, load more and reload
 * all share pageIndex, refreshing and products, and each sets them before it calls loadData. The
 * list and page index are saved in onSaveInstanceState and read back in onCreateView.
 */
package com.welnenex.ks.ui.fragment.mall.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity2;
import com.welnenex.ks.ui.fragment.home2.shortcuts.SpacingItemDecoration;
import com.welnenex.ks.ui.fragment.nearby2.adapter.Nearby2ProductAdapter;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.status.LoadStateManager;
import com.welnenex.ks.view.status.OnReloadListener;

import java.util.ArrayList;

public class ProductListFragment extends Fragment implements ProductListContract.ProductView {
    private LinearLayout root;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    private LoadStateManager stateManager;
    private Nearby2ProductAdapter adapter;

    private ProductListPresenter presenter;

    /**
     * These flags guard lazyLoad. onDestroyView resets both, so a recreated view loads again.
     */
    protected boolean viewCreated = false;
    protected boolean dataLoaded = false;
    protected final String TAG = "ProductListlFragment";
    private String classifyId;   //分类id
    /**
     * tableType stays -1 when the arguments have no "table" entry, and the presenter then sends no
     * request.
     */
    private int tableType;
    ArrayList<CommonInfo> products = new ArrayList<>();
    /**
     * pageIndex is the last page requested, and 0 means none yet; loadData adds one before each
     * request, so the first request asks for page 1.
     */
    int pageIndex = 0;
    /**
     * refreshing tells showProducts whether to replace the current items (pull-to-refresh) or
     * append to them (load more).
     */
    boolean refreshing = false;


    private void setupRecyclerView() {
        // The adapter starts with no data; items are handed to it later through setNewData.
        adapter = new Nearby2ProductAdapter(null);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacing = CommonUtils.dpToPx(3);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, 0, spacing, spacing * 2, 2));
        this.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more keeps the existing items and does not reset pageIndex, so the next
                // page follows the last one.
                refreshing = false;
                loadData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonInfo commonInfo = ProductListFragment.this.adapter.getData().get(position);
                LogUtils.logInfo("commonInfo==>" + commonInfo);
                // Items that have a web link open the web screen with their title, and all other
                // items open the product detail screen.
                if (TextUtils.isEmpty(commonInfo.webLink)) {
                    ProductDetailsActivity2.start2(getActivity(), commonInfo, false);
                } else
                    CommonWebActivity.start(getActivity(), commonInfo.webLink, commonInfo.title);
            }
        });
        // The presenter is created here, so loadData must not run before setupRecyclerView.
        presenter = new ProductListPresenter(getActivity(), this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: pageIndex 0 becomes 1 in loadData, and refreshing makes
                // showProducts drop the old items.
                refreshing = true;
                pageIndex = 0;
                loadData();
            }
        });


    }

    private void loadData() {
        // The arguments are read again whenever classifyId is empty. For the category named "综合"
        // that is every call, because its id is replaced with an empty string.
        if (TextUtils.isEmpty(classifyId)) {
            Bundle bundle = getArguments();
            ProductClassifyInfo titleInfo = bundle.getParcelable("TitleInfo");
            classifyId = titleInfo.id;
            if (titleInfo.name.equals("综合")) {
                classifyId = "";
            }
            tableType = bundle.getInt("table", -1);
        }
            // pageIndex already holds the requested page when the answer arrives; if the request
            // fails, onRelease steps it back.
            ++pageIndex;
            presenter.loadProducts(classifyId, tableType, pageIndex);
    }

    private void lazyLoad() {
        // setUserVisibleHint can run before onCreateView, and it can run again later. These guards
        // make the first load happen once per view, and only with a live view.
        if (!viewCreated || !getUserVisibleHint() || dataLoaded) {
            return;
        }
        initData();
    }

    private void stopRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    protected void initData() {
        this.dataLoaded = true;
        // A restored list is shown without a request, and pageIndex keeps its restored value;
        // otherwise paging starts again from page 1.
        if (this.products == null || this.products.isEmpty()) {
            pageIndex = 0;
            loadData();
        } else {
            adapter.setNewData(products);
            showContent();
        }

    }

    protected void setupStateLayout(ViewGroup viewGroup, View contentView) {
        // The state layout takes swipeRefresh as its content view; the reload button shows
        // loading, then restarts paging at page 1.
        this.stateManager = LoadStateManager.with(getActivity()).contentView(contentView).reloadViewId(R.id.reload).enabled(false).reloadListener(new OnReloadListener() {
            @Override
            public void onReload(int type) {
                showLoading();
                pageIndex = 0;
                loadData();
            }
        }).build();
        viewGroup.addView(this.stateManager.getStateLayout());
    }

    @Override
    public void showProducts(ArrayList<CommonInfo> products) {
        // After a restore, products is null if the saved bundle held no list, so it is rebuilt
        // before use.
        if (this.products == null) {
            this.products = new ArrayList<>();
        }
        // The old items are cleared before the empty check. An empty refresh result therefore
        // leaves products empty, and the adapter is then given the emptied list.
        if (refreshing)
            this.products.clear();
        // A null or empty page ends paging by turning load more off; the empty state appears only
        // when it was the first page. Example: page 3 coming back empty leaves pages 1 and 2 on
        // screen and only ends load more.
        if (products == null || products.size() == 0) {
            if (refreshing)
                adapter.setNewData(this.products);
            if (pageIndex == 1) {
                showEmpty();
            }
            adapter.loadMoreEnd();
            return;
        }
        // The whole accumulated list, not just the new page, is handed to the adapter.
        this.products.addAll(products);
        adapter.setNewData(this.products);
        adapter.loadMoreComplete();

    }

    /**
     * stateManager is null until setupStateLayout runs, so these calls do nothing before the view
     * is built.
     */
    protected void showLoading() {
        if (stateManager != null)
            stateManager.showLoading();
    }

    protected void showContent() {
        if (stateManager != null)
            stateManager.showContent();
    }

    protected void showError() {
        if (stateManager != null)
            stateManager.showError();
    }

    protected void showEmpty() {
        if (stateManager != null)
            stateManager.showEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; setupStateLayout then adds the state layout
        // into root, wrapped around swipeRefresh.
        View inflate = View.inflate(getActivity(), R.layout.fresh_recy_layout, null);
        root = (LinearLayout) inflate.findViewById(R.id.root);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.srlRefresh);
        swipeRefresh.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        recyclerView.setBackgroundColor(0xfff8f8f8);
        setupRecyclerView();
        setupStateLayout(root, swipeRefresh);
        // Loading shows first, and onShow switches to content once a page arrives.
        showLoading();
        this.viewCreated = true;
        // A fresh start waits until the page is visible. After a restore, the saved list and page
        // index are shown at once, without checking visibility.
        if (savedInstanceState == null) {
            lazyLoad();
        } else {
            ArrayList<CommonInfo> products = savedInstanceState.getParcelableArrayList("onSaveInstanceState");
            this.products = products;
            pageIndex = savedInstanceState.getInt("pageSize");
            initData();
        }
        EventBus.getInstance().register(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        this.dataLoaded = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the reads in onCreateView; the "pageSize" key carries pageIndex.
        outState.putParcelableArrayList("onSaveInstanceState", products);
        outState.putInt("pageSize", pageIndex);
    }

    @Override
    public void onShow() {
        // The presenter calls this before it delivers each successful page: the refresh spinner
        // stops and the content shows.
        stopRefreshing();
        showContent();
    }

    @Override
    public void onHide() {
        stopRefreshing();
        showEmpty();
    }

    @Override
    public void onRelease() {
        stopRefreshing();
        // The adapter is in place by now, so the error state appears only when it holds no items;
        // a failed later page leaves the loaded items on screen.
        if (pageIndex == 1 && adapter == null || adapter.getItemCount() == 0)
            showError();
        // The failed page is given back, so the next load more asks for the same page. Example: a
        // failure on page 3 sets pageIndex to 2, and loadData requests 3 again.
        if (pageIndex > 0)
            --pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change calls lazyLoad, which decides whether this change starts the
        // first load.
        lazyLoad();
    }

}
