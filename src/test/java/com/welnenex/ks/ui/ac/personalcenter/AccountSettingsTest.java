/*
 * Walks the account screens against the in-process backend. It covers a password reset by SMS
 * code, changing the login and trade passwords, rebinding the mobile, switching accounts, and how
 * a request reacts to an expired or replaced token. Each test closes the database and starts the
 * backend, signs in through Host, and follows the chain of SettingPwActivity1 and
 * SettingPwActivity2 screens by building each started activity from its recorded Intent. Results
 * are checked both in the server state and in the SpUtils values the app keeps.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import static com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterTest.click;
import static com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterTest.sendCode;
import static com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendServer;
import backend.BackendState;
import backend.BackendState.User;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.GeneralSettingsActivity;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        DbManager.close();
        server = Host.start();
    }

    /** Waits for the screen that from starts, checks its class and starts it. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Polls first because some screens are started only after looper work runs. Peeking leaves
        // the Intent for getNextStartedActivity to take.
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in, then opens the settings screen. */
    private static GeneralSettingsActivity settingsOf(String userName) {
        // Signs in on a throwaway plain activity, then builds the settings screen separately.
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), userName, "123456");
        return Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
    }

    /** Types the stand-in's code into a SettingPwActivity1 and submits it. */
    private static void verifyByCode(SettingPwActivity1 screen, String mobile) {
        // sendCode taps the send button for the mobile and returns the code, which is typed into
        // the code field before submitting.
        type(screen, R.id.et_checkcode, sendCode(screen, R.id.btn_sendcode, mobile));
        click(screen, R.id.btn_submit);
    }

    private static void submitPasswords(SettingPwActivity2 screen, String pw1, String pw2) {
        // Both fields are filled before submit, because the screen compares them itself, as the
        // mismatch test shows.
        type(screen, R.id.et_pw1, pw1);
        type(screen, R.id.et_pw2, pw2);
        click(screen, R.id.btn_submit);
    }

    @Test
    public void forgotPasswordThenTheNextLoginTakesTheNewOne() {
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // Forgot password starts the check screen, which here takes the user name and the mobile.
        click(login, R.id.bt_forget_pw);
        SettingPwActivity1 check = follow(login, SettingPwActivity1.class);
        type(check, R.id.et_username, "kspwd");
        type(check, R.id.et_moblie, "13600136000");
        verifyByCode(check, "13600136000");
        submitPasswords(follow(check, SettingPwActivity2.class), "newpw1", "newpw1");

        // The backend stores the MD5 of the password, so the wait compares hashes.
        Host.waitFor(() -> server.state.userByName("kspwd").password.equals(BackendState.md5("newpw1")));
        Host.signIn(login, "kspwd", "newpw1");
        // After signing in with the new password, the token the app keeps is the one the backend
        // issued last.
        assertEquals(server.state.currentToken("kspwd"), SpUtils.getString("token"));
    }

    @Test
    public void changeLoginPasswordThenSetTradePassword() {
        GeneralSettingsActivity settings = settingsOf("kspwd2");
        click(settings, R.id.ll_modifyPw);
        SettingPwActivity1 check = follow(settings, SettingPwActivity1.class);
        // When signed in, the mobile field arrives already filled with the bound number.
        assertEquals("13600136005", ((TextView) check.findViewById(R.id.et_moblie)).getText().toString());
        verifyByCode(check, "13600136005");
        SettingPwActivity2 password = follow(check, SettingPwActivity2.class);
        submitPasswords(password, "abc999", "abc999");
        Host.waitFor(password::isFinishing);
        User user = server.state.userByName("kspwd2");
        assertEquals(BackendState.md5("abc999"), user.password);
        // The app keeps the same hash under user_pw.
        assertEquals(user.password, SpUtils.getString("user_pw"));

        click(settings, R.id.ll_safePw);
        // The trade password entry goes straight to the second screen, with no code step.
        SettingPwActivity2 trade = follow(settings, SettingPwActivity2.class);
        submitPasswords(trade, "135790", "135790");
        Host.waitFor(trade::isFinishing);
        assertEquals(BackendState.md5("135790"), user.tradePassword);
        // isSafePw becomes 1 once the trade password has been set.
        assertEquals(1, SpUtils.getInt2("isSafePw"));
    }

    @Test
    public void changeTheBoundMobileWithACodeForEachNumber() {
        GeneralSettingsActivity settings = settingsOf("ksmobile");
        click(settings, R.id.ll_modify_moblie);
        SettingPwActivity1 oldNumber = follow(settings, SettingPwActivity1.class);
        verifyByCode(oldNumber, "13600136001");
        // The old number is verified first, then a second check screen takes the new number and
        // its own code.
        SettingPwActivity1 newNumber = follow(oldNumber, SettingPwActivity1.class);
        type(newNumber, R.id.et_moblie, "13600136009");
        verifyByCode(newNumber, "13600136009");
        Host.waitFor(newNumber::isFinishing);

        assertEquals("13600136009", server.state.userByName("ksmobile").mobile);
        // The new number is saved both on the server and in the app's user_moble value.
        assertEquals("13600136009", SpUtils.getString("user_moble"));
    }

    @Test
    public void switchToAnotherAccountOfTheMobileOrAddOne() {
        settingsOf("ksswitch2");
        // Both accounts are signed in on this device, ksswitch1 last, so the switch list must hold
        // two entries.
        settingsOf("ksswitch1");
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(accounts, R.id.tv_add_account);
        // The add-account entry opens the login screen.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());

        // The list is measured and laid out by hand so that a view holder exists at position 1 to
        // be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is the other account, and choosing it signs in as ksswitch2 and closes the
        // screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.waitFor(accounts::isFinishing);
        assertEquals("ksswitch2", SpUtils.getString("user_name"));
        assertEquals(server.state.currentToken("ksswitch2"), SpUtils.getString("token"));
    }

    private SettingPwActivity2 tradePasswordScreen() {
        // itemType 4 is the same value AssetsTest expects when adding an account first needs a
        // trade password.
        Intent intent = new Intent().putExtra("itemType", 4);
        return Robolectric.buildActivity(SettingPwActivity2.class, intent).setup().get();
    }

    @Test
    public void expiredSessionLogsInAgainSilentlyAndTheCallGoesThrough() {
        settingsOf("ksexpire");
        String expired = SpUtils.getString("token");
        // With its token expired, the next request must get a new session, and the test expects
        // the app to sign in again by itself and repeat the call.
        server.state.expireToken(expired);
        SettingPwActivity2 trade = tradePasswordScreen();
        submitPasswords(trade, "246802", "246802");
        Host.waitFor(trade::isFinishing);

        assertEquals(BackendState.md5("246802"), server.state.userByName("ksexpire").tradePassword);
        // The token the app holds has changed, and it matches the backend's current one for the
        // user.
        assertNotEquals(expired, SpUtils.getString("token"));
        assertEquals(server.state.currentToken("ksexpire"), SpUtils.getString("token"));
    }

    @Test
    public void loggedInElsewhereShowsTheReloginDialog() {
        settingsOf("ksexpire");
        // A token issued for another device takes the place of the session this device holds.
        server.state.newToken(server.state.userByName("ksexpire"), "another-phone");
        SettingPwActivity2 trade = tradePasswordScreen();
        submitPasswords(trade, "112233", "112233");
        // Waits until the latest dialog is the message dialog rather than a loading one, by
        // checking for its msg view.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号在其他地方登陆", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // The token is cleared while the user name is kept.
        assertNull(SpUtils.getString("token"));
        assertEquals("ksexpire", SpUtils.getString("user_name"));
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming the dialog starts the login screen.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsAreCaughtBeforeAnyRequest() {
        // Built straight from extras, with no sign-in first.
        Intent intent = new Intent().putExtra("itemType", 7).putExtra("username", "kspwd2").putExtra("moblie", "13600136005");
        SettingPwActivity2 screen = Robolectric.buildActivity(SettingPwActivity2.class, intent).setup().get();
        String before = server.state.userByName("kspwd2").password;
        submitPasswords(screen, "abc123", "abc124");
        assertEquals("密码不相同", ShadowToast.getTextOfLatestToast());
        // One pass of Host.waitFor runs before the checks, so any request the submit had sent
        // would get the chance to show in them.
        Host.waitFor(() -> true);
        assertTrue(!screen.isFinishing());
        assertEquals(before, server.state.userByName("kspwd2").password);
    }

    /** A trade password of fewer than six digits is refused on the screen and nothing is saved. */
    @Test
    public void shortTradePasswordIsRefusedBeforeAnyRequest() {
        settingsOf("kspwd2");
        String before = server.state.userByName("kspwd2").tradePassword;
        SettingPwActivity2 trade = tradePasswordScreen();
        submitPasswords(trade, "123", "123");
        assertEquals("密码只能为6位纯数字", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> true);
        assertTrue(!trade.isFinishing());
        // The stored trade password is the same as before the attempt.
        assertEquals(before, server.state.userByName("kspwd2").tradePassword);
    }
}
