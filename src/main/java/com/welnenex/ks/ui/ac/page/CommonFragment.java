/*
 * Shows a vertical, pull-to-refresh list whose adapter and data depend on a "pageType" string from
 * the fragment arguments, compared against the txt1 and txt2 string resources. getLayoutId reads
 * the arguments, initViews picks ArticleListAdapter or ActivitiesAdapter and wires the
 * XRecyclerView, and loadData parses a JSON array literal into CommonInfo items and hands them to
 * showList. The refresh and load-more callbacks set the page counter and the refreshing flag
 * before calling loadData. showList reads that flag to decide whether to replace or append to the
 * shared commonInfos list. While the list scrolls, Glide image requests are paused and later
 * resumed.
 */
package com.welnenex.ks.ui.ac.page;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.ActivitiesAdapter;
import com.welnenex.ks.adapter.ArticleListAdapter;
import com.welnenex.ks.adapter.base.BaseRecyclerAdapter;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.ui.activity.base.BaseLazyLoadFragment;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;

import java.util.ArrayList;

public class CommonFragment extends BaseLazyLoadFragment implements XRecyclerView.LoadingListener {

    /**
     * Filled by CommonFragment_ViewBinding from the layout view with id XRecyclerView, and set
     * back to null by unbind.
     */
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Set in initViews to an adapter chosen by pageType; showList pushes commonInfos into it.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * Assigned only in getLayoutId from the arguments. initViews, loadData and SpacingDecoration
     * all compare it to the txt1/txt2 resources, so it must be set before any of them run.
     */
    private String pageType;
    private int position;
    /**
     * Backing list handed to the adapter; it grows across load-more calls and is cleared only by
     * showList after a refresh.
     */
    private ArrayList<CommonInfo> commonInfos = new ArrayList<>();
    private ArrayList<MerchantInfo> merchantInfos = new ArrayList<>();

    /**
     * Reset to 1 on refresh and incremented on each load-more.
     */
    private int page = 1;
    /**
     * True from onRefresh until the next non-empty result reaches showList, which then clears the
     * old items before appending.
     */
    private boolean refreshing = false;

    /**
     * Replaces or extends the displayed items with a parsed page. An empty result, as judged by
     * isEmpty2, shows the error state and leaves both commonInfos and the refreshing flag
     * untouched. So after a refresh that returns nothing, the old items stay; the next non-empty
     * result clears them, unless onLoadMore resets the flag first.
     */
    private void showList(ArrayList<CommonInfo> arrayList) {
        if (ObjectUtils.isEmpty2(arrayList)) {
            showError2();
        } else {
            showContent();

            // Example: two pages of n items give 2n entries; after onRefresh the next page clears
            // them and the list holds n again.
            if (refreshing) {
                commonInfos.clear();
                refreshing = false;
            }

            commonInfos.addAll(arrayList);
            // The same commonInfos instance is set each time, and notifyDataSetChanged redraws
            // every row rather than only the added range.
            adapter.setItems(commonInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both the pull-to-refresh header and the load-more footer, since loadData does not
     * track which of the two started the load.
     */
    private void finishRefresh() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    /**
     * Configures the given list as a vertical linear list with the top spacing decoration,
     * progress styles, this fragment as refresh/load-more listener and the Glide scroll listener,
     * then attaches the adapter last.
     */
    public void setupRecyclerView(XRecyclerView mRecyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.addItemDecoration(new SpacingDecoration());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Routes a pull-down to onRefresh and reaching the end of the list to onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addOnScrollListener(new ImageLoadScrollListener());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 自定义ItemDecoration,头部添加空白
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * 15 dp converted to pixels once, when the decoration is created.
         */
        private int spacing = CommonUtils.dpToPx(15);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Uses the layout position, so the offset follows the first item in layout order, not
            // the first visible child.
            int itemPosition = parent.getChildLayoutPosition(view);

            // Only the first item gets a top offset, and only when pageType equals txt2 and not
            // txt1; every other item and page type gets no extra space.
            if (itemPosition == 0) {
                if (!CommonUtils.getString3(R.string.txt1).equals(pageType)) {
                    if (CommonUtils.getString3(R.string.txt2).equals(pageType)) {
                        outRect.top = spacing;
                    }
                }
            }
        }
    }

    /**
     * ImageLoad滚动监听
     */
    public class ImageLoadScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Pauses Glide requests while the user drags or the list flings, and resumes them once
         * scrolling stops, so images load only while the list is still.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://空闲状态
                    try {
                        // getContext returns null once the fragment is detached; in that case no
                        // Glide call is made.
                        if (getContext() != null) {
                            Glide.with(getContext()).resumeRequests();
                        }
                    } catch (Exception e) {
                        // Any exception from Glide is printed and swallowed, so the scroll
                        // callback never throws.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://滚动状态
                case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动状态
                    try {
                        if (getContext() != null) {
                            Glide.with(getContext()).pauseRequests();
                        }
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Clears the refreshing flag so the next result is appended to the current items, and advances
     * the page.
     */
    @Override
    public void onLoadMore() {
        refreshing = false;
        page++;
        loadData();
    }

    /**
     * Besides returning the layout, reads pageType and position from the fragment arguments.
     * getArguments() must be non-null here, or this throws a NullPointerException.
     */
    @Override
    protected int getLayoutId() {
        pageType = getArguments().getString("pageType");
        position = getArguments().getInt("position", 0);
        return R.layout.xrecy_layout;
    }

    /**
     * Restarts at page 1 and marks the next non-empty result as a replacement for the current
     * list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        loadData();
    }

    /**
     * Picks the adapter from pageType, creating none when pageType matches neither resource, then
     * shows the loading state before wiring the list.
     */
    @Override
    protected void initViews() {

        if (CommonUtils.getString3(R.string.txt1).equals(pageType)) {
            adapter = new ArticleListAdapter(getActivity());
        } else if (CommonUtils.getString3(R.string.txt2).equals(pageType)) {
            adapter = new ActivitiesAdapter(getActivity());
        }

        showLoading();
        setupRecyclerView(mXRecyclerView, adapter);
    }

    /**
     * Ends any running refresh or load-more animation, then parses the JSON array literal for the
     * current pageType into an ArrayList of CommonInfo and passes it to showList. A pageType
     * matching neither resource loads nothing.
     */
    @Override
    protected void loadData() {
        finishRefresh();
        if (CommonUtils.getString3(R.string.txt1).equals(pageType)) {
            String s1 = "[{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]},{\"id\":\"123\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"普洱头春茶同期整体减产60%，量少、价高！ 或是近十年，首次爆发的最大茶荒！\",\"time\":\"2017-6-6\",\"homeBannerLink\":\"value\",\"picLinkList\":[\"http://203.0.113.10/android/AppImages/txt1.png\",\"http://203.0.113.10/android/AppImages/txt2.png\",\"http://203.0.113.10/android/AppImages/txt3.png\"]}]";
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds CommonInfo objects rather than generic maps.
            showList((ArrayList<CommonInfo>) new Gson().fromJson(s1, new TypeToken<ArrayList<CommonInfo>>() {
            }.getType()));
        } else if (CommonUtils.getString3(R.string.txt2).equals(pageType)) {
            String s1 = "[{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"},{\"id\":\"123\",\"CommodityMainPic\":\"http://203.0.113.10/android/AppImages/test4.png\",\"WebLink\":\"http://www.jianshu.com/p/d8000b343fd2\",\"Title\":\"主标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"Describe\":\"副标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,标题,\",\"time\":\"2017-6-1\",\"homeBannerLink\":\"value\"}]";
            // This branch's literal has different keys from the first, but it is parsed with the
            // same CommonInfo element type and shown through the same showList path.
            showList((ArrayList<CommonInfo>) new Gson().fromJson(s1, new TypeToken<ArrayList<CommonInfo>>() {
            }.getType()));
        }
    }
}
