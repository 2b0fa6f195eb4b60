/*
 * Shows a vertical list of images for the groupDetailsId it was opened with, and lets the user
 * save any image to the album by long-pressing it. newIntent puts the id in the intent,
 * handleArguments reads it back, and initViews2 prepares an empty list. initData then requests the
 * banners, and the callback switches the page between its error, empty and content states and
 * fills the adapter. Nothing appears in the list until that request succeeds.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BannerInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.adapter.ImageDetailsAdapter;
import com.welnenex.ks.util.DownloadUtils;
import com.welnenex.ks.util.ValidateUtils;

import java.util.ArrayList;

public class ImageDetailsActivity extends BaseTitleActivity {

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String groupDetailsId;

    private ImageDetailsAdapter adapter;

    /**
     * The "GroupDetailsId" extra key must match the key read in handleArguments; with any other
     * key groupDetailsId would stay null.
     */
    public static Intent newIntent(Context context, String groupDetailsId) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra("GroupDetailsId", groupDetailsId);
        return intent;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        groupDetailsId = arguments.getString("GroupDetailsId");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews2() {
        titleText.setText("图文详情");
        // Registers root and recyclerView with the base class so that showError, showEmpty and
        // showContent can switch between them.
        initStatusLayout(root, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageDetailsAdapter(null);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's own adapter parameter shadows the field, so the activity's
                // adapter is reached through the qualified name.
                BannerInfo bannerInfo = ImageDetailsActivity.this.adapter.getData().get(position);
                String url = bannerInfo.picLink;
                // The saved file is named from the image's imgeGUID plus the extension taken from
                // picLink, so each image keeps its own format.
                String title = bannerInfo.imgeGUID + ValidateUtils.getFileExtension(url);
                DownloadUtils.saveImageToAlbum(ImageDetailsActivity.this, url, title);
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData(groupDetailsId);
    }

    private void loadData(String groupDetailsId) {
        this.request2 = ApiRequests.getGroupProjectBanners(this, groupDetailsId, new ObjectCallback<ArrayList<BannerInfo>>() {
            @Override
            public void onFailed(int code) {
                showError();
            }

            @Override
            public void onSucceed(int code, ArrayList<BannerInfo> banners) {
                // A null or empty list shows the empty state; otherwise the rows are shown.
                if (banners == null || banners.isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                    adapter.setNewData(banners);
                }
            }
        });
    }
}
