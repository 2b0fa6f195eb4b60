/*
 * Exercises the login and register page against the backend: registering with a recommender,
 * password login, a refused password, client-side checks, the SMS countdown, and a WeChat login
 * that binds a mobile. Before each test it closes the database and starts the backend. It then
 * builds MainActivity and leaves it stopped, drains the first intent that start opened, and opens
 * LoginRegisterActivity on its own. After each test the page is destroyed. sendCode returns the
 * code the backend recorded for a mobile once the success toast shows.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import backend.BackendServer;
import backend.BackendState;
import backend.BackendState.User;
import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    private BackendServer server;
    private ActivityController<MainActivity> main;
    private LoginRegisterActivity page;
    private ActivityController<LoginRegisterActivity> pageController;

    /** The login page, opened over the main screen as the app's redirects do. */
    @Before
    public void openLoginPage() {
        DbManager.close();
        server = Host.start();
        // Main is set up, then paused and stopped, so it sits behind the page; the login test
        // later restarts it.
        main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // The start's update check opens its dialog from main whenever its answer comes; started activities are
        // one list for the whole app, so it is taken off before the page's own can be mistaken for it.
        Host.waitFor(() -> shadowOf(main.get()).getNextStartedActivity() != null);
        pageController = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        page = pageController.get();
    }

    /** The bus is a process static: the page of an earlier test must not hear this test's events. */
    @After
    public void closeLoginPage() {
        pageController.pause().stop().destroy();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles so the click's posted work, toasts included, has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the stand-in for a code on the button and waits until the app holds its FunctionID. */
    public static String sendCode(Activity a, int button, String mobile) {
        // Reset so an earlier success toast cannot satisfy the wait.
        ShadowToast.reset();
        click(a, button);
        Host.waitFor(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // null when no code was sent to that mobile.
        return Host.start().state.lastSmsCode(mobile);
    }

    /** The page hides the divider it binds, the one under the form. */
    @Test
    public void theDividerUnderTheFormIsHidden() {
        assertEquals(View.GONE, page.findViewById(R.id.divide_line).getVisibility());
    }

    @Test
    public void registerWithRecommenderThenLogsInByItself() {
        click(page, R.id.tv_agreement);
        assertEquals(CommonWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        type(page, R.id.et_user_name, "ksnew");
        type(page, R.id.et_user_moblie, "13700137001");
        // The mobile must already be typed when sendCode clicks the button.
        type(page, R.id.et_checkcode, sendCode(page, R.id.tick_bt_bg, "13700137001"));
        type(page, R.id.et_login_pw, "abc123");
        type(page, R.id.et_recommender_moblie, "13900139000");
        click(page, R.id.btn_register);
        // The page finishes by itself once registration and the login after it complete.
        Host.waitFor(page::isFinishing);

        User user = server.state.userByName("ksnew");
        // The backend holds the MD5 of the password.
        assertEquals(BackendState.md5("abc123"), user.password);
        // The recommender mobile links the new user to the first user with that mobile as parent.
        assertEquals(server.state.usersByMobile("13900139000").get(0).guid, user.parentGuid);
        assertEquals(server.state.currentToken("ksnew"), SpUtils.getString("token"));
        assertEquals("ksnew", JPushInterface.alias);
    }

    @Test
    public void loginSavesTheUserUploadsTheLocationAndMineShowsTheUser() {
        User user = server.state.userByName("kslogin");
        // Taken before login, so the wait below can see the location upload add a login log entry.
        int logins = user.loginLog.size();
        assertTrue("the login form takes room on the page", page.findViewById(R.id.viewpage).getHeight() > 0);
        type(page, R.id.et_moblie, "kslogin");
        type(page, R.id.et_pw, "123456");
        click(page, R.id.btn_login);
        Host.waitFor(page::isFinishing);

        assertEquals(server.state.currentToken("kslogin"), SpUtils.getString("token"));
        // The stored password is the MD5 hash as well.
        assertEquals(BackendState.md5("123456"), SpUtils.getString("user_pw"));
        assertEquals("kslogin", DbManager.getInstance().findByGuid(user.guid).getUserName());
        Host.waitFor(() -> user.loginLog.size() > logins);
        // Brings main back to the front and opens Mine, which now shows the signed-in name.
        click(main.restart().resume().get(), R.id.btn_mine);
        assertEquals("kslogin", ((TextView) main.get().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheStandInsCode() {
        type(page, R.id.et_moblie, "kslogin");
        type(page, R.id.et_pw, "wrong12");
        click(page, R.id.btn_login);
        Host.waitFor(() -> "账号名密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the page stays open and no token is stored.
        assertFalse(page.isFinishing());
        assertNull(SpUtils.getString("token"));
    }

    @Test
    public void emptyFieldsAndABadMobileAreCaughtBeforeAnyRequest() {
        // With both fields empty the name check fails first; once a name is typed, the password
        // check fails next.
        click(page, R.id.btn_login);
        assertEquals("用户名格式错误", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_moblie, "kslogin");
        click(page, R.id.btn_login);
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_user_moblie, "12345678901");
        click(page, R.id.tick_bt_bg);
        assertEquals("请填写正确的注册手机号", ShadowToast.getTextOfLatestToast());
        // Still enabled because no countdown started.
        assertTrue(page.findViewById(R.id.tick_bt_bg).isEnabled());
        type(page, R.id.et_user_name, "ksbad");
        click(page, R.id.btn_register);
        assertEquals("请填写正确的注册手机号", ShadowToast.getTextOfLatestToast());

        Host.waitFor(() -> true);
        // Nothing reached the backend: there is no code, no user and no token.
        assertNull(server.state.lastSmsCode("12345678901"));
        assertNull(server.state.userByName("ksbad"));
        assertNull(SpUtils.getString("token"));
    }

    @Test
    public void smsButtonCountsDownAndComesBack() {
        type(page, R.id.et_user_moblie, "13700137002");
        sendCode(page, R.id.tick_bt_bg, "13700137002");
        Button button = page.findViewById(R.id.tick_bt_bg);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("发送中("));
        // After 30 s the button reads 30 s, and 31 s more runs it out, so the countdown lasts
        // about 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("发送中(30秒)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /** The WeChat app's answer to the login request, handed to the app's callback screen. */
    private WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The callback screen is built from the page's next started intent.
        Host.wechatAnswers(page, resp);
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void qqAndWeChatAnswerAnUnboundOpenIdBindsAMobileAndThenLogsIn() {
        click(page, R.id.iv_qq);
        // Both buttons end in a toast here, so the WeChat answers below are injected directly.
        assertEquals("授权取消！", ShadowToast.getTextOfLatestToast());
        click(page, R.id.iv_weixin);
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        // A denied answer just finishes the callback screen.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // An OK answer for an unbound openid opens the set-mobile screen.
        Host.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent bind = shadowOf(page).getNextStartedActivity();
        SetMobileActivity setMobile = Robolectric.buildActivity(SetMobileActivity.class, bind).setup().get();
        type(setMobile, R.id.et_moblie, "13700137003");
        type(setMobile, R.id.et_checkcode, sendCode(setMobile, R.id.btn_sendcode, "13700137003"));
        click(setMobile, R.id.btn_submit);
        Host.waitFor(setMobile::isFinishing);
        // The set-mobile result goes back to the page, which then logs in and finishes.
        shadowOf(page).receiveResult(bind, shadowOf(setMobile).getResultCode(), shadowOf(setMobile).getResultIntent());
        Host.waitFor(page::isFinishing);

        User user = server.state.usersByMobile("13700137003").get(0);
        String token = SpUtils.getString("token");
        assertEquals(server.state.currentToken(user.name), token);
        assertTrue(SpUtils.getString("open_id").startsWith("o"));
        assertEquals(2, DbManager.getInstance().findByGuid(user.guid).getOpenIdType());

        // A fresh page with the same WeChat code finds the openid bound, so it logs in directly
        // with a new token and starts no other screen.
        pageController.pause().stop().destroy();
        pageController = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        page = pageController.get();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        Host.waitFor(page::isFinishing);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotEquals(token, SpUtils.getString("token"));
        assertEquals(server.state.currentToken(user.name), SpUtils.getString("token"));
    }
}
