/*
 * Reads an update description from the launch extras, shows its title, version and notes, and
 * wires the two buttons. Every click closes the screen; only the update button first queues the
 * download and records its id. A forced update hides cancel and ignores back, leaving the update
 * button as the way to close the dialog.
 */
package com.welnenex.ks.ui.ac.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.bean.VresionUpdateInfo;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.util.DownloadUtils;
import com.welnenex.ks.util.PreferenceUtils;

/**
 * Dialog-styled screen that offers the newer build VersionUpdateChecker passes under
 * "VersionUpdaInfo". 立即更新 queues the APK with DownloadManager and stores the download id under
 * "key_download_id", so MainActivity's receiver installs it once the download completes. With
 * autoUp 1 the update is forced: the cancel button is hidden and back does nothing.
 */
public class VersionUpdateDialogActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_renew_info)
    TextView tvRenewInfo;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_update)
    TextView btnUpdate;
    /**
     * Null when the extras are missing or hold nothing under the key; initViews then closes the
     * screen.
     */
    private VresionUpdateInfo updateInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_update_dialog;
    }

    @Override
    public void handleArguments(Bundle extras) {
        updateInfo = extras == null ? null : (VresionUpdateInfo) extras.getSerializable("VersionUpdaInfo");
    }

    @Override
    public void initViews() {
        // Without update info there is nothing to show, so the screen closes before any view is
        // filled.
        if (updateInfo == null) {
            finish();
            return;
        }
        // Touches outside the dialog do not close it; only the buttons, and back when not forced,
        // dismiss it.
        setFinishOnTouchOutside(false);
        tvTitle.setText(updateInfo.title);
        // e.g. versionName "1.2.0" is shown as "V1.2.0".
        tvVersionName.setText("V" + updateInfo.versionName);
        tvRenewInfo.setText(updateInfo.renewInfo);
        btnCancel.setVisibility(isForced() ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
    }

    private boolean isForced() {
        // Only autoUp 1 forces the update; any other value lets the user cancel.
        return updateInfo != null && updateInfo.autoUp == 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            // An empty URL gives nothing to download, so the screen stays open and shows a
            // message.
            if (TextUtils.isEmpty(updateInfo.downUrl)) {
                showToast("下载地址无效");
                return;
            }
            // The file name is built from the version, e.g. "1.2.0" gives "ks_1.2.0.apk".
            long downloadId = DownloadUtils.enqueueDownload(this, updateInfo.downUrl, "ks_" + updateInfo.versionName + ".apk");
            PreferenceUtils.putValue("key_download_id", downloadId);
            showToast("正在下载新版本");
        }
        // Reached for cancel, and for update after the download was queued.
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the update is forced, back is swallowed and the dialog stays.
        if (!isForced()) {
            super.onBackPressed();
        }
    }
}
