/*
 * Binds Mine2Fragment's view fields and click handling to an inflated layout. The constructor
 * finds each view by id in source, casts it into the fragment's field, and gives fourteen
 * clickable views a debounced listener that forwards to onViewClicked. References to those
 * clickable views are kept in private fields so unbind can detach their listeners later. unbind
 * sets the fragment's view fields and these references to null, and a second call throws
 * IllegalStateException, so it runs once, after construction.
 */
package com.welnenex.ks.ui.fragment.personalcenter2;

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

public class Mine2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private Mine2Fragment target;

    /**
     * Clickable views are kept only so unbind can clear their listeners. ccvMsg and all_order are
     * also fragment fields; the rest are click-only rows.
     */
    private View ccvMsgView;
    private View allOrderView;
    private View userInfoView;
    private View pendingPaymentView;
    private View pendingShipmentView;
    private View receivedGoodsView;
    private View accountView;
    private View groupView;
    private View integralView;
    private View couponView;
    private View memberView;
    private View settingsView;
    private View signOutView;
    private View kailedouView;

    public Mine2Fragment_ViewBinding(final Mine2Fragment target, View source) {
        this.target = target;

        // Temporary holder reused for each view that needs a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is missing or the view has a different type, so every field here
        // must exist in the layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
        // ccvMsg is both a field and a click target, so it is found once as a plain View, cast
        // with castView, and saved for unbind.
        view = Utils.findRequiredView(source, R.id.ccvMsg, "field 'ccvMsg' and method 'onViewClicked'");
        target.ccvMsg = Utils.castView(view, R.id.ccvMsg, "field 'ccvMsg'", CustomCornerView.class);
        ccvMsgView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, so a quick double tap opens one screen. doClick
        // forwards to the single switch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These order badges are display-only; their rows respond through the separate item_btn
        // ids bound further down.
        target.pendingPayment = Utils.findRequiredViewAsType(source, R.id.pending_payment, "field 'pendingPayment'", CustomCornerView.class);
        target.pendingShipment = Utils.findRequiredViewAsType(source, R.id.pending_shipment, "field 'pendingShipment'", CustomCornerView.class);
        target.pendingreceivedGoods = Utils.findRequiredViewAsType(source, R.id.received_goods, "field 'pendingreceivedGoods'", CustomCornerView.class);
        // all_order follows the same find, cast, save and listen pattern as ccvMsg.
        view = Utils.findRequiredView(source, R.id.all_order, "field 'allOrder' and method 'onViewClicked'");
        target.allOrder = Utils.castView(view, R.id.all_order, "field 'allOrder'", CustomCornerView.class);
        allOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
        target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tvKailedou = Utils.findRequiredViewAsType(source, R.id.tv_kailedou, "field 'tvKailedou'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // From here on only listeners are bound: these ids have no fragment field, so the method
        // name alone is the description used if the lookup fails.
        view = Utils.findRequiredView(source, R.id.item_btn_user_info, "method 'onViewClicked'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_pending_payment, "method 'onViewClicked'");
        pendingPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_pending_shipment, "method 'onViewClicked'");
        pendingShipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_received_goods, "method 'onViewClicked'");
        receivedGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_account, "method 'onViewClicked'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_group, "method 'onViewClicked'");
        groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_integral, "method 'onViewClicked'");
        integralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_coupon, "method 'onViewClicked'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_member, "method 'onViewClicked'");
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Settings and sign-out forward like the rest; any login check happens in onViewClicked,
        // not here.
        view = Utils.findRequiredView(source, R.id.item_btn_settings, "method 'onViewClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_sign_out, "method 'onViewClicked'");
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; kailedouView joins the saved references that unbind clears.
        view = Utils.findRequiredView(source, R.id.ll_kailedou, "method 'onViewClicked'");
        kailedouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and cleared first, so a repeated call finds null and throws before
        // changing anything.
        Mine2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields return to null, which is why Mine2Fragment.hideRefreshing tests
        // pullRefresh for null.
        target.mToolbar = null;
        target.pullRefresh = null;
        target.headIcon = null;
        target.tvUserName = null;
        target.ivUserSex = null;
        target.ccvMsg = null;
        target.pendingPayment = null;
        target.pendingShipment = null;
        target.pendingreceivedGoods = null;
        target.allOrder = null;
        target.ivV = null;
        target.tvMemberLevel = null;
        target.tvAccount = null;
        target.tvIntegral = null;
        target.tvCoupon = null;
        target.tvKailedou = null;
        target.tvText = null;

        // Removing each listener stops the view from keeping an anonymous listener that captures
        // target; the saved reference is dropped afterwards.
        ccvMsgView.setOnClickListener(null);
        ccvMsgView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        pendingPaymentView.setOnClickListener(null);
        pendingPaymentView = null;
        pendingShipmentView.setOnClickListener(null);
        pendingShipmentView = null;
        receivedGoodsView.setOnClickListener(null);
        receivedGoodsView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        groupView.setOnClickListener(null);
        groupView = null;
        integralView.setOnClickListener(null);
        integralView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        kailedouView.setOnClickListener(null);
        kailedouView = null;
    }
}
