/*
 * General settings screen that shows the masked mobile number and the current cache size, and
 * routes taps to the password, mobile, feedback, update and about screens. Taps that need an
 * account first check isLogin, which is true when a token is stored, and send logged-out users to
 * LoginRegisterActivity instead. Clearing the cache runs on a worker thread that also trims the
 * local user table, then posts back through the handler to refresh the size label and close the
 * loading dialog. onDestroy nulls the handler and the update checker, so a worker that finishes
 * late skips its post and checkUpdate does nothing.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity1;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity2;
import com.welnenex.ks.ui.ac.setting.AboutUsActivity;
import com.welnenex.ks.ui.ac.update.VersionUpdateChecker;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.CacheUtil;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.welnenex.ks.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 通用设置, 显示 手机号 清除缓存 等
 */
public class GeneralSettingsActivity extends BaseTitleActivity {

    private Thread thread;
    /**
     * Created during construction on the main thread, so runnables posted to it may touch views.
     */
    private Handler handler = new Handler();
    private LoadingDialog dialog;
    private VersionUpdateChecker updateChecker;

    @BindView(R.id.tv_moblie)
    TextView tvMoblie;
    @BindView(R.id.tv_clean_data)
    TextView tvCleanData;
    /**
     * Set from a non-empty token in initViews2 and onShow, and read by onViewClicked to gate the
     * account screens.
     */
    boolean isLogin = false;


    /**
     * 打开修改安全密码
     */
    private void openSafePwSettings() {
        // The stored isSafePw flag picks the screen: 0 opens SettingPwActivity2 and any other
        // value opens SettingPwActivity1, and both receive itemType 4.
        if (SpUtils.getInt2("isSafePw") == 0) {
            Intent i = new Intent(this, SettingPwActivity2.class);
            i.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(i);
        } else {
            Intent i = new Intent(this, SettingPwActivity1.class);
            i.putExtra("itemType", AppConstant.MODIFY_SAFEPW);
            startActivity(i);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // updateChecker is set in initData and nulled in onDestroy, so a tap outside that window
        // is ignored.
        if (updateChecker != null) {
            updateChecker.checkUpdateWithDialog(this);
        }
    }

    /**
     * 打开建议与意见
     */
    private void openSuggestions() {
        startActivityOf(SuggestionsActivity.class);
    }

    private void onShow() {
        isLogin = !TextUtils.isEmpty(SpUtils.getString2("token"));
        String moblie = SpUtils.getString2("user_moble");
        if (moblie != null) {
            // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678;
            // text with no such run is shown unchanged.
            String m = moblie.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvMoblie.setText(m);
        } else {
            tvMoblie.setText("");
        }
    }

    /**
     * 将缓存文件的大小同步显示到 TextView 上
     */
    private void refreshCacheSize() {
        //实时加载缓存的大小
        try {
            String size = CacheUtil.getTotalCacheSize(this);
            tvCleanData.setText(size);
        } catch (Exception e) {
            // Any failure while measuring the cache is shown as 0KB instead of being thrown.
            tvCleanData.setText("0KB");
        }
    }

    /**
     * 检查是否需要清除缓存
     */
    private void confirmClearCache() {
        CommonDialog dialog = new CommonDialog(this, "是否清空缓存？", new CommonDialog.OnDialogButtonListener() {
            @Override
            public void onResult(Dialog dialog, boolean result) {
                // The dialog is dismissed on either answer, and only a confirm starts the clear.
                if (result) clearCache();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 清除APP缓存
     */
    private void clearCache() {
        // This loading dialog stays up until the delayed runnable below dismisses it.
        dialog = new LoadingDialog(GeneralSettingsActivity.this)
                .configure("正在清空缓存...", false, null);
        dialog.show();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtil.clearAllCache(GeneralSettingsActivity.this);

                List<UserInfo> userinfos = DbManager.getInstance().getAllUsers();
                UserInfo user = null;
                String username = SpUtils.getString2("user_name");

                // keep the logged-in user's record while the table is cleared
                for (UserInfo userinfo : userinfos) {
                    if (userinfo.userName.equals(username)) {
                        user = userinfo;
                        break;
                    }
                }
                // Deleting all rows and then reinserting the match leaves exactly one row when a
                // match was found and none otherwise.
                DbManager.getInstance().deleteAllUsers();
                if (user != null) {
                    DbManager.getInstance().insertUser(user);
                }

                // The handler is null after onDestroy, so a clear that finishes late skips the UI
                // update.
                final Handler h = handler;
                if (h != null) {
                    // The runnable runs on the main thread after 500 ms, where the label and
                    // dialog may be touched; refreshCacheSize then shows the size left after
                    // clearing.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (handler == null) return;
                            refreshCacheSize();
                            dialog.dismiss();
                        }
                    }, 500);
                }
            }
        });
        thread.start();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_general_settings;
    }

    @Override
    public void initViews2() {
        isLogin = !TextUtils.isEmpty(SpUtils.getString2("token"));

        titleText.setText("通用设置");

        onShow();
        //格式化缓存信息
        refreshCacheSize();
    }

    @Override
    public void initData() {
        updateChecker = new VersionUpdateChecker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread = null;
        handler = null;
        dialog = null;
        updateChecker = null;
    }

    /**
     * The account rows (password, safe password, mobile and suggestions) redirect to login when
     * isLogin is false, while update, about and clear cache also work when logged out.
     */
    @OnClick({R.id.ll_about_us, R.id.ll_check_update, R.id.ll_clean_data,
            R.id.ll_suggestions, R.id.ll_safePw, R.id.ll_modifyPw, R.id.ll_modify_moblie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_modifyPw:
                //修改密码
                if (!isLogin) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    Intent i = new Intent(this, SettingPwActivity1.class);
                    i.putExtra("itemType", AppConstant.MODIFY_LOGINPW);
                    startActivity(i);
                }
                break;
            case R.id.ll_safePw:
                if (!isLogin) {
                    startActivityOf(LoginRegisterActivity.class);
                } else
                    openSafePwSettings();
                break;
            case R.id.ll_modify_moblie:
                if (!isLogin) {
                    startActivityOf(LoginRegisterActivity.class);
                } else {
                    Intent i = new Intent(this, SettingPwActivity1.class);
                    i.putExtra("itemType", AppConstant.MODIFY_MOBLIE);
                    startActivity(i);
                }
                break;
            case R.id.ll_suggestions:
                if (!isLogin) {
                    startActivityOf(LoginRegisterActivity.class);
                } else
                    openSuggestions();
                break;
            case R.id.ll_check_update: //检查更新
                checkUpdate();
                break;
            case R.id.ll_about_us:
                startActivityOf(AboutUsActivity.class);
                break;
            case R.id.ll_clean_data: //弹出框显示 是否清空缓存
                confirmClearCache();
                break;
        }
    }


    /**
     * Receives BusObj events; only code 10013 runs onShow, which re-reads the token and the stored
     * mobile so isLogin and the label are refreshed, and every other code is ignored.
     */
    @com.squareup.otto.Subscribe
    public void updateData(final BusObj obj) {
        if (obj.getCode() == RefreshCode.REFRESH_MINE_MOBILE)
            onShow();
    }
}
