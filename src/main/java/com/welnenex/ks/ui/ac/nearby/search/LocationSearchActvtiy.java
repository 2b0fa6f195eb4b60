/*
 * Lets the user pick an address from saved search history, by opening the search screen, or by
 * asking the bound location service for a fresh fix. The service is bound during view setup, and
 * its binder arrives later through the connection callback. The subscriber then waits for a
 * LOCATION_RESET_SUCCESS_REFRESH event carrying an AMapLocation, the same code passed to
 * refreshLocation. On success it re-posts the location as LOCATION_SUCCESS_REFRESH and closes the
 * screen. A SEARCH_REFRESH event, posted when a history or search result is chosen, closes the
 * screen directly. The loading dialog and the cancel flag are shared by the click handler, the
 * retry runnable and the subscriber.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Tip;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.RecyclerViewHelper;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Description: 地址搜索界面
 */

public class LocationSearchActvtiy extends BaseTitleActivity {
    @BindView(R.id.btn_jump)
    LinearLayout btnJump;
    @BindView(R.id.btn_location)
    RelativeLayout btnLocation;
    @BindView(R.id.no_historical)
    View noHistorical;
    @BindView(R.id.XRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Created only when stored history is non-empty; otherwise it stays null and the list is
     * hidden.
     */
    private HistoricalAdapter historicalAdapter;
    @BindView(R.id.yes_historical)
    LinearLayout yesHistorical;
    @BindView(R.id.btn_item)
    LinearLayout btnItem;

    @Override
    public int getLayoutId2() {
        return R.layout.actvtiy_locationsearch;
    }

    @Override
    public void initViews2() {
        titleText.setText(R.string.select_address);
        // Binding starts here, before any tap, because the location button needs the binder that
        // the connection callback stores.
        onShow();
        SearchHistory searchHistory = new SearchHistory();
        ArrayList<Tip> history = searchHistory.getHistory();

        // Null covers both no stored history and unreadable stored JSON; either way the empty
        // placeholder is shown instead of the list.
        if (history == null || history.isEmpty()) {
            noHistorical.setVisibility(View.VISIBLE);
            yesHistorical.setVisibility(View.GONE);
        } else {
            noHistorical.setVisibility(View.GONE);
            yesHistorical.setVisibility(View.VISIBLE);
            historicalAdapter = new HistoricalAdapter(this);
            RecyclerViewHelper.setupListWithLoadOptions(this, mXRecyclerView, false, false, historicalAdapter);
            historicalAdapter.setItems(history);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Replaces the exit animation with a slide-down; the zero means no enter animation
                // for the screen underneath.
                overridePendingTransition(0, R.anim.down_hide_anim);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super so the system back key gets the same slide-down exit as the title
        // back button.
        overridePendingTransition(0, R.anim.down_hide_anim);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        btnLocation.removeCallbacks(retryLocation);
        super.onDestroy();

        // The dialog exists only once the location button has been tapped.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Pairs with the bindService call made in onShow during view setup.
        unbindService(locationConnection);
    }

    @OnClick({R.id.btn_jump, R.id.btn_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                startActivityOf(SearchDialog.class);
                break;
            case R.id.btn_location:
                // Cancelling the dialog does not stop the request; it only marks the next location
                // result to be ignored.
                loadingDialog = new LoadingDialog(this).configure("正在定位...", true, new
                        DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                locationCancelled = true;
                            }
                        });
                loadingDialog.show();
                // The binder is set asynchronously in onServiceConnected; if it has not arrived
                // yet, the refresh is retried once after 1000 ms, and the wait ends if it is still
                // missing then.
                if (locationBinder != null) {
                    locationBinder.refreshLocation(RefreshCode.LOCATION_RESET_SUCCESS_REFRESH);
                } else {
                    btnLocation.postDelayed(retryLocation, 1000);
                }
                break;
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * Runs once on the button's message queue. If the binder is still missing after the delay, the
     * dialog closes without a request being made. Dismissing the dialog does not fire its cancel
     * listener, so the cancel flag is left untouched.
     */
    private final Runnable retryLocation = new Runnable() {
        @Override
        public void run() {
            if (locationBinder != null) {
                locationBinder.refreshLocation(RefreshCode.LOCATION_RESET_SUCCESS_REFRESH);
            } else {
                loadingDialog.dismiss();
            }
        }
    };

    /***
     *高德定位
     */
    private LocationService.LocationBinder locationBinder;
    /**
     * Set by cancelling the dialog and cleared by the subscriber when it swallows the next reset
     * result, so a cancelled request produces no toast, event or close.
     */
    boolean locationCancelled = false;
    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored for the click handler and retry runnable, which treat null as not yet
            // connected.
            locationBinder = (LocationService.LocationBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Handles two codes and ignores all others. SEARCH_REFRESH closes the screen at once.
     * LOCATION_RESET_SUCCESS_REFRESH first dismisses the dialog, then drops the result if the user
     * cancelled. Otherwise an error code of zero re-posts the location and closes the screen. Any
     * other code logs the location, shows a network toast and keeps the screen open for another
     * try.
     */
    @com.squareup.otto.Subscribe
    public void seachRefresh(BusObj obj) {
        if (obj.code == RefreshCode.SEARCH_REFRESH) {
            AppManager.getInstance().finish(this);
            return;
        }
        if (obj.code != RefreshCode.LOCATION_RESET_SUCCESS_REFRESH)
            return;
        if (loadingDialog != null) loadingDialog.dismiss();

        if (locationCancelled) {
            locationCancelled = false;
            return;
        }
        // For this code the event object is cast straight to AMapLocation; any other type fails
        // the cast.
        AMapLocation aMapLocation = (AMapLocation) obj.getObj();

        if (aMapLocation.getErrorCode() == 0) {
            //定位成功  回调定位信息
            EventBus.getInstance().post(new BusObj<>(RefreshCode.LOCATION_SUCCESS_REFRESH, aMapLocation));
        } else {
            LogUtils.logInfo("定位失败==>" + aMapLocation.toString());
            CommonUtils.showToast("定位失败,请检查您的网络");
            return;
        }
        AppManager.getInstance().finish(this);
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed and keeps it alive while this binding lasts.
     */
    private void onShow() {
        Intent gpsIntent = new Intent(LocationSearchActvtiy.this, LocationService.class);
        bindService(gpsIntent, locationConnection, BIND_AUTO_CREATE);
    }


    public void showpop(View v) {
        View contentView = null;
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
//指定窗口显示的大小
        int width = CommonUtils.getScreenWidth(LocationSearchActvtiy.this);
        int height = CommonUtils.getScreenHeight(LocationSearchActvtiy.this);
        popupWindow.setWidth(width);
        popupWindow.setWidth(height);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec
                .UNSPECIFIED);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        popupWindow.showAsDropDown(v);//在View控件下方显示
    }

}
