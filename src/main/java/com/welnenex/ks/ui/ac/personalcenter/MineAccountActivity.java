/*
 * Shows the signed-in user's account balance and bank-card list. A header view is inflated in
 * initViews2 and attached to an XRecyclerView in onShow, and the card adapter is created there
 * too. loadMineAccount fills both from a single bank-card query, on first load and on each
 * swipe-refresh. The balance is cached as a string under "balance" so that onResume can show it
 * again without a request. Views and the adapter must exist before any reply or activity result
 * arrives, because every callback writes to them directly.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.MineAccountAdapter;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.MineAccountInfo;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户页面
 */
public class MineAccountActivity extends BaseTitleActivity {
    private TextView productTitleView;
    private TextView balanceView;
    private TextView unitView;
    private View headView;
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.root)
    FrameLayout root;
    private RelativeLayout areaSaleLayout1;
    private RelativeLayout areaSaleLayout2;
    private TextView balanceView2;
    private TextView areaSaleView;
    /**
     * The one list instance handed to the adapter; both the network reply and the activity result
     * clear it and refill it in place rather than replacing it.
     */
    List<CardInfo> cardList = new ArrayList<>();

    private MineAccountAdapter adapter;

    @Override
    public int getLayoutId2() {
        return R.layout.xrecy_layout;
    }

    @Override
    public void initViews2() {
        initTitleBar();
        divider.setVisibility(View.GONE);

        // The header is inflated with no parent, so it only appears once onShow adds it to the
        // list; every header field below is looked up from it, not from the activity layout.
        headView = View.inflate(this, R.layout.item_head, null);
        productTitleView = headView.findViewById(R.id.product_title);
        balanceView = (TextView) headView.findViewById(R.id.tv_balance);
        unitView = headView.findViewById(R.id.tv_unit);

        productTitleView.setText(R.string.account_balance);
        // The balance on this screen carries no unit, so the unit label shared by the item_head
        // layout is hidden.
        unitView.setVisibility(View.GONE);
        mXRecyclerView.setBackgroundColor(CommonUtils.getColor2(R.color.style_bg));
        root.setBackgroundColor(CommonUtils.getColor2(R.color.style_bg));

        areaSaleLayout1 = (RelativeLayout) headView.findViewById(R.id.rl_area_sale1);
        areaSaleLayout2 = (RelativeLayout) headView.findViewById(R.id.rl_area_sale2);
        balanceView2 = (TextView) headView.findViewById(R.id.tv_balance2);
        areaSaleView = (TextView) headView.findViewById(R.id.tv_area_sale);

        // Must run before the refresh listener is set and before initData loads, since
        // loadMineAccount's reply calls adapter.setCards.
        onShow();
        // Pull-to-refresh uses the inherited refreshLayout; the XRecyclerView's own pull-refresh
        // is turned off in onShow.
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMineAccount();
            }
        });
    }

    @Override
    public void initData() {
        loadMineAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 100 with result code 200 is handled; any other pair is
        // ignored.
        if (requestCode == 100 && resultCode == 200) {
            List<CardInfo> cardInfoList = (List<CardInfo>) data.getSerializableExtra("data");
            // A null list keeps the current cards, but they are still passed to the adapter again
            // so it redraws.
            if (cardInfoList != null) {
                cardList.clear();
                cardList.addAll(cardInfoList);
            }
            adapter.setCards(cardList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the balance string that loadMineAccount cached, so the last known balance shows on
        // every return to this screen before a new reply arrives.
        double balance = Double.valueOf(SpUtils.getString2("balance"));
        showBalance(balance);
    }

    public void onShow() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(22);
        // Both of the XRecyclerView's built-in refresh modes are off, so the only reload path is
        // the surrounding refreshLayout calling loadMineAccount.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);

        // headView is only set in initViews2, so the header is added only when onShow runs after
        // inflation.
        if (headView != null) {
            mXRecyclerView.addHeaderView(headView);
        }

        adapter = new MineAccountAdapter(this);
        // Starts the adapter with no cards until the first reply or activity result supplies the
        // list.
        adapter.setCards(null);
        mXRecyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        immersionBar.statusBarColor(R.color.mineaccount_bg)
                .statusBarDarkFont(false)
                .init();
        toolbar.setBackgroundResource(R.color.mineaccount_bg);
        titleText.setText(R.string.mine_account);
        titleText.setTextColor(Color.WHITE);
        rightText.setText(R.string.details);
        rightText.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);

        rightText.setOnClickListener(detailsClickListener);
        backButton.setImageResource(R.mipmap.back_white);
    }

    /**
     * Opens the records screen from the title bar's right text; SingleClickListener is the click
     * wrapper used throughout these screens.
     */
    SingleClickListener detailsClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            startActivityOf(RecordDetailsActivity.class);
        }
    };

    private void loadMineAccount() {
        // Also called again after a successful re-login from the error path, so one refresh can
        // send this request more than once.
        ApiRequests2.queryBankCards(this, false, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.logInfo("mineAccountReq:==>" + response.get());
                String json = response.get();
                HttpResult<MineAccountInfo<CardInfo>> result = null;
                try {
                    // The TypeToken keeps the nested generic types so Gson can build HttpResult,
                    // MineAccountInfo and CardInfo objects; malformed JSON is caught and leaves
                    // result null.
                    result = new Gson().fromJson(json, new TypeToken<HttpResult<MineAccountInfo<CardInfo>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (result != null) {
                    // A token in the reply replaces the cached one whatever the status, so later
                    // requests use it.
                    if (result.token != null) {
                        SpUtils.putValue("token", result.token);
                    }

                    if (result.status == 1) {
                        refreshLayout.setRefreshing(false);

                        MineAccountInfo<CardInfo> mineAccountInfo = result.result;
                        // Cached as text so onResume can parse it back with Double.valueOf.
                        SpUtils.putValue("balance", mineAccountInfo.balance + "");

                        // Any area-sale total above -1.0, zero included, switches to the second
                        // header layout with both figures; -1.0 or less shows the plain balance
                        // instead. With "#,##0.00", a balance of 1234.5 becomes "1,234.50" and a
                        // total of 5000 becomes "5,000.00" between the label and the unit.
                        if (mineAccountInfo.areaSaleTotalAmount > -1.0) {
                            areaSaleLayout1.setVisibility(View.GONE);
                            areaSaleLayout2.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("#,##0.00");
                            balanceView2.setText(df.format(Double.valueOf(mineAccountInfo.balance)));
                            areaSaleView.setText("周薪基数:" + df.format(mineAccountInfo.areaSaleTotalAmount) + "元");
                        } else {
                            areaSaleLayout1.setVisibility(View.VISIBLE);
                            areaSaleLayout2.setVisibility(View.GONE);
                            showBalance(Double.valueOf(mineAccountInfo.balance));
                        }
                        List<CardInfo> list = mineAccountInfo.result;
                        // A missing card list keeps the previous cards rather than clearing them.
                        if (list != null) {
                            cardList.clear();
                            cardList.addAll(list);
                        }
                        adapter.setCards(cardList);
                    } else {
                        // For a non-success status the error code is handed to UserManager; after
                        // a successful login the whole query runs again, and a failed login only
                        // stops the spinner.
                        UserManager.handleErrorCode(MineAccountActivity.this, result.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                loadMineAccount();
                            }

                            @Override
                            public void onLoginFailure() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }else{
                    // Unparseable JSON ends here: the spinner stops and the screen keeps its
                    // current data.
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                refreshLayout.setRefreshing(false);
                LogUtils.logInfo("mineAccountReq:==>" + response.get());
            }
        });
    }

    /**
     * Formats with grouping and two decimals, e.g. 0 shows as "0.00" and 98765.432 as "98,765.43".
     */
    private void showBalance(double balance) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        balanceView.setText(df.format(balance));
    }
}
