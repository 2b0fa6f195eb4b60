/*
 * Shows whether adding an account succeeded and reports success back to the screen that started
 * it. createIntent puts 0 or 1 under "addCardState", handleArguments reads it into state, and
 * initViews2 picks the icon and text from it.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;

public class AddCardResultActivity extends BaseTitleActivity {
    public static Intent createIntent(Context context, int result) {
        Intent intent = new Intent(context, AddCardResultActivity.class);
        intent.putExtra("addCardState", result);
        return intent;
    }

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;

    /**
     * 0 shows failure and 1 success; any other value leaves the icon and text as the layout sets
     * them.
     */
    private int state;

    @Override
    public void handleArguments(Bundle arguments) {
        // Bundle.getInt gives 0 for a missing key, so the screen then shows failure.
        state = arguments.getInt("addCardState");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_add_card_result;
    }

    @Override
    public void initViews2() {
        titleText.setText("添加支付宝");
        // With the back button hidden, the right-hand text is the visible way to leave.
        backButton.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        rightText.setText("完成");
        switch (state) {
            case 0:
                ivIcon.setImageResource(R.mipmap.sancode_fail);
                tvHint1.setText("添加失败");
                break;
            case 1:
                ivIcon.setImageResource(R.mipmap.sancode_success);
                tvHint1.setText("添加成功");
                break;
            default:
                break;
        }

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only success sets RESULT_OK. The failure screen is started without a request
                // code, so no result is needed there.
                if (state == 1) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
