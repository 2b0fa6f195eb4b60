/*
 * Connects ProductDetailsActivity2's layout to its fields and routes three buttons to its
 * onViewClicked. The constructor looks up each required id in the source view, failing if one is
 * missing or of the wrong type. It attaches a debouncing click listener that passes on the clicked
 * view. unbind reverses all of this exactly once: it nulls the activity's view fields, detaches
 * the listeners and drops its own references; a second call throws.
 */
package com.welnenex.ks.ui.ac.product;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;
import com.welnenex.ks.view.CustomCornerView;
import com.youth.banner.Banner;

public class ProductDetailsActivity2_ViewBinding implements Unbinder {
    private ProductDetailsActivity2 target;

    /**
     * Held only so unbind can remove the listeners; the shopping-car and buy buttons have no field
     * in the activity.
     */
    private View viewJoinShoppingCar;
    private View viewShoppingCar;
    private View viewImmediatelyBuy;

    public ProductDetailsActivity2_ViewBinding(final ProductDetailsActivity2 target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'productTitle'", TextView.class);
        target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
        target.tvMonthlySalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales_volume, "field 'tvMonthlySalesVolume'", TextView.class);
        target.ablContainer = Utils.findRequiredViewAsType(source, R.id.ablContainer, "field 'ablContainer'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ccvShopCar = Utils.findRequiredViewAsType(source, R.id.ccvShopCar, "field 'ccvShopCar'", CustomCornerView.class);
        // The join button is both a field and a click target, so it is found once and then cast to
        // Button for the field.
        view = Utils.findRequiredView(source, R.id.btn_join_shopping_car, "field 'btnJoinShoppingCar' and method 'onViewClicked'");
        target.btnJoinShoppingCar = Utils.castView(view, R.id.btn_join_shopping_car, "field 'btnJoinShoppingCar'", Button.class);
        viewJoinShoppingCar = view;
        // The listener passes the clicked view, whose id lets onViewClicked choose between cart,
        // add-to-cart and buy.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomConsole = Utils.findRequiredViewAsType(source, R.id.bottom_console, "field 'bottomConsole'", LinearLayout.class);
        target.tvKailedouCount = Utils.findRequiredViewAsType(source, R.id.tv_kailedou_count, "field 'tvKailedouCount'", TextView.class);
        // This button is only a click target, so there is no cast and no field assignment.
        view = Utils.findRequiredView(source, R.id.btn_shopping_car, "method 'onViewClicked'");
        viewShoppingCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_immediately_buy, "method 'onViewClicked'");
        viewImmediatelyBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailsActivity2 target = this.target;
        // Clearing target first makes repeated calls fail fast, while the local copy still lets
        // the fields below be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.banner = null;
        target.productTitle = null;
        target.tvPresentPrice = null;
        target.tvOriginalPrice = null;
        target.tvPostage = null;
        target.tvMonthlySalesVolume = null;
        target.ablContainer = null;
        target.recyclerView = null;
        target.ccvShopCar = null;
        target.btnJoinShoppingCar = null;
        target.bottomConsole = null;
        target.tvKailedouCount = null;

        // Removing the listeners stops the views from holding the activity after unbinding.
        viewJoinShoppingCar.setOnClickListener(null);
        viewJoinShoppingCar = null;
        viewShoppingCar.setOnClickListener(null);
        viewShoppingCar = null;
        viewImmediatelyBuy.setOnClickListener(null);
        viewImmediatelyBuy = null;
    }
}
