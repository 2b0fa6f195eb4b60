/*
 * Binds MineFragment's views and click handlers from an inflated layout root, and undoes that
 * binding in unbind. The constructor looks up each view by resource id in source and stores a
 * typed reference in the fragment's fields. Clicks on seventeen views all go to the single
 * target.onViewClicked(View), which must tell them apart by the clicked view's id. Each clickable
 * view is also kept in a private field here, so unbind can first null the fragment's fields and
 * then detach every listener. unbind is meant to run once after the constructor, and a second call
 * throws.
 */
package com.welnenex.ks.ui.fragment.personalcenter;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.welnenex.ks.view.CustomCornerView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This field and the sixteen View fields below hold each clicked view, so unbind can remove its
   * listener even for views the fragment keeps no field for.
   */
  private View viewHeadIcon;

  private View viewAllOrder;

  private View viewCcvMsg;

  private View viewUserInfo;

  private View viewPendingPayment;

  private View viewPendingShipment;

  private View viewReceivedGoods;

  private View viewMember;

  private View viewAccount;

  private View viewIntegral;

  private View viewCoupon;

  private View viewRelationNetwork;

  private View viewSafeSetting;

  private View viewAboutUs;

  private View viewSignOut;

  private View viewGroup;

  private View viewClearData;

  /**
   * source must be a root that contains every id used here. Utils throws IllegalStateException
   * when a required id is missing or a view has the wrong type, and the description string names
   * the field or method involved, so the layout and these ids must change together.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // A view that is both a field and a click target is looked up once: castView types it for the
    // fragment, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
    viewHeadIcon = view;
    // The debouncing listener filters rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound only as fields and get no listener, so unbind only needs to null them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvBalance'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
    target.pendingPayment = Utils.findRequiredViewAsType(source, R.id.pending_payment, "field 'pendingPayment'", CustomCornerView.class);
    target.pendingShipment = Utils.findRequiredViewAsType(source, R.id.pending_shipment, "field 'pendingShipment'", CustomCornerView.class);
    // The fragment field pendingreceivedGoods is bound to R.id.received_goods; the clickable item
    // for the same row is the separate R.id.item_btn_received_goods below.
    target.pendingreceivedGoods = Utils.findRequiredViewAsType(source, R.id.received_goods, "field 'pendingreceivedGoods'", CustomCornerView.class);
    view = Utils.findRequiredView(source, R.id.all_order, "field 'allOrder' and method 'onViewClicked'");
    target.allOrder = Utils.castView(view, R.id.all_order, "field 'allOrder'", CustomCornerView.class);
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    // ccvMsg is bound both as a CustomCornerView field and as a click target.
    view = Utils.findRequiredView(source, R.id.ccvMsg, "field 'ccvMsg' and method 'onViewClicked'");
    target.ccvMsg = Utils.castView(view, R.id.ccvMsg, "field 'ccvMsg'", CustomCornerView.class);
    viewCcvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClearData = Utils.findRequiredViewAsType(source, R.id.tv_clear_data, "field 'tvClearData'", TextView.class);
    target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'nsvContainer'", NestedScrollView.class);
    // From here on, each item_btn_* view is only a click target with no fragment field, so this
    // binding holds the only reference used to unbind it.
    view = Utils.findRequiredView(source, R.id.item_btn_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_pending_payment, "method 'onViewClicked'");
    viewPendingPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_pending_shipment, "method 'onViewClicked'");
    viewPendingShipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_received_goods, "method 'onViewClicked'");
    viewReceivedGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_member, "method 'onViewClicked'");
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_account, "method 'onViewClicked'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_integral, "method 'onViewClicked'");
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_coupon, "method 'onViewClicked'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_relationNetwork, "method 'onViewClicked'");
    viewRelationNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_safe_setting, "method 'onViewClicked'");
    viewSafeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_sign_out, "method 'onViewClicked'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_group, "method 'onViewClicked'");
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click binding; unbind detaches all seventeen listeners in the same order they are
    // attached here.
    view = Utils.findRequiredView(source, R.id.item_btn_clear_data, "method 'onViewClicked'");
    viewClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The local copy is taken and this.target cleared before any other work, so a second call fails
   * at the check instead of clearing the views again.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields leaves it holding no views once its layout is gone;
    // afterwards any use of these fields in the fragment sees null.
    target.mToolbar = null;
    target.headIcon = null;
    target.tvUserName = null;
    target.ivUserSex = null;
    target.tvMemberLevel = null;
    target.tvBalance = null;
    target.tvIntegral = null;
    target.ivV = null;
    target.pendingPayment = null;
    target.pendingShipment = null;
    target.pendingreceivedGoods = null;
    target.allOrder = null;
    target.pullRefresh = null;
    target.ccvMsg = null;
    target.tvClearData = null;
    target.nsvContainer = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewCcvMsg.setOnClickListener(null);
    viewCcvMsg = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewPendingPayment.setOnClickListener(null);
    viewPendingPayment = null;
    viewPendingShipment.setOnClickListener(null);
    viewPendingShipment = null;
    viewReceivedGoods.setOnClickListener(null);
    viewReceivedGoods = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewRelationNetwork.setOnClickListener(null);
    viewRelationNetwork = null;
    viewSafeSetting.setOnClickListener(null);
    viewSafeSetting = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
  }
}
