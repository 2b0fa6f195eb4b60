/*
 * Signs in two users so the local database holds two records, and writes a 3 KB file into the
 * cache directory. It then opens general settings and checks the masked mobile and the cache size.
 * It clears the cache through the confirm dialog, waits for 0KB, checks that only the last
 * signed-in user remains, and opens the about page.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.ac.setting.AboutUsActivity;
import com.welnenex.ks.util.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsActivityTest {

    @Test
    public void showsMaskedMobileAndCacheSizeClearsTheCacheKeepingThisUserAndOpensAboutUs() throws Exception {
        DbManager.close();
        Host.start();
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(any, "ksparent", "654321");
        SpUtils.putValue("token", "");
        Host.signIn(any, BackendServer.SEED_USER, BackendServer.SEED_PASSWORD);
        // Both sign-ins have stored their users locally before settings opens.
        Host.waitFor(() -> DbManager.getInstance().getAllUsers().size() == 2);
        Files.write(new File(any.getCacheDir(), "pic.cache").toPath(), new byte[3 * 1024]);

        GeneralSettingsActivity settings = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_clean_data);
        assertEquals("138****8000", ((TextView) settings.findViewById(R.id.tv_moblie)).getText().toString());
        // Accepts 3.00KB to 9.99KB, so the written 3 KB plus anything else cached must stay under
        // 10 KB.
        assertTrue(size.getText().toString(), size.getText().toString().matches("[3-9]\\.\\d\\dKB"));

        settings.findViewById(R.id.ll_clean_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Each poll advances the looper 100 ms until the delayed size update has run.
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen shows the size 500 ms after clearing
            return "0KB".equals(size.getText().toString());
        });
        List<UserInfo> users = DbManager.getInstance().getAllUsers();
        // The other user's record is gone; the seed user, signed in last, is kept.
        assertEquals(1, users.size());
        assertEquals(BackendServer.SEED_USER, users.get(0).userName);

        settings.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本 "));
    }
}
