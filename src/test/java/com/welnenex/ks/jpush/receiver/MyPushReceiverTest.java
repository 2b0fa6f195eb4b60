/*
 * Drives the app's push receiver with JPush custom-message broadcasts after signing in to the test
 * backend, then reads the posted notifications and their tap intents through Robolectric shadows.
 * push puts the message body in EXTRA_MESSAGE and the numeric type as JSON in EXTRA_EXTRA. Types
 * 1, 2, 3 and 5 each post a notification keyed by the hash of an id taken from the message. Type 4
 * carries "token|device": it either shows a re-login dialog and clears the stored token, or is
 * ignored when it names this login's token or this device.
 */
package com.welnenex.ks.jpush.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.jpush.alias.PushHelper;
import com.welnenex.ks.ui.ac.msg.MsgCashapplyActivity;
import com.welnenex.ks.ui.ac.msg.MsgCommissionActivity;
import com.welnenex.ks.ui.ac.msg.MsgDetailActivity;
import com.welnenex.ks.ui.ac.msg.MsgRefundActivity;
import com.welnenex.ks.util.DeviceUtils;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class MyPushReceiverTest {
    /**
     * One character short of a full id; each push appends a digit, so G + "1" to G + "4" name four
     * separate notifications.
     */
    private static final String G = "e1800000-0000-4000-8000-00000000000";
    private Activity shown;

    @Before
    public void signIn() {
        DbManager.close();
        Host.start();
        shown = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(shown, BackendServer.SEED_USER, BackendServer.SEED_PASSWORD);
    }

    /** The JPush host's custom-message broadcast. */
    private void push(int type, String message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(shown.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + type + "}");
        shown.getApplicationContext().sendBroadcast(intent);
        Host.waitFor(() -> true);
    }

    private Notification notification(String id) {
        // Notifications are looked up by id.hashCode(), the id the receiver is expected to post
        // under; the result is null when none is posted or the notification was cancelled.
        return shadowOf((NotificationManager) shown.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id.hashCode());
    }

    private static Intent tapped(Notification n) {
        // The saved intent is the one the notification's PendingIntent would start when tapped.
        return ((ShadowPendingIntent) shadowOf(n.contentIntent)).getSavedIntent();
    }

    @Test
    public void eachPushTypeShowsItsNotificationWhoseTapOpensItsPage() {
        PushHelper.setAlias(BackendServer.SEED_USER); // as the login screen does
        // Pushes are sent only after the PushResultHandler log reports the alias as set.
        Host.waitFor(() -> ShadowLog.getLogsForTag("PushResultHandler").stream().anyMatch(l -> l.msg.endsWith("alias = kstest")));

        // Type 1 nests its fields under replaceinfo and type 5 is flat; both are keyed by
        // ReplacePayInfoGUID, while types 2 and 3 use Remarks as the notification id.
        push(1, "{\"replaceinfo\":{\"ReplacePayInfoGUID\":\"" + G + "1\",\"LaunchUserName\":\"ksparent\",\"MessageType\":1}}");
        push(2, "{\"CommissionAmount\":12.5,\"SouresUserName\":\"ksparent\",\"CommissionMessage\":\"\",\"Remarks\":\"" + G + "2\"}");
        push(3, "{\"ApplyAmount\":100,\"ServiceAmount\":2,\"Remarks\":\"" + G + "3\"}");
        push(5, "{\"ReplacePayInfoGUID\":\"" + G + "4\",\"Amount\":58,\"MessageType\":4}");
        // The two titles use different colons, a half-width ": " for type 1 and a full-width "："
        // for type 2, and each must match exactly.
        assertEquals("[求代付]来自: ksparent", notification(G + "1").extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[佣金来啦]来自：ksparent", notification(G + "2").extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MsgCommissionActivity.class.getName(), tapped(notification(G + "2")).getComponent().getClassName());
        assertEquals(MsgCashapplyActivity.class.getName(), tapped(notification(G + "3")).getComponent().getClassName());
        assertEquals(MsgRefundActivity.class.getName(), tapped(notification(G + "4")).getComponent().getClassName());

        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, tapped(notification(G + "1"))).setup().get();
        Host.waitFor(() -> "帮Ta付款".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        // Opening the type-1 detail page from its tap intent must cancel that notification.
        assertNull(notification(G + "1"));

        // Both the token and the device differ from this login's, so this push must take effect.
        push(4, "a-newer-token|another-device");
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(relogin.isShowing());
        assertEquals("账号在其他地方登陆", ((TextView) relogin.findViewById(R.id.msg)).getText().toString());
        // The forced logout leaves no stored token.
        assertTrue(TextUtils.isEmpty(SpUtils.getString("token")));
    }

    @Test
    public void aLoggedInElsewherePushNamingThisLoginOrThisDeviceIsIgnored() {
        String token = SpUtils.getString("token");
        // The first push names this login's token and the second names this device's id; neither
        // may log the user out.
        push(4, token + "|another-device");
        push(4, "a-newer-token|" + DeviceUtils.getDeviceId2());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, or when the latest one is not showing.
        assertFalse(latest != null && latest.isShowing());
        assertEquals(token, SpUtils.getString("token"));
    }
}
