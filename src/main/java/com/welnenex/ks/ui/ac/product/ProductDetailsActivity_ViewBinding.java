/*
 * Binds ProductDetailsActivity's list, cart icon and count, three bottom buttons, bottom bar and
 * the two state-layout containers to its fields. Only fields are bound here. The activity attaches
 * its own click listener to the buttons in initHeadView and finds its header views there from the
 * inflated header. Each lookup fails if the id is missing or has the wrong type.
 */
package com.welnenex.ks.ui.ac.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    private ProductDetailsActivity target;

    /**
     * Must run after the layout is inflated, since every id is required.
     */
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
        this.target = target;

        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
        target.ivShopcar = Utils.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'ivShopcar'", ImageView.class);
        target.tvShoppingCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_count, "field 'tvShoppingCarCount'", TextView.class);
        target.btnShoppingCar = Utils.findRequiredViewAsType(source, R.id.btn_shopping_car, "field 'btnShoppingCar'", RelativeLayout.class);
        target.btnJoinShoppingCar = Utils.findRequiredViewAsType(source, R.id.btn_join_shopping_car, "field 'btnJoinShoppingCar'", Button.class);
        target.btnImmediatelyBuy = Utils.findRequiredViewAsType(source, R.id.btn_immediately_buy, "field 'btnImmediatelyBuy'", Button.class);
        target.bottomConsole = Utils.findRequiredViewAsType(source, R.id.bottom_console, "field 'bottomConsole'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // Bindings can be cleared only once; a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // There are no listeners to detach, so unbind only nulls the fields.
        target.mXRecyclerView = null;
        target.ivShopcar = null;
        target.tvShoppingCarCount = null;
        target.btnShoppingCar = null;
        target.btnJoinShoppingCar = null;
        target.btnImmediatelyBuy = null;
        target.bottomConsole = null;
        target.root = null;
        target.content = null;
    }
}
