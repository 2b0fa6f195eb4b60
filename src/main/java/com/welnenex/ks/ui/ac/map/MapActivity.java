/*
 * Shows a destination address with its marker and hands route planning off to an installed AMap or
 * Baidu map app. onCreate binds the views, starts the map, reads the address and coordinates from
 * the intent built by newIntent, and places the marker. The jump button opens a popup whose two
 * items call launchAmap or launchBaidu. When no current position can be read from the map, these
 * start a location request, and onLocationChanged sends that result to AMap unless the loading
 * dialog was cancelled. The intent coordinates are converted from BD-09 to GCJ-02 for AMap and
 * passed to Baidu unchanged.
 */
package com.welnenex.ks.ui.ac.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.helper.LocationHelper;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.ui.ac.nearby.PopActivity;
import com.welnenex.ks.ui.fragment.nearby2.utils.CoordinateTransform;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.dialog.LoadingDialog;

import java.util.ArrayList;

public class MapActivity extends Activity implements DialogInterface.OnCancelListener, AMapLocationListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_jump)
    Button btnJump;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Built from the raw intent coordinates. The camera centres on this point while the marker
     * itself uses the converted one.
     */
    private LatLng destination;
    private double longitude;
    private double latitude;
    private String address;
    private AMap aMap;
    private MapView mapView;
    private LoadingDialog loadingDialog;
    private LocationHelper locationHelper;

    private TextView amapItem, baiduItem, hiddenItem;
    /**
     * Set by onCancel when the loading dialog is cancelled and reset by each startLocating call. A
     * location result that arrives after a cancellation is not used for navigation.
     */
    boolean cancelled = false;

    /**
     * Shared by the back button, the jump button and the popup's tv1 and tv2 items, and dispatched
     * by view id. The popup items only respond after jumpMap has attached this listener to them.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv1:
                    launchAmap();
                    break;
                case R.id.tv2:
                    launchBaidu();
                    break;
                case R.id.btn_jump:
                    jumpMap(btnJump);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Packs the extras that readIntentExtras reads back under the same keys. This activity treats
     * the coordinates as BD-09.
     */
    public static Intent newIntent(Context context, String merchantAddress, double longitude, double latitude) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("merchantAddress", merchantAddress);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        return intent;
    }

    private void showPopup(View parent, View contentView) {
        PopActivity popupWindow = new PopActivity(contentView);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void bindListeners() {
        back.setOnClickListener(clickListener);
        btnJump.setOnClickListener(clickListener);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        address = intent.getStringExtra("merchantAddress");
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        // The activity closes only when the address is empty and both coordinates are 0, which are
        // the defaults for missing extras. finish() does not stop onCreate, so
        // addDestinationMarker still runs afterwards.
        if (TextUtils.isEmpty(address) && latitude == 0 && longitude == 0) {
            finish();
        } else {
            tvAddress.setText(address);
            destination = new LatLng(latitude, longitude);
        }
    }

    private void initMap() {
        // The map is fetched once, and later calls leave the existing instance and its location
        // settings as they are.
        if (aMap == null) {
            aMap = mapView.getMap();
            enableMyLocation();
        }
    }

    /**
     * 定位
     */
    private void enableMyLocation() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        // The my-location layer enabled here is where launchAmap and launchBaidu later read
        // aMap.getMyLocation().
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);

    }

    /**
     * 初始化并启动定位
     */
    private void startLocating() {
        // Cleared before the dialog appears, so a cancellation from an earlier attempt does not
        // suppress this result.
        cancelled = false;
        showLoading(MapActivity.this, "开始定位中...");
        locationHelper = LocationHelper.getInstance();
        // This activity is passed as the listener, so the result arrives in onLocationChanged.
        // onDestroy releases the helper.
        locationHelper.startLocation(this);
    }

    /**
     * 在地图上添加商家Marker
     */
    public void addDestinationMarker() {
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        // The three default pin colours are passed to icons() as a frame list for the single
        // marker.
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
        MarkerOptions markerOption;
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The intent coordinates are treated as BD-09 and converted to GCJ-02 before being placed
        // on this map. The camera below still uses the unconverted destination at zoom 14.
        LatLonPoint gcj02Point = CoordinateTransform.bd09ToGcj02(latLonPoint);
        LatLng latLng = new LatLng(gcj02Point.getLatitude(), gcj02Point.getLongitude());
        markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).snippet(address).icons(giflist);
        Marker aMapMarker = aMap.addMarker(markerOption);
        aMapMarker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 14));
    }


    /**
     * 显示加载框
     */
    public void showLoading(Activity activity, String message) {
        // Replaces any earlier dialog reference and passes this activity, whose onCancel sets
        // cancelled.
        loadingDialog = new LoadingDialog(activity).configure(message, true, this);
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        // Does nothing when no dialog was ever created or when it is already hidden, so onDestroy
        // can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 启动高德地图
     */
    public void launchAmap() {
        Location location = null;
        String title = null;
        try {
            // Any exception in this block, such as a null location or fewer than eight
            // '#'-separated pieces, is caught and printed. Execution then continues with whatever
            // location and title were already set, so title can still be null below.
            location = aMap.getMyLocation();
            String  locationStr = location.toString();
            if (TextUtils.isEmpty(locationStr)) {
                startLocating();
                return;
            }
            // The title is the text after '=' in the eighth '#'-separated piece of the location's
            // string form: a piece "k=v" gives "v". An empty piece, or a piece without '=', starts
            // a fresh location request instead.
            String[] split = locationStr.split("#");
            String myLocation = split[7];
            if(TextUtils.isEmpty(myLocation)){
                startLocating();
                return;
            }
            String[] split1 = myLocation.split("=");
            if (split1.length > 1) {
                title = split1[1];
            } else {
                startLocating();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 还没有当前位置时先定位
        if (location == null) {
            startLocating();
            return;
        }
        // The current position is used as the map reports it. Only the destination is converted to
        // GCJ-02 for AMap.
        double myLagitude = location.getLatitude();
        double myLongitude = location.getLongitude();
        //转换term的地址
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        LatLonPoint gcj02Point = CoordinateTransform.bd09ToGcj02(latLonPoint);
        new MapNavigator().navigateAmap(MapActivity.this, title, myLagitude, myLongitude, address,gcj02Point.getLatitude(),gcj02Point.getLongitude());
    }

    /**
     * 启动百度地图
     */
    public void launchBaidu() {
        Location location = null;
        String title = null;
        try {
            // Uses the same title parsing and the same fallbacks to startLocating as launchAmap.
            location = aMap.getMyLocation();
            String  locationStr = location.toString();
            if (TextUtils.isEmpty(locationStr)) {
                startLocating();
                return;
            }
            String[] split = locationStr.split("#");
            String myLocation = split[7];
            if(TextUtils.isEmpty(myLocation)){
                startLocating();
                return;
            }
            String[] split1 = myLocation.split("=");
            if (split1.length > 1) {
                title = split1[1];
            } else {
                startLocating();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 还没有当前位置时先定位
        if (location == null) {
            startLocating();
            return;
        }
        double myLagitude = location.getLatitude();
        double myLongitude = location.getLongitude();
        LatLonPoint gcj02latLonPoint =new LatLonPoint(myLagitude,myLongitude);
        // Here the conversion runs the other way: the map's current position goes from GCJ-02 to
        // BD-09, and the intent coordinates are passed unchanged.
        LatLonPoint bd09latLonPoint = CoordinateTransform.gcj02ToBd09(gcj02latLonPoint);
        new MapNavigator().navigateBaidu(MapActivity.this, title, bd09latLonPoint.getLatitude(), bd09latLonPoint.getLongitude(), address,latitude,longitude);
    }

    /**
     * 跳转地图
     */
    public void jumpMap(View v) {
        // The popup opens if at least one of the two packages is installed. Both items are still
        // shown, and MapNavigator shows a toast if the chosen app is missing.
        boolean amapInstalled = ClickUtils.isAppInstalled(MapActivity.this, "com.autonavi.minimap");
        boolean baiduMapInstalled = ClickUtils.isAppInstalled(MapActivity.this, "com.baidu.BaiduMap");
        if (!amapInstalled && !baiduMapInstalled) {
            CommonUtils.showToast("请先安装高德地图或百度地图");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) App.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent on every call, which creates fresh item views. tv3 is hidden
        // and gets no listener.
        View popView = inflater.inflate(R.layout.item_pop_navigation, null);
        amapItem = (TextView) popView.findViewById(R.id.tv1);
        baiduItem = (TextView) popView.findViewById(R.id.tv2);
        hiddenItem = (TextView) popView.findViewById(R.id.tv3);
        amapItem.setOnClickListener(clickListener);
        hiddenItem.setVisibility(View.GONE);
        baiduItem.setOnClickListener(clickListener);
        showPopup(v, popView);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marker_activity);
        // Binding must happen before bindListeners and readIntentExtras use back, btnJump and
        // tvAddress.
        ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its own lifecycle calls, and this activity's onCreate, onPause, onResume,
        // onSaveInstanceState and onDestroy each forward to it.
        mapView.onCreate(savedInstanceState);
        bindListeners();
        // initMap must run before addDestinationMarker uses aMap, and readIntentExtras must fill
        // latitude, longitude and address before the marker is built.
        initMap();
        readIntentExtras();
        addDestinationMarker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationHelper is only set once startLocating has run.
        if(locationHelper!=null){
            locationHelper.destroy();
        }
        dismissLoading();
    }

    /**
     * 地图定位
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog is dismissed after both successes and failures.
        dismissLoading();
        // An error code of zero counts as success. Any other code shows a network toast and does
        // not navigate.
        if (aMapLocation.getErrorCode() == 0) {
            LogUtils.logInfo("aMapLocation==>"+aMapLocation);
            String aMapLocationStr = aMapLocation.getAddress();
            double myLagitude = aMapLocation.getLatitude();
            double myLongitude = aMapLocation.getLongitude();
            // The result always goes to AMap, whichever launcher requested it, and the location's
            // address becomes the start name.
            if (!cancelled) {
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                LatLonPoint gcj02Point = CoordinateTransform.bd09ToGcj02(latLonPoint);
                new MapNavigator().navigateAmap(MapActivity.this, aMapLocationStr, myLagitude, myLongitude, address,gcj02Point.getLatitude(),gcj02Point.getLongitude());
            }
        } else {
            CommonUtils.showToast("请先打开网络连接");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
