/*
 * Web page screen opened through the start helpers, which put url, title and optionally IS_POST
 * and urlParameter into the intent. onCreate binds views, registers on the event bus and reads
 * these extras in initData. An empty url shows the not-found view; IS_POST 0 loads the page by
 * GET, 1 posts urlParameter, and any other value shows not-found. The back key walks back through
 * web history before leaving, and any String event on the bus reloads the page.
 */
package com.welnenex.ks.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.util.AppManager;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.view.CustomWebView;

public class CommonWebActivity extends Activity {

    @BindView(R.id.CustomWebView)
    CustomWebView mCustomWebView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    View line;

    private String closeScript = "javascript:closebac()";
    private String openWindowScript = "javascript: is_openwindow()";

    /**
     * When true, the next key press of any kind runs closeScript in the page and is consumed, and
     * the flag resets.
     */
    public boolean pendingClose = false;

    private String url, pageTitle;//网页地址和网页标题
    private int isPost;//0为get请求，1为post请求
    private String uid;
    private String urlParameter;//post请求参数

    protected WebSettings webSettings;
    protected WebView webView;


    /**
     * 初始化界面控件数据
     */
    private void initData() {
        //接收基本参数
        url = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        urlParameter = getIntent().getStringExtra("urlParameter");
        LogUtils.logInfo("titleStr==>" + pageTitle);
        // A missing IS_POST defaults to 0, so pages opened with the three-argument start load by
        // GET.
        isPost = getIntent().getIntExtra("IS_POST", 0);
        uid = getIntent().getStringExtra("uid");

        if (TextUtils.isEmpty(url)) {
            mCustomWebView.showNotFound();
        } else {
            if (TextUtils.isEmpty(pageTitle)){
                pageTitle = "";
            }
            title.setText(pageTitle);
            // webView and webSettings are assigned only on this branch, so they stay null when url
            // is empty.
            webView = mCustomWebView.getWebView();
            webSettings = mCustomWebView.getWebSetting();


            if (isPost == 0) {//0 get请求加载网页
                mCustomWebView.loadUrl(url);
            } else if (isPost == 1) {//post请求加载网页
                mCustomWebView.postUrl(url, urlParameter);
            } else {
                mCustomWebView.showNotFound();
            }
        }
    }
    /**
     * Puts no IS_POST extra, so the page loads by GET.
     */
    public static void start(Context context,String url,String title){
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    public static void start(Context context,String url,String title,int isPost,String urlParameter){
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("IS_POST",isPost);
        intent.putExtra("urlParameter",urlParameter);
        context.startActivity(intent);
    }

    private void closeActivity() {
        finish();
    }

    @OnClick(R.id.back)
    public void onClick() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();
        // Pairs with AppManager.finish in onDestroy.
        AppManager.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCustomWebView.destroyWebView();
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().finish(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pendingClose) {
            webView.loadUrl(closeScript);
            pendingClose = false;
            return true;
        }
        // 返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page while there is history; only at the first page does
            // the key reach super and close the activity.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Takes String events of any content; the message is ignored and the current page reloads if
     * the web view exists.
     */
    @com.squareup.otto.Subscribe
    public void updatePage(String msg) {
        if (webView != null) {
            webView.reload();
        }
    }
}
