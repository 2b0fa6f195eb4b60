/*
 * Account-switching screen: it lists the accounts on this device and logs in as the one the user
 * taps. The list is the server's same-mobile list narrowed to names stored locally. It falls back
 * to a local query by the saved mobile, and then to one entry built from the saved name and
 * password. Tapping the current account just closes screens. Another account logs in by name and
 * password or by open ID, and on success the database session cache is cleared, refresh events are
 * posted and AppManager's finishAll runs. A background task gets a location, cached for ten
 * minutes, and uploads it once the new user's GUID is known. Failures move the check mark back to
 * the current account.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.adapter.AccountAdapter;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.LocationInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.db.dao.UserInfoDao;
import com.welnenex.ks.helper.LocationHelper;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.MiscUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class SwitchAccountActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AccountAdapter accountAdapter;
    /**
     * Merged account list sorted by name. It stays null if neither the server nor the local lookup
     * assigned it, and showCurrentAccount and refreshCheckedState both guard against that.
     */
    private List<UserInfo> accounts;

    /**
     * Read once at start and not updated here, because a successful login leaves the screen.
     */
    private String currentUserName;//当前账号

    /**
     * Written by the location task or the listener, and read by uploadLocation. Callers check it
     * for null before uploading.
     */
    private LocationInfo locationInfo;
    /**
     * Set only after a name-and-password login succeeds. The location paths upload only once it is
     * non-empty.
     */
    private String currentUserGuid;//当前登录成功的 userguid

    @Override
    public int getLayoutId2() {
        return R.layout.activity_switch_account;
    }

    @Override
    public void initViews2() {
        titleText.setText("账号切换");

        this.currentUserName = SpUtils.getString2("user_name");

        // The adapter starts with no rows. showCurrentAccount appends them with addData.
        accountAdapter = new AccountAdapter(null);
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<UserInfo> data = accountAdapter.getData();
                UserInfo accountItem = data.get(position);
                // A tap on the already-checked row means the user is on that account, so the
                // screens just close and the mine page is asked to scroll to top.
                if (accountItem.isChecked) {//与当前登录账号相同，则退出 账号切换界面，  选择已退出，切换账号不处理

                    EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MINE_TO_TOP));
                    AppManager.getInstance().finishAll();
                    finish();

                } else {
                    // openIdType 0 marks a name-and-password account. Any other type logs in by
                    // open ID, and an item without an openId gets only the check-mark change
                    // below.
                    if (accountItem.openIdType == 0) {
                        loginAccount(accountItem.userName, accountItem.userPassWord);
                    } else {
                        if (accountItem.openId != null) {
                            switchAccount(accountItem.openIdType, accountItem.openId);
                        }
                    }
                }

                // The check mark moves to the tapped row right away. Every failure path calls
                // refreshCheckedState to move it back to currentUserName.
                for (UserInfo info : data) {
                    info.isChecked = false;
                }
                accountItem.isChecked = true;
                accountAdapter.notifyDataSetChanged();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        //网络请求下载数据
        loadAccounts();
    }


    /**
     * 下载手机账号列表
     */
    private void loadAccounts() {

        ApiRequests.getOneMobileUserList(this, new ObjectCallback<ArrayList<UserInfo>>() {
            @Override
            public void onSucceed(int what, ArrayList<UserInfo> result) {
                // Keeps only server entries whose userName also exists locally, and copies the
                // local password onto each one. Local {a, b} with server {b, c} gives [b]. A name
                // repeated in either list adds one entry per matching pair.
                List<UserInfo> localListData = queryAllAccounts();
                if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(localListData)) {

                    if (accounts == null) accounts = new ArrayList<>();
                    accounts.clear();

                    for (UserInfo local : localListData) {
                        for (UserInfo server : result) {
                            if (server.userName.equals(local.userName)) {

                                server.userPassWord = local.userPassWord;

                                accounts.add(server);
                            }
                        }
                    }

                    Comparator<UserInfo> comparator = new Comparator<UserInfo>() {
                        @Override
                        public int compare(UserInfo o1, UserInfo o2) {
                            return o1.userName.compareTo(o2.userName);
                        }
                    };
                    // The merged list is sorted by name and written back to the local table.
                    // insertListAsync is subscribed with no handlers, so its outcome is ignored.
                    Collections.sort(accounts, comparator);

                    if (accounts.size() > 0) {
                        //重新注入到本地数据库
                        DbManager.getUserInfoManager().insertListAsync(accounts).subscribe();
                    }

                    showCurrentAccount();

                } else {//没有值，手动查询

                    // An empty server or local list, or a request failure, falls back to the local
                    // query by saved mobile.
                    onShow();
                }
            }

            @Override
            public void onFailed(int what) {
                //查询本地的
                onShow();
            }
        });
    }



    /**
     * Sends the current locationInfo for the given user GUID. Both outcomes are only logged.
     */
    public void uploadLocation(String GUID) {

        ApiRequests2.uploadLoginLocation(this, GUID, locationInfo, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("信息录入成功==》" + result);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.logInfo("信息录入失败==》" + result);
            }
        });
    }















    /**
     * 切换账号
     *
     * @param type   0:普通登录
     */
    private void switchAccount(int type, String openId) {

        // An empty open ID is ignored with no message, and the check mark stays on the tapped row.
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        ApiRequests.checkOtherLogin(this, openId, type, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.logInfo("结果==> " + response.get().toString());

                Gson gson = new Gson();
                Type resultType = new TypeToken<HttpResult<UserInfo>>() {
                }.getType();
                HttpResult<UserInfo> result = gson.fromJson(response.get(), resultType);

                // A reply without a user object counts as failure whatever its status.
                if (result.result == null) {

                    showToast("切换账号失败");
                    refreshCheckedState();

                } else {
                    // There is no mobile input in this path, so mobileNo is null and
                    // handleSwitchResult takes the mobile from the response instead.
                    handleSwitchResult(null, result, type, openId);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.logInfo("onFailed");
                refreshCheckedState();
            }
        });
    }

    /**
     * 处理切换账号的登录结果
     */
    private void handleSwitchResult(String mobileNo, HttpResult<UserInfo> result, int openIdType, String openId) {
        if (result.status == 1) {
            UserInfo loginMessage = result.result;
            if (loginMessage != null) {

                // Name and password are saved only when non-empty, so blanks in the reply keep the
                // previous values.
                if (loginMessage.userName != null && !loginMessage.userName.equals("")) {
                    SpUtils.putValue("user_name", loginMessage.userName);
                    //设置jpush的标签和别名
                    PushHelper.setAlias(loginMessage.userName);
                }

                if (loginMessage.userPassWord != null && !loginMessage.userPassWord.equals("")) {
                    SpUtils.putValue("user_pw", loginMessage.userPassWord);
                }

                // A valid mobileNo argument takes priority over the response's mobileNum. If
                // neither is a valid mobile number, "user_moble" is left as it was.
                if (mobileNo != null && ValidateUtils.isMobileNumber(mobileNo)) {
                    SpUtils.putValue("user_moble", mobileNo);

                } else if (loginMessage.mobileNum != null && ValidateUtils.isMobileNumber(loginMessage.mobileNum)) {
                    SpUtils.putValue("user_moble", loginMessage.mobileNum);
                }

                PushHelper.setAlias(loginMessage.userName);//设置jpush的标签和别名
                UserManager.saveUserInfoWithOpenId(result, loginMessage.userPassWord, openIdType, openId);

                // The location is uploaded only if it is already known. This path does not start
                // the location task.
                if (locationInfo != null) {
                    uploadLocation(loginMessage.userGUID);
                }

                // The actual login runs through UserManager. Only its success callback clears
                // state and leaves the screen.
                UserManager.login(this, true, new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {

                        clearSessionAndExit();
                    }

                    @Override
                    public void onLoginFailure() {
                        LogUtils.logInfo("登录失败,未知错误");
                        refreshCheckedState();
                    }
                });
            }
        } else {

            // A null callback means no retry after the error is handled. The check mark goes back
            // at once.
            UserManager.handleErrorCode(this, result.error_code, null);
            refreshCheckedState();
        }
    }


    private void loginAccount(final String username, final String password) {

        // A name that fails the nickname check stops here, with the check mark still on the tapped
        // row.
        if (!ValidateUtils.isValidNickname(username)) {
            showToast("用户名格式错误");

        } else {

            //这里的线程任务是给保存用户地理位置用的
            MiscUtils.runInBackground(locationTimeoutTask);

            // The location task starts before the login request, so the two run at the same time
            // and either may finish first.
            requestLogin(username, password);
        }
    }


    private void requestLogin(final String username, final String password) {

        request = ApiRequests2.login(this, username, password, true, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                String result = response.get();
                LogUtils.logInfo("userLogin==>" + result);

                HttpResult<UserInfo> loginResult = new Gson().fromJson(result, new TypeToken<HttpResult<UserInfo>>() {
                }.getType());
                if (loginResult.status == 1) {

                    UserInfo userInfo = loginResult.result;

                    UserManager.saveUserInfo(loginResult, password);

                    showToast("登录成功");

                    //设置jpush标签
                    PushHelper.setAlias(username);

                    // Guarded by the same lock as the location task's cached-location branch.
                    // Whichever of the two finishes second sees both the GUID and the location and
                    // does the upload.
                    synchronized (SwitchAccountActivity.this) {
                        currentUserGuid = userInfo.userGUID;
                        if (locationInfo != null) {
                            uploadLocation(currentUserGuid);
                        }
                    }


                    //忽略账号切换界面，   登陆成功   一次性返回首页
                    clearSessionAndExit();

                } else if (loginResult.status == 0) {


                    // Status 0 is handed to UserManager and the check mark is restored. Any other
                    // non-1 status gets no reaction.
                    UserManager.handleErrorCode(SwitchAccountActivity.this, loginResult.error_code, null);
                    refreshCheckedState();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                refreshCheckedState();
            }
        });
    }

    private void refreshCheckedState() {

        // Nothing to restore when there is no list or no known current name, for example when
        // showCurrentAccount built the single fallback entry.
        if (accounts == null || accounts.size() <= 0 || currentUserName == null || currentUserName.equals("")) {
            return;
        }

        // Exactly the entries whose name equals currentUserName get the check, so duplicates of
        // that name are all checked.
        for (UserInfo item : accounts) {
            if (item.userName.equals(currentUserName)) {
                item.isChecked = true;
            } else {
                item.isChecked = false;
            }
        }

        accountAdapter.notifyDataSetChanged();
    }


    /**
     * 从本地数据库查询当前手机号下的账号列表
     */
    private void onShow() {

        // Without a saved mobile there is nothing to filter by, so only the current account is
        // shown.
        String currentUserMobile = SpUtils.getString2("user_moble");

        if (currentUserMobile == null || currentUserMobile.equals("")) {
            showCurrentAccount();
            return;
        }

        try {
            // Local accounts sharing the saved mobile, in ascending name order, matching the order
            // used after a server merge.
            accounts = DbManager.getInstance().queryBuilder()
                    .where(UserInfoDao.Properties.mobileNum.eq(currentUserMobile))
                    .orderAsc(UserInfoDao.Properties.userName)
                    .build()
                    .list();

        } catch (Exception e) {
            // A failed query leaves accounts as it was, possibly null, and the list is still
            // shown.
            ThrowableExtension.printStackTrace(e);
        }

        showCurrentAccount();
    }


    private List<UserInfo> queryAllAccounts() {

        List<UserInfo> userInfoLocalList = null;
        try {
            // Returns null if loading fails. loadAccounts then sees no local data and falls back
            // to onShow.
            userInfoLocalList = DbManager.getInstance().loadAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return userInfoLocalList;
    }

    /**
     * 展示账号列表
     */
    private void showCurrentAccount() {

        // Without a saved current name, no rows are added and the list stays empty.
        if (currentUserName == null || currentUserName.equals("")) {
            return;
        }

        // With no accounts found, one checked row is built from the saved "user_name" and
        // "user_pw", so the list always shows at least the logged-in user.
        if (accounts == null || accounts.size() == 0) {

            String currentUserPwd = SpUtils.getString2("user_pw");

            UserInfo currentAccount = new UserInfo();
            currentAccount.userName = currentUserName;
            currentAccount.userPassWord = currentUserPwd;
            currentAccount.isChecked = true;

            accountAdapter.addData(currentAccount);

        } else {

            for (UserInfo item : accounts) {
                if (item.userName.equals(currentUserName)) {
                    item.isChecked = true;
                } else {
                    item.isChecked = false;
                }
            }

            accountAdapter.addData(accounts);
        }
    }


    @Override
    public void initData() {
    }


    @OnClick(R.id.tv_add_account)
    public void onViewClicked() {
        // Adding an account opens the login and registration screen. This screen stays open
        // underneath.
        startActivityOf(LoginRegisterActivity.class);
    }


    /**
     * 清除session，推出当前界面
     */
    private void clearSessionAndExit() {
        // Clearing the identity scopes stops the session from handing back cached entities loaded
        // for the previous user.
        DbManager.getSession().clearIdentityScopes();
        // A fresh random value under "Shopping_Cart_token" separates the new user's cart from the
        // old one.
        SpUtils.putValue("Shopping_Cart_token", UUID.randomUUID().toString());

        //抛事件
        EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_MINE_DATA));
        EventBus.getDefault().post(new BusObj<>(RefreshCode.LOGIN_SUCCESS));
        EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_SC_INFO));
        EventBus.getDefault().post(new BusObj<>(RefreshCode.MAIN_PAGE_REFRESH, 0));

        EventBus.getDefault().post(new BusObj<>(RefreshCode.REFRESH_HOME2_UI));

        // Listeners receive the refresh events before all activities close.
        AppManager.getInstance().finishAll();
        finish();
    }

    /**
     * Reuses a cached location when it is fresh, otherwise asks LocationHelper for a new fix that
     * arrives in locationListener.
     */
    Runnable locationTimeoutTask = new Runnable() {
        @Override
        public void run() {
            long locationTime = SpUtils.getLong2("locationTime");
            long currentTime = MiscUtils.currentTimeSeconds();
            // Times are in seconds. Saved at 1000, a check at 1599 (599 s) reuses the cache, and
            // at 1600 (600 s) it relocates. A stored 0 always relocates.
            if (locationTime == 0 || currentTime - locationTime >= 10 * 60) {//大于10分钟，重新定位
                LocationHelper.getInstance().startLocation(locationListener);

            } else {
                String string = SpUtils.getString2("locationInfo");
                synchronized (SwitchAccountActivity.this) {
                    // If the cached JSON parses to null, a new fix is requested. Otherwise the
                    // upload happens here if login has already set the GUID.
                    locationInfo = new Gson().fromJson(string, LocationInfo.class);
                    if (locationInfo == null) {
                        LocationHelper.getInstance().startLocation(locationListener);
                    } else {

                        if (!TextUtils.isEmpty(currentUserGuid)) {
                            uploadLocation(currentUserGuid);
                        }
                    }
                }
            }
        }
    };

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            String lat = "" + amapLocation.getLatitude();
            String lon = "" + amapLocation.getLongitude();
            String address = amapLocation.getAddress();
            String country = amapLocation.getCountry();
            String province = amapLocation.getProvince();
            String city = amapLocation.getCity();
            String district = amapLocation.getDistrict();
            // Coordinates are turned into strings before being packed with the address parts.
            locationInfo = new LocationInfo(lat, lon, country, province, city, district, address);

            if (!TextUtils.isEmpty(currentUserGuid)) {
                uploadLocation(currentUserGuid);
            }

            String locationString = new Gson().toJson(locationInfo);

            // The fix and its time are saved so locationTimeoutTask can reuse them for the next
            // ten minutes.
            SpUtils.putValue("locationTime", MiscUtils.currentTimeSeconds());
            SpUtils.putValue("locationInfo", locationString);
        }
    };

}
