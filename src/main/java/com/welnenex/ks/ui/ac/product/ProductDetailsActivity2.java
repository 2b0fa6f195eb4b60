/*
 * A collapsing-toolbar product detail screen: banner, title, prices, postage, sales and
 * bean-deduction text are bound straight from the layout, with a plain RecyclerView of description
 * items below. initViews2 reads the intent, sets up the banner and the list and shows the loading
 * state. initData creates the presenter and requests common info, product and cart count, whose
 * results arrive through the ProductView callbacks. Button clicks reach onViewClicked through the
 * binding class. goodsInfo is read by the presenter through getCommonInfo and replaced by
 * showCommonInfo.
 */
package com.welnenex.ks.ui.ac.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.GoodsDetailsAdapter;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.ProductDescribeInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.home2.appbar.AppBarStateListener;
import com.welnenex.ks.ui.fragment.mall.activity.ShopCarActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.CustomCornerView;
import com.welnenex.ks.view.FlyBezierView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class ProductDetailsActivity2 extends BaseTitleActivity implements ProductContract.ProductView {

  @BindView(R.id.root)
  ViewGroup root;
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.goods_title)
  TextView productTitle;
  @BindView(R.id.tv_present_price)
  TextView tvPresentPrice;
  @BindView(R.id.tv_original_price)
  TextView tvOriginalPrice;
  @BindView(R.id.tv_postage)
  TextView tvPostage;
  @BindView(R.id.tv_monthly_sales_volume)
  TextView tvMonthlySalesVolume;
  @BindView(R.id.ablContainer)
  AppBarLayout ablContainer;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ccvShopCar)
  CustomCornerView ccvShopCar;
  @BindView(R.id.btn_join_shopping_car)
  Button btnJoinShoppingCar;
  @BindView(R.id.bottom_console)
  LinearLayout bottomConsole;
  @BindView(R.id.tv_kailedou_count)
  TextView tvKailedouCount;
  /**
   * Read from the intent; true hides the bottom bar before the product is even checked.
   */
  private boolean isMerchant;
  private CommonInfo goodsInfo;

  private ProductPresenter presenter;

  private GoodsDetailsAdapter detailsAdapter;

  /**
   * Lets the first showCartCount call only set the count; later calls also animate and show a
   * toast.
   */
  private boolean shopCarLoaded = false;

  /**
   * Uses the same extra keys that initViews2 reads back: "GoodsInfo" and "isMerchant".
   */
  public static void start2(Context context, CommonInfo goodsInfo, boolean isMerchant) {
    Intent intent = new Intent(context, ProductDetailsActivity2.class);
    intent.putExtra("GoodsInfo", goodsInfo);
    intent.putExtra("isMerchant", isMerchant);
    context.startActivity(intent);
  }

  @Override //返回布局文件
  public int getLayoutId2() {
    return R.layout.activity_commodity_details;
  }

  @Override //绑定视图和初始化视图
  public void initViews2() {
    goodsInfo = getIntent().getParcelableExtra("GoodsInfo");
    isMerchant = getIntent().getBooleanExtra("isMerchant", false);
    bottomConsole.setVisibility(isMerchant ? View.GONE : View.VISIBLE);

    // A missing product closes the screen before anything else is set up.
    if (goodsInfo == null) {
      finish();
      return;
    }

    titleText.setText("商品详情");
    CommonUtils.getScreenWidth(this);

    // Each banner image goes through Glide with the CenterCrop transformation; slides change every 3000
    // ms.
    banner.setImageLoader(new ImageLoader() {
      @Override public void displayImage(Context context, Object o, ImageView imageView) {
        Glide.with(context).load(o).bitmapTransform(new Transformation[]{new CenterCrop(context)}).into(imageView);
      }
    }).setDelayTime(3000);

    detailsAdapter = new GoodsDetailsAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(detailsAdapter);
    // The same root view serves as both the state container and the content.
    initStatusLayout(root, root);
    showLoading();

    // The expanded state shows "商品详情" and the collapsed state shows "图文详情"; any other state keeps
    // whichever title was set last.
    ablContainer.addOnOffsetChangedListener(new AppBarStateListener() {

      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
          //展开状态
          titleText.setText("商品详情");
        } else if (state == State.COLLAPSED) {
          //折叠状态
          titleText.setText("图文详情");
        }
      }
    });
  }

  @Override
  public void initData() {
    // Common info fills the header, the product fills the banner and details, and the cart count
    // sets the corner badge without animation.
    presenter = new ProductPresenter(this, this);
    presenter.loadCommonInfo();
    presenter.loadProduct(goodsInfo.id);
    presenter.loadCartCount();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.cancelRequests();
  }

  /**
   * Called through the binding class's debouncing listeners. The clicked view's id chooses the
   * action, and every action needs a login first.
   */
  @OnClick({R.id.btn_shopping_car, R.id.btn_join_shopping_car, R.id.btn_immediately_buy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_shopping_car:
        if (presenter.isLoggedIn()) {
          startActivityOf(ShopCarActivity.class);
        } else {
          startActivityOf(LoginRegisterActivity.class);
        }
        break;
      case R.id.btn_join_shopping_car:
        if (presenter.isLoggedIn()) {
          presenter.addToCart(goodsInfo.id);
        } else {
          startActivityOf(LoginRegisterActivity.class);
        }
        break;
      case R.id.btn_immediately_buy:
        if (presenter.isLoggedIn()) {
          // Buying requires a stored parterLevel of 0 and product status 1; for example, status 2
          // with level 0 gives the "不允许交易" toast.
          if ((SpUtils.getInt2("parterLevel") == 0) && (goodsInfo.getStatus() == 1)) {
            presenter.goToOrder();
          } else {
            CommonUtils.showToast("不允许交易");
          }
        } else {
          startActivityOf(LoginRegisterActivity.class);
        }
        break;
    }
  }

  @Override
  public void onShow() {
    // This screen has no pull-to-refresh, so state switches need no refresh handling.
    showContent();
  }

  @Override
  public void onHide() {
    showEmpty();
  }

  @Override
  public void onRelease() {
    showError();
  }

  @Override //显示页面信息
  public void showCommonInfo(CommonInfo info) {
    // Replacing goodsInfo means later thumbnail loads and purchase checks use the loaded data.
    this.goodsInfo = info;

    //判断商品状态是否可以买还是只是展示
    bottomConsole.setVisibility(isMerchant || info.getStatus() == 2 ? View.GONE : View.VISIBLE);

    //显示信息
    productTitle.setText((info.title == null ? "" : info.title));
    // Prices are shown without a currency sign; the original price is drawn struck through.
    tvPresentPrice.setText(CommonUtils.formatPrice(info.presentPrice)); //当前卖价
    tvOriginalPrice.setText(CommonUtils.formatPrice(info.originalPrice));
    tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // Postage comes from info and is formatted with the same helper as the prices.
    tvPostage.setText("快递：￥" + CommonUtils.formatPrice(info.postage));
    tvMonthlySalesVolume.setText(info.productSalesVolumes + "人付款"); //月销量

    // A bean amount of zero or less hides the line; for example, 5 shows "凯乐豆可抵扣5".
    if (info.kallerBeanAmount > 0) {
      tvKailedouCount.setVisibility(View.VISIBLE);
      tvKailedouCount.setText("凯乐豆可抵扣" + info.kallerBeanAmount);
    } else {
      tvKailedouCount.setVisibility(View.GONE);
    }
  }

  //购物车显示个数
  @Override
  public void showCartCount(Integer integer) {

    // Skipped on the first call, which comes from the initial cart count load.
    if (shopCarLoaded) {
      //购物车动画
      showPosterPopup(btnJoinShoppingCar, ccvShopCar);
      // The toast reference is kept in a field and replaced on each call.
      toast = Toast.makeText(this, "成功加入购物车", Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }

    shopCarLoaded = true;

    //设置购物车数量显示
    ccvShopCar.setCornerCount(integer);
  }

  /**
   * Sets the indicator gravity and the images, then starts scrolling; this runs each time the
   * product loads.
   */
  @Override //显示banner
  public void showBanners(List<String> list) {
    //展示Banner图并且开始滚动
    banner.setIndicatorGravity(6)
          .setImages(list).start();
  }

  @Override //显示细节
  public void showDescribes(List<ProductDescribeInfo> list) {
    detailsAdapter.setData(list);
  }

  private Toast toast;

  @Override
  public CommonInfo getCommonInfo() {
    return this.goodsInfo;
  }

  //商品图从起点飞向终点的动画
  public void showPosterPopup(View fromView, View toView) {
    final FlyBezierView popup = new FlyBezierView(this);
    // Uses goodsInfo.thumbnailLink, so it shows the most recently loaded product.
    Glide.with(App.context).load(goodsInfo.thumbnailLink).priority(Priority.IMMEDIATE).into(popup);
    popup.setPositions(fromView, toView);
    ((ViewGroup) getWindow().getDecorView()).addView(popup);
    popup.startAnimation();
  }
}
