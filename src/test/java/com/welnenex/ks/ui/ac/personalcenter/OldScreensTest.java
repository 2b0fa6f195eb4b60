package com.welnenex.ks.ui.ac.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    private BackendServer server;

    @Before
    public void startBackend() {
        DbManager.close();
        server = Host.start();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void oldLoginLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_moblie, "kstest");
        type(login, R.id.et_pw, "123456");
        Host.click(login.findViewById(R.id.btn_login));
        Host.waitFor(login::isFinishing);
        assertTrue(!TextUtils.isEmpty(SpUtils.getString("token")));
    }

    @Test
    public void oldProfileEditSaves() {
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        ModifyUserInfoActivity edit = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        type(edit, R.id.tv_sex, "女");
        type(edit, R.id.tv_address, "old street 9");
        Host.click(edit.findViewById(R.id.right));
        Host.waitFor(edit::isFinishing);
        assertEquals(0, server.state.userByName("kstest").sex);
        assertEquals("old street 9", server.state.userByName("kstest").address);
    }
}
