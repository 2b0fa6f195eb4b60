/*
 * Binds Home2Fragment's views by id and forwards clicks on the address, scan and more views to
 * onViewClicked. The constructor fills the fragment's fields from the source layout and fails if a
 * required view is missing or has the wrong type. It keeps the three clickable views so unbind can
 * clear their listeners. unbind nulls the fragment's fields and may run only once.
 */
package com.welnenex.ks.ui.fragment.home2;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.R;
import com.youth.banner.Banner;

public class Home2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private Home2Fragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View tvAddressView;
    private View ivScanView;
    private View ivMoreView;

    public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent or is not a Banner; the quoted text names the field in that
        // error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Lookup and cast are separate steps because the untyped view is also kept for its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.ablContainer = Utils.findRequiredViewAsType(source, R.id.ablContainer, "field 'ablContainer'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        Home2Fragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tvAddress = null;
        target.etSearch = null;
        target.ivScan = null;
        target.tabLayout = null;
        target.ivMore = null;
        target.viewpage = null;
        target.ablContainer = null;

        // Clearing the listeners stops these views from holding the fragment through their click
        // handlers.
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
