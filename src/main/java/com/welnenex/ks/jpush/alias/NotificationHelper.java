/*
 * Posts and cancels status-bar notifications keyed by a caller-supplied string id. One shared
 * instance holds the first Context it was given and the system NotificationManager. The int
 * notification id is always the string's hashCode, so showNotification and cancel called with the
 * same string address the same entry, and showing an id again replaces the earlier notification.
 * When an Intent is supplied, tapping the notification opens it through a PendingIntent whose
 * request code is that same hash.
 */
package com.welnenex.ks.jpush.alias;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.welnenex.ks.R;

public class NotificationHelper {

    private Context context;
    private NotificationManager notificationManager;

    /**
     * Created lazily with double-checked locking; once it exists, later getInstance calls ignore
     * their context argument and keep the first one.
     */
    private static NotificationHelper instance;

    private NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * id must not be null, since its hashCode is the notification id; for example "abc" maps to
     * 96354, the value showNotification used for that id.
     */
    public void cancel(String id) {
        notificationManager.cancel(id.hashCode());
    }

    public void showNotification(String title, String msg, Intent intent, String id) {
        if (intent == null) {
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setAutoCancel(true)
                    .setDefaults(-1).build();
            // Assigning flags directly leaves only auto-cancel set, so the notification is
            // dismissed when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(id.hashCode(), notification);
        } else {
            // 每条通知使用自己的请求码，避免多条通知共用同一个 PendingIntent
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.app_icon).
                            setAutoCancel(true).
                            setDefaults(-1).build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(id.hashCode(), notification);
        }
    }
}
