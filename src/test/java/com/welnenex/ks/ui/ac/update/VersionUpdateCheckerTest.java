/*
 * Checks the app's update flow against the version list seeded in the backend. Launching
 * MainActivity is expected to start VersionUpdateDialogActivity when the seed holds a newer
 * version code. The first test builds that dialog from the captured intent, follows its update
 * button into the DownloadManager shadow and fakes the completion broadcast to reach the installer
 * intent. The second test edits the seed in place to carry the app's version code and restores it
 * afterwards, because later requests read the same seed object.
 */
package com.welnenex.ks.ui.ac.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.GeneralSettingsActivity;
import com.welnenex.ks.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateCheckerTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        // Closing the database first gives each test a fresh one, as a new process would.
        DbManager.close();
        server = Host.start();
    }

    /**
     * Drains the activities started by the given activity and returns the first one aimed at the
     * update dialog, or null once none are left; the other intents it passes over are consumed.
     */
    private static Intent updateDialogStartedBy(Activity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(VersionUpdateDialogActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOnTheServerOpensTheUpdateDialogWithItsText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The version check runs asynchronously after launch, so the test polls until the dialog
        // intent appears.
        Host.waitFor(() -> (started[0] = updateDialogStartedBy(main)) != null);

        VersionUpdateDialogActivity dialog = Robolectric.buildActivity(VersionUpdateDialogActivity.class, started[0]).setup().get();
        // The dialog's texts are compared with the first entry of the seed's versions array, with
        // "V" put before the version name.
        JsonObject version = server.state.seed.getAsJsonArray("versions").get(0).getAsJsonObject();
        assertEquals(version.get("Title").getAsString(), text(dialog, R.id.tv_title));
        assertEquals("V" + version.get("VersionName").getAsString(), text(dialog, R.id.tv_version_name));
        assertEquals(version.get("RenewInfo").getAsString(), text(dialog, R.id.tv_renew_info));

        // 立即更新 queues the APK; when the download host reports it done, MainActivity hands it to the installer.
        dialog.findViewById(R.id.btn_update).performClick();
        // The button stores the download id in preferences, and that id finds the queued request
        // in the DownloadManager shadow.
        long id = PreferenceUtils.getLong2("key_download_id");
        DownloadManager.Request request = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(version.get("DownUrl").getAsString(), shadowOf(request).getUri().toString());
        // Marking the request successful before the completion broadcast lets the receiver see a
        // finished download when it looks the id up.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The version codes decide: the same code as the app's (1) with a higher version name is no update. */
    @Test
    public void sameVersionCodeOpensNothingAndSettingsSaysLatest() {
        JsonObject version = server.state.seed.getAsJsonArray("versions").get(0).getAsJsonObject();
        // A deep copy keeps the seed's original code and name for the finally block.
        JsonObject kept = version.deepCopy();
        version.addProperty("VersionCode", 1);
        version.addProperty("VersionName", "9.9.9");
        // The finally block restores the seed even when the wait below fails, so later tests see
        // the newer version again.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GeneralSettingsActivity settings = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
            settings.findViewById(R.id.ll_check_update).performClick();
            // The manual check in settings reports through a dialog, and the test waits until one
            // shows the up-to-date message in its msg view.
            Host.waitFor(() -> {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.msg) != null
                        && "已经是最新版本了哦".equals(((TextView) latest.findViewById(R.id.msg)).getText().toString());
            });
            // Neither the launch check nor the manual check started the update dialog.
            assertNull(updateDialogStartedBy(main));
            assertNull(updateDialogStartedBy(settings));
        } finally {
            version.add("VersionCode", kept.get("VersionCode"));
            version.add("VersionName", kept.get("VersionName"));
        }
    }
}
