package com.welnenex.ks;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test helper that plays the parts of the Android host the app relies on: the backend stand-in
 * that the app's hosts are pointed at, and the binding of the app's LocationService (Robolectric
 * hands a bound connection only the binder registered here).
 */
public final class Host {
    private Host() {
    }

    public static BackendServer start() {
        resetClickDebounce();
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocationService.class);
        LocationService service = Robolectric.buildService(LocationService.class, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.onBind(intent));
        return server;
    }

    /**
     * The WeChat app answering the app: sends the answer to the app's wxapi screen (pay answers to
     * WXPayEntryActivity) over the open SDK's own channel, as WeChat does; the screen is the next started.
     */
    public static void wechatAnswers(Context from, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = from.getPackageName() + (resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        args.bundle = bundle;
        MMessageActV2.send(from, args);
    }

    /** Logs in through the app's own stored-credentials login, as its relogin does. */
    public static void signIn(Activity activity, String userName, String password) {
        SpUtils.putValue("user_name", userName);
        SpUtils.putValue("user_pw", ApiRequests2.hashString(password));
        UserManager.login(activity, false, null);
        waitFor(() -> !TextUtils.isEmpty(SpUtils.getString("token")));
    }

    /**
     * ButterKnife's click debounce is a static flag re-enabled by a message on the main looper; Robolectric
     * drops pending messages between tests, so a test ending right after a click would leave the next
     * test's clicks ignored. A new test is a new process here: the flag starts enabled.
     */
    private static void resetClickDebounce() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view as a tap would and runs the main looper (which also re-enables clicks). */
    public static void click(android.view.View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** Runs the main looper until the condition holds (answers from the backend come on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
