/*
 * Two-layer screen: getLayoutId is fixed to a title-bar frame, and the subclass layout from
 * getLayoutId2 is inflated into its content container during initViews. Automatic ButterKnife
 * binding of the outer frame is switched off through shouldBindViews. The subclass layout is bound
 * separately with unbinder2, after which initViews2 and then initData run.
 */
package com.welnenex.ks.ui.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.util.CommonUtils;
import com.yanzhenjie.nohttp.rest.Request;

public abstract class BaseTitleActivity extends BaseAppCompatActivity {

    protected ImageView backButton;
    protected TextView titleText, leftText,rightText;
    protected ImageView rightIcon;
    protected Toolbar toolbar;//标题栏
    protected Request<String> request2;
    protected View divider;
    protected FrameLayout contentContainer;
    protected SwipeRefreshLayout refreshLayout;

    private Unbinder unbinder2;

    private void initTitleViews() {
        contentContainer = (FrameLayout) findViewById(R.id.layout_content);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullRefresh);
        backButton = (ImageView) findViewById(R.id.back);
        leftText = (TextView) findViewById(R.id.tv_left);
        titleText = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.right);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        divider = findViewById(R.id.line);
        // Pull-to-refresh starts disabled with a gray spinner colour; subclasses enable it when
        // needed.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_titlebase2;
    }

    public abstract int getLayoutId2();
    public abstract void initViews2();

    @Override
    public void initViews() {
        // A zero second layout id skips title setup, binding, initViews2 and initData.
        if(getLayoutId2() == 0){
        }else{
            initTitleViews();
            ImmersionBar.setTitleBar(this,toolbar);//设置标题栏
            // Relies on the immersionBar created in initImmersionBar, which the base onCreate runs
            // before initViews.
            immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true,0.2f).init();//初始化状态栏
            View view = View.inflate(this,getLayoutId2(),null);
            contentContainer.addView(view);
            unbinder2 = ButterKnife.bind(this,view);
            initViews2();
            initData();
        }
    }
    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder2 != null){
            unbinder2.unbind();
        }
        if (null != request2) {
            // request2 is cancelled whenever it is set, then cleared; this is separate from the
            // base class's request field.
            request2.cancel();
            request2 = null;
        }
    }

    @Override
    public boolean shouldBindViews() {
        return false;
    }



}
