package com.welnenex.ks;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The program's start under Robolectric, its Android host (not a test: surefire's default includes
 * skip this name). Starts the Application and the manifest's launcher activity, prints the screen and
 * writes target/screenshots/start.png. Optional steps, separated by ';':
 * click:ID, type:ID=TEXT, row:ID=POSITION, back, key:NAME (a key press, e.g. key:BACK, delivered as the
 * device delivers it: down and up through the activity's dispatchKeyEvent), push:TYPE=MESSAGE (the JPush
 * host's custom-message broadcast, extras {"type":TYPE}, sent to the app's receivers; the notifications
 * then showing are printed), notification (a tap on the newest notification: its content intent is sent),
 * wait:MS (the user waits: the main looper runs for MS milliseconds, while the backend's answers arrive),
 * grant:PERMISSION (the user allows android.permission.PERMISSION in the system's prompt). A finished
 * activity that was started for a result hands its result to the activity below it, as Android does.
 * Run it with
 *   mvn -q test -Dtest=AppStart -Dsteps="click:tab_mall;back"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Boolean> forResult = new HashMap<>();

    @Test
    public void start() throws Exception {
        System.out.println("== app started: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("== backend stand-in on port " + Host.start().port());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
            }
        }
        File png = Screens.capture(current().getWindow().getDecorView(), new File("target/screenshots/start.png"));
        System.out.println("== screenshot: " + png.getPath());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        print();
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void run(String step) throws ClassNotFoundException {
        System.out.println("== step " + step);
        String[] kv = step.split(":", 2);
        String arg = kv.length > 1 ? kv[1] : "";
        String[] idValue = arg.split("=", 2);
        switch (kv[0]) {
            case "click":
                find(idValue[0]).performClick();
                break;
            case "type":
                ((TextView) find(idValue[0])).setText(idValue[1]);
                break;
            case "row":
                View list = find(idValue[0]);
                int position = Integer.parseInt(idValue[1]);
                if (list instanceof RecyclerView) {
                    // A user scrolls a row into view before tapping it.
                    ((RecyclerView) list).scrollToPosition(position);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
                } else {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    adapterView.performItemClick(adapterView.getChildAt(position), position, adapterView.getItemIdAtPosition(position));
                }
                break;
            case "back":
                current().onBackPressed();
                break;
            case "key":
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "push":
                Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
                push.setPackage(current().getPackageName());
                push.putExtra(JPushInterface.EXTRA_MESSAGE, idValue.length > 1 ? idValue[1] : "");
                push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":" + idValue[0] + "}");
                current().getApplicationContext().sendBroadcast(push);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                for (Notification n : notifications().getAllNotifications()) {
                    System.out.println("== notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
                break;
            case "wait":
                long until = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < until) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                break;
            case "grant":
                Shadows.shadowOf(current().getApplication()).grantPermissions("android.permission." + arg);
                break;
            case "notification":
                List<Notification> shown = notifications().getAllNotifications();
                try {
                    shown.get(shown.size() - 1).contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** Idles the main looper, follows a started activity, and drops finished ones. */
    private void settle() throws ClassNotFoundException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = Shadows.shadowOf(current()).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null) {
            open(next.intent);
            forResult.put(current(), next.requestCode >= 0);
            if (!current().isFinishing()) {
                return;
            }
        }
        while (current().isFinishing() && stack.size() > 1) {
            Activity finished = stack.pop().pause().stop().destroy().get();
            stack.peek().restart().start();
            if (Boolean.TRUE.equals(forResult.remove(finished))) {
                Shadows.shadowOf(current()).receiveResult(finished.getIntent(),
                        Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
            }
            stack.peek().resume();
        }
        print();
    }

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) current().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + current().getLocalClassName());
        }
        return view;
    }

    private void print() {
        System.out.println("== screen " + current().getClass().getName() + (current().isFinishing() ? " (finishing)" : ""));
        System.out.print(Screens.texts(current().getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(Screens.texts(dialog.getWindow().getDecorView()));
        }
    }
}
