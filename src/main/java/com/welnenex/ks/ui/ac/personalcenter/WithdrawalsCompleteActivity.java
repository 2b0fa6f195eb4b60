/*
 * Shows the result of a withdrawal from three string extras: card label, amount and fee. When both
 * numbers parse, it shows the amount, the fee and the amount minus the fee, each prefixed with the
 * currency sign and formatted by formatPrice. For example, "100" and "1.0" give 100, 1 and 99. If
 * either value fails to parse, the raw strings are shown and the net-amount row and its label are
 * hidden.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;

public class WithdrawalsCompleteActivity extends BaseTitleActivity {
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.tv_right3)
    TextView tvRight3;
    @BindView(R.id.tv_right4)
    TextView tvRight4;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_withdrawalscomplete;
    }

    @Override
    public void initViews2() {
        titleText.setText(R.string.withdrawals);
        String cardInfo = getIntent().getStringExtra("cardinfo");
        String withdrawals = getIntent().getStringExtra("withdrawals");
        String serviceCharg = getIntent().getStringExtra("serviceCharge");
        try {
            // Both values must parse before any row is filled, so a bad fee string also moves the
            // amount to the fallback display.
            double db = Double.parseDouble(withdrawals);
            double serv = Double.parseDouble(serviceCharg);
            tvRight1.setText(cardInfo);
            tvRight2.setText("\uffe5" + CommonUtils.formatPrice(db));
            tvRight3.setText("\uffe5" + CommonUtils.formatPrice(serv));
            tvRight4.setText("\uffe5" + CommonUtils.formatPrice(db - serv));
        } catch (NumberFormatException e) {
            // The net amount cannot be computed from unparsed text, so that row is hidden instead
            // of showing a guess.
            tvRight1.setText(cardInfo);
            tvRight2.setText("\uffe5" + withdrawals);
            tvRight3.setText("\uffe5" + serviceCharg);
            tvRight4.setVisibility(View.GONE);
            findViewById(R.id.tv_left4).setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Confirming only closes this screen. The withdrawal screen has already finished itself before
     * opening it.
     */
    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        finish();
    }
}
