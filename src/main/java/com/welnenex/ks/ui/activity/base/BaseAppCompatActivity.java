/*
 * Base for AppCompat screens that ties together layout inflation, ButterKnife binding, the
 * immersion status bar, event-bus registration, one tracked network request and an optional
 * load-state layout. onCreate finishes at once when getLayoutId returns 0. Otherwise it sets the
 * content view, which binds views and pushes the activity onto AppManager. It then sets up the
 * status bar, passes intent extras to handleArguments, registers on the bus, wires the back button
 * and calls initViews. onDestroy undoes these steps and cancels the request if it has not
 * finished.
 */
package com.welnenex.ks.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.view.status.LoadStateManager;
import com.welnenex.ks.view.status.OnReloadListener;
import com.yanzhenjie.nohttp.rest.Request;

public abstract class BaseAppCompatActivity extends android.support.v7.app.AppCompatActivity {

    protected Context context = this;
    protected com.gyf.barlibrary.ImmersionBar immersionBar;
    protected LoadStateManager statusLayout;
    protected Request<String> request;
    private Unbinder unbinder;

    /**
     * Static, so all activities share one toast; a new message replaces the text of the toast
     * already showing instead of queuing another.
     */
    private static Toast toast = null;

    //设置视图点击监听器
    protected void setOnClickListeners(View.OnClickListener listener, View... views){
        for(View view:views){
            view.setOnClickListener(listener);
        }
    }

    public abstract int getLayoutId();
    public abstract void initViews();
    public void handleArguments(Bundle extras) {}

    /**
     * Wraps the given content view in a LoadStateManager and adds its root to viewGroup. Until
     * this runs, showLoading, showContent, showEmpty and showError do nothing. Clicks on
     * R.id.reload reach onReload with the refresh id.
     */
    protected void initStatusLayout(ViewGroup viewGroup,View view) {//多种状态的view
        statusLayout = LoadStateManager.newBuilder(this)
                .setContentView(view)		//设置加载成功的View
                .setRetryViewId(R.id.reload)  //设置重新加载事件View的id
                .setShowEmptyByDefault(false)
                .setOnReloadListener(new OnReloadListener() {
                    @Override
                    public void onReload(int refreshId) {
                        BaseAppCompatActivity.this.onReload(refreshId);
                    }
                })
                .build();
        viewGroup.addView(statusLayout.getRootLayout());

    }
    protected void onReload(int refreshId) {}

    protected void startActivityOf(Class targetClass){
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
    }

    protected void showToast(String info) {
        if (toast == null) {
            // The toast is created with the application context so it outlives no activity.
            toast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout id finishes the activity without setting content, binding views or
        // registering on the bus.
        if (getLayoutId() == 0) {
            finish();
        } else {
            setContentView(getLayoutId());
            initImmersionBar();
            // getExtras returns null when the intent carries no extras, so handleArguments
            // overrides must accept null.
            handleArguments(getIntent().getExtras());
            EventBus.getDefault().register(this);

            initBackButton();
            // initViews runs last, after binding and back-button wiring, so subclasses can use
            // bound fields and may replace the back button's listener.
            initViews();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
        if (immersionBar != null){
            immersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Only the request stored in the request field is cancelled, and only while it is still
        // unfinished.
        if (null != request) {
            if (!request.isFinished()) {
                request.cancel();
            }
        }
        // Pairs with the AppManager push done in setContentView.
        AppManager.getInstance().finish(this);
    }

    protected void initImmersionBar(){
        //在BaseActivity里初始化
       immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public void setContentView(int layoutResId) {//ButterKnife使用
        super.setContentView(layoutResId);
        if (shouldBindViews()) {
            unbinder = ButterKnife.bind(this);
        }
        AppManager.getInstance().push(this);
    }

    protected void initBackButton() {
        final View backButton = findViewById(R.id.back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard first so it does not stay up after the screen
                    // closes; closing goes through AppManager rather than a direct finish call.
                    InputMethodManager im = (InputMethodManager) BaseAppCompatActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(BaseAppCompatActivity.this.getWindow().getDecorView().getWindowToken(),0);
                    AppManager.getInstance().finish(BaseAppCompatActivity.this);
                }
            });
        }
    }
    /**
     * 是否绑定显示控件到界面，子类可重写
     */
    public boolean shouldBindViews() {
        return true;
    }

    protected void showLoading() {//加载中..
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }

    protected void showContent() {//加载内容
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    protected void showEmpty() {//空状态
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }

    protected void showError() {//加载失败
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }
}
