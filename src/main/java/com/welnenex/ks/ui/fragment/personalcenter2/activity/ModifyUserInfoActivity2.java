/*
 * Shows and edits the signed-in user's profile: initViews2 fills the bound views from values
 * cached in SpUtils, pickers and child screens change what is displayed, and the title-bar save
 * button reads the values back from the views and sends them to the server. A new avatar goes
 * through pick (request 300), crop (request 400) and compression into headImageFile. It is
 * uploaded only after a save response carries a token. Receiver and address values live in fields
 * shared by onActivityResult, openAddressEditor and saveUserInfo. Sign-out runs the logout off the
 * main thread and then closes the screen.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.personalcenter.AddIdCardActivity;
import com.welnenex.ks.ui.ac.personalcenter.IdCardShowActivity;
import com.welnenex.ks.ui.ac.personalcenter.SwitchAccountActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.receiver.ReceiverInfo;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.ImageUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.ListDialog;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyUserInfoActivity2 extends BaseTitleActivity {

    /**
     * The seven bound views are assigned by the companion binding class through these
     * package-visible fields. They are also the source of the values saveUserInfo sends, so their
     * text must stay in the formats it parses.
     */
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.tv_nickname)
    TextView tvUserName;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    /**
     * Compressed avatar chosen in this session; it stays null until a compression succeeds, and
     * only a non-null file leads to an avatar upload after saving.
     */
    private File headImageFile;

    /**
     * Birthday as cached in preferences; loadUserInfo sets it, but the save path reads the
     * birthday from the text view instead.
     */
    private String birthday;

    /**
     * Kept in a field so the item click handler can dismiss the dialog that contains it.
     */
    private ListDialog listDialog;

    /**
     * Receiver values come from preferences and from the address editor result (request 500), and
     * are passed back into that editor; saveUserInfo reloads the name and mobile from preferences
     * before sending.
     */
    private String receiverName;
    private String receiveMobile;
    private String address;
    private String addressDetails;


    @Override
    public int getLayoutId2() {
        return R.layout.activity_modifyuserinfo2;
    }

    /**
     * Sets up the title bar with a visible save action wired to saveClickListener, then fills the
     * views from cached user data.
     */
    @Override
    public void initViews2() {
        divider.setVisibility(View.GONE);
        titleText.setText("个人资料");

        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        rightText.setOnClickListener(saveClickListener);

        loadUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes all come from this class: 300 from pickHeadImage, 400 from the cropper
        // started below, 500 from openAddressEditor and 600 from openIdCardVerify.
        switch (requestCode) {
            case 300:
                if (resultCode == RESULT_OK) {
                    // Only the first path is used because the selector was started in single mode.
                    List<String> mSelectList = data.getStringArrayListExtra("select_result");
                    // Crops the picked image to a square of at most 200 by 200 and reports back
                    // under request 400, which continues the avatar chain.
                    Durban.with(this)
                            .toolBarColor(ContextCompat.getColor(this, R.color.black_3))
                            .statusBarColor(ContextCompat.getColor(this, R.color.black_3))
                            .navigationBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_3))
                            .inputImagePaths(new String[]{mSelectList.get(0)})
                            .aspectRatio(1.0f, 1.0f)
                            .maxWidthHeight(200, 200)
                            .requestCode(400)
                            .start();

                }
                break;

            case 400:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = Durban.parseResult(data);
                    // Only the first cropped path is compressed, and the result reaches
                    // headImageFile asynchronously.
                    compressHeadIcon(list.get(0));
                }
                break;

            case 500:
                if (resultCode == RESULT_OK) {
                    // Stores what the address editor returned so that reopening the editor starts
                    // from these values.
                    receiverName = data.getStringExtra("receiverName");
                    receiveMobile = data.getStringExtra("receiveMobileNum");
                    address = data.getStringExtra("address");
                    addressDetails = data.getStringExtra("addressDetails");
                }
                break;


            case 600:
                if (resultCode == RESULT_OK) {
                    // The verification flag is re-read from preferences rather than from the
                    // result intent; 0 shows unverified and any other value shows verified.
                    int isCertification = SpUtils.getInt2("isVerifyIDCard");
                    tvCertification.setText(isCertification == 0 ? "未认证" : "已认证");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Compression runs asynchronously. headImageFile is set only on success; on error a failure
     * message is shown and it stays as before, so the previous file, or none, is uploaded.
     */
    public void compressHeadIcon(final String path) {
        Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                headImageFile = file;
                ImageLoader2.loadImageWithErrorIcon(file.getAbsolutePath(), headIcon);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logInfo("compress onError==>" + e);
                CommonUtils.showToast(CommonUtils.getString3(R.string.upload_image_failed));
            }


        }).launch();
    }

    /**
     * Sends the file as a Base64 string. A non-empty result replaces the cached avatar path that
     * loadUserInfo reads. An empty result shows an error toast and leaves the cache unchanged.
     */
    public void uploadHeadIcon(String filePath) {
        ApiRequests.setCustomerPhoto(this, ImageUtils.compressToBase64(filePath), new ObjectCallback<String>() {
            @Override
            public void onFailed(int errorCode) {
                LogUtils.logInfo("onFailed==>");
                CommonUtils.showToast(CommonUtils.getString3(R.string.upload_image_failed));
            }

            @Override
            public void onSucceed(int errorCode, String result) {
                LogUtils.logInfo("result==>" + result);
                if (TextUtils.isEmpty(result)) {
                    CommonUtils.showToast("上传头像异常");
                } else {
                    SpUtils.putValue("user_head_icon_path", (Object) result);
                }
            }
        });
    }

    /**
     * Every value here comes from SpUtils; nothing is fetched from the server.
     */
    private void loadUserInfo() {
        int userSex = SpUtils.getInt2("userSex");
        String headIconUrl = SpUtils.getString2("user_head_icon_path");
        // An empty value or the literal text "null" counts as no avatar, so a default icon chosen
        // by sex is shown; sex 0 is female, anything else male.
        if (headIconUrl == null || TextUtils.isEmpty(headIconUrl) || "null".equals(headIconUrl)) {
            headIcon.setImageResource(userSex == 0 ? R.mipmap.icon_woman : R.mipmap.icon_male);
        } else {
            ImageLoader2.loadImageWithErrorIcon(headIconUrl, headIcon);
        }
        ivUserSex.setImageResource(userSex == 0 ? R.mipmap.mine_women : R.mipmap.mine_male);
        tvUserSex.setText(userSex == 0 ? "女" : "男");
        String userNickName = SpUtils.getString2("user_name");
        tvUserName.setText(userNickName);

        birthday = SpUtils.getString2("user_brithDay");
        // The value 0001-01-01T00:00:00 is treated as unset. In that case, or when empty, the view
        // shows 1990-01-01, and that text is what a later save sends.
        if (!TextUtils.isEmpty(birthday) && !"0001-01-01T00:00:00".equals(birthday)) {
            tvBirthday.setText(birthday);
        } else {
            tvBirthday.setText("1990-01-01");
        }

        String recommendName = SpUtils.getString2("recommend_real_name");
        String recommendMobileNum = SpUtils.getString2("recommend_mobile_num");
        // A recommender's mobile number takes priority over the name; with neither, a placeholder
        // text is shown.
        if (!TextUtils.isEmpty(recommendMobileNum)) {
            tvRecommend.setText(recommendMobileNum);
        } else if (!TextUtils.isEmpty(recommendName)) {
            tvRecommend.setText(recommendName);
        } else {
            tvRecommend.setText("无");
        }

        int isCertification = SpUtils.getInt2("isVerifyIDCard");
        tvCertification.setText(isCertification == 0 ? "未认证" : "已认证");

        // These fill the receiver fields for openAddressEditor before any editor result arrives.
        receiverName = SpUtils.getString2("user_receiver_name");
        receiveMobile = SpUtils.getString2("user_receive_mobilenum");
    }

    /**
     * Validates and collects the displayed values, returning without a request at the first
     * missing one.
     */
    private void saveUserInfo() {

        String nickName = tvUserName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空");
            return;
        }
        String sex = tvUserSex.getText().toString().trim();
        // An empty sex label returns silently, unlike the other checks, which show a toast.
        if (TextUtils.isEmpty(sex)) {
            return;
        }
        // Only the female label maps to 0; any other label, including the male one, sends 1.
        int gender = 1;
        if ("女".equals(sex)) {
            gender = 0;
        }
        String birthDay = tvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthDay)) {
            showToast("请填写生日");
            return;
        }

        // The literal string "null" from preferences is turned into an empty string before
        // sending.
        receiverName = SpUtils.getString2("user_receiver_name");
        if (receiverName == null || receiverName.equals("null")) {
            receiverName = "";
        }

        receiveMobile = SpUtils.getString2("user_receive_mobilenum");
        if (receiveMobile == null || receiveMobile.equals("null")) {
            receiveMobile = "";
        }

        // The address is taken from preferences as is, without the "null" check applied to the
        // receiver fields.
        String address = SpUtils.getString2("userAddress");

        uploadUserInfo(nickName, gender, birthDay, receiverName, receiveMobile, address);
    }

    /**
     * Routes the title-bar save button to saveUserInfo.
     */
    SingleClickListener saveClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            saveUserInfo();
        }
    };


    /**
     * The parameters are final so the retry callback below can resend exactly the same values.
     */
    private void uploadUserInfo(final String userName, final int gender, final String birthday, final String receiverName,
                                final String receiverMobileNum, final String address) {
        ApiRequests2.updateUserInfo(this, userName, gender, birthday, receiverName, receiverMobileNum, address,
                new HttpCallback<String>() {
                    @Override
                    public void onSucceed(int i, Response<String> response) {
                        String result = response.get();
                        LogUtils.logInfo("modifyUserinfoReq==>");
                        // A response that parses to null is ignored without any message.
                        HttpResult httpResult = new Gson().fromJson(result, HttpResult.class);
                        if (httpResult != null) {
                            // The token check is independent of status, so a returned token is
                            // stored even when status is not 1. The avatar upload starts right
                            // after the token is stored, which means it runs only when the server
                            // returns a token.
                            if (!TextUtils.isEmpty(httpResult.token)) {
                                SpUtils.putValue("token", (Object) httpResult.token);
                                if (headImageFile != null) {
                                    uploadHeadIcon(headImageFile.getAbsolutePath());
                                }
                            }
                            // Status 1 means saved: the local cache is updated to match, and a
                            // REFRESH_USER_BASE_INFO event lets other screens reload.
                            if (httpResult.status == 1) {
                                SpUtils.putValue("user_name", (Object) userName);
                                SpUtils.putValue("userSex", Integer.valueOf(gender));
                                SpUtils.putValue("user_brithDay", (Object) birthday);
                                SpUtils.putValue("userAddress", (Object) address);
                                BusObj busObj = new BusObj();
                                busObj.code = RefreshCode.REFRESH_USER_BASE_INFO;
                                EventBus.getInstance().post(busObj);
                                showToast("保存成功");
                            }else {
                                // Any other status goes to UserManager.handleErrorCode; if that
                                // leads to a successful login, the same values are submitted
                                // again.
                                UserManager.handleErrorCode(ModifyUserInfoActivity2.this, httpResult.error_code, new UserManager.LoginCallback() {
                                    @Override
                                    public void onLoginSuccess() {
                                        uploadUserInfo(userName, gender, birthday, receiverName, receiverMobileNum, address);
                                    }

                                    @Override
                                    public void onLoginFailure() {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailed(int i, Response<String> response) {
                        // Transport failures are only logged, and the user sees no message.
                        LogUtils.logInfo("onFailed==>" + response.get());
                    }
                }
        );
    }

    /**
     * Each row in the profile layout maps to one action; the relation network row opens
     * RelationActivity directly.
     */
    @OnClick({R.id.ll_head_icon_select, R.id.ll_gender, R.id.ll_birthday, R.id.ll_address,
            R.id.ll_certification, R.id.ll_relation_network, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_icon_select:  // 头像选择
                pickHeadImage();
                break;
            case R.id.ll_gender:            // 性别选择
                showGenderPicker();
                break;
            case R.id.ll_birthday:          // 生日
                showBirthdayPicker();
                break;
            case R.id.ll_address:           // 地址选择
                openAddressEditor();
                break;
            case R.id.ll_certification:     // 认证
                openIdCardVerify();
                break;
            case R.id.ll_relation_network:  // 关系网
                startActivityOf(RelationActivity.class);
                break;
            case R.id.tv_sign_out:          // 退出登录
                showSignOutDialog();
                break;
        }
    }

    /**
     * Without a stored token only a toast is shown. Otherwise a two-item list offers account
     * switching (position 0) or sign-out (position 1), and the dialog is dismissed after either
     * choice.
     */
    private void showSignOutDialog() {
        String token = SpUtils.getString2("token");
        if (TextUtils.isEmpty(token)) {
            CommonUtils.showToast("您还未登录");
        } else {
            listDialog = new ListDialog(this, new String[]{"切换登录账号", "退出登录"},
                    new BaseQuickAdapter.OnItemClickListener() {

                        @Override

                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (position) {
                                case 0:
                                    // 切换登录账号
                                    startActivityOf(SwitchAccountActivity.class);
                                    break;
                                case 1:
                                    // 退出登录
                                    onShow();
                                    break;
                            }
                            listDialog.dismiss();
                        }
                    });

            listDialog.show();
        }
    }


    /**
     * The wheel always opens on the first option rather than on the current sex. Picking updates
     * only the label and icon, which saveUserInfo reads later.
     */
    public void showGenderPicker() {
        final cn.qqtheme.framework.picker.OptionPicker optionPicker = new cn.qqtheme.framework.picker.OptionPicker(this, new String[]{"男", "女"});
        optionPicker.setAnimationStyle(R.style.popwindow_anim_style);
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setSelectedIndex(0);
        optionPicker.setCycleDisable(true);
        optionPicker.setTextSize(16);
        optionPicker.setCancelText("取消");
        optionPicker.setSubmitText("确定");

        optionPicker.setCancelTextColor(CommonUtils.getColor2(R.color.style_bg));
        optionPicker.setSubmitTextColor(CommonUtils.getColor2(R.color.style_bg));

        optionPicker.setTopLineColor(CommonUtils.getColor2(R.color.black_3));
        optionPicker.setTitleTextColor(CommonUtils.getColor2(R.color.black_3));
        optionPicker.setDividerColor(CommonUtils.getColor2(R.color.black_3));
        optionPicker.setTextColor(CommonUtils.getColor2(R.color.black_3), CommonUtils.getColor2(R.color.gray_9));

        optionPicker.setOnOptionPickListener(new cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvUserSex.setText(item);
                // Index 0 is the first option, the male label, so it gets the male icon.
                ivUserSex.setImageResource(index == 0 ? R.mipmap.mine_male : R.mipmap.mine_women);
            }
        });
        optionPicker.show();
    }

    /**
     * Rechecks the token. The logout call runs on an IO thread inside map, then the main thread
     * posts a count reset and a sign-out event before finishing this screen.
     */
    public void onShow() {
        String token = SpUtils.getString2("token");
        if (TextUtils.isEmpty(token)) {
            CommonUtils.showToast("您还未登录");
        } else {
            // Observable.just emits a single item, so the chain runs once per call.
            Observable.just("")
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String name) {
                            UserManager.logout(ModifyUserInfoActivity2.this);

                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            EventBus.getInstance().post(new BusObj(RefreshCode.REFRESH_SC_COUNT, 0));
                            EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_MINE_SIGN_OUT));

                            finish();
                        }
                    });
        }
    }


    /**
     * Opens a date wheel seeded from the displayed birthday; confirming writes year-month-day back
     * into the view, the format this method and saveUserInfo read.
     */
    public void showBirthdayPicker() {
        String myBirthDay = tvBirthday.getText().toString();
        // The birthday text is expected as "year-month-day"; any time part after "T" is ignored.
        // A non-numeric part or fewer than three parts falls back to 1990-01-01.
        final String[] birthDayInfo = myBirthDay.split("T")[0].split("-");

        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setAnimationStyle(R.style.popwindow_anim_style);
        picker.setUseWeight(true);
        // The selectable range runs from 1900-01-01 through 2020-01-01.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2020, 1, 1);
        picker.setResetWhileWheel(false);
        try {
            // For example, "1985-07-20" seeds 1985, 7, 20, because Integer.valueOf drops the
            // leading zero.
            picker.setSelectedItem(Integer.valueOf(birthDayInfo[0]), Integer.valueOf(birthDayInfo[1]),
                    Integer.valueOf(birthDayInfo[2]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            picker.setSelectedItem(1990, 1, 1);

            e.printStackTrace();
        }
        picker.setCancelText("取消");
        picker.setSubmitText("确定");

        picker.setCancelTextColor(CommonUtils.getColor2(R.color.style_bg));
        picker.setSubmitTextColor(CommonUtils.getColor2(R.color.style_bg));

        picker.setTopLineColor(CommonUtils.getColor2(R.color.black_3));
        picker.setTitleTextColor(CommonUtils.getColor2(R.color.black_3));
        picker.setDividerColor(CommonUtils.getColor2(R.color.black_3));
        picker.setTextColor(CommonUtils.getColor2(R.color.black_3), CommonUtils.getColor2(R.color.gray_9));

        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvBirthday.setVisibility(View.VISIBLE);
                tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        // These listeners only keep the title showing the date under the wheels; the view changes
        // only on confirm.
        picker.setOnWheelListener(new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int year, String yearText) {
                picker.setTitleText(yearText + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int month, String monthText) {
                picker.setTitleText(picker.getSelectedYear() + "-" + monthText + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int day, String dayText) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + dayText);
            }

        });
        picker.show();
    }

    /**
     * Normalizes the address pair before opening the editor, with null and the literal "null" both
     * counting as unset. With only the address set, details become empty. With only details set,
     * the address becomes empty. With neither set, the address from ReceiverInfo is split into two
     * parts. With both set, nothing changes.
     */
    private void openAddressEditor() {
        // This local shadows the field and is used only in the last branch.
        String address = ReceiverInfo.getAddress();
        if (this.address != null && !this.address.equals("null") && (addressDetails == null || addressDetails.equals("null"))) {
            this.address = this.address.trim();
            addressDetails = "";
        } else if ((this.address == null || this.address.equals("null")) && (addressDetails != null && !addressDetails.equals("null"))) {
            this.address = "";
            addressDetails = addressDetails.trim();
        } else if ((this.address == null || this.address.equals("null")) && (addressDetails == null || addressDetails.equals("null"))) {
            String[] res = ReceiverInfo.splitTwoParts(address);
            this.address = res[0];
            addressDetails = res[1];
        }

        Intent intent = new Intent(this, AddressActivity2.class);
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("receiveMobileNum", receiveMobile);
        intent.putExtra("address", this.address);
        intent.putExtra("addressDetails", addressDetails);
        // The editor replies under request 500, where the four values are stored back.
        startActivityForResult(intent, 500);
    }

    /**
     * A flag of 0 opens the add-ID screen for a result (600) so the label can refresh; otherwise
     * the stored ID is shown without waiting for a result.
     */
    private void openIdCardVerify() {
        if (SpUtils.getInt2("isVerifyIDCard") == 0) {
            Intent intent = new Intent(this, AddIdCardActivity.class);
            startActivityForResult(intent, 600);
        } else {
            startActivityOf(IdCardShowActivity.class);
        }
    }

    /**
     * Single selection with a camera option; the result returns under request 300.
     */
    private void pickHeadImage() {
        com.oneway.multiimageselector.MultiImageSelector
                .create()
                .showCamera(true)
                .single().start(this, 300);
    }
}
