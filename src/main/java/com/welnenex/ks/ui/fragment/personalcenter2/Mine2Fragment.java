/*
 * Shows the signed-in user's profile page (avatar, name, sex, member level, balance, points,
 * coupons, beans and order badges) and routes taps to the matching screens. Login is judged by a
 * non-empty "token" preference. When there is no token, onLogoutSuccess resets the views and most
 * taps open LoginRegisterActivity. Data arrives from PersonalCenterPresenter through the
 * PersonalCenterView callbacks: showPersonalCenterInfo writes the asset counts into SpUtils, then
 * refreshLoginState reads them back to render, so preferences are the state shared between fetch
 * and display. Otto bus events trigger partial redraws or a new fetch. Avatar changes go through
 * an image pick (request 300), a square crop (400) and a presenter upload.
 */
package com.welnenex.ks.ui.fragment.personalcenter2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.bean.order.OrderStateInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseFragment;
import com.welnenex.ks.ui.ac.coupon.CouponActivity;
import com.welnenex.ks.ui.ac.membercenter.MemberCenterActivity;
import com.welnenex.ks.ui.ac.msg.MsgActivity;
import com.welnenex.ks.ui.ac.ordermanage.OrderManageActivity;
import com.welnenex.ks.ui.ac.personalcenter.MineAccountActivity;
import com.welnenex.ks.ui.ac.personalcenter.MineIntegralActivity;
import com.welnenex.ks.ui.ac.personalcenter.SwitchAccountActivity;
import com.welnenex.ks.ui.fragment.personalcenter.PersonalCenterContract;
import com.welnenex.ks.ui.fragment.personalcenter.PersonalCenterPresenter;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.MyGroupActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.GeneralSettingsActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.KailedouActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.ModifyUserInfoActivity2;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.CustomCornerView;
import com.welnenex.ks.view.dialog.ListDialog;

import java.util.List;

/**
 * Implements OnRefreshListener so the pull gesture calls onRefresh, and PersonalCenterView so the
 * presenter built in initData can hand results back. Mine2Fragment_ViewBinding fills the view
 * fields below and sets them to null again in its unbind.
 */
public class Mine2Fragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, PersonalCenterContract.PersonalCenterView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.ccvMsg)
    CustomCornerView ccvMsg;
    @BindView(R.id.pending_payment)
    CustomCornerView pendingPayment;
    @BindView(R.id.pending_shipment)
    CustomCornerView pendingShipment;
    @BindView(R.id.received_goods)
    CustomCornerView pendingreceivedGoods;
    @BindView(R.id.all_order)
    CustomCornerView allOrder;
    @BindView(R.id.iv_v)
    ImageView ivV;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_kailedou)
    TextView tvKailedou;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Stays null until initData creates it, and is then reused; the REFRESH_MINE_DATA handler
     * checks it for null for that reason.
     */
    private PersonalCenterPresenter presenter;
    /**
     * Kept in a field so the item listener built inside showAccountMenu can dismiss the dialog it
     * belongs to; a new dialog replaces it each time the menu opens.
     */
    private ListDialog menuDialog;

    /**
     * 获取会员等级说明
     *
     * @param userLevel   会员等级
     * @param parterLevel 股东级别
     * @return 等级文字，无匹配时为空串
     */
    private String getLevelText(int userLevel, int parterLevel) {
        String levelStr = "";
        // A nonzero parterLevel wins outright and userLevel is ignored, e.g. (5, 1) gives
        // parterLevel1's text. A parterLevel other than 0, 1 or 2, or a userLevel of 0 or outside
        // -3..5, leaves the empty string.
        if (parterLevel == 0) {
            if (userLevel == -3) {
                levelStr = CommonUtils.getString3(R.string.level_3);
            } else if (userLevel == -2) {
                levelStr = CommonUtils.getString3(R.string.level_2);
            } else if (userLevel == -1) {
                levelStr = CommonUtils.getString3(R.string.level_1);
            } else if (userLevel == 1) {
                levelStr = CommonUtils.getString3(R.string.level1);
            } else if (userLevel == 2) {
                levelStr = CommonUtils.getString3(R.string.level2);
            } else if (userLevel == 3) {
                levelStr = CommonUtils.getString3(R.string.level3);
            } else if (userLevel == 4) {
                levelStr = CommonUtils.getString3(R.string.level4);
            } else if (userLevel == 5) {
                levelStr = CommonUtils.getString3(R.string.level5);
            }
        } else {
            if (parterLevel == 1) {
                levelStr = CommonUtils.getString3(R.string.parterLevel1);
            } else if (parterLevel == 2) {
                levelStr = CommonUtils.getString3(R.string.parterLevel2);
            }
        }
        return levelStr;
    }

    private void showAccountMenu() {
        // Reads the token preference directly rather than isLoggedIn, so the check reflects what
        // is stored at tap time.
        if (TextUtils.isEmpty(SpUtils.getString2("token"))) {
            CommonUtils.showToast("您还未登录");
        } else {
            menuDialog = new ListDialog(getActivity(),
                    new String[]{"切换登录账号", "退出登录"},
                    new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Positions follow the string array order: 0 opens
                            // SwitchAccountActivity and 1 calls presenter.checkLoginAndLoad. The
                            // dialog is dismissed after any tap.
                            switch (position) {
                                case 0:
                                    Mine2Fragment.this.startActivityOf(SwitchAccountActivity.class);
                                    break;
                                case 1:
                                    presenter.checkLoginAndLoad();
                                    break;
                                default:
                                    break;
                            }
                            menuDialog.dismiss();
                        }
                    });
            menuDialog.show();
        }
    }


    /**
     * Cached login flag, recomputed from the token in refreshLoginState, onRefresh, initData and
     * onResume, and cleared in onLogoutSuccess. onViewClicked and the REFRESH_MSG_COUNT handler
     * read it instead of the preference.
     */
    boolean isLoggedIn = false;

    private void refreshLoginState() {
        // Each of the three fill methods below reads its values from SpUtils, so this only renders
        // what was last stored; it does no fetching.
        isLoggedIn = !TextUtils.isEmpty(SpUtils.getString2("token"));
        if (isLoggedIn) {
            fillUserInfo(); //显示资料信息
            updateMemberLevel();//显示会员等级
            updateAssetCounts();//显示资产

        } else {
            onLogoutSuccess();  //清空资料信息
        }
    }

    private void fillUserInfo() {
        // Turns pull-to-refresh back on, since onLogoutSuccess turns it off.
        pullRefresh.setEnabled(true);
        // Sex 0 selects the female default avatar and badge; any other value selects the male
        // ones.
        int userSex = SpUtils.getInt2("userSex");
        //加载头像
        String headIconPath = SpUtils.getString2("user_head_icon_path");
        // The literal text "null" counts as no path, so the sex-based default avatar is shown
        // instead of attempting a load.
        if (headIconPath == null || TextUtils.isEmpty(headIconPath) || "null".equals(headIconPath)) {
            headIcon.setImageResource(userSex == 0 ? R.mipmap.icon_woman : R.mipmap.icon_male);
        } else {
            ImageLoader2.loadImageWithErrorIcon(headIconPath, headIcon);
        }
        //性别
        ivUserSex.setImageResource(userSex == 0 ? R.mipmap.mine_women2 : R.mipmap.mine_male2);
        ivUserSex.setVisibility(View.VISIBLE);
        // 加载用户名
        String userName = SpUtils.getString2("user_name");
        tvUserName.setText(userName);
    }

    private void updateAssetCounts() {
        //显示资产
        String balanceText = SpUtils.getString2("balance");
        // An empty stored balance becomes 0.00. Any other text must parse as a double, since
        // Double.valueOf throws NumberFormatException otherwise.
        double balance = Double.valueOf(TextUtils.isEmpty(balanceText) ? "0.00" : balanceText);
        if (balance < 10000) {
            tvAccount.setText("￥" + CommonUtils.formatPrice(balance));
        } else {
            // The cast binds before the division, so the balance is truncated to an int and then
            // integer-divided: 123456.78 becomes 123456 / 10000 = 12, shown as ￥12万. Amounts below
            // 10000 use formatPrice instead.
            tvAccount.setText("￥" + ((int) balance / 10000) + "万");
        }
        int integral = SpUtils.getInt2("integral");
        // Negative points are shown as 0. Above the threshold the remainder is dropped: 25000
        // points shows as 2万分.
        integral = integral < 0 ? 0 : integral;
        if (integral < 10000) {
            tvIntegral.setText(integral + "分");
        } else {
            tvIntegral.setText(integral / 10000 + "万分");
        }

        int couponCount = SpUtils.getInt2("couponCount");
        // Same clamp and 万 scaling as points: 9999 shows as 9999张 and 10000 as 1万张.
        couponCount = couponCount < 0 ? 0 : couponCount;
        if (couponCount < 10000) {
            tvCoupon.setText(couponCount + "张");
        } else {
            tvCoupon.setText(couponCount / 10000 + "万张");
        }

        int unreadMessageCount = SpUtils.getInt2("UnReadMessageCount");
        // The unread-message badge uses the same preference that showPersonalCenterInfo writes.
        ccvMsg.setCornerCount(unreadMessageCount);

        //凯乐豆
        int kailedouCount = SpUtils.getInt2("UnKailedouCount");
        // Beans use the same 万 threshold, e.g. 34567 shows as 凯乐豆 3万.
        if (kailedouCount < 10000) {
            tvKailedou.setText("凯乐豆 " + kailedouCount);
        } else {
            tvKailedou.setText("凯乐豆 " + kailedouCount / 10000 + "万");
        }
    }

    private void updateMemberLevel() {
        //显示会员等级
        int userLevel = SpUtils.getInt2("user_level");
        int parterLevel = SpUtils.getInt2("parterLevel");
        //获取用户级别文字显示
        String levelText = getLevelText(userLevel, parterLevel);

        // This branch only picks the base colour (grey for level -3, gold otherwise) and hides the
        // V badge. The check below then shows the badge and forces gold for userLevel 1 or above
        // or any partner, so userLevel -3 with parterLevel 2 still ends up gold with the badge
        // visible. userLevel 0 with no partner level gets gold, no badge and empty text.
        if (userLevel == -3) {
            tvMemberLevel.setTextColor(CommonUtils.getColor2(R.color.text_color_9));
            ivV.setVisibility(View.GONE);
        } else {
            tvMemberLevel.setTextColor(CommonUtils.getColor2(R.color.golden));
            ivV.setVisibility(View.GONE);
        }
        if (userLevel >= 1 || parterLevel > 0) {
            ivV.setVisibility(View.VISIBLE);
            tvMemberLevel.setTextColor(CommonUtils.getColor2(R.color.golden));
        }
        tvMemberLevel.setText(levelText);
    }

    @Override
    public void showPersonalCenterInfo(PersonalCenterInfo info) {
        // Stops the spinner started by initData or by the pull gesture before rendering.
        hideRefreshing();
        // These writes must come before refreshLoginState, because updateAssetCounts reads the
        // values back from SpUtils rather than from info; in the other order the page would show
        // the previous fetch. The balance is stored as text and parsed back there.
        SpUtils.putValue("balance", info.balance + "");
        SpUtils.putValue("integral", info.integral);
        SpUtils.putValue("couponCount", info.couponCount);
        SpUtils.putValue("UnReadMessageCount", info.unReadMessageCount);
        SpUtils.putValue("UnKailedouCount", info.kallerBeanAmount);

        refreshLoginState(); // 根据登录状态加载资料


        // Order badges are taken straight from info and are not persisted; the 1006 bus event is
        // the other path that sets them.
        OrderStateInfo orderStateInfo = info.OrderStateInfo;
        pendingPayment.setCornerCount(orderStateInfo.pendingPaymentCount);
        pendingShipment.setCornerCount(orderStateInfo.pendingShipmentCount);
        pendingreceivedGoods.setCornerCount(orderStateInfo.pendingReceivedGoodsCount);
    }

    @Override
    public void showHeadIcon(String headIconUrl) {
        // Loads the URL without storing it, so a later fillUserInfo redraws from the
        // user_head_icon_path preference.
        ImageLoader2.loadImageWithErrorIcon(headIconUrl, headIcon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void onRefresh() {
        // Rechecks the token at gesture time. With no token, no fetch is started, so the spinner
        // is stopped here and the page is reset.
        isLoggedIn = !TextUtils.isEmpty(SpUtils.getString2("token"));
        if (isLoggedIn) {
            presenter.refresh();
        } else {
            hideRefreshing();
            onLogoutSuccess();//更新信息
        }
    }

    @Override
    public void showIntegral(int count) {
        // Ends any spinner and puts the count on the message badge ccvMsg.
        hideRefreshing();
        ccvMsg.setCornerCount(count);
    }

    @Override
    protected void initViews() {
        // 仅当接口地址为局域网测试地址时显示
        if ("http://api.shop.example/" != null && "http://api.shop.example/".equals("http://192.168.0.110:82/")) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        // Has ImmersionBar fit the toolbar below the status bar that applyImmersionBar colours.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        // Only all_order gets this arrow icon; the other order badges show counts.
        allOrder.setCountIcon(getResources().getDrawable(R.mipmap.right));
        // setOnRefreshListener routes the pull gesture to onRefresh; the colour only tints the
        // spinner.
        pullRefresh.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        pullRefresh.setOnRefreshListener(this);
    }

    @Subscribe
    public void customReceiver(BusObj busObj) {
        if (busObj.getCode() == RefreshCode.REFRESH_USER_BASE_INFO) {
            fillUserInfo();
        } else if (busObj.getCode() == 1006) {
            Object o = busObj.getObj();
            if (o instanceof OrderStateInfo) {
                OrderStateInfo orderStateInfo = (OrderStateInfo) o;
                pendingPayment.setCornerCount(orderStateInfo.pendingPaymentCount);
                pendingShipment.setCornerCount(orderStateInfo.pendingShipmentCount);
                pendingreceivedGoods.setCornerCount(orderStateInfo.pendingReceivedGoodsCount);
            }
        } else if (busObj.getCode() == RefreshCode.REFRESH_USER_LEVEL) {
            updateMemberLevel();
            updateAssetCounts();
        } else if (busObj.getCode() == RefreshCode.REFRESH_MSG_COUNT) {
            // The count is only requested when logged in, so a logged-out page keeps its zero
            // badge.
            if (isLoggedIn) {
                presenter.loadIntegral();
            }

        } else if (busObj.getCode() == RefreshCode.REFRESH_MINE_DATA) {
            if (presenter != null) {
                presenter.refresh();
            }

        } else if (busObj.getCode() == RefreshCode.REFRESH_MINE_SIGN_OUT) {
            onLogoutSuccess();
        }
    }

    @Override
    protected void initData() {
        isLoggedIn = !TextUtils.isEmpty(SpUtils.getString2("token"));
        // The presenter is created once per fragment instance and kept across later initData
        // calls.
        if (presenter == null) {
            presenter = new PersonalCenterPresenter(getActivity(), this);
        }
        if (isLoggedIn) {
            //根据登录状态加载资料相关信息
            presenter.refresh();
            // setRefreshing(true) does not fire onRefresh, so the fetch is started explicitly
            // above and this only shows the spinner; showPersonalCenterInfo hides it.
            pullRefresh.setRefreshing(true);
        } else {
            onLogoutSuccess();
        }
    }

    @Override
    protected void applyImmersionBar() {
        immersionBar.statusBarColor(R.color.theme_color).init();
    }

    public void hideRefreshing() {
        // The null check is needed because Mine2Fragment_ViewBinding.unbind sets pullRefresh to
        // null, and this method is reached from the lifecycle hooks as well as from presenter
        // callbacks.
        if (pullRefresh != null && pullRefresh.isRefreshing()) {
            pullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Puts every widget back to its logged-out default and disables pull-to-refresh until
        // fillUserInfo re-enables it. SpUtils is left untouched, so the stored token and counts
        // remain.
        hideRefreshing();
        pullRefresh.setEnabled(false);
        tvUserName.setText("请点击登录");
        headIcon.setImageResource(R.mipmap.def_icon);
        ivUserSex.setVisibility(View.GONE); //未登录 隐藏用户性别
        pendingPayment.setCornerCount(0);
        pendingShipment.setCornerCount(0);
        pendingreceivedGoods.setCornerCount(0);
        ccvMsg.setCornerCount(0);
        ivV.setVisibility(View.GONE);
        tvMemberLevel.setText("");
        // With the flag false, the gated taps in onViewClicked go to the login screen until the
        // token is read again.
        isLoggedIn = false;

        tvAccount.setText("￥" + CommonUtils.formatPrice(0.00));
        tvIntegral.setText("0分");
        tvCoupon.setText("0张");
        tvKailedou.setText("凯乐豆 0");

        // Clears the push alias and logs out of the QQ SDK so neither stays linked to the previous
        // account.
        PushHelper.clearAlias();
        // 清除QQ登录
        com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext()).logout(getActivity());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传头像 返回
        switch (requestCode) {
            // Request 300 is the picker's result. The first path in "select_result" is opened in
            // Durban for a 1:1 crop capped at 200x200, whose result comes back as request 400; any
            // further selected paths are ignored.
            case 300: //选择图片返回
                if (resultCode == Activity.RESULT_OK) {
                    List<String> list = data.getStringArrayListExtra("select_result");
                    com.yanzhenjie.durban.Durban.with(this)
                            .toolBarColor(ContextCompat.getColor(getActivity(), R.color.black_3))
                            .statusBarColor(ContextCompat.getColor(getActivity(), R.color.black_3))
                            .navigationBarColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.black_3))
                            .inputImagePaths(new String[]{list.get(0)})
                            .aspectRatio(1.0F, 1.0F)
                            .maxWidthHeight(200, 200)
                            .requestCode(400)
                            .start();
                }
                break;
            case 400:///剪切头像返回
                if (resultCode == Activity.RESULT_OK) {
                    // Durban.parseResult returns the cropped file paths; only the first is passed
                    // to the presenter to compress and upload.
                    List<String> list = com.yanzhenjie.durban.Durban.parseResult(data);
                    String imagePath = list.get(0);
                    //压缩并且上传
                    presenter.compressAndUpload(imagePath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token may have changed while another screen was on top, so the flag is refreshed on
        // return; the views are not redrawn here.
        isLoggedIn = !TextUtils.isEmpty(SpUtils.getString2("token"));
    }

    @OnClick({R.id.item_btn_user_info, R.id.item_btn_pending_payment, R.id.item_btn_pending_shipment,
            R.id.item_btn_received_goods, R.id.item_btn_account, R.id.item_btn_group,
            R.id.item_btn_integral, R.id.item_btn_coupon, R.id.ccvMsg, R.id.item_btn_member,
            R.id.item_btn_settings, R.id.item_btn_sign_out, R.id.ll_kailedou, R.id.all_order})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case checks only the cached isLoggedIn. When it is false, every item except
        // settings and sign-out opens LoginRegisterActivity instead of its own screen.
        switch (view.getId()) {
            case R.id.ccvMsg://消息记录
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MsgActivity.class);
                }
                break;
            case R.id.item_btn_pending_payment://待付款列表
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderManageActivity.class);
                    // Each order entry passes its own page extra: 0 for all_order, 1 pending
                    // payment, 2 pending shipment, 3 received goods.
                    intent.putExtra("page", 1);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.item_btn_pending_shipment://待发货列表
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 2);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.item_btn_received_goods://待收货列表
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 3);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.item_btn_account://我的资产
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MineAccountActivity.class);
                }
                break;
            case R.id.item_btn_group://我的团队
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MyGroupActivity.class);
                }
                break;
            case R.id.item_btn_integral://我的积分
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MineIntegralActivity.class);
                }
                break;
            case R.id.item_btn_coupon://我的优惠券
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(CouponActivity.class);
                }
                break;
            case R.id.item_btn_member://会员中心
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(MemberCenterActivity.class);
                }
                break;
            case R.id.item_btn_settings://通用设置
                // Settings open whether or not the user is logged in.
                startActivityOf(GeneralSettingsActivity.class);
                break;
            case R.id.item_btn_sign_out://注销用户
                // Not gated here, because showAccountMenu checks the token itself and shows a
                // toast when it is absent.
                showAccountMenu();
                break;
            case R.id.item_btn_user_info://基本资料/注册登录
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(ModifyUserInfoActivity2.class);
                }
                break;
            case R.id.ll_kailedou: //凯乐豆
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    startActivityOf(KailedouActivity.class);
                }
                break;
            case R.id.all_order:
                if (!isLoggedIn) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderManageActivity.class);
                    intent.putExtra("page", 0);
                    getActivity().startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onShow() {
       // Each of these three hooks only stops a running spinner.
       hideRefreshing();
    }

    @Override
    public void onHide() {
        hideRefreshing();
    }

    @Override
    public void onRelease() {
        hideRefreshing();
    }
}
