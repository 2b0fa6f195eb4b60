/*
 * Checks under Robolectric that starting the Application sets up its main handler, NoHttp, JPush
 * and the SQLite database with its two tables, and that a user written through the user-info
 * manager can still be loaded after the database managers are closed. Each test first closes
 * DbManager, so its lookups open the database again for that test's own application.
 */
package com.welnenex.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import cn.jpush.android.api.JPushInterface;

import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.db.DbManager;
import com.yanzhenjie.nohttp.NoHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The database managers are process statics: a new test gets a new app, as a new process would. */
    @Before
    public void forgetTheLastTestsDatabase() {
        DbManager.close();
    }

    @Test
    public void applicationStartsItsServices() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.mainHandler);
        assertNotNull(NoHttp.getInitializeConfig());
        assertTrue(JPushInterface.initialized);
        // Only the two names asked for are counted, so a count of 2 means both tables exist and
        // other tables never change it; try-with-resources closes the cursor.
        try (Cursor tables = DbManager.getSession().getDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name IN (?, ?)",
                new String[] {"USER_INFO", "COMMON_INFO"})) {
            assertEquals(2, tables.getCount());
        }
        assertTrue(App.context.getDatabasePath("scdatabase.db").exists());
    }

    @Test
    public void savedUserIsReadBackAfterTheDatabaseReopens() {
        UserInfo user = new UserInfo();
        user.setUserGUID("guid-1");
        user.setUserName("kstest");
        assertTrue(DbManager.getUserInfoManager().insert(user));

        // Closing between the insert and the load means the load cannot come from the manager that
        // did the insert.
        DbManager.close();

        assertEquals("kstest", DbManager.getUserInfoManager().load("guid-1").getUserName());
    }
}
