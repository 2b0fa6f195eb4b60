/*
 * Shows the shopping cart by hiding this screen's own RecyclerView and putting a ShopCartFragment,
 * created with argument 1, into the root layout.
 */
package com.welnenex.ks.ui.fragment.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.ui.fragment.shoppingcar.ShopCartFragment;

public class ShopCarActivity extends BaseAppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;

    @Override
    public int getLayoutId() {
        return R.layout.recy_layout;
    }

    @Override
    public void initViews() {
        recyclerView.setVisibility(View.GONE);
        // replace drops any fragment already in root, and commit only schedules the change, so the
        // fragment is attached after initViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.root, ShopCartFragment.newInstance(1)).commit();
    }
}
