/*
 * Edits the signed-in user's profile, starting from the values cached in SpUtils. Sex, birthday
 * and address are picked in dialogs or another screen and written into the text views.
 * saveUserInfo reads those views back, checks them and sends the update. On success the new values
 * are written to the cache, a refresh event is posted and the screen closes. On an error code it
 * retries after a successful re-login. The nickname field is disabled, so the saved nickname is
 * always the cached user_name.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

public class ModifyUserInfoActivity extends BaseTitleActivity {
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_certification)
    TextView tvCertification;

    /**
     * The cached birthday text as read at start; only initViews2 uses it.
     */
    private String originalBirthday;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_modifyuserinfo;
    }

    @Override
    public void initViews2() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        divider.setVisibility(View.GONE);
        titleText.setText("修改资料");
        rightText.setOnClickListener(saveClickListener);

        int sex = SpUtils.getInt2("userSex");
        LogUtils.logInfo("sex" + sex);
        // Cached 0 shows as 女 and any other value as 男; saveUserInfo maps the label back, so a
        // cached 2 would be saved as 1.
        tvSex.setText(sex == 0 ? "女" : "男");

        originalBirthday = SpUtils.getString2("user_brithDay");
        // An empty value or the placeholder timestamp shows 1990-01-01, which is then saved unless
        // the user picks another date.
        if (TextUtils.isEmpty(originalBirthday) || "0001-01-01T00:00:00".equals(originalBirthday)) {
            tvBirthday.setText("1990-01-01");
        } else {
            tvBirthday.setText(originalBirthday);
        }

        String useraddress = SpUtils.getString2("userAddress");
        if (useraddress == null) {
            useraddress = "";
        }
        tvAddress.setText(useraddress);

        //推荐人相关
        String realName = SpUtils.getString2("recommend_real_name");
        String mobileNum = SpUtils.getString2("recommend_mobile_num");
        // The recommender's mobile number takes priority over the real name; with neither, the row
        // keeps its layout visibility and shows 无.
        if(!TextUtils.isEmpty(mobileNum)){
            ll_recommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(mobileNum);
        }else if(!TextUtils.isEmpty(realName)){
            ll_recommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(realName);
        }else{
            tvRecommend.setText("无");
        }

        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(CommonUtils.getColor2(R.color.theme_color));

        String userName = SpUtils.getString2("user_name");
        etNickname.setText(userName);
        // The nickname comes from the cache and cannot be edited, so the empty-nickname check in
        // saveUserInfo only fails if the cached name is empty.
        etNickname.setEnabled(false);

    }

    @Override
    public void initData() {

    }

    SingleClickListener saveClickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            saveUserInfo();
        }
    };

    private void saveUserInfo() {
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast("昵称不能为空");
            return;
        }

        String gender = tvSex.getText().toString().trim();
        // Returns without a message when the sex label is empty.
        if (TextUtils.isEmpty(gender)) {
            return;
        }
        int sex = "女".equals(gender) ? 0 : 1;

        String birthday = tvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            showToast("请填写生日");
            return;
        }

        String address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            address = "";
        }

        submitUserInfo(nickname, sex, birthday, address);
    }

    private void submitUserInfo(final String nickname, final int sex, final String birthday, final String address) {
        // The cached user_name is sent as the real name as well, along with the cached mobile
        // number under "user_moble".
        String realName = SpUtils.getString2("user_name");
        String mobileNum = SpUtils.getString2("user_moble");
        ApiRequests2.updateUserInfo(this, nickname, sex, birthday, realName, mobileNum, address, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = response.get();
                LogUtils.logInfo("modifyUserinfoReq==>" + json);
                // Parsed as a raw HttpResult because only token, status and error_code are read
                // from the reply.
                HttpResult httpResult = new Gson().fromJson(json, HttpResult.class);
                if (httpResult != null) {
                    if(!TextUtils.isEmpty(httpResult.token)){
                        SpUtils.putValue("token", httpResult.token);
                    }

                    if (httpResult.status == 1) {
                        // The keys must match those read in initViews2, including "user_brithDay",
                        // or the next visit shows old values.
                        SpUtils.putValue("user_name", nickname);
                        SpUtils.putValue("userSex", sex);
                        SpUtils.putValue("user_brithDay", birthday);
                        SpUtils.putValue("userAddress", address);
                        BusObj obj = new BusObj();
                        // Posted so other screens can reload the user's base info; finish()
                        // follows, so this screen is not updated itself.
                        obj.code = RefreshCode.REFRESH_USER_BASE_INFO;
                        EventBus.getInstance().post(obj);
                        showToast("保存成功");
                        finish();
                    } else {
                        UserManager.handleErrorCode(ModifyUserInfoActivity.this, httpResult.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // Sends the same values again after re-login; the final parameters
                                // let the callback reuse them.
                                submitUserInfo(nickname, sex, birthday, address);
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.logInfo("onFailed==>" + response.get());
            }
        });
    }

    @OnClick({R.id.ll_gender, R.id.ll_birthday, R.id.ll_address, R.id.tv_switch_account,R.id.ll_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gender:
                onShow();
                break;
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_address:
                openAddressPage();
                break;
            case R.id.tv_switch_account:
                startActivityOf(SwitchAccountActivity.class);
                break;

            case R.id.ll_certification:
                openCertificationPage();
                break;
        }
    }

    private void openAddressPage() {
        Intent intent = new Intent(this, AddressActivity.class);
        // Request code 100 pairs with the check in onActivityResult, which expects result code
        // 200.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            String address = data.getStringExtra("address");
            LogUtils.logInfo("address==>" + address);
            // An empty or missing address keeps the one already shown.
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setText(address);
            }
        }
    }

    public void onShow() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女"});
        picker.setAnimationStyle(R.style.popwindow_anim_style);
        picker.setCanceledOnTouchOutside(false);
        // Always opens on the first option, whatever sex is currently shown; the choice only
        // updates tvSex, which saveUserInfo reads back.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(16);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setCancelTextColor(CommonUtils.getColor2(R.color.style_bg));
        picker.setSubmitTextColor(CommonUtils.getColor2(R.color.style_bg));
        picker.setTopLineColor(CommonUtils.getColor2(R.color.black_3));
        picker.setTitleTextColor(CommonUtils.getColor2(R.color.black_3));
        picker.setDividerColor(CommonUtils.getColor2(R.color.black_3));
        picker.setTextColor(CommonUtils.getColor2(R.color.black_3), CommonUtils.getColor2(R.color.gray_9));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                tvSex.setText(item);
            }
        });
        picker.show();
    }

    public void showBirthdayPicker() {
        // Splits the shown date, ignoring any time part after "T", to preset the picker; text
        // without three numeric parts falls back to 1990-01-01 via the catch.
        String[] dateStr = tvBirthday.getText().toString().split("T")[0].split("-");
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setAnimationStyle(R.style.popwindow_anim_style);
        picker.setUseWeight(true);
        // Only dates from 1900-01-01 to 2020-01-01 can be picked.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(2020, 1, 1);
        picker.setResetWhileWheel(false);
        try {
            // For example "1985-07-20" presets the wheels to 1985, 7 and 20.
            picker.setSelectedItem(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]), Integer.valueOf(dateStr[2]));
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
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvBirthday.setVisibility(View.VISIBLE);
                // Stored as year-month-day text from the picker's strings; saveUserInfo sends this
                // text as it is.
                tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        // Keeps the dialog title in step with the wheels as each one turns, using the other two
        // current selections.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }
        });
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the label shows whatever the cached flag holds on return
        // from the ID-card screens.
        int isVerifyIDCard = SpUtils.getInt2("isVerifyIDCard");
        if( isVerifyIDCard == 0){
            tvCertification.setText("未认证");
        }else{
            tvCertification.setText("已认证");
        }
    }

    private void openCertificationPage(){
        int verifyIDCard = SpUtils.getInt2("isVerifyIDCard");
        // 0 means not verified and opens the add screen; any other value opens the display screen.
        if (verifyIDCard == 0){
            startActivityOf(AddIdCardActivity.class);
        }else{
            startActivityOf(IdCardShowActivity.class);
        }
    }
}
