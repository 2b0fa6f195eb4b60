/*
 * Shows the recommended home feed, made of a header with shortcut buttons and a two-image banner,
 * followed by CommonInfo items read from the "CommonInfo" parcelable list argument. Tapping a
 * banner image hides the banner and plays the matching video in its place. The fragment stays
 * registered on the app event bus while its view exists. Pull-to-refresh only posts REFRESH_HOME2
 * and loads nothing itself, and a REFRESH_HOME2_UI2 event scrolls the list back to the top.
 * Scrolling stops the header video once the header leaves the screen. It also asks the adapter to
 * release its item player when that row is out of view.
 */
package com.welnenex.ks.ui.fragment.home2.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.personalcenter.CommonListActivity;
import com.welnenex.ks.ui.fragment.home2.adapter.Home2Adapter;
import com.welnenex.ks.ui.fragment.home2.shortcuts.BannerImageLoader;
import com.welnenex.ks.ui.fragment.home2.shortcuts.HomeShortcutHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends Fragment {
    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    private Home2Adapter adapter;
    private View headerView;
    private Banner banner;
    private JZVideoPlayerStandard videoPlayer;
    private VideoPlayerListener videoPlayerListener;
    // The listener last handed to the player, whose own field is not visible here.
    private static VideoPlayerListener activeUserAction;

    /**
     * Article and activities rows open their webLink in CommonWebActivity, but only when the link
     * is non-empty. Taps on rows of other types are ignored.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is looked up through the fragment's adapter field rather than the callback's
            // adapter argument. The explicit HomeRecommendFragment.this is needed because the
            // parameter shadows that field.
            CommonInfo info = (CommonInfo) HomeRecommendFragment.this.adapter.getData().get(position);
            switch (info.getItemType()) {
                case AppConstant.ITEM_TYPE_ARTICLE:
                    if (ObjectUtils.isNotEmpty(info.webLink)) {
                        CommonWebActivity.start(HomeRecommendFragment.this.getActivity(), info.webLink, info.title);
                    }
                    break;
                case AppConstant.ITEM_TYPE_ACTIVITIES:
                    if (ObjectUtils.isNotEmpty(info.webLink)) {
                        CommonWebActivity.start(HomeRecommendFragment.this.getActivity(), info.webLink, info.title);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only child clicks on rows of item type 0 do anything: they open CommonListActivity,
            // passing that row's titleText.
            CommonInfo info = (CommonInfo) HomeRecommendFragment.this.adapter.getData().get(position);
            switch (info.getItemType()) {
                case 0:
                    openCommonList(info.titleText);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2_recommend, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onViewCreated, so the bus cannot call
        // this fragment after its view is destroyed, and a recreated view registers again.
        EventBus.getInstance().unregister(this);
        // The player's listener slot is shared by every instance. It is cleared only if it still
        // holds this fragment's listener, so a listener installed later by another instance is
        // left alone.
        if (activeUserAction == videoPlayerListener) {
            JZVideoPlayerStandard.setJzUserAction(null);
            activeUserAction = null;
        }
        videoPlayerListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering happens on every view creation, and unregistering in onDestroyView.
        EventBus.getInstance().register(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlRefresh);
        refreshLayout.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new Home2Adapter();
        FragmentActivity activity = getActivity();
        // initHeader must run before addHeaderView, because it is the step that creates
        // headerView.
        if (adapter != null) {
            initHeader(activity);
            adapter.addHeaderView(headerView);
            Bundle bundle = getArguments();
            // The arguments bundle is read without a null check, so the fragment expects to be
            // created with one. When the list key is missing, only the header is shown.
            ArrayList<CommonInfo> list = bundle.getParcelableArrayList("CommonInfo");
            if (list != null)
                adapter.setNewData(list);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemChildClickListener(itemChildClickListener);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing only broadcasts a request and does not load anything here. The
                // spinner is stopped in onStop, not on this path.
                EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_HOME2));
            }
        });
        CommonUtils.dpToPx(48);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is the first adapter row, so a first visible position above 0 means
                // it has scrolled fully off screen.
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();

                // Header scrolled away: stop the banner video and show the banner again
                if (firstItem > 0 && videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE) {
                    videoPlayer.release();
                    videoPlayer.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                }

                // Release the item player once its position leaves the visible range
                if (adapter.position != 0 && (adapter.position < firstItem || adapter.position > lastItem)) {
                    adapter.releasePlayer();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops every player, both the banner video and any item video.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
    }

    @Subscribe
    public void setContent(BusObj busObj) {
        if (busObj.getCode() == RefreshCode.REFRESH_HOME2_UI2) {
            if (recyclerView != null)
                recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onStop() {
        // The spinner is reset before stopping, so a refresh indicator that is still spinning does
        // not stay on when the fragment comes back.
        refreshLayout.setRefreshing(false);
        super.onStop();
    }

    private void initHeader(Activity activity) {
        headerView = View.inflate(getActivity(), R.layout.item_home2_head, null);
        HomeShortcutHelper.getInstance(activity).bindClickListeners(headerView);

        banner = (Banner) headerView.findViewById(R.id.banner);
        videoPlayer = (JZVideoPlayerStandard) headerView.findViewById(R.id.banner_player);
        initBanner();
    }

    private void initBanner() {
        // The banner loads images through BannerImageLoader and advances every 3000 ms.
        banner.setImageLoader(new BannerImageLoader()).setDelayTime(3000);

        // The images and urls lists run in parallel. A tap on banner position n plays urls entry
        // n, and both lists hold two entries, so the index stays in range.
        final List<Integer> images = new ArrayList<>();
        images.add(R.drawable.recom_banner1);
        images.add(R.drawable.recom_banner2);

        final List<String> urls = new ArrayList<>();
        urls.add("http://cdn.sample-video.example/Images/AppImages/Vidoe/video1.mp4");
        urls.add("http://cdn.sample-video.example/Images/AppImages/Vidoe/video2.mp4");

        banner.setImages(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                banner.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                // The video is prepared with a 0 screen argument and an empty title, then started
                // at once.
                videoPlayer.setUp(urls.get(position), 0, "");
                videoPlayer.startVideo();
            }
        });
        banner.start();

        // Installing the listener replaces any listener already set on the player class. It is
        // also recorded in the static field so that onDestroyView can tell whether it is still
        // this fragment's.
        videoPlayerListener = new VideoPlayerListener();
        activeUserAction = videoPlayerListener;
        JZVideoPlayerStandard.setJzUserAction(videoPlayerListener);
    }

    private void openCommonList(String title) {
        Intent intent = new Intent(getActivity(), CommonListActivity.class);
        intent.putExtra("titleText", title);
        getActivity().startActivity(intent);
    }

    /**
     * This is an inner class so it can reach this fragment's videoPlayer and banner.
     */
    class VideoPlayerListener implements JZUserAction {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // Event types 3 and 6 both switch the header back from the player to the banner. Every
            // other event type is ignored.
            switch (type) {
                case 3:
                case 6:
                    videoPlayer.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
