/*
 * Edits a receiver's name, mobile number, region and address details. The fields are prefilled
 * from intent extras; name and mobile fall back to ReceiverInfo when the extras are missing or
 * empty. A LocationHelper started in initData reports the device position. On success, an AMap POI
 * search runs on the district name, limited to the city and bounded around that position. The
 * results fill a popup list, which the location icon opens; picking an entry writes the region and
 * the details into the form. Submit validates the mobile number and puts the four fields in a
 * result intent. It then either finishes directly (status 1) or sends the profile update to the
 * server, which on success stores the values in SpUtils and finishes.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby.LocationHelper;
import com.welnenex.ks.ui.fragment.nearby.LocationHost;
import com.welnenex.ks.ui.fragment.nearby.NearbyCallbacks;
import com.welnenex.ks.ui.fragment.personalcenter2.adapter.AddressSelectAdapter;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.AddressItem;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址
 */
public class ModifyAddressActivity2 extends BaseTitleActivity implements
        PoiSearch.OnPoiSearchListener, NearbyCallbacks.LocationCallback, LocationHost {
    @BindView(R.id.nsv_container)
    NestedScrollView nsvContainer;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_moblie)
    EditText etMoblie;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_address_details)
    EditText etAddressDetails;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private PopupWindow addressPopup;
    private RecyclerView addressRecycler;
    private AddressSelectAdapter addressAdapter;
    private List<AddressItem> addressItems;
    private AMapLocation currentLocation;
    private PoiSearch.SearchBound searchBound;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * When status is 1, submit finishes right after setting the result and sends nothing to the
     * server.
     */
    private int status=0;//默认不是第一次收货地址进来的
    /**
     * Null until a location callback has arrived, and (0,0) after a failure with no earlier fix.
     * onViewClicked treats both cases as location unavailable.
     */
    private LatLonPoint lastLatLon;
    private LocationHelper locationPresenter;

    /**
     * Sends the stored nickname, gender and birthday together with the receiver fields as a single
     * profile update. The reply is parsed with Gson into HttpResult, and a null parse result is
     * ignored. On status 1 every value is saved and the screen closes. Any other status is passed
     * to UserManager.handleErrorCode, whose login-success callback repeats this same request with
     * the same arguments.
     */
    private void requestModifyUserInfo(final String nickname,
                                       final int gender,
                                       final String birthDay,
                                       final String recevierName,
                                       final String receivedMoblieNum,
                                       final String address) {
        ApiRequests2.updateUserInfo(this,
                nickname,
                gender,
                birthDay,
                recevierName,
                receivedMoblieNum,
                address,
                new HttpCallback<String>() {
                    @Override
                    public void onSucceed(int what,
                                          Response<String> response) {
                        String result = response.get();
                        LogUtils.logInfo("modifyUserinfoReq==>"+result);
                        HttpResult httpResult = new Gson()
                                .fromJson(result, HttpResult.class);
                        if (httpResult != null) {

                            // 更新token
                            if (!TextUtils.isEmpty(httpResult.token)) {
                                // The token is refreshed whenever the reply carries one, even when
                                // the status is not 1.
                                SpUtils.putValue("token", (Object) httpResult.token);
                            }

                            // 更新用户信息
                            if (httpResult.status == 1) {
                                SpUtils.putValue("user_name", (Object) nickname);
                                SpUtils.putValue("userSex",gender);
                                SpUtils.putValue("user_brithDay", (Object) birthDay);
                                // The combined address is stored under two keys, "userAddress" and
                                // "user_receive_address".
                                SpUtils.putValue("userAddress", (Object) address);
                                SpUtils.putValue("user_receiver_name", (Object) recevierName);
                                SpUtils.putValue("user_receive_mobilenum", (Object) receivedMoblieNum);
                                SpUtils.putValue("user_receive_address", (Object) address);
                                showToast("保存成功");
                                finish();
                            } else {
                                UserManager.handleErrorCode(ModifyAddressActivity2.this,
                                        httpResult.error_code, new UserManager.LoginCallback() {
                                            @Override
                                            public void onLoginSuccess() {
                                                // Retries with the captured final arguments, so the
                                                // retry sends exactly the values from the first
                                                // attempt.
                                                requestModifyUserInfo(nickname,
                                                        gender,
                                                        birthDay,
                                                        recevierName,
                                                        receivedMoblieNum,
                                                        address);
                                            }

                                            @Override
                                            public void onLoginFailure() {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what,
                                         Response<String> response) {
                        // A transport failure is only logged; no toast is shown and the screen
                        // stays open.
                        LogUtils.logInfo("onFailed==>"+response.get());
                    }
                }, false);
    }

    /**
     * Builds a keyword query restricted to city, with no category, asking for the first page (page
     * 0) of 12 results. The query is kept in poiQuery so that onPoiSearched can discard results
     * from earlier searches.
     */
    private void searchPoi(String keyword, String city) {
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(12);
        poiQuery.setPageNum(0);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // With a known position, the search is limited to a 2000-metre radius around it; without
        // one, only the city restricts it.
        if (lastLatLon != null) {
            searchBound = new PoiSearch.SearchBound(lastLatLon, 2000);
            poiSearch.setBound(searchBound);
        }
        // 异步查询
        poiSearch.searchPOIAsyn();
    }

    /**
     * Collects the stored profile values and the trimmed form text, then submits them through
     * requestModifyUserInfo. The region and details are joined with a newline: "A B C" and "D E"
     * are sent as "A B C\nD E".
     */
    private void onShow() {
        String nickname=SpUtils.getString2("user_name");
        int gender=SpUtils.getInt2("userSex");
        String birthDay=SpUtils.getString2("user_brithDay");

        String recevierName=etName.getText().toString().trim();
        String receivedMoblieNum=etMoblie.getText().toString().trim();
        String address=etAddress.getText().toString().trim();
        String addressDetails=etAddressDetails.getText().toString().trim();
        requestModifyUserInfo(nickname, gender, birthDay, recevierName,
                receivedMoblieNum, address+"\n"+addressDetails);
    }

    /**
     * Builds the popup that lists POI results, height pixels tall and full width. Tapping an entry
     * dismisses the popup and marks only that entry selected. It then fills etAddress with
     * "province city district" and etAddressDetails with "snippet title", with the cursor at the
     * end of each.
     */
    private void initAddressPopup(int height) {
        View view = View.inflate(this, R.layout.recy_layout2, null);
        addressRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        addressAdapter = new AddressSelectAdapter(null);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int position) {
                addressPopup.dismiss();
                List<AddressItem> data = addressAdapter.getData();
                final AddressItem addressItem = data.get(position);
                for (AddressItem item : data) {
                    item.setSelected(false);
                }
                addressItem.setSelected(true);
                addressAdapter.notifyDataSetChanged();
                etAddress.setText(addressItem.getProvinceName() + " " + addressItem.getCityName() + " " + addressItem.getAdName());
                etAddressDetails.setText(addressItem.getSnippet() + " " + addressItem.getTitle());
                etAddress.setSelection(etAddress.getText().toString().trim().length());
                etAddressDetails.setSelection(etAddressDetails.getText().toString().trim().length());
            }
        });
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        addressRecycler.setAdapter(addressAdapter);
        // The popup is created unfocusable and then made focusable, so it takes key input while
        // shown.
        addressPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                height, false);
        addressPopup.setFocusable(true);
        addressPopup.setBackgroundDrawable(new ColorDrawable());
        addressPopup.setAnimationStyle(R.style.popwindow_anim_style);
        // Dismissing the popup by any route undoes the 0.5 dimming set in showAddressPopup.
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private InputMethodManager inputMethodManager;

    /**
     * The keyboard is hidden first so the popup, anchored to the bottom of the scroll container,
     * is not covered. The window is then dimmed to half alpha until the popup is dismissed.
     */
    private void showAddressPopup() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
        addressPopup.showAtLocation(nsvContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Sets the activity window's alpha. FLAG_DIM_BEHIND is added on every call, including the
     * reset to 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // The district name of the fix becomes the search keyword, and its city limits the search.
        currentLocation = aMapLocation;
        lastLatLon = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
        searchPoi(currentLocation.getDistrict(), currentLocation.getCity());
    }

    @Override
    public void onLocationFailed(AMapLocation aMapLocation) {
        currentLocation = aMapLocation;
        // An earlier fix is kept after a failure; only with no fix at all does it become (0,0),
        // which the location button rejects.
        if (lastLatLon == null) {
            lastLatLon = new LatLonPoint(0, 0);
        }
    }

    @Override
    public void stopLocation() {
        locationPresenter.requestLocation();
    }

    @Override
    public LatLonPoint getLocation() {
        // May be null before the first location callback.
        return lastLatLon;
    }

    @Override
    public int getLayoutId2() {
        // ADJUST_PAN makes the keyboard pan the window instead of resizing it; it is set before
        // the layout id is returned for inflation.
        getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_modify_address2;
    }

    @Override
    public void initViews2() {
        titleText.setText("修改地址");
        Intent intent = getIntent();

        //默认收货地址带过来的人名和手机号(设置默认收货地址进来的,直接完成设置)
        String receiverName = intent.getStringExtra("receiverName");
        String receiveMobileNum = intent.getStringExtra("receiveMobileNum");
        // 1 means submit only returns the result; 0 (the default) also saves to the server.
        status=intent.getIntExtra("status",0);
        // A missing or empty extra falls back to the values ReceiverInfo holds.
        if(receiverName==null||receiverName.equals("")){
            receiverName = ReceiverInfo.getReceiverName();
        }
        if(receiveMobileNum==null||receiveMobileNum.equals("")){
            receiveMobileNum = ReceiverInfo.getReceiverMobile();
        }
        etName.setText(receiverName);
        etMoblie.setText(receiveMobileNum);

        //地址详情
        String addressBean = intent.getStringExtra("address");
        String addressDetails = intent.getStringExtra("addressDetails");
        // The literal text "null" is treated the same as a missing extra, so it is never shown in
        // the field.
        if(addressBean!=null&&!addressBean.equals("null")){
            etAddress.setText(addressBean);
            etAddress.setSelection(addressBean.length());
        }
        if(addressDetails!=null&&!addressDetails.equals("null")){
            etAddressDetails.setText(addressDetails);
        }
        // Enter or the send action on the region field moves focus to the details field with the
        // cursor at its end. Returning true consumes the event.
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etAddressDetails.requestFocus();
                    etAddressDetails.setSelection(etAddressDetails.getText().toString().trim().length());
                    handled = true;
                }
                return handled;
            }
        });
        // Region input is capped at 50 characters and details at 120. setFilters replaces any
        // filters the layout defined.
        etAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        etAddressDetails.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        // Enter or send on the details field moves focus to the submit button instead of inserting
        // a line.
        etAddressDetails.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btnSubmit.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        addressItems = new ArrayList<>();
        // The popup is 360dp tall, converted to pixels for the PopupWindow constructor.
        initAddressPopup(CommonUtils.dpToPx(360));
        // The back button hides the keyboard before finishing, so it does not stay over the
        // previous screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow()
                            .getDecorView().getWindowToken(), 0);
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Created here, after the views; the popup and back handlers check it for null.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This activity is passed as both arguments, and it implements the host and
        // location-callback interfaces the helper reports through.
        locationPresenter = new LocationHelper(this, this);
        locationPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationPresenter.stop();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // 暂不使用
    }

    /**
     * Results are used only when their query equals the latest poiQuery, so a slow earlier search
     * cannot overwrite newer results. The list is rebuilt from the returned POIs. The preselected
     * row is the last POI whose "snippet title" equals the current details text, defaulting to row
     * 0. For example, matches at rows 3 and 7 select row 7, and no match selects row 0.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 获取poi返回的结果
        if (poiResult != null && poiResult.getQuery() != null) {
            //确定是刚刚搜索的结果
            if (poiResult.getQuery().equals(poiQuery)) {
                List<PoiItem> poiItems = poiResult.getPois();

                List<SuggestionCity> suggestionCities = poiResult
                        .getSearchSuggestionCitys();

                addressItems.clear();
                if (poiItems != null && poiItems.size() > 0) {
                    int selectItemPos = 0;
                    int size = poiItems.size();
                    for (int i = 0; i < size; i++) {
                        PoiItem poiItem = poiItems.get(i);
                        selectItemPos = etAddressDetails.getText().toString().trim()
                                .equals(poiItem.getSnippet() + " " + poiItem.getTitle())
                                ? i : selectItemPos;
                        addressItems.add(new AddressItem(poiItem.getTitle(),
                                poiItem.getSnippet(),
                                poiItem.getProvinceName(),
                                poiItem.getCityName(),
                                poiItem.getAdName(), false));
                    }
                    // Exactly one row is marked selected, and the list scrolls to it when shown.
                    addressItems.get(selectItemPos).setSelected(true);
                    addressAdapter.setNewData(addressItems);
                    addressRecycler.smoothScrollToPosition(selectItemPos);
                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                } else {
                    // A toast is shown only when there are neither POIs nor suggested cities.
                    showToast("未找到结果");
                }
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_location})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_location:
                // A null position or exactly (0,0) counts as failed location, and the popup is not
                // opened.
                if (lastLatLon == null || (lastLatLon.getLongitude() == 0
                        && lastLatLon.getLatitude() == 0)) {
                    showToast("定位失败");
                    return;
                }

                // The popup is opened only after a search has filled the adapter.
                if (addressAdapter.getData().size() == 0) {
                    showToast("获取数据失败");
                    return;
                }
                showAddressPopup();
                break;
            case R.id.btn_submit:
                //保存修改
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                String moblie = etMoblie.getText().toString().trim();
                if (ValidateUtils.isMobileNumber(moblie)) {
                    String name = etName.getText().toString().trim();
                    String address = etAddress.getText().toString().trim();
                    String addressDetails = etAddressDetails.getText().toString().trim();
                    intent = new Intent();
                    intent.putExtra("receiverName", name);
                    intent.putExtra("receiveMobileNum", moblie);
                    intent.putExtra("address", address);
                    intent.putExtra("addressDetails", addressDetails);
                    // The result is set before either path, so it is already in place when finish
                    // runs directly or after the server update succeeds.
                    setResult(RESULT_OK,intent);
                    // With status 1 the caller receives the form values and nothing is saved to
                    // the server; otherwise onShow sends them and finishes on success.
                    if(status==1){
                        finish();
                    }else{
                        onShow();
                    }
                } else {
                    // An invalid mobile number blocks both the result and the save.
                    showToast("手机号码格式错误");
                }

                break;
        }
    }
}
