/*
 * Turns a list of customer groups from the fragment arguments into a three-level expandable list.
 * newInstance stores the list under "level0Items" and onCreate reads it back. initViews sets up
 * the status layout and an empty RelationListAdapter. initData then attaches each group's
 * children, and each child's Level2 items, as sub-items, and hands only the top-level groups to
 * the adapter. A missing or empty list shows the error state instead.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.fragment.personalcenter2.adapter.RelationListAdapter;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerChildItem;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.Level2Item;
import com.welnenex.ks.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationListFragment extends BaseFragment {

    private ArrayList<CustomerGroupItem> items;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;
    private RelationListAdapter adapter;

    public static RelationListFragment newInstance(ArrayList<CustomerGroupItem> items) {
        RelationListFragment fragment = new RelationListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("level0Items", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the arguments set by newInstance; otherwise getArguments() returns null and
        // this line throws.
        items = getArguments().getParcelableArrayList("level0Items");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recy_layout;
    }

    @Override
    protected void initViews() {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Wraps recyclerView in the status layout, so initData can switch between content and
        // error with showContent and showError.
        initStatusLayout(root, recyclerView);

        // The adapter is created here with no data, so initViews must run before initData uses it.
        adapter = new RelationListAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.style_bg));
    }

    @Override
    protected void initData() {
        if (items != null && items.size() != 0) {
            showContent();
            // Only the groups go into the flat list; children and Level2 items reach the adapter
            // as sub-items of their parents. Example: one group with two children, each holding
            // one Level2 item, gives a list of one entry that carries two sub-items, each carrying
            // one.
            ArrayList<MultiItemEntity> list = new ArrayList<>();
            for (CustomerGroupItem customerGroupItem : items) {
                List<CustomerChildItem> children = customerGroupItem.children;
                if (children != null && children.size() > 0) {
                    for (CustomerChildItem childItem : children) {
                        List<Level2Item> children2 = childItem.children;
                        if (children2 != null && children2.size() > 0) {
                            for (Level2Item item : children2) {
                                // Null Level2 entries are skipped. A child with no Level2 items is
                                // still added to its group.
                                if (item != null) {
                                    childItem.addSubItem(item);
                                }
                            }
                        }
                        customerGroupItem.addSubItem(childItem);
                    }
                }
                list.add(customerGroupItem);
            }
            adapter.setNewData(list);

            // The footer gets a 9dp bottom padding and is attached only when there is content to
            // show.
            View view = View.inflate(getActivity(), R.layout.item_home2_mall_footer, null);
            view.setPadding(0,0,0, CommonUtils.dpToPx(9));
            adapter.setFooterView(view);
        } else {
            showError();
        }
    }
}
