/*
 * Shows the security settings screen: the bound mobile number, masked, and three rows that each
 * open either the verification screen SettingPwActivity1 or the password screen
 * SettingPwActivity2, passing an itemType extra that names the task. The number is reread in
 * onResume, so a change made on a later screen shows when the user returns.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.PreferenceUtils;

public class SafeSettingActivity extends BaseTitleActivity {

    @BindView(R.id.tv_moblie)
    TextView tvMoblie;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_safesetting;
    }

    @OnClick({R.id.ll_modifyPw, R.id.ll_safePw,R.id.ll_modify_moblie})
    public void onViewClicked(View view) {
        // The login password row and the mobile row both go through SettingPwActivity1; only the
        // itemType value differs.
        switch (view.getId()) {
            case R.id.ll_modifyPw:
                Intent pwIntent = new Intent(SafeSettingActivity.this, SettingPwActivity1.class);
                pwIntent.putExtra("itemType", AppConstant.MODIFY_LOGINPW);
                startActivity(pwIntent);
                break;
            case R.id.ll_safePw:
                onShow();
                break;
            case R.id.ll_modify_moblie:
                Intent mIntent = new Intent(SafeSettingActivity.this, SettingPwActivity1.class);
                mIntent.putExtra("itemType", AppConstant.MODIFY_MOBLIE);
                startActivity(mIntent);
                break;

        }
    }

    private void onShow() {
        // When the stored isSafePw value is 0 the transaction password screen opens directly; any
        // other value first goes through SettingPwActivity1.
        if (PreferenceUtils.getInt2("isSafePw") == 0) {
            Intent safeIntent = new Intent(SafeSettingActivity.this, SettingPwActivity2.class);
            safeIntent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(safeIntent);
        } else {
            Intent safeIntent = new Intent(SafeSettingActivity.this, SettingPwActivity1.class);
            safeIntent.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(safeIntent);
        }
    }

    @Override
    public void initViews2() {
        divider.setVisibility(View.VISIBLE);
        titleText.setText("安全设置");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String moblie = PreferenceUtils.getString2("user_moble");
        // Masks the middle four of eleven consecutive digits, e.g. 13812345678 becomes
        // 138****5678; a string without such a run of digits is shown unchanged.
        String hintPhone=moblie.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvMoblie.setText(hintPhone);
    }
}
