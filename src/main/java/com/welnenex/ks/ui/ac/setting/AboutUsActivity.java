/*
 * Screen that sets its title and shows the version name from ClickUtils after the prefix "版本 " in
 * one text view; it loads no data.
 */
package com.welnenex.ks.ui.ac.setting;

import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.ClickUtils;

/**
 * 关于我们: shows the installed version under the app's title bar.
 */
public class AboutUsActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews2() {
        titleText.setText("关于我们");
        tvVersion.setText("版本 " + ClickUtils.getVersionName());
    }

    /**
     * Nothing to fetch; the version text is already set in initViews2.
     */
    @Override
    public void initData() {

    }
}
