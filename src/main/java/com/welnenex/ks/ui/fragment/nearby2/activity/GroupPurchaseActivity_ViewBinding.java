/*
 * Looks up every view the purchase screen uses and stores it in the activity's fields. Clicks on
 * the pay button, rating count, all-ratings link and third detail text all go to onViewClicked,
 * which switches on the view id. Every lookup is required: if the layout lacks an id or the view
 * isn't the expected widget class, construction throws with the quoted field description. Layout
 * edits must therefore keep all these ids. unbind mirrors the constructor and may run only once.
 */
package com.welnenex.ks.ui.fragment.nearby2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.youth.banner.Banner;

public class GroupPurchaseActivity_ViewBinding implements Unbinder {
  private GroupPurchaseActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled. tvAllRatingView has no activity field, so this is its only reference.
   */
  private View tvGroupDetail3View;

  private View btnPayView;

  private View tvRatingCountView;

  private View tvAllRatingView;

  public GroupPurchaseActivity_ViewBinding(GroupPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvIsOrder = Utils.findRequiredViewAsType(source, R.id.tv_is_order, "field 'tvIsOrder'", TextView.class);
    target.tvIsReturn = Utils.findRequiredViewAsType(source, R.id.tv_is_return, "field 'tvIsReturn'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
    target.tvGroupDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_group_detail1, "field 'tvGroupDetail1'", TextView.class);
    target.rvGroupDetails = Utils.findRequiredViewAsType(source, R.id.rv_group_details, "field 'rvGroupDetails'", RecyclerView.class);
    target.tvGroupDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_group_detail2, "field 'tvGroupDetail2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_detail3, "field 'tvGroupDetail3' and method 'onViewClicked'");
    target.tvGroupDetail3 = Utils.castView(view, R.id.tv_group_detail3, "field 'tvGroupDetail3'", TextView.class);
    tvGroupDetail3View = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotes = Utils.findRequiredViewAsType(source, R.id.iv_notes, "field 'ivNotes'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    // vGroupDetail2 is a plain View, so no cast is needed; the activity only toggles its
    // visibility.
    target.vGroupDetail2 = Utils.findRequiredView(source, R.id.v_group_detail2, "field 'vGroupDetail2'");
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.tvBannerSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_subtitle, "field 'tvBannerSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rating_count, "field 'tvRatingCount' and method 'onViewClicked'");
    target.tvRatingCount = Utils.castView(view, R.id.tv_rating_count, "field 'tvRatingCount'", TextView.class);
    tvRatingCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    target.rvRatings = Utils.findRequiredViewAsType(source, R.id.rv_ratings, "field 'rvRatings'", RecyclerView.class);
    // tv_all_rating is wired for clicks only. The activity has no field for it and handles it in
    // the same case as the rating count.
    view = Utils.findRequiredView(source, R.id.tv_all_rating, "method 'onViewClicked'");
    tvAllRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupPurchaseActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null.
    target.root = null;
    target.mBanner = null;
    target.tvIsOrder = null;
    target.tvIsReturn = null;
    target.tvSales = null;
    target.rvGroupList = null;
    target.tvGroupDetail1 = null;
    target.rvGroupDetails = null;
    target.tvGroupDetail2 = null;
    target.tvGroupDetail3 = null;
    target.ivNotes = null;
    target.tvShopName = null;
    target.tvName = null;
    target.ivPhone = null;
    target.tvMap = null;
    target.tvPresentPrice = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.tvFooter = null;
    target.llFooter = null;
    target.vGroupDetail2 = null;
    target.tvBannerTitle = null;
    target.tvBannerSubtitle = null;
    target.tvRatingCount = null;
    target.llRating = null;
    target.rvRatings = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the target.
    tvGroupDetail3View.setOnClickListener(null);
    tvGroupDetail3View = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    tvRatingCountView.setOnClickListener(null);
    tvRatingCountView = null;
    tvAllRatingView.setOnClickListener(null);
    tvAllRatingView = null;
  }
}
