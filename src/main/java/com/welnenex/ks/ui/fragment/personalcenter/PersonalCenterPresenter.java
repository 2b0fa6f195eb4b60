/*
 * Drives the personal-center screen. It fetches the profile and the integral count through
 * ApiRequests, compresses and uploads a new head icon, and clears the stored user on logout.
 * Results go back through the PersonalCenterView given at construction, with onShow or onRelease
 * reported around the profile load. compressAndUpload feeds into uploadHeadIcon, which saves the
 * returned path under the user_head_icon_path preference before showing it. logout clears user
 * data on an io thread, then on the main thread posts a cart-count refresh event with value 0 and
 * calls onLogoutSuccess.
 */
package com.welnenex.ks.ui.fragment.personalcenter;

import io.reactivex.functions.Function;

import android.app.Activity;
import android.text.TextUtils;

import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.yanzhenjie.nohttp.rest.Request;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;

public class PersonalCenterPresenter {
  int retryCount = 0;
  PersonalCenterContract.PersonalCenterView view;
  Activity activity;
  /**
   * Holds the request returned by the latest loadPersonalCenterData call; each call overwrites it.
   */
  private Request<String> personalCenterRequest;

  public PersonalCenterPresenter(Activity activity, PersonalCenterContract.PersonalCenterView view) {
    this.view = view;
    this.activity = activity;
  }

  /**
   * Starts two independent loads, the profile and the shopping-cart count, with no ordering
   * between their results.
   */
  public void refresh() {
    loadPersonalCenterData();
    UserManager.refreshShoppingCartCount(activity);
  }

  /**
   * 压缩并上传头像
   */
  public void compressAndUpload(String filePath) {
    // The result of this step is passed to uploadHeadIcon, which compresses the file again before
    // sending it. Errors in this step skip the upload and show a failure message.
    Luban.with(activity)
            .load(new File(filePath))
            .setCompressListener(new OnCompressListener() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(File file) {
                uploadHeadIcon(file.getAbsolutePath());
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.logInfo("compress onError==>" + e);
                CommonUtils.showToast(CommonUtils.getString(R.string.upload_image_failed));
              }
            }).launch();
  }


  /**
   * 加载个人信息
   */
  public void loadPersonalCenterData() {
    // Failure calls view.onRelease and success calls view.onShow, each before any other view call
    // in that callback.
    personalCenterRequest = ApiRequests.getPersonalCenterInfo(activity, new ObjectCallback<PersonalCenterInfo>() {
      @Override
      public void onFailed(int requestCode) {
        view.onRelease();
        LogUtils.logInfo("reqPersonalCenterData onFailed");
      }

      @Override
      public void onSucceed(int requestCode, PersonalCenterInfo info) {
        view.onShow();
        view.showPersonalCenterInfo(info);
      }
    });
  }

  /**
   * 上传图片
   */
  public void uploadHeadIcon(String compressPath) {
    // The file at compressPath is turned into a Base64 string and sent as the photo payload.
    String compress = ImageUtils.compressToBase64(compressPath);
    ApiRequests.setCustomerPhoto(activity, compress, new ObjectCallback<String>() {
      @Override
      public void onFailed(int requestCode) {
        LogUtils.logInfo("onFailed==>");
        CommonUtils.showToast(CommonUtils.getString(R.string.upload_image_failed));
      }

      @Override
      public void onSucceed(int requestCode, String resultStr) {
        LogUtils.logInfo("result==>" + resultStr);
        // An empty server result counts as failure: nothing is stored, so the previously saved
        // head icon path stays in preferences.
        if (TextUtils.isEmpty(resultStr)) {
          CommonUtils.showToast("上传头像异常");
        } else {
          // The path is persisted before the view shows it, so later reads of the preference match
          // what is shown.
          PreferenceUtils.putValue("user_head_icon_path", resultStr);
          view.showHeadIcon(resultStr);
        }
      }
    });
  }


  /**
   * 检查登录状态，已登录则退出登录
   */
  public void checkLoginAndLoad() {
    // Only a stored, non-empty token leads to logout; without one the user just sees a
    // not-logged-in toast.
    if (TextUtils.isEmpty(PreferenceUtils.getString("token"))) {
      CommonUtils.showToast("您还未登录");
    } else {
      logout();
    }

  }

  public void logout() {
    // A single empty item starts the chain: map runs clearUserInfo on an io thread, and the
    // subscriber then runs on the main thread, so view calls happen on the UI thread.
    io.reactivex.Observable.just("")
            .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
              @Override
              public void accept(io.reactivex.disposables.Disposable disposable) {

              }
            }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map(new Function<String, Boolean>() {
              @Override
              public Boolean apply(String s) {
                UserManager.clearUserInfo();
                return true;
              }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) {
        // The cart-count event is posted before onLogoutSuccess, so listeners see the count reset
        // to 0 by the time the view reacts.
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_SC_COUNT, 0));
        view.onLogoutSuccess();
      }
    });

  }

  public void loadIntegral() {
    // A failed request is ignored, so the view keeps whatever integral it showed before.
    ApiRequests.getIntegral(activity, new ObjectCallback<Integer>() {
      @Override
      public void onFailed(int requestCode) {

      }

      @Override
      public void onSucceed(int requestCode, Integer response) {
        // response is unboxed to int for showIntegral, so a null response would throw
        // NullPointerException here.
        view.showIntegral(response);
      }
    });
  }
}
