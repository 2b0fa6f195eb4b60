/*
 * Shows one fixed list of site cards, chosen by the integer "table" argument, and opens a tapped
 * card's link in CommonWebActivity. newInstance stores the number in the arguments bundle, and
 * onViewCreated reads it back, using 2 when there is no bundle or key. A switch on that number
 * picks the layout manager, spacing decoration, item layout and data list. Table 9 builds a
 * NovelAdapter with an image header, and every other handled number builds a MallAdapter, so one
 * adapter field is set, or neither for an unhandled number, which leaves the list with no adapter.
 */
package com.welnenex.ks.ui.fragment.home2.pages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.fragment.home2.adapter.MallAdapter;
import com.welnenex.ks.ui.fragment.home2.adapter.NovelAdapter;
import com.welnenex.ks.ui.fragment.home2.model.CardItem;
import com.welnenex.ks.ui.fragment.home2.shortcuts.ShortcutData;
import com.welnenex.ks.ui.fragment.home2.shortcuts.SpacingItemDecoration;

public class HomeListFragment extends Fragment {

    private RecyclerView recyclerView;
    private View container;
    /**
     * Only one of these two is assigned for a given table, and the other stays null; the null
     * checks after the switch rely on that to pick which one to attach.
     */
    private MallAdapter mallAdapter;
    private NovelAdapter novelAdapter;

    /**
     * Only values from 2 to 10 reach a case in onViewCreated, and it reads the value back under
     * the same "table" key.
     */
    public static HomeListFragment newInstance(int table) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("table", table);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This container is only restyled by table 8, which paints it white.
        container = view.findViewById(R.id.ll_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        int table = 2;
        if (bundle != null) {
            table = bundle.getInt("table", 2);
        }
        ShortcutData data = new ShortcutData();
        // The cases use this 10 dp value whole, halved or doubled. For example, if it comes out as
        // 30 px, tables 3 and 10 pass 15 px in the first and third slots, and table 8 passes 60
        // px.
        int space = CommonUtils.dpToPx(10);
        // The footer is inflated before the switch, but tables 5, 7, 8 and 9 never attach it. Only
        // one case runs, so it is never given two parents.
        View footer = View.inflate(activity, R.layout.item_home2_mall_footer, null);
        // Each table gets its own layout manager, spacing and item layout
        switch (table) {
            case 2:
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, space, 0, 0, 0));
                mallAdapter = new MallAdapter(R.layout.item_home2_mall, data.getShoppingSites());
                mallAdapter.addFooterView(footer);
                break;
            case 3:
                // In tables 3, 4 and 10 the last decoration argument matches the grid's span
                // count, while the linear lists pass 0.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                recyclerView.addItemDecoration(new SpacingItemDecoration(space / 2, space, space / 2, 0, 2));
                mallAdapter = new MallAdapter(R.layout.item_home2_group, data.getGroupBuySites());
                mallAdapter.addFooterView(footer);
                break;
            case 4:
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, space, 0, 0, 3));
                // Table 4 also pads the list itself on both sides, on top of the decoration.
                recyclerView.setPadding(space, 0, space, 0);
                mallAdapter = new MallAdapter(R.layout.item_home2_film, data.getVideoSites());
                mallAdapter.addFooterView(footer);
                break;
            case 5:
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, space, 0));
                mallAdapter = new MallAdapter(R.layout.item_home2_game, data.getGameSites());
                break;
            case 6:
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.addItemDecoration(new SpacingItemDecoration(space, space, space, 0, 0));
                mallAdapter = new MallAdapter(R.layout.item_home2_live, data.getLiveSites());
                mallAdapter.addFooterView(footer);
                break;
            case 7:
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, space, 0, 0, 0));
                mallAdapter = new MallAdapter(R.layout.item_home2_recharge, data.getRechargeSites());
                break;
            case 8:
                // The container and the list are both set to white, so no other background shows
                // around the three-column grid.
                container.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                recyclerView.addItemDecoration(new SpacingItemDecoration(0, space * 2, 0, 0, 0));
                recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                mallAdapter = new MallAdapter(R.layout.item_home2_take, data.getTakeoutSites());
                break;
            case 9:
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                novelAdapter = new NovelAdapter(R.layout.item_home2_novel, data.getNovelSites());
                // The header image is built in code and loaded through the application context
                // with animation turned off. It sits above the novel rows.
                ImageView imageView = new ImageView(activity);
                Glide.with(App.context).load(R.mipmap.novel_banner).dontAnimate().into(imageView);
                novelAdapter.addHeaderView(imageView);
                break;
            case 10:
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                recyclerView.addItemDecoration(new SpacingItemDecoration(space / 2, space, space / 2, 0, 2));
                mallAdapter = new MallAdapter(R.layout.item_home2_group, data.getSearchSites());
                mallAdapter.addFooterView(footer);
                break;
        }
        // When the table matched no case, both adapters are null and this block is skipped, so
        // nothing is attached and taps do nothing.
        if (mallAdapter != null) {
            mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The data items are cast to CardItem, and their extra and title values become
                    // the link and title passed to CommonWebActivity.start.
                    CardItem item = (CardItem) mallAdapter.getData().get(position);
                    CommonWebActivity.start(getActivity(), item.getExtra(), item.getTitle());
                }
            });
            recyclerView.setAdapter(mallAdapter);
        } else if (novelAdapter != null) {
            novelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CardItem item = (CardItem) novelAdapter.getData().get(position);
                    CommonWebActivity.start(getActivity(), item.getExtra(), item.getTitle());
                }
            });
            recyclerView.setAdapter(novelAdapter);
        }
    }
}
