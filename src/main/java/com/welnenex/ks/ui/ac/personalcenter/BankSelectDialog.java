/*
 * Shows a bottom-anchored, full-width list of the `CardInfo` items passed in the `cardInfos`
 * intent extra. Tapping a row marks only that card as checked and returns it to the caller as the
 * `cardInfo` extra with result code 200, then closes. The cancel view closes the screen without
 * setting a result. `initViews` sizes the window, and `initData` either builds the list or
 * finishes at once when no list was passed.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.BankSelectAdapter;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.ui.activity.base.BaseActivity;

import java.util.List;

public class BankSelectDialog extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BankSelectAdapter adapter;
    private List<CardInfo> cardInfos;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bankselect;
    }

    @Override
    public void initViews() {
        // Width matches the screen and height wraps the list, so together with bottom gravity the
        // activity sits at the bottom like a sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initData() {
        // This is an unchecked cast of the serialized extra. When the extra is absent, the screen
        // closes before any adapter is created.
        cardInfos = (List<CardInfo>) getIntent().getSerializableExtra("cardInfos");
        if (cardInfos == null) {
            finish();
        } else {
            initRecyclerView();
        }
    }


    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankSelectAdapter(cardInfos);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag first keeps exactly one card checked. For example, tapping position
        // 2 after position 0 leaves only `cardInfos.get(2)` with `isCheck` true. The adapter was
        // built on this same list, so it shows the change after `notifyDataSetChanged`.
        for (CardInfo cardInfo : cardInfos) {
            cardInfo.isCheck = false;
        }
        CardInfo cardInfo = cardInfos.get(position);
        cardInfo.isCheck = true;
        this.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("cardInfo", cardInfo);
        // The result code is the literal 200, so a caller reading the result has to compare
        // against 200 to pick up the chosen card.
        setResult(200, intent);
        finish();
    }

    @OnClick(R.id.tv_cencel)
    public void onViewClicked() {
        finish();
    }
}
