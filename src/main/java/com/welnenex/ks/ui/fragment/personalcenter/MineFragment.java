/*
 * Shows the personal-center screen: the user's avatar, name, gender, balance, points, member
 * level, order-count badges and cache size. Taps go to the matching screen, or to login when no
 * token is stored. Login state is read from the stored token into isLoggedIn, and onStart re-reads
 * it. A PersonalCenterPresenter, created lazily in initData, answers through the
 * PersonalCenterView callbacks. Fetched balance and points are written to SpUtils and read back
 * for display, so the header always draws from stored values. Bus events patch single parts of the
 * screen, and a background thread clears the cache and all user rows except the current user's.
 */
package com.welnenex.ks.ui.fragment.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.bean.order.OrderStateInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.coupon.CouponActivity;
import com.welnenex.ks.ui.ac.membercenter.MemberCenterActivity;
import com.welnenex.ks.ui.ac.msg.MsgActivity;
import com.welnenex.ks.ui.ac.ordermanage.OrderManageActivity;
import com.welnenex.ks.ui.ac.personalcenter.MineAccountActivity;
import com.welnenex.ks.ui.ac.personalcenter.MineIntegralActivity;
import com.welnenex.ks.ui.ac.personalcenter.ModifyUserInfoActivity;
import com.welnenex.ks.ui.ac.personalcenter.SafeSettingActivity;
import com.welnenex.ks.ui.ac.personalcenter.SwitchAccountActivity;
import com.welnenex.ks.ui.ac.setting.AboutUsActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CacheUtil;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.CustomCornerView;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.welnenex.ks.view.dialog.ListDialog;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.tencent.tauth.Tencent;
import com.yanzhenjie.durban.Durban;

import java.util.List;

/**
 * Acts as the pull-to-refresh listener and as the view the presenter reports to; every bound view
 * field is valid only between onCreateView and onDestroyView.
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PersonalCenterContract.PersonalCenterView {
    @BindView(R.id.pending_payment)
    CustomCornerView pendingPayment;
    @BindView(R.id.pending_shipment)
    CustomCornerView pendingShipment;
    @BindView(R.id.pending_receivedGoods)
    CustomCornerView pendingreceivedGoods;
    @BindView(R.id.all_order)
    CustomCornerView allOrder;
    @BindView(R.id.ccvMsg)
    CustomCornerView ccvMsg;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.ivV)
    ImageView ivV;
    @BindView(R.id.ivUserSex)
    ImageView ivUserSex;
    @BindView(R.id.tvMemberLevel)
    TextView tvMemberLevel;
    @BindView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R.id.nsvContainer)
    NestedScrollView nsvContainer;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvClearData)
    TextView tvClearData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onRefresh() {
        // When logged out, initData starts no request, so nothing else would stop the spinner the
        // swipe just started.
        if (!isLoggedIn) { //没有登录
            stopRefreshAnimation();
        }
        initData();
    }

    // 是否已登录
    boolean isLoggedIn;
    /**
     * The cache-clearing worker started by clearCache; onDestroyView drops the reference but does
     * not stop the thread.
     */
    private Thread clearCacheThread;
    /**
     * Created in onCreateView and set to null in onDestroyView; the worker checks it to decide
     * whether to post its UI update at all.
     */
    private Handler handler;
    private ListDialog listDialog;

    /**
     * For example, integral 30 shows "30积分", and the balance is formatted by
     * CommonUtils.formatPrice between "余额" and "元".
     */
    private void showBalanceAndIntegral(double balance, int integral) {
        tvBalance.setText("余额" + CommonUtils.formatPrice(balance) + "元");
        tvIntegral.setText(integral + "积分");
    }

    /**
     * Draws only from stored values and makes no network call; when logged out it resets the
     * screen through onLogoutSuccess, which also clears the push alias and the QQ session.
     */
    private void refreshUserInfo() {
        if (isLoggedIn) { //已登录
            updateUserProfile();
            // 更新余额/积分
            String balanceStr = SpUtils.getString2("balance");
            // An empty stored balance falls back to "0.00" so that Double.valueOf gets a number to
            // parse.
            Double balance = Double.valueOf(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
            int integral = SpUtils.getInt2("integral");
            showBalanceAndIntegral(balance, integral);
            updateMemberLevel();
        } else {
            onLogoutSuccess();
        }
    }

    // 判断是否登录
    private boolean checkLoggedIn() {
        // Any non-empty stored token counts as logged in; the token is not checked against the
        // server here.
        return !TextUtils.isEmpty(SpUtils.getString2("token"));
    }

    private void showClearCacheDialog() {
        // clearCache runs only on confirm, and the dialog is dismissed whichever button was
        // pressed.
        new CommonDialog(getActivity(), "是否清空缓存？", new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean isOk) {
                if (isOk) {
                    clearCache();
                }
                dialog.dismiss();
            }
        }).show();
    }

    private LoadingDialog loadingDialog;

    /**
     * Shows a loading dialog, then does the file and database work on a new thread; the label
     * update and dismiss come back through handler 500 ms after the work ends.
     */
    private void clearCache() {
        loadingDialog = new LoadingDialog(getActivity()).configure("正在清空缓存...", false, null);
        loadingDialog.show();
        clearCacheThread = new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtil.clearAllCache(getActivity());

                // 清空数据库, 只保留当前登录用户
                DbManager.getInstance().clearAll();
                // Looks for the row whose userName equals the stored user_name; the first match
                // wins, so a duplicate is not kept.
                List<UserInfo> list = DbManager.getUserDao().loadAll();
                String userName = SpUtils.getString2("user_name");

                UserInfo currentUser = null;
                for (UserInfo user : list) {
                    if (user.userName.equals(userName)) {
                        currentUser = user;
                        break;
                    }
                }

                // Deleting every user row and re-inserting the saved one leaves at most one row:
                // the current user's, or none if no row matched.
                DbManager.getUserDao().deleteAll();
                if (currentUser != null) {
                    DbManager.getUserDao().insert(currentUser);
                }

                // Reads the field once into a local, so the check and the post use the same object
                // even if onDestroyView clears the field in between; with no handler, no UI update
                // is posted.
                final Handler h = handler;
                if (h != null) {
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroyView sets loadingDialog to null, so a post that runs after
                            // the view is torn down does nothing.
                            if (loadingDialog == null) return;
                            updateCacheSize();
                            loadingDialog.dismiss();
                        }
                    }, 500L);
                }
            }
        });
        clearCacheThread.start();
    }

    /**
     * If getTotalCacheSize throws anything, the label shows "0KB" instead.
     */
    private void updateCacheSize() {
        try {
            tvClearData.setText(CacheUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            tvClearData.setText("0KB");
        }
    }

    /**
     * Checks the stored token directly, not the cached isLoggedIn flag.
     */
    private void showLogoutDialog() {
        //判断是否登录
        if (TextUtils.isEmpty(SpUtils.getString2("token"))) {
            CommonUtils.showToast("您还未登录");
            return;
        }

        String[] data = new String[]{"切换登录账号", "退出登录"};
        listDialog = new ListDialog(getActivity(), data, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens account switching and position 1 calls
                // presenter.checkLoginAndLoad; the dialog closes after either item.
                switch (position) {
                    case 0: // 切换账号
                        startActivityOf(SwitchAccountActivity.class);
                        break;

                    case 1: // 退出登录
                        presenter.checkLoginAndLoad();
                        break;
                }
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    // 打开图片选择器
    private void openImagePicker() {
        // Single-image picker with a camera entry; its result returns to onActivityResult under
        // request code 300.
        com.oneway.multiimageselector.MultiImageSelector.create()
                .showCamera(true)
                .single()
                .start(this, 300);  // 300 设置mRequestCode
    }

    private PersonalCenterPresenter presenter;

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // Read once at view setup; onStart re-reads it every time the fragment starts.
        isLoggedIn = checkLoggedIn();
        if (isLoggedIn) {
        }

        allOrder.setCountIcon(getResources().getDrawable(R.mipmap.right));
        pullRefresh.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        pullRefresh.setOnRefreshListener(this);
        updateCacheSize();
    }

    /**
     * A nonzero partnerLevel always wins over userLevel. For example, userLevel 3 with
     * partnerLevel 2 gives parterLevel2, userLevel 3 with partnerLevel 0 gives level3, and
     * userLevel 0 with partnerLevel 0 falls through to "". Any combination without a mapping
     * returns an empty string.
     */
    private String getLevelText(int userLevel, int partnerLevel) {
        if (partnerLevel == 0) {

            if (userLevel == -3) {
                return CommonUtils.getString3(R.string.level_3);
            } else if (userLevel == -2) {
                return CommonUtils.getString3(R.string.level_2);
            } else if (userLevel == -1) {
                return CommonUtils.getString3(R.string.level_1);
            } else if (userLevel == 1) {
                return CommonUtils.getString3(R.string.level1);
            } else if (userLevel == 2) {
                return CommonUtils.getString3(R.string.level2);
            } else if (userLevel == 3) {
                return CommonUtils.getString3(R.string.level3);
            } else if (userLevel == 4) {
                return CommonUtils.getString3(R.string.level4);
            } else if (userLevel == 5) {
                return CommonUtils.getString3(R.string.level5);
            }
        } else {

            if (partnerLevel == 1) {
                return CommonUtils.getString3(R.string.parterLevel1);
            } else if (partnerLevel == 2) {
                return CommonUtils.getString3(R.string.parterLevel2);
            }
        }
        return "";
    }

    //更新会员等级
    private void updateMemberLevel() {
        int userLevel = SpUtils.getInt2("user_level");
        int partnerLevel = SpUtils.getInt2("parterLevel");
        String memberLevel = getLevelText(userLevel, partnerLevel);
        // Level -3 gets gray text and every other level gets golden text. The V badge is shown
        // only for userLevel 1 or more, whatever the partner level; for example, -1 gives golden
        // text and no badge.
        if (userLevel == -3) {
            tvMemberLevel.setTextColor(CommonUtils.getColor2(R.color.black_6));
            ivV.setVisibility(View.GONE);
        } else {
            tvMemberLevel.setTextColor(CommonUtils.getColor2(R.color.golden));
            ivV.setVisibility(View.GONE);
        }
        if (userLevel >= 1) {
            ivV.setVisibility(View.VISIBLE);
        }
        tvMemberLevel.setText(memberLevel);
    }

    // 更新用户资料: 头像, 姓名, 性别
    private void updateUserProfile() {
        // The cache label is refreshed here too, so each profile update also redraws it.
        updateCacheSize();
        int sex = SpUtils.getInt2("userSex");
        String headIconPath = SpUtils.getString2("user_head_icon_path");
        // A stored literal "null" counts as no avatar. The fallback icon depends on gender: 0
        // gives the woman icon and any other value gives the male icon.
        if (headIconPath != null && !TextUtils.isEmpty(headIconPath) && !"null".equals(headIconPath)) {
            ImageLoader2.loadImageWithErrorIcon(headIconPath, headIcon);
        } else {
            headIcon.setImageResource(sex == 0 ? R.mipmap.icon_woman : R.mipmap.icon_male);
        }

        ivUserSex.setImageResource(sex == 0 ? R.mipmap.women : R.mipmap.male);
        ivUserSex.setVisibility(View.VISIBLE);

        String userName = SpUtils.getString2("user_name");
        tvUserName.setText(userName);
    }

    /**
     * Stores balance and points before refreshUserInfo reads them back; the reverse order would
     * show the old values. The order badges then come from the same response.
     */
    @Override
    public void showPersonalCenterInfo(PersonalCenterInfo info) {
        stopRefreshAnimation();
        // Balance is stored as a string, matching the string read in refreshUserInfo and onStart.
        SpUtils.putValue("balance", "" + info.balance);
        SpUtils.putValue("integral", info.integral);
        refreshUserInfo();

        OrderStateInfo st = info.OrderStateInfo;
        pendingPayment.setCornerCount(st.pendingPaymentCount);
        pendingShipment.setCornerCount(st.pendingShipmentCount);
        pendingreceivedGoods.setCornerCount(st.pendingReceivedGoodsCount);
    }

    @Override
    public void showHeadIcon(String headImageUrl) {
        ImageLoader2.loadImageWithErrorIcon(headImageUrl, headIcon);
    }

    /**
     * Sets the count on the message badge ccvMsg, and nothing else.
     */
    @Override
    public void showIntegral(int msgCount) {
        ccvMsg.setCornerCount(msgCount);
    }

    /**
     * Every event refreshes the cache label first, then acts on the event code. Code 1006 updates
     * the order badges only when its payload is an OrderStateInfo; any other payload is ignored.
     */
    @Subscribe
    public void customReceiver(BusObj obj) {
        updateCacheSize();
        if (obj.getCode() == RefreshCode.REFRESH_USER_BASE_INFO) { // 更新用户资料
            updateUserProfile();
        } else if (obj.getCode() == 1006) { // 更新订单状态
            Object object = obj.getObj();
            if (object instanceof OrderStateInfo) {
                OrderStateInfo st = (OrderStateInfo) object;
                pendingPayment.setCornerCount(st.pendingPaymentCount);
                pendingShipment.setCornerCount(st.pendingShipmentCount);
                pendingreceivedGoods.setCornerCount(st.pendingReceivedGoodsCount);
            }
        } else if (obj.getCode() == RefreshCode.REFRESH_USER_LEVEL) { // 更新会员等级
            updateMemberLevel();
        } else if (obj.getCode() == RefreshCode.REFRESH_MSG_COUNT) {
            // The message count is reloaded only while logged in.
            if (isLoggedIn) {
                presenter.loadIntegral();
            }
        } else if (obj.getCode() == RefreshCode.REFRESH_MINE_DATA) {
            // The presenter exists only after initData, so an earlier event skips the reload but
            // still scrolls to the top.
            if (presenter != null) {
                presenter.refresh();
            }
            nsvContainer.smoothScrollTo(0, 0);
        } else if (obj.getCode() == RefreshCode.REFRESH_MINE_TO_TOP) {
            nsvContainer.smoothScrollTo(0, 0);
        }
    }

    /**
     * Creates the presenter once and reuses it. The spinner and the request start only when logged
     * in, and onRefresh relies on that to know whether to stop the spinner itself.
     */
    @Override
    public void initData() {
        if (presenter == null) {
            presenter = new PersonalCenterPresenter(getActivity(), this);
        }
        if (isLoggedIn) {
            pullRefresh.setRefreshing(true);
            presenter.refresh();
        }
    }

    //调整状态栏
    @Override
    protected void applyImmersionBar() {
        //安卓状态栏图标变深色
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * Can be called before binding or after unbind, so a null pullRefresh is looked up again from
     * the inherited view. If neither exists, or the spinner isn't running, nothing happens.
     */
    public void stopRefreshAnimation() {
        if (pullRefresh == null && view != null) {
            pullRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullRefresh);
        }

        if (pullRefresh != null && pullRefresh.isRefreshing()) {
            pullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLogoutSuccess() {
        updateCacheSize();
        tvUserName.setText("请点击登录");
        headIcon.setImageResource(R.mipmap.def_icon);
        ivUserSex.setVisibility(View.GONE);
        tvBalance.setText("");
        tvIntegral.setText("");
        tvMemberLevel.setText("");

        pendingPayment.setCornerCount(0);
        pendingShipment.setCornerCount(0);
        pendingreceivedGoods.setCornerCount(0);
        ccvMsg.setCornerCount(0);
        ivV.setVisibility(View.GONE);
        isLoggedIn = false;

        PushHelper.clearAlias();
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        mTencent.logout(getActivity());
        nsvContainer.smoothScrollTo(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar change takes two steps: the picker result (300) starts a crop, and the crop
        // result (400) hands the cropped file to the presenter for compression and upload.
        switch (requestCode) {
            case 300: // 选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // The picker runs in single mode, so only the first path is used.
                    List<String> paths = data.getStringArrayListExtra("select_result");

                    // 使用 Durban 框架进行裁剪
                    Durban.with(this)
                            .toolBarColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.black_3))
                            .statusBarColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.black_3))
                            .navigationBarColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.black_3))
                            .inputImagePaths(new String[]{paths.get(0)})
                            .aspectRatio(1.0f, 1.0f)
                            .maxWidthHeight(200, 200)
                            .requestCode(400)
                            .start();
                }
                break;

            case 400: // Process the durban post result
                if (resultCode == Activity.RESULT_OK) {
                    // Takes the first cropped path, since only one input image was sent to the
                    // crop screen.
                    List<String> list = Durban.parseResult(data);
                    String image = list.get(0);
                    presenter.compressAndUpload(image);
                }
                break;
        }
    }

    Unbinder unbinder;
    boolean shouldAutoRefresh;

    /**
     * Binding must happen here, before any bound field is touched. The handler is created with the
     * fragment's UI thread, so the worker's post runs there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        handler = new Handler();
        return view;
    }

    /**
     * Unbinds the views, then sets handler and loadingDialog to null so a worker still running
     * skips its UI update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        clearCacheThread = null;
        handler = null;
        loadingDialog = null;
    }

    @Override
    public void onPause() {
        // Stops a running spinner so it is not left spinning when the fragment comes back.
        super.onPause();

        stopRefreshAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCacheSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isLogin = checkLoggedIn(); // 实时获取最新登录状态
        if (isLogin != isLoggedIn) {
            isLoggedIn = isLogin;
            refreshUserInfo();

            // For example, after logging in on the login screen and coming back, the flag turns
            // from false to true and the header redraws; the request is sent only if onShow has
            // run since the last onRelease.
            if (isLoggedIn && shouldAutoRefresh) {
                pullRefresh.setRefreshing(true);
                presenter.refresh();
            }
        } else {
            if (isLoggedIn) {
                updateUserProfile();

                // 更新余额/积分
                String balanceStr = SpUtils.getString2("balance");
                Double balance = Double.valueOf(TextUtils.isEmpty(balanceStr) ? "0.00" : balanceStr);
                int integral = SpUtils.getInt2("integral");
                showBalanceAndIntegral(balance, integral);
            }
        }
    }

    /**
     * Every entry except about-us, clear-cache and sign-out needs a login; when logged out, a tap
     * on one of them opens LoginRegisterActivity instead.
     */
    @OnClick({R.id.item_btn_user_info,          // 用户资料
            R.id.head_icon,                     // 用户头像
            R.id.item_btn_pending_payment,      // 待付款
            R.id.item_btn_pending_shipment,     // 待发货
            R.id.item_btn_received_goods,       // 待收货
            R.id.all_order,                     // 全部订单
            R.id.item_btn_account,              // 账户
            R.id.item_btn_member,               // 会员
            R.id.item_btn_integral,             // 积分
            R.id.item_btn_group,                // 拼团
            R.id.item_btn_safe_setting,         // 安全设置
            R.id.item_btn_about_us,             // 关于我们
            R.id.item_btn_relationNetwork,      // 关系网络
            R.id.item_btn_coupon,               // 我的优惠券
            R.id.ccvMsg,                        // 我的消息
            R.id.item_btn_clear_data,           // 清除数据
            R.id.item_btn_sign_out})            // 登出
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_btn_user_info: // 用户资料
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    MiscUtils.startActivity(getActivity(), ModifyUserInfoActivity.class);
                }
                break;

            case R.id.head_icon: // 更换头像
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    openImagePicker();
                }
                break;

            case R.id.item_btn_pending_payment: // 待付款
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {

                    // The "page" extra picks the order tab: 0 all orders, 1 pending payment, 2
                    // pending shipment, 3 pending receipt, matching the four order entries below.
                    Intent intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 1);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.item_btn_pending_shipment: // 待发货
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {

                    Intent intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 2);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.item_btn_received_goods: // 待收货
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {

                    Intent intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 3);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.all_order: // 全部订单
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {

                    Intent intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 0);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.item_btn_account: // 我的账户
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MineAccountActivity.class);
                }
                break;

            case R.id.item_btn_member: // 会员中心
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MemberCenterActivity.class);
                }
                break;

            case R.id.item_btn_integral: // 我的积分
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MineIntegralActivity.class);
                }
                break;

            case R.id.item_btn_group: // 我的拼团
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MyGroupActivity.class);
                }
                break;


            case R.id.item_btn_safe_setting: // 安全设置
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(SafeSettingActivity.class);
                }
                break;

            case R.id.item_btn_about_us: // 关于我们
                startActivityOf(AboutUsActivity.class);
                break;

            case R.id.item_btn_relationNetwork: // 关系网络
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    // Opens a web page and passes the stored user_guid as "UserGUID=..." in the
                    // last argument.
                    CommonWebActivity.start(getActivity(), ApiRequests2.organizationUrl, "我的关系网", 1, "UserGUID=" + SpUtils.getString2("user_guid"));
                }
                break;

            case R.id.item_btn_coupon: // 我的优惠券
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(CouponActivity.class);
                }
                break;

            case R.id.ccvMsg: // 我的消息
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MsgActivity.class);
                }
                break;

            case R.id.item_btn_clear_data: // 清除缓存
                // Allowed while logged out, since it touches only local data.
                showClearCacheDialog();
                break;

            case R.id.item_btn_sign_out: // 注销
                // The dialog checks the stored token itself and shows a toast when there is none.
                showLogoutDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onShow() {
        stopRefreshAnimation();
        shouldAutoRefresh = true;
    }

    @Override
    public void onHide() {
        stopRefreshAnimation();
    }

    @Override
    public void onRelease() {
        stopRefreshAnimation();
        shouldAutoRefresh = false;
    }
}
