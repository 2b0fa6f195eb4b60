/*
 * Shows a relation screen with a graph tab and a list tab that present the same CustomerGroupItem
 * list, fetched once from the server. initViews styles the bar, selects the graph tab, disables
 * both tabs and starts loadRelations. The callback re-enables the tabs, builds both fragments from
 * the same data and adds them to the container with the list hidden. After that, switchTab only
 * recolors labels, toggles the indicators and hides one fragment while showing the other, so both
 * fragments stay attached.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;
import com.welnenex.ks.ui.fragment.personalcenter2.fragment.RelationGraphFragment;
import com.welnenex.ks.ui.fragment.personalcenter2.fragment.RelationListFragment;

import java.util.ArrayList;

public class RelationActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rl_graph)
    RelativeLayout rlGraph;
    @BindView(R.id.tv_graph)
    TextView tvGraph;
    @BindView(R.id.v_graph)
    View vGraph;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.v_list)
    View vList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_container)
    FrameLayout rlContainer;

    /**
     * Assigned in initViews before the first request; switchTab and the request callback both
     * begin transactions on it.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Both fragments stay null until the first successful load and are always assigned together,
     * so switchTab checks only the fragment it is about to show.
     */
    private Fragment listFragment;
    private Fragment graphFragment;

    @OnClick({R.id.rl_graph, R.id.rl_list, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_graph:
                switchTab(0);
                break;
            case R.id.rl_list:
                switchTab(1);
                break;
        }
    }

    /**
     * Type 0 selects the graph tab and 1 the list tab; any other value changes nothing. The
     * selected label gets black_3 and a visible indicator, and the other gets text_color_9 and a
     * gone indicator.
     */
    private void switchTab(int type) {
        if (type == 0) {
            tvGraph.setTextColor(ContextCompat.getColor(this, R.color.black_3));
            vGraph.setVisibility(View.VISIBLE);
            tvList.setTextColor(ContextCompat.getColor(this, R.color.text_color_9));
            vList.setVisibility(View.GONE);
            if (graphFragment != null) {
                transaction = fragmentManager.beginTransaction();
                transaction.hide(listFragment).show(graphFragment).commit();
            }
        } else if (type == 1) {
            tvGraph.setTextColor(ContextCompat.getColor(this, R.color.text_color_9));
            vGraph.setVisibility(View.GONE);
            tvList.setTextColor(ContextCompat.getColor(this, R.color.black_3));
            vList.setVisibility(View.VISIBLE);
            if (listFragment != null) {
                transaction = fragmentManager.beginTransaction();
                transaction.hide(graphFragment).show(listFragment).commit();
            }
        }
    }

    /**
     * 请求下线数据
     */
    private void loadRelations() {
        // The call handle is kept in the inherited request field. Both outcomes re-enable the tabs
        // that initViews disabled.
        request = ApiRequests.getRelationList(this, new ObjectCallback<ArrayList<CustomerGroupItem>>() {
            @Override
            public void onFailed(int code) {
                rlGraph.setEnabled(true);
                rlList.setEnabled(true);
                showError();
            }

            @Override
            public void onSucceed(int state, ArrayList<CustomerGroupItem> customerGroupItems) {
                rlGraph.setEnabled(true);
                rlList.setEnabled(true);
                showContent();
                // A null or empty result gives both fragments null instead of the list, so each
                // fragment handles the empty case itself.
                if (customerGroupItems != null && customerGroupItems.size() != 0) {
                    listFragment = RelationListFragment.newInstance(customerGroupItems);
                    graphFragment = RelationGraphFragment.newInstance(customerGroupItems);
                } else {
                    listFragment = RelationListFragment.newInstance(null);
                    graphFragment = RelationGraphFragment.newInstance(null);
                }
                // Both fragments are added under the tags f0 and f1 in one transaction, and the
                // graph is shown to match the tab selected in initViews.
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.rl_container, graphFragment, "f0");
                transaction.add(R.id.rl_container, listFragment, "f1");
                transaction.hide(listFragment).show(graphFragment).commit();
            }
        });
    }


    @Override
    protected void onReload(int viewId) {
        super.onReload(viewId);
        showLoading();
        loadRelations();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(this, mToolbar);
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).init();
        // Runs before fragmentManager is assigned; no transaction starts because graphFragment is
        // still null, so only the tab styling changes.
        switchTab(0);
        // Tabs stay disabled until loadRelations answers, so the user cannot switch before the
        // fragments exist.
        rlGraph.setEnabled(false);
        rlList.setEnabled(false);
        fragmentManager = getSupportFragmentManager();
        // Hands the root and the fragment container to the base status layout, which showLoading,
        // showContent and showError then switch between.
        initStatusLayout(root, rlContainer);
        showLoading();
        loadRelations();
    }
}
