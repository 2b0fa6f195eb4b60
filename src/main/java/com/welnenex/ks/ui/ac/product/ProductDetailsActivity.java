/*
 * Shows one product's details: a header with banner, title, prices, postage and sales sits above a
 * pull-to-refresh list of description items, with a bottom bar for cart and purchase. initViews2
 * reads the product passed to start. initData then creates the presenter and asks it for the
 * common info, the product and the cart count. Results come back through the ProductView
 * callbacks, which fill the header, the banner and the adapter and switch between loading,
 * content, empty and error states. goodsInfo is shared: the presenter reads it through
 * getCommonInfo, and showCommonInfo replaces it.
 */
package com.welnenex.ks.ui.ac.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.GoodsDetailsAdapter;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.helper.BannerUtil;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.FlyBezierView;
import com.youth.banner.Banner;

import java.util.List;

public class ProductDetailsActivity extends BaseTitleActivity implements XRecyclerView.LoadingListener, ProductContract.ProductView {

  @BindView(R.id.XRecyclerView)
  XRecyclerView mXRecyclerView;
  @BindView(R.id.iv_shopcar)
  ImageView ivShopcar;
  @BindView(R.id.tv_shopping_car_count)
  TextView tvShoppingCarCount;
  @BindView(R.id.btn_shopping_car)
  RelativeLayout btnShoppingCar;
  /**
   * Not bound by annotation; it is assigned in initHeadView from the inflated header, like banner
   * and tvGoodsDescribe.
   */
  TextView tvGoodsTitle;
  @BindView(R.id.btn_join_shopping_car)
  Button btnJoinShoppingCar;
  @BindView(R.id.btn_immediately_buy)
  Button btnImmediatelyBuy;
  @BindView(R.id.bottom_console)
  LinearLayout bottomConsole;
  @BindView(R.id.root)
  RelativeLayout root;
  @BindView(R.id.content)
  RelativeLayout content;
  Banner banner;
  TextView tvGoodsDescribe;

  private View headView;
  private TextView tvPresentPrice;
  private TextView tvOriginalPrice;
  private TextView tvPostage;
  private TextView tvMonthlySales;

  /**
   * Read from the launching intent; true hides the price row, the sales row and the bottom bar.
   */
  private boolean isMerchant;

  private CommonInfo goodsInfo;

  private ProductPresenter presenter;

  /**
   * False until the first showCartCount call, which only sets the badge; every later call also
   * plays the fly-to-cart animation.
   */
  boolean shopCarLoaded = false;

  /**
   * Puts the product as a Parcelable extra under "GoodsInfo" and the flag under "isMerchant";
   * initViews2 reads back the same keys.
   */
  public static void start(Context context, CommonInfo goodsInfo, boolean isMerchant) {
    Intent intent = new Intent(context, ProductDetailsActivity.class);
    intent.putExtra("GoodsInfo", goodsInfo);
    intent.putExtra("isMerchant", isMerchant);
    context.startActivity(intent);
  }

  private GoodsDetailsAdapter detailsAdapter;

  @Override //返回布局文件
  public int getLayoutId2() {
    return R.layout.activity_product_detail;
  }

  @Override //绑定视图和初始化视图
  public void initViews2() {
    goodsInfo = getIntent().getParcelableExtra("GoodsInfo");
    isMerchant = getIntent().getBooleanExtra("isMerchant", false);
    bottomConsole.setVisibility(isMerchant ? View.GONE : View.VISIBLE);

    // Without a product there is nothing to load, so the activity closes before the header and
    // list are built.
    if (goodsInfo == null) {
      finish();
      return;
    }

    titleText.setText(R.string.product);
    initStatusLayout(root, content);
    // The loading state stays until onShow, onHide or onRelease replaces it.
    showLoading();
    // The header must exist before initRecyclerView so that it can be attached to the list.
    initHeadView();
    initRecyclerView();
  }

  /**
   * Shared by the three bottom buttons and dispatched by view id; each branch sends a logged-out
   * user to the login screen instead of acting.
   */
  SingleClickListener clickListener = new SingleClickListener() {
    @Override
    protected void onSingleClick(View v) {
      switch (v.getId()) {
        case R.id.btn_shopping_car://购物车
          if (presenter.isLoggedIn()) {
            startActivityOf(ShopCarActivity.class);
          } else {
            startActivityOf(LoginRegisterActivity.class);
          }
          break;
        case R.id.btn_join_shopping_car://加入购物车
          if (presenter.isLoggedIn()) {
            presenter.addToCart(goodsInfo.id);
          } else {
            startActivityOf(LoginRegisterActivity.class);
          }
          break;
        case R.id.btn_immediately_buy://立即购买
          if (presenter.isLoggedIn()) {
            // Buying needs a stored parterLevel of 0 and a product status of 1; for example, level
            // 0 with status 2, or level 1 with status 1, only shows the refusal toast.
            if ((SpUtils.getInt2("parterLevel") == 0) && (goodsInfo.getStatus() == 1)) {
              presenter.goToOrder();
            } else {
              CommonUtils.showToast("不允许交易");
            }
          } else {
            startActivityOf(LoginRegisterActivity.class);
          }
          break;
        default:
          break;
      }
    }
  };

  private void initHeadView() {
    //添加头文件
    headView = View.inflate(this, R.layout.head_goods_details, null);
    banner = headView.findViewById(R.id.banner);
    LinearLayout itemPrice = headView.findViewById(R.id.item_price);
    RelativeLayout itemXiaoliang = headView.findViewById(R.id.item_xiaoliang);
    tvGoodsTitle = headView.findViewById(R.id.goods_title);
    tvGoodsDescribe = headView.findViewById(R.id.goods_describe);
    tvPresentPrice = headView.findViewById(R.id.tv_present_price);
    tvOriginalPrice = headView.findViewById(R.id.tv_original_price);
    tvPostage = headView.findViewById(R.id.tv_postage);
    tvMonthlySales = headView.findViewById(R.id.tv_monthly_sales_volume);

    //初始化banner
    new BannerUtil().setupBanner(this.banner);
    //设置可见
    itemPrice.setVisibility(isMerchant ? View.GONE : View.VISIBLE);
    itemXiaoliang.setVisibility(isMerchant ? View.GONE : View.VISIBLE);

    // These buttons are bound by field only, so their click handling is attached here rather than
    // by the binding class.
    btnShoppingCar.setOnClickListener(clickListener);
    btnJoinShoppingCar.setOnClickListener(clickListener);
    btnImmediatelyBuy.setOnClickListener(clickListener);
  }

  /**
   * Runs refreshComplete() and loadMoreComplete() on the list; every state callback calls it before changing the state layout.
   */
  private void stopRefresh() {
    mXRecyclerView.refreshComplete();
    mXRecyclerView.loadMoreComplete();
  }

  @Override //初始化加载数据
  public void initData() {
    presenter = new ProductPresenter(this, this);
    presenter.loadCommonInfo();
    presenter.loadProduct(goodsInfo.id);
    presenter.loadCartCount();
  }

  @Override
  protected void onReload(int type) {
    // The type argument is ignored; a retry reloads only the product, not the common info or the
    // cart count.
    presenter.loadProduct(goodsInfo.id);
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads only the product.
    presenter.loadProduct(goodsInfo.id);
  }

  @Override
  public void onLoadMore() {

  }

  public void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mXRecyclerView.setLayoutManager(linearLayoutManager);
    mXRecyclerView.setRefreshProgressStyle(22);
    mXRecyclerView.setLoadingMoreProgressStyle(22);
    // Only pull-to-refresh is enabled, so onLoadMore has no body.
    mXRecyclerView.setLoadingMoreEnabled(false);
    mXRecyclerView.setPullRefreshEnabled(true);
    mXRecyclerView.setLoadingListener(this);
    mXRecyclerView.setHasFixedSize(true);

    // headView is null only if initHeadView has not run.
    if (headView != null) {
      mXRecyclerView.addHeaderView(headView);
    }
    detailsAdapter = new GoodsDetailsAdapter(this);
    mXRecyclerView.setAdapter(detailsAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pending presenter requests are cancelled after the base class teardown.
    presenter.cancelRequests();
  }

  @Override
  public void onShow() {
    stopRefresh();
    showContent();
  }

  @Override
  public void onHide() {
    stopRefresh();
    showEmpty();
  }

  @Override
  public void onRelease() {
    stopRefresh();
    showError();
  }

  @Override //显示页面信息
  public void showCommonInfo(CommonInfo info) {
    this.goodsInfo = info;

    //判断商品状态是否可以买还是只是展示
    bottomConsole.setVisibility(isMerchant || info.getStatus() == 2 ? View.GONE : View.VISIBLE);

    //显示信息
    tvGoodsTitle.setText(info.title + "");
    tvGoodsDescribe.setText(info.txtDescription + "");
    // Prices are formatted by CommonUtils.formatPrice and prefixed with the yuan sign; the
    // original price is then drawn struck through.
    tvPresentPrice.setText("￥" + CommonUtils.formatPrice(info.presentPrice)); //当前卖价
    tvOriginalPrice.setText("￥" + CommonUtils.formatPrice(info.originalPrice)); //划线的原价格
    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // Postage is a fixed zero here rather than taken from info.
    tvPostage.setText("￥0.00"); //邮费
    tvMonthlySales.setText(info.productSalesVolumes + "笔"); //月销量
  }

  @Override //显示购物车
  public void showCartCount(Integer integer) {
    //购物车动画
    if (shopCarLoaded) {
      showPosterPopup(btnJoinShoppingCar, ivShopcar);
    }
    shopCarLoaded = true;

    //设置购物车数量显示
    if (integer > 0) {
      tvShoppingCarCount.setVisibility(View.VISIBLE);
    } else {
      tvShoppingCarCount.setVisibility(View.GONE);
    }
    tvShoppingCarCount.setText(integer + "");
  }

  @Override //显示banner
  public void showBanners(List<String> list) {
    //展示Banner图并且开始滚动
    banner.setImages(list);
    banner.start();
  }

  @Override //显示细节
  public void showDescribes(List<ProductDescribeInfo> list) {
    detailsAdapter.setData(list);
  }

  @Override
  public CommonInfo getCommonInfo() {
    return this.goodsInfo;
  }

  //商品图从起点飞向终点的动画
  public void showPosterPopup(View fromView, View toView) {
    final FlyBezierView popup = new FlyBezierView(this);
    // The thumbnail of the current goodsInfo is loaded into the flying view at immediate priority.
    Glide.with(App.context).load(goodsInfo.thumbnailLink).priority(Priority.IMMEDIATE).into(popup);
    popup.setPositions(fromView, toView);
    ((ViewGroup) getWindow().getDecorView()).addView(popup);
    popup.startAnimation();
  }
}
