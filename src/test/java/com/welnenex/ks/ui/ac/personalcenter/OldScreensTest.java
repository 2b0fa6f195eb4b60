/*
 * Robolectric tests build each older personal-centre screen straight from its Intent. They check
 * the screen's effect on the in-process backend or on saved preferences. The type and sendCode
 * helpers are shared with LoginRegisterTest; sendCode presses the code button and returns the code
 * the register form needs. Tests that need a session sign in the seeded user first, while the
 * login and register tests create the session through the screen under test.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterTest.sendCode;
import static com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterTest.type;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import backend.BackendServer;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older personal-centre screens nothing in the running app opens, each from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * Read by tests to compare the backend's user records with what the screens sent.
     */
    private BackendServer server;

    @Before
    public void startBackend() {
        // Closed before the backend starts so no database handle from a previous test is reused.
        DbManager.close();
        server = Host.start();
    }


    @Test
    public void oldLoginLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_moblie, "kstest");
        type(login, R.id.et_pw, "123456");
        Host.click(login.findViewById(R.id.btn_login));
        // The login screen finishes only on success; a non-empty token in preferences confirms the
        // session was saved.
        Host.waitFor(login::isFinishing);
        assertTrue(!TextUtils.isEmpty(SpUtils.getString("token")));
    }

    @Test
    public void oldProfileEditSaves() {
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        ModifyUserInfoActivity edit = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // Sex is typed as text into its field; the backend then holds 0 for the value typed.
        type(edit, R.id.tv_sex, "女");
        type(edit, R.id.tv_address, "old street 9");
        // The save action sits on the view with id right.
        Host.click(edit.findViewById(R.id.right));
        Host.waitFor(edit::isFinishing);
        assertEquals(0, server.state.userByName("kstest").sex);
        assertEquals("old street 9", server.state.userByName("kstest").address);
    }

    @Test
    public void oldRegisterRegistersAndLogsIn() {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(page, R.id.et_user_name, "ksold");
        type(page, R.id.et_user_moblie, "13700137002"); // the id RegisterActivity_ViewBinding binds
        // sendCode presses the code button for this mobile and returns the code, which is typed
        // straight into the code field.
        type(page, R.id.et_checkcode, sendCode(page, R.id.tick_bt_bg, "13700137002"));
        type(page, R.id.et_login_pw, "abc123");
        Host.click(page.findViewById(R.id.btn_register));
        Host.waitFor(page::isFinishing);
        assertEquals("13700137002", server.state.userByName("ksold").mobile);
        // Registering also signs in: the saved token must equal the backend's current token for
        // the new user.
        assertEquals(server.state.currentToken("ksold"), SpUtils.getString("token"));
    }

    @Test
    public void oldSafeSettingsShowTheMobileAndOpenThePasswordChange() {
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        SafeSettingActivity page = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        // The mobile is shown with its middle four digits replaced by stars, keeping the first
        // three and the last four.
        assertEquals("138****8000", ((TextView) page.findViewById(R.id.tv_moblie)).getText().toString());
        Host.click(page.findViewById(R.id.ll_modifyPw));
        android.content.Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SettingPwActivity1.class.getName(), next.getComponent().getClassName());
        // The password screen is told which kind of change to offer through itemType, here 2.
        assertEquals(2, next.getIntExtra("itemType", 0));
    }
}
