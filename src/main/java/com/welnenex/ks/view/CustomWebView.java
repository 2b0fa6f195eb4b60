/*
 * Wraps a WebView in a pull-to-refresh layout with a progress bar, a loading overlay and an error
 * panel, all bound through ButterKnife. loadUrl and postUrl remember the address, so
 * pull-to-refresh and the error button can reload it through loadCurrentUrl. The WebViewClient
 * arms a 40-second timeout at each page start and cancels it when a page finishes cleanly or an
 * error arrives. It also intercepts app-scheme links, either opening them through intents or
 * dropping them, and offers a download dialog for .apk links. The shared flags loadError, timedOut
 * and clearHistoryOnFinish decide what hideLoading shows and whether history is cleared after a
 * load.
 */
package com.welnenex.ks.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.util.CacheUtil;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.DownloadUtils;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.ValidateUtils;
import com.welnenex.ks.view.dialog.CommonDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance initializers such as chromeClient, webViewClient and timeoutHandler run before the
 * constructor body, so they already exist when initView reaches setupViews.
 */
public class CustomWebView extends RelativeLayout {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.swipe_refresh)
    CustomSwipeToRefresh swipeRefresh;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.error_bt)
    Button errorBt;
    @BindView(R.id.error_layout)
    RelativeLayout mErrorLayout;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.anim_iv)
    ImageView animIv;
    @BindView(R.id.anim_layout)
    LinearLayout animLayout;
    @BindView(R.id.anim_tv)
    TextView animTv;
    private Context context;
    /**
     * Set by loadCurrentUrl and consumed by onPageFinished, so the reloaded page becomes the only
     * entry in the back stack.
     */
    boolean clearHistoryOnFinish;
    /**
     * Set when timeoutHandler fires and reset by setTimeOut at the next page start; while it is
     * true, hideLoading leaves the web and error views as they are.
     */
    boolean timedOut;
    private final long timeoutMillis = 40 * 1000;
    private String currentUrl;
    /**
     * When this is non-empty, loadCurrentUrl resends the page as a POST; only postUrl sets it.
     */
    private String postData;
    /**
     * Set to true only by showNotFound, and cleared by showLoading, loadCurrentUrl and every
     * intercepted URL; while it is true, onPageStarted skips the timeout and spinner, and
     * hideLoading shows the error panel.
     */
    private boolean loadError;
    private AnimationDrawable loadingAnimation;
    /**
     * Chooses between the Glide GIF and the AnimationDrawable spinner in startLoadingAnim; it
     * starts as true.
     */
    private boolean useGlideLoading = true;
    WebViewClientListener webViewClientListener;
    ProgressListener progressListener;
    /**
     * Bound to the thread that builds the view, normally the UI thread, so downloadApk's worker
     * can post dialogs back to it.
     */
    private Handler mainHandler = new Handler();
    WebSettings webSettings;
    private Thread downloadThread;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Probes the file size off the UI thread, then posts a confirm dialog showing the name and the
     * formatted size; on IOException the same dialog shows the name alone. Confirming hands the
     * URL to DownloadUtils.enqueueDownload.
     */
    private void downloadApk(final String url, final String fileName) {
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    URLConnection uc = u.openConnection();
                    HttpURLConnection conn = (HttpURLConnection) uc;
                    // getContentLength makes the request and returns -1 when the server sends no
                    // length; that value goes to CacheUtil.formatSize unchanged.
                    int length = conn.getContentLength();
                    conn.disconnect();
                    final String sizeStr = CacheUtil.formatSize(length);
                    // Dialogs must be built on the UI thread, hence the post through mainHandler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new CommonDialog(context, fileName + "\n" + sizeStr, true, new CommonDialog.OnDialogButtonListener() {
                                @Override
                                public void onResult(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        DownloadUtils.enqueueDownload(context, url, fileName);
                                    }
                                    dialog.dismiss();
                                }
                            }).setTitle("下载").show();
                        }
                    });
                } catch (IOException ie) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new CommonDialog(context, fileName, true, new CommonDialog.OnDialogButtonListener() {
                                @Override
                                public void onResult(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        DownloadUtils.enqueueDownload(context, url, fileName);
                                    }
                                    dialog.dismiss();
                                }
                            }).setTitle("下载").show();
                        }
                    });
                }

            }
        });
        downloadThread.start();
    }

    /**
     * Used only for the pay-link scheme, and only after the matching app has been found installed.
     */
    private void openExternalUrl(String url) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Parses an intent: URI, adds the BROWSABLE category and clears the component and selector, so
     * the system resolves the target from action, data and category rather than from a component
     * named in the URI. Any parse or launch failure shows a not-installed toast.
     */
    private void openIntentUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            CommonUtils.showToast("未安装该应用");
        }
    }

    private void initView() {
        // Inflating with this as the parent and then binding must come before setupViews, which
        // uses the bound views straight away.
        View view = View.inflate(context, R.layout.custom_webview, this);
        ButterKnife.bind(this, view);
        setupViews();
    }

    /**
     * Builds a javascript: URL that removes the element with id 'content' if it exists; loading it
     * runs the script in the current page.
     */
    public static String getJDOpenAppJs(){
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append("var adDiv1= document.getElementById('content');if(adDiv1 != null)adDiv1.parentNode.removeChild(adDiv1);");
        return sb.toString();
    }

    /**
     * After 7 s, stops the refresh spinner if it is still showing, whatever the load progress.
     * Because this is posted as a Runnable, it bypasses handleMessage and is not cancelled by
     * removeCallbacks(timeoutRunnable).
     */
    private void scheduleRefreshStop(){
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
            }
        },7000);
    }

    /**
     * Reloads the remembered address: as a POST when postData is non-empty, otherwise through
     * loadUrl with its cache header. An empty currentUrl only shows a toast.
     */
    private void loadCurrentUrl() {
        loadError = false;
        if (webView != null & !TextUtils.isEmpty(currentUrl)) {
            // Undoes the process-wide pauseTimers that timeoutHandler applies when a load times
            // out.
            webView.resumeTimers();
            clearHistoryOnFinish = true;
            if (postData != null & !TextUtils.isEmpty(postData)) {
                webView.postUrl(currentUrl, postData.getBytes());
            } else {
                loadUrl(currentUrl);
            }
            startLoadingAnim();
        } else {
            CommonUtils.showToast("加载网址为空");
        }
    }

    /**
     * Turns on JavaScript, DOM storage, databases, app cache and geolocation, and keeps database
     * and app-cache files under files/webcache.
     */
    private void configSettings() {
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //需要使用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        String appFileDirPath = getContext().getFilesDir().getAbsolutePath();
        String cacheDirPath = appFileDirPath + "/webcache";
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from Lollipop onward; ALWAYS_ALLOW lets HTTPS pages load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user in a dialog and passes the choice on with retain set to false, so the
            // page is asked again on its next request.
            new CommonDialog(context, origin, true, new CommonDialog.OnDialogButtonListener() {
                @Override
                public void onResult(Dialog dialog, boolean isConfirm) {
                    callback.invoke(origin, isConfirm, false);
                    dialog.dismiss();
                }
            }).setTitle("获取位置").show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // Forwards the progress first; at 100 it hides the overlay and the bar, and any lower
        // value only updates the bar.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressListener != null) {
                progressListener.onProgressChanged2(view, newProgress);
            }
            if (newProgress == 100) {
                stopLoadingAnim();
                pb.setVisibility(View.GONE);
            } else {
                pb.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    /**
     * Runs the element-removal script only when getJdItemState returns 0.
     */
    private void injectJs() {
        if ((getJdItemState() == 0)) {
            webView.loadUrl(getJDOpenAppJs());
        }
    }

    /**
     * clearAnimation drops any fade-out still running from hideLoading before the 200 ms fade-in
     * starts.
     */
    private void showLoading() {
        loadError = false;
        mErrorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        pb.clearAnimation();
        pb.startAnimation(animation);
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the bar out over 1 s and stops pull-to-refresh; the swap between web view and error
     * panel is skipped after a timeout.
     */
    private void hideLoading() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        pb.startAnimation(animation);
        pb.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        if (!timedOut) {
            if (loadError) {
                webView.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        // A finish after a timeout, or while loadError is set, clears history and shows the result
        // without injecting script. Otherwise it applies clearHistoryOnFinish, cancels the pending
        // timeout and runs injectJs.
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            LogUtils.logInfo("onPageFinished");
            if (webViewClientListener != null) {
                webViewClientListener.onPageFinished2();
            }

            LogUtils.logInfo("isLoadError000=    " + loadError);
            if (timedOut || loadError) {
                webView.clearHistory();
                hideLoading();
                clearHistoryOnFinish = false;
                return;
            }
            if (clearHistoryOnFinish) {
                webView.clearHistory();
                clearHistoryOnFinish = false;
            }

            timeoutHandler.removeCallbacks(timeoutRunnable);
            injectJs();
            hideLoading();
        }

        // Every page start, redirects included, re-arms the 40 s timeout; this is skipped while
        // loadError is set, because showLoading would hide the error panel.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            if (webViewClientListener != null) {
                webViewClientListener.onPageStarted2();
            }

            if (!loadError) {
                setTimeOut(timeoutMillis);
                showLoading();
            }
        }

        // This overload is called from API 23 onward, also for subresource errors; it stops the
        // overlay and the timeout but leaves loadError and the visible page unchanged.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            stopLoadingAnim();
            timeoutHandler.removeCallbacks(timeoutRunnable);
            if (webViewClientListener != null) {
                webViewClientListener.onReceiveError();
            }
            if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
            }
        }

        // Any certificate error cancels the request, with no prompt to continue.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        // Returning true stops the WebView from loading the URL itself. The checks run in order,
        // so platformapi and forward links reach openIntentUrl before the broader scheme list
        // swallows them, and only URLs that match no rule fall through to the default.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean overriden = true;
            LogUtils.logInfo("重定向:   " + url);
            loadError = false;
            // The normalized form is used only as the download file name.
            String normalizedUrl = ValidateUtils.normalizeUrl(url);
            if (isPlatformApiUrl(url)) {
                openIntentUrl(url);
            } else if (url.startsWith("mqqapi://forward/url?")) {
                openIntentUrl(url);
            } else if (url.startsWith("weixin://wap/pay?")) {
                if (ClickUtils.isAppInstalled(context, "com.tencent.mm")) {
                    openExternalUrl(url);
                } else {
                    CommonUtils.showToast("未安装微信");
                }
            } else if (url.startsWith("weixin://")
                    || url.startsWith("alipays://")
                    || url.startsWith("mqqapi://")
                    || url.startsWith("mailto:")
                    || url.startsWith("tel:")
                    || url.startsWith("dianping://")
                    || url.startsWith("vipshop://")
                    || url.startsWith("bilibili://")
                    || url.startsWith("bdvideo://")
                    || url.startsWith("huajiao://")
                    || url.startsWith("plulongzhulive://")
                    || url.startsWith("intent://")) {
                // these app schemes are consumed without loading anything
            } else if(url.contains(".apk")){
                // ".apk" anywhere in the URL, query string included, starts the size probe and
                // dialog instead of navigating.
                downloadApk(url,normalizedUrl);
            } else {//httpXXXXX都支持
                // The default WebViewClient returns false here, so the WebView loads http and
                // https links itself.
                overriden = super.shouldOverrideUrlLoading(view, url);
            }
            return overriden;
        }

    };

    /**
     * Removing before posting leaves at most one pending timeoutRunnable, so each redirect
     * restarts the 40 s window instead of stacking timers.
     */
    private void setTimeOut(long millis) {
        timedOut = false;
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, millis);
    }

    /**
     * Applies the settings before either client is attached; a pull triggers scheduleRefreshStop
     * and then a reload.
     */
    public void setupViews() {
        webView.setVisibility(View.VISIBLE);
        swipeRefresh.setEnabled(true);
        configSettings();
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.gray_c));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleRefreshStop();
                loadCurrentUrl();
            }
        });
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Every GET carries Cache-Control max-age=3600. Pull-to-refresh is disabled only for the one
     * exact address compared below, and any other URL, null included, turns it back on. currentUrl
     * is stored even when empty, so a later refresh shows a toast instead of loading.
     */
    public void loadUrl(String url) {
        Map<String, String> header = new HashMap<>();
        header.put("Cache-Control", "max-age=3600");//1小时，等同于Cache-Control: max-age=3600
        //不允许下拉刷新的网址
        if(url != null && url.equals("http://cdn.games.example/platform/2048/index.html")){
            swipeRefresh.setEnabled(false);
        }else{
            swipeRefresh.setEnabled(true);
        }
        currentUrl = url;
        if (webView != null & !TextUtils.isEmpty(url)) {
            webView.resumeTimers();
            webView.loadUrl(url, header);
        }
    }

    /**
     * postData must be non-null whenever a load happens, since getBytes is called on it directly
     * and encodes it in the platform default charset.
     */
    public void postUrl(String url, String postData) {
        currentUrl = url;
        this.postData = postData;
        if (webView != null & !TextUtils.isEmpty(url)) {
            webView.resumeTimers();
            webView.postUrl(url, postData.getBytes());
        }
    }

    /**
     * The Glide path reloads the GIF into animIv on every call; the spinner path caches the
     * AnimationDrawable on first use and starts it only when idle.
     */
    public void startLoadingAnim() {
        if (this.useGlideLoading) {
            animLayout.setVisibility(VISIBLE);
            Glide.with(App.context).load(R.mipmap.loading)
                    .asGif().into(animIv);
        } else {
            animIv.setBackgroundResource(R.drawable.spinner);
            animLayout.setVisibility(VISIBLE);
            if (loadingAnimation == null) {
                loadingAnimation = (AnimationDrawable) animIv.getBackground();
            }
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

    /**
     * Matches either exact startapp path spelling; above API 23 it also matches platformapi and
     * startapp when they appear apart, so "platformapi/x?startapp" is true on API 24 but false on
     * API 23.
     */
    public boolean isPlatformApiUrl(String url) {
        return (url.contains("platformapi/startapp") || url.contains("platformapi/startApp")
                || (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && (url.contains("startapp") || url.contains("startApp"))));
    }

    /**
     * Only the AnimationDrawable needs stopping; a Glide GIF is just hidden along with the layout.
     */
    public void stopLoadingAnim() {
        animLayout.setVisibility(GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Returns 0 when the current URL contains the item-page fragment tested here and -1 otherwise,
     * including before any page has loaded.
     */
    public int getJdItemState() {
        if(!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("item.m.jd.co")){
            return 0;
        }else {
            return -1;
        }
    }

    /**
     * Lets callers switch to the error state: it cancels the timeout, sets loadError so the next
     * onPageStarted neither shows the spinner nor re-arms the timeout, and lets hideLoading reveal
     * the error panel.
     */
    public void showNotFound() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        loadError = true;
        errorTv.setText("找不到页面");
        hideLoading();
    }

    /**
     * Removing timeoutRunnable first stops it from touching the field after it is nulled. The view
     * is detached, blanked, stopped and destroyed, and the null field makes the checks in loadUrl,
     * postUrl and loadCurrentUrl skip later loads.
     */
    public void destroyWebView() {
        if (webView != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    public WebSettings getWebSetting(){
        return webSettings;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Retries the last address by the same path as pull-to-refresh, but without the 7 s refresh
     * stop.
     */
    @OnClick(R.id.error_bt)
    public void onClick() {
        loadCurrentUrl();
    }

    public void setOnMyWebViewClient(WebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * handleMessage runs for the empty message sent by timeoutRunnable: it shows a toast, sets
     * timedOut, pauses every WebView's timers process-wide and hides the bar.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonUtils.showToast("网络超时");
            timedOut = true;
            webView.pauseTimers();
            hideLoading();
        }
    };
    /**
     * Fires 40 s after the last page start; a page already at 100 whose onPageFinished has not
     * cancelled this yet is left alone.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView.getProgress() < 100) {
                timeoutHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Receives every progress value before this view updates its bar.
     */
    public interface ProgressListener {
        void onProgressChanged2(View view, int newProgress);
    }

    /**
     * Each hook fires before the view's own handling of that event.
     */
    public interface WebViewClientListener {
        void onPageStarted2();

        void onPageFinished2();

        void onReceiveError();
    }

}
