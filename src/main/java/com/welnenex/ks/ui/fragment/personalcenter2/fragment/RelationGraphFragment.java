/*
 * Shows a flat list of customer group items passed in through the fragment arguments, with a
 * divider that is visible only when the list has entries. newInstance stores the list under
 * "level0Items" and onCreate reads it back. initViews builds an empty RelationGraph0Adapter and
 * initData fills it, so initViews has to run before initData.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.fragment.personalcenter2.adapter.RelationGraph0Adapter;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;

import java.util.ArrayList;

public class RelationGraphFragment extends BaseFragment {
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ArrayList<CustomerGroupItem> items;
    private RelationGraph0Adapter adapter;

    public static RelationGraphFragment newInstance(ArrayList<CustomerGroupItem> items) {

        RelationGraphFragment fragment = new RelationGraphFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("level0Items", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        items = getArguments().getParcelableArrayList("level0Items");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation_graph;
    }

    @Override
    protected void initViews() {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The adapter starts with no data; initData supplies the list once the views exist.
        adapter = new RelationGraph0Adapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // An empty list is treated the same as a missing one: the adapter is left empty and only
        // the divider is hidden.
        if (items != null && items.size() != 0) {
            vDivider.setVisibility(View.VISIBLE);
            adapter.setNewData(items);
        } else {
            vDivider.setVisibility(View.GONE);
        }
    }
}
