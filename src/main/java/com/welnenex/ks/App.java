/*
 * Sets up process-wide state when the application starts. It stores static handles to the
 * application context, a main-thread Handler and the main thread, then sets up the NoHttp client,
 * the error messages, the database and JPush push messaging. Other code reaches this object
 * through getInstance and the static fields, which hold values only after onCreate has run. A
 * lifecycle callback records the last activity started and the last one stopped, and two getters
 * expose them.
 */
package com.welnenex.ks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.util.CommonUtils;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public class App extends Application {

    /** context : Application Context */
    public static Context context;

    /** mainHandler : 主线程Handler */
    public static Handler mainHandler;

    /** mainThreadId : 主线程Tid */
    public static int mainThreadId;

    /** mainThread : 主线程 */
    public static Thread mainThread;

    /**
     * Assigned near the end of onCreate, so getInstance returns null to any code that runs earlier
     * in that method.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Set by the lifecycle callbacks on the main thread. Each holds the most recent activity
     * passed to onActivityStarted or onActivityStopped and is not reset later, so the two can name
     * different activities.
     */
    private Activity startedActivity = null;
    private Activity stoppedActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        initEarly();

        // These must be set before initNoHttp, whose configuration builder is created from
        // context.
        context = getApplicationContext();
        // Created on the thread running onCreate, which is the main thread, so posts go to the
        // main Looper.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();

        initNoHttp();

        UserManager.initErrorMessages();

        DbManager.init(CommonUtils.getAppContext());

        JPushInterface.setDebugMode(true);// 设置开启日志
        JPushInterface.init(this);// 初始化 JPush

        instance = this;

        registerLifecycleCallbacks();

    }

    private void initEarly() {
    }

    private void initNoHttp() { // NoHttp初始化
        // 开启NoHttp调试模式。
        Logger.setDebug(true);
        Logger.setTag("NoHttpSample"); // 设置NoHttp打印Log的TAG。
        // Both timeouts are 10 * 1000 = 10000 milliseconds, that is ten seconds. Responses are
        // cached in a database store, and the cookie store is turned off.
        NoHttp.initialize(InitializationConfig.newBuilder(context)
                        .connectionTimeout(10 * 1000) // 连接超时
                        .readTimeout(10 * 1000) // 服务器响应超时
                        .cacheStore(new DBCacheStore(this).setEnable(true)) // 启用缓存
                        .cookieStore(new DBCookieStore(this).setEnable(false)) // 不使用Cookie
                        .networkExecutor(new OkHttpNetworkExecutor()) // 使用OkHttp
                        .build()
        );
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                stoppedActivity = activity;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by all of the
        // startup code.
        android.support.multidex.MultiDex.install(base);
    }

    public Activity getStartedActivity() {
        return startedActivity;
    }

    public Activity getStoppedActivity() {
        return stoppedActivity;
    }
}
