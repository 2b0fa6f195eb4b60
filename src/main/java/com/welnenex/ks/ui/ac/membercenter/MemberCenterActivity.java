/*
 * Shows the member-center screen: a pull-to-zoom header with the user's avatar, name and level,
 * and one or two offer rows whose text and buttons depend on the stored user level. onShow reads
 * the profile values from SpUtils. It runs once after initViews2 looks up the views, and again
 * after a payment succeeds. Button taps go through a SingleClickListener to MemberCenterPresenter.
 * The presenter calls back onPaySuccess, which posts a level-refresh event, opens the pay result
 * screen and redraws.
 */
package com.welnenex.ks.ui.ac.membercenter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.pay.zhifubao.PayResultActivity;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.pullzoom.PullToZoomScrollViewEx;

public class MemberCenterActivity extends BaseTitleActivity implements MemberCenterContract.View2 {

    @BindView(R.id.ZoomScrollView)
    PullToZoomScrollViewEx mScrollView;
    ImageView ivHeadIcon;
    TextView tvName, tvRemarks;
    RelativeLayout llBg;
    TextView tvOpenMenberName1, tvOpenMenberName2;
    TextView tvMenberDescribe1, tvMenberDescribe2;
    Button btnOpenMenber1, btnOpenMenber2;
    LinearLayout itemOpenMenber2;

    private MemberCenterPresenter presenter;
    /**
     * Cached copies of the stored level values, refreshed on every onShow.
     */
    private int userLevel, parterLevel;
    /**
     * Request code passed to PayResultActivity when a payment completes.
     */
    private final int payRequestCode = 6001;

    /**
     * Maps a level pair to a display string. A non-zero partner level wins over the user level: 1
     * and 2 have their own strings, and any other non-zero value yields an empty string. With
     * partner level 0, levels -3 to -1 and 1 to 5 map to strings, while 0 and anything else also
     * yield an empty string.
     */
    private String getLevelText(int level, int parterLevel) {
        if (parterLevel == 0) {
            if (level == -3) {
                return CommonUtils.getString3(R.string.level_3);
            } else if (level == -2) {
                return CommonUtils.getString3(R.string.level_2);
            } else if (level == -1) {
                return CommonUtils.getString3(R.string.level_1);
            } else if (level == 1) {
                return CommonUtils.getString3(R.string.level1);
            } else if (level == 2) {
                return CommonUtils.getString3(R.string.level2);
            } else if (level == 3) {
                return CommonUtils.getString3(R.string.level3);
            } else if (level == 4) {
                return CommonUtils.getString3(R.string.level4);
            } else if (level == 5) {
                return CommonUtils.getString3(R.string.level5);
            }
        } else if (parterLevel == 1) {
            return CommonUtils.getString3(R.string.parterLevel1);
        } else if (parterLevel == 2) {
            return CommonUtils.getString3(R.string.parterLevel2);
        }
        return "";
    }

    /**
     * Redraws the whole screen from stored values, so it can be called repeatedly. Levels of -1
     * and above count as already opened: the second row is hidden and both buttons stop taking
     * clicks. Levels of -3 and below offer two rows, and -2 offers a single upgrade row; the click
     * listener is attached only in these cases.
     */
    private void onShow() {
        final int sex = SpUtils.getInt2("userSex");
        userLevel = SpUtils.getInt2("user_level");
        parterLevel = SpUtils.getInt2("parterLevel");
        String userHeadIconPath = SpUtils.getString2("user_head_icon_path");
        LogUtils.logInfo("userHeadIconPath==>" + userHeadIconPath);
        // A missing path, or the literal text "null", falls back to a built-in avatar chosen by
        // sex, where 0 picks the female icon.
        if (TextUtils.isEmpty(userHeadIconPath) || "null".equals(userHeadIconPath)) {
            ivHeadIcon.setImageResource(sex == 0 ? R.mipmap.icon_woman : R.mipmap.icon_male);
        } else {
            ImageLoader2.loadImageWithErrorIcon(userHeadIconPath, ivHeadIcon);
        }

        String userName = SpUtils.getString2("user_name");
        tvName.setText(userName);
        // The sex icon is drawn to the right of the name.
        Drawable drawable = getResources().getDrawable(sex == 0 ? R.mipmap.women : R.mipmap.male);
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        final String levelText = getLevelText(userLevel, parterLevel);
        if (userLevel >= -1) {
            itemOpenMenber2.setVisibility(View.GONE);
            tvRemarks.setText(R.string.menber_str6);
            tvOpenMenberName1.setText("" + levelText);
            tvMenberDescribe1.setText("享受终生会员");
            btnOpenMenber1.setText(R.string.menber_opened);
            btnOpenMenber1.setClickable(false);
            btnOpenMenber2.setClickable(false);
        } else {
            btnOpenMenber1.setOnClickListener(clickListener);
            btnOpenMenber2.setOnClickListener(clickListener);
            if (userLevel <= -3) {
                btnOpenMenber1.setText(R.string.menber_open);
                btnOpenMenber2.setText(R.string.menber_open);
                tvRemarks.setText(R.string.menber_str5);
                itemOpenMenber2.setVisibility(View.VISIBLE);
                // Offers are labelled with the levels two steps and one step higher: for a stored
                // level of -3, row one shows the level -1 text and row two the level -2 text.
                String name1 = "" + getLevelText(userLevel + 2, 0) + "";
                String name2 = "" + getLevelText(userLevel + 1, 0) + "";
                tvOpenMenberName1.setText(buildHighlightText(name1));
                tvMenberDescribe1.setText("尊享终身尊贵会员");
                tvOpenMenberName2.setText(buildHighlightText(name2));
                tvMenberDescribe2.setText("尊享终身尊贵会员");
            } else if (userLevel == -2) {
                btnOpenMenber1.setText(R.string.menber_upgrade);
                tvRemarks.setText(R.string.menber_str6);
                itemOpenMenber2.setVisibility(View.GONE);
                // buildHighlightText colours from three characters before the end up to the last
                // character, so the span covers "20" (indices 7 to 9 of this 10-character string)
                // and leaves the trailing currency sign plain.
                tvOpenMenberName1.setText(buildHighlightText("升级到黄金会员20元"));
                tvMenberDescribe1.setText("尊享终身尊贵会员");
            }
        }
    }

    /**
     * Colours the two characters before the last one gold; the text must have at least three
     * characters or setSpan rejects the range.
     */
    public SpannableStringBuilder buildHighlightText(String text) {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        spannableStr.setSpan(new ForegroundColorSpan(CommonUtils.getColor2(R.color.golden)), text.length() - 3, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * Routes the two offer buttons to the presenter. Button one passes "-1" plus its current
     * label, and button two passes "-2" with an empty label; the presenter picks the payment type
     * from that label and code.
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_menber1:
                    String openText1 = btnOpenMenber1.getText().toString();
                    presenter.onOpenClick("-1", openText1);
                    break;
                case R.id.btn_open_menber2:
                    presenter.onOpenClick("-2", "");
                    break;
            }
        }
    };

    /**
     * Called by the presenter after the pay SDK reports success and the new level is stored;
     * onShow then re-reads that level so the screen switches to the opened state.
     */
    @Override
    public void onPaySuccess(int type) {
        EventBus.getInstance().post(new BusObj<>(RefreshCode.REFRESH_USER_LEVEL));
        PayResultActivity.start(this, payRequestCode, true, true, type);
        onShow();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initViews2() {

        // The three parts are inflated without a parent and handed to the pull-to-zoom view, which
        // places them.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_menber_layout, null, false);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.head_menber_zoom, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.menber_content, null, false);

        mScrollView.setHeaderView(headView);
        mScrollView.setZoomView(zoomView);
        mScrollView.setScrollContentView(contentView);

        // The header is fixed at full screen width and 160dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(this), CommonUtils.dpToPx(160));
        mScrollView.setHeaderLayoutParams(params);
        titleText.setText(R.string.open_menber);

        // These views live inside the inflated content rather than the activity layout, so they
        // are found through the scroll view's root instead of field binding; onShow must run only
        // after these lookups.
        ScrollView scrollView = (ScrollView) mScrollView.getPullRootView();
        ivHeadIcon = scrollView.findViewById(R.id.iv_head_icon);
        tvName = scrollView.findViewById(R.id.tv_name);
        tvRemarks = scrollView.findViewById(R.id.tv_remarks);
        llBg = scrollView.findViewById(R.id.ll_bg);
        tvOpenMenberName1 = scrollView.findViewById(R.id.tv_open_menber_name1);
        tvOpenMenberName2 = scrollView.findViewById(R.id.tv_open_menber_name2);
        tvMenberDescribe1 = scrollView.findViewById(R.id.tv_menber_describe1);
        tvMenberDescribe2 = scrollView.findViewById(R.id.tv_menber_describe2);
        btnOpenMenber1 = scrollView.findViewById(R.id.btn_open_menber1);
        btnOpenMenber2 = scrollView.findViewById(R.id.btn_open_menber2);
        itemOpenMenber2 = scrollView.findViewById(R.id.item_open_menber2);

        onShow();
    }

    @Override
    public void initData() {
        // The presenter is used only from button taps, so it just has to exist before the first
        // click.
        presenter = new MemberCenterPresenter(this, this);
    }

}
