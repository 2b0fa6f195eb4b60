/*
 * Shows the result page after a rating submission. It reads the "ratingState" int from the
 * starting intent, where 0 shows the failure texts and icon and 1 shows the success ones, and it
 * always hides the button row.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;

public class RatingResultActivity extends BaseTitleActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;

    /**
     * Only 0 and 1 change the page.
     */
    private int ratingState;

    @Override
    public int getLayoutId2() {
        // Reuses the send-result layout, so the button container from that layout is hidden below.
        return R.layout.activity_send_result;
    }

    @Override
    public void initViews2() {
        // A missing extra defaults to 0, so the failure page is shown.
        ratingState = getIntent().getIntExtra("ratingState", 0);
        llBtnContainer.setVisibility(View.GONE);

        // 10 dp converted to pixels, applied as bottom padding under the second hint.
        int padding = CommonUtils.dpToPx(10);
        // Any other value only hides the buttons and leaves the title, icon and hints as the
        // layout defines them.
        switch (ratingState) {
            case 0:
                titleText.setText("评价失败");
                ivIcon.setImageResource(R.mipmap.sancode_fail);
                tvHint1.setText("您评价失败了!");
                tvHint2.setText("请重新尝试");
                tvHint2.setPadding(0,0,0,padding);
                break;
            case 1:
                titleText.setText("评价成功");
                ivIcon.setImageResource(R.mipmap.sancode_success);
                tvHint1.setText("恭喜您!评价成功!");
                tvHint2.setText("您的评价将是其他用户选购前的重要参考！");
                tvHint2.setPadding(0,0,0,padding);
                break;
        }
    }

    @Override
    public void initData() {

    }
}
