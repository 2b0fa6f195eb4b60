/*
 * Fills the read-only real-name screen from values kept in `SpUtils`: the stored real name, the ID
 * number shown masked, and either the stored avatar or a default icon chosen by the stored sex.
 * All work happens in `initViews2`, and `initData` does nothing.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.util.ValidateUtils;

/**
 * 查看自己的个人信息
 */
public class IdCardShowActivity extends BaseTitleActivity {


    @BindView(R.id.head_icon)
    RelativeLayout headIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.iv_head_icon_frame)
    ImageView ivHeadIconFrame;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_idcardshow;
    }

    @Override
    public void initViews2() {
        titleText.setText("实名认证");
        divider.setVisibility(View.VISIBLE);
        // Either value may come back as null or as the literal text "null". The name is prefixed
        // with an empty string, so null shows as "null", while the ID is normalised just below.
        String username = SpUtils.getString2("userrealname");
        String idcard = SpUtils.getString2("idcard");
        tvName.setText("" + username);
        if (idcard == null || idcard.equals("null")) {
            idcard = "";
        }
        if (idcard.equals("") || !ValidateUtils.isIdCard(idcard)) {
            tvIdcard.setText(idcard);
        } else {
            // Masking keeps the first digit and the last character and replaces the 16 digits in
            // between. For example, "1" followed by 16 digits and then "X" becomes
            // "1****************X".
            tvIdcard.setText(idcard.replaceAll("(\\d)\\d{16}(\\d|X|x)", "$1****************$2"));
        }
        int sex = SpUtils.getInt2("userSex");
        String imagePath = SpUtils.getString2("user_head_icon_path");
        if (TextUtils.isEmpty(imagePath) || "null".equals(imagePath)) {
            // A stored sex of 0 picks the woman icon, and any other value picks the male icon. The
            // frame view stays visible in this case.
            ivHeadIcon.setImageResource(sex == 0 ? R.mipmap.icon_woman : R.mipmap.icon_male);
        } else {
            // With a real image path, the frame is hidden and the remote image replaces the icon.
            // The loader falls back to an error icon.
            ivHeadIconFrame.setVisibility(View.GONE);
            ImageLoader2.loadImageWithErrorIcon(imagePath, ivHeadIcon);
        }
    }

    @Override
    public void initData() {

    }
}
