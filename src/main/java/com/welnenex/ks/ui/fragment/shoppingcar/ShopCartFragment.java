/*
 * Runs the shopping cart screen. ShopCartPresenter loads cart sections and calls back into the
 * ShopCartView methods, and the fragment keeps selection, edit mode and the running total in step
 * with the adapter data. Selection lives in each CommonInfo's isSelect flag, which is shared by
 * the header checkbox, the row checkboxes, the total and the submit button's count. Edit mode
 * turns the bottom button from checkout into delete, and deletes go through a confirm dialog to
 * the presenter. Otto bus events and onStart reset the selection and reload.
 */
package com.welnenex.ks.ui.fragment.shoppingcar;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.adapter.ShoppingCartAdapter2;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.MySection;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity2;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ShopCartContract.ShopCartView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkbox)
    ImageButton checkbox;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.item_edit)
    TextView itemEdit;
    @BindView(R.id.item_settlement)
    LinearLayout itemSettlement;
    @BindView(R.id.content)
    SwipeRefreshLayout content;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Rows are MySection objects whose t holds the CommonInfo. Sections with a null t are skipped
     * by every selection and total loop.
     */
    private ShoppingCartAdapter2 adapter;
    /**
     * This is true while the bottom button deletes instead of checking out. Only toggleEditMode
     * flips it; resetCart sets it to true just before calling toggleEditMode.
     */
    private boolean editMode = false;
    /**
     * Mirrors the header checkbox. It is written by onClick, updateSelectState and resetCart, and
     * updateTotalPrice(true) copies it into the status-1 items.
     */
    boolean selectAll = false;
    private ShopCartPresenter presenter;
    /**
     * Read from the "state" argument in onCreate, before initViews runs. A value of 1 shows a back
     * button that finishes the host activity.
     */
    private int pageState = 0;
    boolean initialized = false;
    /**
     * A scratch flag for a single prepareSections pass. It is reset to false at the end of the
     * pass so the next data set marks its own first invalid item.
     */
    private boolean invalidFound = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    /**
     * Pull-to-refresh only asks the presenter to reload; the spinner is stopped later through
     * stopRefreshing from onShow or onRelease.
     */
    @Override
    public void onRefresh() {
        presenter.loadCart("");
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        initStatusLayout(root, content);
        showLoading();

        // The adapter is still null here, so this call leaves editMode false, hides the edit
        // button, shows a zero total and sets the button count to 0.
        resetCart(true);
        itemEdit.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        checkbox.setOnClickListener(this);
        content.setOnRefreshListener(this);
        content.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShoppingCartAdapter2();
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);

        View footerView = View.inflate(getActivity(), R.layout.item_home2_mall_footer, null);
        footerView.setPadding(0, 0, 0, CommonUtils.dpToPx(9));
        adapter.addFooterView(footerView);

        // The presenter is created after the adapter because its callbacks, such as showSections,
        // write into the adapter.
        presenter = new ShopCartPresenter(getActivity(), this);
        presenter.clearLocal();
        initialized = true;

        if (pageState == 1) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the edit and submit buttons. The header checkbox goes to onClick instead.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.item_edit:
                    toggleEditMode();
                    break;
                case R.id.btn_submit:
                    onSubmitClick();
                    break;
            }
        }
    };

    /**
     * Pass 1 as state to show the back button; any other value hides it.
     */
    public static ShopCartFragment newInstance(int state) {

        ShopCartFragment shopCartFragment = new ShopCartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }

    /**
     * Copies the sections and sets firstInvalid to true only on the first status-2 item. Example:
     * statuses 1, 2, 2, 1 give firstInvalid false, true, false, false. Null or empty data gives an
     * empty list. Sections with a null t are kept but left unmarked.
     */
    private List<MySection> prepareSections(List<MySection> data) {
        List<MySection> sections = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data)) {
            for (MySection section : data) {
                CommonInfo info = section.t;
                if (info != null) {
                    if (info.getStatus() == 2) { // 失效商品
                        if (!this.invalidFound) {
                            info.firstInvalid = true;
                            this.invalidFound = true;
                        } else {
                            info.firstInvalid = false;
                        }
                    } else { // 有效商品
                        info.firstInvalid = false;
                    }
                }
                sections.add(section);
            }
        }
        this.invalidFound = false;
        return sections;
    }

    @Override
    public void initData() {
        presenter.loadUserCart();
        presenter.reloadCart();
    }

    @Override
    protected void applyImmersionBar() {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();

    }

    @Override
    protected void onReload(int msg) {
        showLoading();
        presenter.loadCart("");
    }

    /**
     * Stops the spinner only if it is running; content may be null when no views are bound.
     */
    public void stopRefreshing() {
        if (this.content != null && this.content.isRefreshing()) {
            this.content.setRefreshing(false);
        }
    }

    /**
     * With resetEditMode, forcing editMode to true and then toggling always lands in checkout
     * mode. The rest of the method deselects the status-1 items through updateTotalPrice(true)
     * with selectAll false, so the total shows zero for them. It also refreshes the edit button
     * visibility and the checkout count.
     */
    private void resetCart(boolean resetEditMode) {
        if (resetEditMode) {
            this.editMode = true;
            toggleEditMode();
        }

        if (this.adapter == null || ObjectUtils.isEmpty2(this.adapter.getData())) {
            this.itemEdit.setVisibility(View.GONE);
        } else {
            this.itemEdit.setVisibility(View.VISIBLE);
        }
        selectAll = false;
        this.checkbox.setImageResource(R.mipmap.checkbox_unselect);
        updateTotalPrice(true);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            if (!this.editMode) {
                this.btnSubmit.setText("去结算 ( " + countSelected() + " )");
            }
        }
    }

    /**
     * With zeroTotal true, each status-1 item's isSelect is first set to selectAll; with false,
     * the current selections are only summed. Only status-1 items count. Example: selected items
     * priced 12.5 with quantity 2 and 3.0 with quantity 1 give 28.0, shown with a "￥" prefix
     * through formatPrice.
     */
    private void updateTotalPrice(boolean zeroTotal) {
        double totalPrice = 0;
        if (adapter != null) {
            for (MySection section : adapter.getData()) {
                CommonInfo info = section.t;
                if (ObjectUtils.isNotEmpty(info) && info.getStatus() == 1) {
                    if (zeroTotal) {
                        info.isSelect = this.selectAll;
                    }
                    if (info.isSelect) {
                        double buyCount = info.getBuyCount();
                        totalPrice += info.getPresentPrice() * buyCount;
                    }
                }
            }
        }
        this.tvTotalMoney.setText("￥" + CommonUtils.formatPrice(totalPrice));
    }

    /**
     * Counts items of any status, including status 2. It expects the adapter to exist.
     */
    public boolean hasSelectedItem() {
        for (MySection section : this.adapter.getData()) {
            CommonInfo info = section.t;
            if (ObjectUtils.isNotEmpty(info) && info.isSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts selected items of every status and returns 0 while the adapter is null.
     */
    private int countSelected() {
        int count = 0;
        if (this.adapter != null) {
            for (MySection section : this.adapter.getData()) {
                CommonInfo info = section.t;
                if (info != null && info.isSelect) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * selectAll ends up true only when every non-null item is selected. An empty list leaves it
     * true, so the header checkbox shows as selected.
     */
    private void updateSelectState() {
        this.selectAll = true;
        int selectedCount = 0;
        for (MySection section : this.adapter.getData()) {
            CommonInfo info = section.t;
            if (info != null) {
                if (info.isSelect) {
                    selectedCount++;
                } else {
                    this.selectAll = false;
                }
            }
        }
        if (!this.editMode) {
            this.btnSubmit.setText("去结算 ( " + selectedCount + " )");
        }
        this.checkbox.setImageResource(this.selectAll ? R.mipmap.checkbox_select : R.mipmap.checkbox_unselect);
    }

    @Override
    public void onClick(View v) {
        // The toggle applies only to status-1 items through updateTotalPrice, and the count shown
        // is the number of items actually selected.
        this.selectAll = !this.selectAll;
        updateTotalPrice(true);
        this.checkbox.setImageResource(this.selectAll ? R.mipmap.checkbox_select : R.mipmap.checkbox_unselect);
        this.adapter.notifyDataSetChanged();
        if (!this.editMode) {
            this.btnSubmit.setText("去结算 ( " + countSelected() + " )");
        }
    }

    /**
     * Checks run in this order: nothing selected gives a toast; in edit mode with the delete label
     * set by toggleEditMode, a confirm dialog with action 0 opens; otherwise checkout proceeds
     * only when the stored parterLevel is 0, and any other level gives a toast.
     */
    private void onSubmitClick() {
        if (!hasSelectedItem()) {
            CommonUtils.showToast("没有选中的商品");
        } else if (editMode && "删除".equals(btnSubmit.getText().toString())) {
            showConfirmDialog("您确定删除所选中商品吗?", 0, null);
        } else if (SpUtils.getInt2("parterLevel") == 0) {
            presenter.settle(this.adapter.getData());
        } else {
            CommonUtils.showToast("不允许交易");
        }
    }

    /**
     * Flips editMode and restyles the bottom button. Entering edit mode hides the settlement area
     * and sets a 68x29dp red-bordered button. Leaving edit mode recounts the selected items for
     * the checkout label and restores a 110dp themed button with zero margins.
     */
    private void toggleEditMode() {
        if (!editMode) {
            editMode = true;
            // 编辑 --> 完成
            itemEdit.setText("完成");
            // 编辑状态处理
            btnSubmit.setText("删除");
            itemSettlement.setVisibility(View.GONE);
            btnSubmit.setTextColor(CommonUtils.getColor2(R.color.red));
            btnSubmit.setBackgroundResource(R.drawable.btn_bg_red_border_shape);
            CommonUtils.setViewSize(btnSubmit, CommonUtils.dpToPx(68), CommonUtils.dpToPx(29));
            CommonUtils.setViewMargins(btnSubmit, 0, CommonUtils.dpToPx(10), CommonUtils.dpToPx(16), CommonUtils.dpToPx(10));
        } else {
            editMode = false;
            itemEdit.setText("编辑");
            int count = 0;
            if (this.adapter != null) {
                List<MySection> list2 = adapter.getData();
                if (list2 != null && list2.size() > 0) {
                    for (MySection section : list2) {
                        CommonInfo info = section.t;
                        if (info != null && info.isSelect) {
                            count++;
                        }
                    }
                }
            }
            btnSubmit.setText("去结算 ( " + count + " )");
            itemSettlement.setVisibility(View.VISIBLE);
            btnSubmit.setTextColor(CommonUtils.getColor2(R.color.white));
            btnSubmit.setBackgroundResource(R.drawable.btn_bg_theme_shape2);
            CommonUtils.setViewSize(btnSubmit, CommonUtils.dpToPx(110), -1);
            CommonUtils.setViewMargins(btnSubmit, 0, CommonUtils.dpToPx(0), CommonUtils.dpToPx(0), CommonUtils.dpToPx(0));
        }
    }

    /**
     * position indexes this.adapter's data; the adapter parameter is not used.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<MySection> data = this.adapter.getData();
        MySection section = data.get(position);
        CommonInfo info = section.t;
        switch (view.getId()) {
            case R.id.content:
                if (info.getStatus() != 2 && ObjectUtils.isNotEmpty(info)) {
                    if (ObjectUtils.isEmpty2(info.webLink)) {
                        ProductDetailsActivity2.start2(getActivity(), info, false);
                    } else {
                        CommonWebActivity.start(getActivity(), info.webLink, info.title);
                    }
                }
                break;
            case R.id.checkbox:
                // Toggles just this row, then recomputes selectAll and the total without touching
                // any other row.
                info.isSelect = !info.isSelect;
                this.adapter.notifyDataSetChanged();
                updateSelectState();
                updateTotalPrice(false);
                break;
            case R.id.delete_item:
                showConfirmDialog("您确定要删除该商品吗?", 1, info);
                break;
            case R.id.btn_add_count:
                // There is no upper bound on the count; the new count is written back through
                // DbManager.
                info.buyCount++;
                this.adapter.notifyDataSetChanged();
                updateTotalPrice(false);
                DbManager.getInstance().update(info);
                break;
            case R.id.btn_reduce_count:
                // The count never drops below 1. At 1 the value stays the same, but the row is
                // still refreshed and saved.
                if (info.buyCount > 1) {
                    info.buyCount--;
                }
                this.adapter.notifyDataSetChanged();
                updateTotalPrice(false);
                DbManager.getInstance().update(info);
                break;
            case R.id.tv_clear:
                showConfirmDialog("您确定清空失效商品吗?", 2, null);
                break;
        }
    }

    /**
     * Defaults pageState to 0 when the fragment was created without arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            pageState = 0;
        } else {
            pageState = arguments.getInt("state", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onShow() {
        stopRefreshing();
    }

    /**
     * Hides the edit button and switches the status layout to its error view.
     */
    @Override
    public void onHide() {
        itemEdit.setVisibility(View.GONE);
        showError();
    }

    /**
     * The empty view is shown only when the adapter holds no data; otherwise the current list
     * stays visible.
     */
    @Override
    public void onRelease() {
        stopRefreshing();
        if (ObjectUtils.isEmpty2(adapter.getData())) {
            showEmpty();
        }
    }

    /**
     * Runs each time the fragment starts, so edit mode and status-1 selections are reset before
     * the user cart is loaded again.
     */
    @Override
    public void onStart() {
        super.onStart();
        resetCart(true);
        presenter.loadUserCart();
    }

    /**
     * Handles four bus codes. REFRESH_SC_INFO resets and loads the user cart.
     * REFRESH_DELETE_SC_INFO keeps edit mode, clears the status-1 selections, passes the current
     * data to deleteSections and reloads. REFRESH_SC_PRICE only recomputes the total.
     * LOGIN_SUCCESS empties the list before resetting, so the edit button hides and the total is
     * zero, then reloads.
     */
    @Subscribe
    public void refreshPage(BusObj event) {
        if (event.getCode() == RefreshCode.REFRESH_SC_INFO) {
            resetCart(true);
            presenter.loadUserCart();
        } else if (event.getCode() == RefreshCode.REFRESH_DELETE_SC_INFO) {
            resetCart(false);
            presenter.deleteSections(this.adapter.getData());
            presenter.reloadCart();
        } else if (event.getCode() == RefreshCode.REFRESH_SC_PRICE) {
            updateTotalPrice(false);
        } else if (event.getCode() == RefreshCode.LOGIN_SUCCESS) {
            if (this.adapter != null) {
                this.adapter.setNewData(new ArrayList<MySection>());
            }
            resetCart(true);
            if (this.presenter != null) {
                this.presenter.reloadCart();
            }
        }
    }

    /**
     * action 0 deletes the selected items and action 2 clears invalid items; both pass the whole
     * list. Action 1 deletes only the given item. The dialog is dismissed whether or not the user
     * confirms.
     */
    public void showConfirmDialog(String message, final int action, final CommonInfo item) {
        CommonDialog dialog = new CommonDialog(getActivity(), R.layout.dialog_common2, message, new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean requestOk) {
                if (requestOk) {
                    switch (action) {
                        case 0:
                        case 2:
                            presenter.deleteByMode(action, adapter.getData(), null);
                            break;
                        case 1:
                            presenter.deleteByMode(action, null, item);
                            break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showSections(final List<MySection> data, boolean resetAll) {
        // resetCart runs against the previous data. The edit button visibility it sets is then
        // overridden from the new data, and the status layout is switched before setNewData.
        resetCart(resetAll);
        if (ObjectUtils.isEmpty2(data)) {
            itemEdit.setVisibility(View.GONE);
            showError();
        } else {
            itemEdit.setVisibility(View.VISIBLE);
            showContent();
        }
        this.adapter.setNewData(prepareSections(data));
    }
}
