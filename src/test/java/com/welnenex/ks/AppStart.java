package com.welnenex.ks;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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
 * click:ID, long:ID (a long press; prints what it copied), touch:ID=X (a tap at X, a fraction of the width),
 * type:ID=TEXT, row:ID=POSITION, scroll:ID=POSITION (a list to the row), back, wait:MS (idles the main looper so the backend's
 * answers arrive), key:NAME (a key press, e.g. key:BACK, delivered as the
 * device delivers it: down and up through the activity's dispatchKeyEvent), grant:PERMISSION (the user allows it),
 * install:PACKAGE (an app such as a map app is on the device). Views are looked up in the newest shown
 * window (popup, dialog or activity), then among the shown views of the screen. Intents to other apps
 * are printed. tap:TEXT clicks a view without id by its text (a list row: an item click). A step acts on the on-screen view of
 * that id in the showing popup, dialog or activity. text:TEXT taps the shown view with that text (or its clickable parent), wheel:N=INDEX turns the
 * dialog's Nth picker wheel to INDEX, allow / deny answer the system's permission dialog, pull:ID
 * drags the list or refresh layout down (pull to refresh). Toasts shown are printed. push:TYPE=MESSAGE sends the JPush
 * host's custom-message broadcast (the notifications then showing are printed), notification taps the
 * newest notification. start:CLASS sends an Intent for one of the app's activities, as the host's
 * `am start -n` does (screens that nothing in the app opens). wechat:auth=CODE / wechat:pay=ERRCODE is the
 * WeChat app's answer to a login / payment, sent to the app's wxapi screen. Run it with
 *   mvn -q test -Dtest=AppStart -Dsteps="click:tab_mall;back"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toastsPrinted;

    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true); // frames drawn as on a device: view animations end
        android.view.ThreadedRenderer.sRendererEnabled = false; // drawn in software: the host's renderer hangs on a video's TextureView
        System.out.println("== app started: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("== backend stand-in on port " + Host.start().port());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        settle(); // what the start opens by itself (the update dialog) shows as on a device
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

    private void run(String step) throws ClassNotFoundException, InterruptedException {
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
            case "scroll": // the user scrolls the list to the row
                ((RecyclerView) find(idValue[0])).scrollToPosition(Integer.parseInt(idValue[1]));
                break;
            case "long": // a long press, on the nearest view that takes the touch; what it copied is printed
                View pressed = find(arg);
                while (!pressed.isLongClickable() && !pressed.isClickable() && pressed.getParent() instanceof View) {
                    pressed = (View) pressed.getParent();
                }
                pressed.performLongClick();
                android.content.ClipboardManager clip = (android.content.ClipboardManager) current().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip.hasPrimaryClip()) {
                    System.out.println("== clipboard " + clip.getPrimaryClip().getItemAt(0).getText());
                }
                break;
            case "touch": // a finger's tap at X (a fraction of the width) across the view, e.g. on a rating bar's stars
                View touched = find(idValue[0]);
                float x = touched.getWidth() * Float.parseFloat(idValue[1]);
                touched.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, touched.getHeight() / 2f, 0));
                touched.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, touched.getHeight() / 2f, 0));
                break;
            case "tap":
            case "text": // the shown view with that text, its clickable parent, or the list row it sits in (an item click)
                View shownText = onScreen(root(), null, arg);
                if (shownText == null) {
                    throw new IllegalArgumentException("no view showing " + arg + " on " + current().getLocalClassName());
                }
                while (!shownText.isClickable() && shownText.getParent() instanceof View && !(shownText.getParent() instanceof AdapterView)) {
                    shownText = (View) shownText.getParent();
                }
                if (!shownText.isClickable() && shownText.getParent() instanceof AdapterView) {
                    AdapterView<?> rows = (AdapterView<?>) shownText.getParent();
                    int row = rows.getPositionForView(shownText);
                    rows.performItemClick(shownText, row, rows.getItemIdAtPosition(row));
                } else {
                    shownText.performClick();
                }
                break;
            case "pull": // a finger drags down from the top of the view by half the window (pull to refresh)
                View pulled = find(arg);
                int[] at = new int[2];
                pulled.getLocationInWindow(at);
                View window = pulled.getRootView();
                for (int i = 0; i <= 11; i++) {
                    int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 20, action, at[0] + pulled.getWidth() / 2f,
                            at[1] + Math.min(i, 10) * window.getHeight() / 20f, 0));
                }
                break;
            case "wheel":
                List<NumberPicker> wheels = new ArrayList<>();
                collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
                NumberPicker wheel = wheels.get(Integer.parseInt(idValue[0]));
                int old = wheel.getValue();
                wheel.setValue(Integer.parseInt(idValue[1]));
                Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
                break;
            case "allow":
            case "deny": // a denial: the rationale shows after the first, "don't ask again" follows the next (Android 11+)
                ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(current()).getLastRequestedPermission();
                int[] results = new int[asked.requestedPermissions.length];
                for (int i = 0; i < results.length && kv[0].equals("deny"); i++) {
                    results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
                    Shadows.shadowOf(current().getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[i],
                            !current().shouldShowRequestPermissionRationale(asked.requestedPermissions[i]));
                }
                if (kv[0].equals("allow")) {
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                }
                Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS");
                answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions);
                answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                Shadows.shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:",
                        asked.requestCode, Activity.RESULT_OK, answer);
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
            case "start":
                current().startActivity(new Intent().setClassName(current().getPackageName(), arg));
                break;
            case "wechat": // the WeChat app answers: auth=CODE (login) or pay=ERRCODE (-1 failed, -2 cancelled; a billing host, never paid)
                com.tencent.mm.opensdk.modelbase.BaseResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
                if (idValue[0].equals("auth")) {
                    resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
                    ((com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) resp).code = idValue[1];
                } else {
                    resp.errCode = Integer.parseInt(idValue[1]);
                    if (resp.errCode == 0) throw new IllegalArgumentException("WeChat Pay, a billing host here, answers unpaid");
                }
                Host.wechatAnswers(current(), resp);
                break;
            case "grant":
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg.contains(".") ? arg : "android.permission." + arg);
                break;
            case "install":
                PackageInfo info = new PackageInfo();
                info.packageName = arg;
                Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
                break;
            case "wait": // lets backend answers arrive and frames pass: runs the main looper for MS (default 1000) ms
                long end = System.currentTimeMillis() + (arg.isEmpty() ? 1000 : Long.parseLong(arg));
                while (System.currentTimeMillis() < end) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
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

    /**
     * Idles the main looper for a while (answers of the backend come in on it), follows started
     * activities, and drops finished ones, handing their result to the activity below as Android does.
     */
    private void settle() throws ClassNotFoundException {
        boolean opened = false;
        for (boolean moved = true; moved; ) {
            for (int i = 0; i < 40; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                sleep(25);
            }
            moved = false;
            Intent next = null;
            if (current().isFinishing() && stack.size() > 1) { // first: what it started while finishing goes on the one below
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = Shadows.shadowOf(done.get());
                done.pause();
                try {
                    Shadows.shadowOf(current()).receiveResult(done.get().getIntent(), finished.getResultCode(), finished.getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started with startActivity: no result to hand back
                }
                done.stop().destroy();
                stack.peek().restart().start().resume();
                opened = false;
                moved = true;
            } else if ((next = Shadows.shadowOf(current()).getNextStartedActivity()) != null && next.getComponent() != null) {
                open(next);
                opened = moved = true;
            } else if (next != null) {
                System.out.println("== started " + next.toUri(0));
            }
        }
        drawFrames();
        if (!opened) {
            print();
        }
        List<android.widget.Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            System.out.println("== toast " + org.robolectric.util.ReflectionHelpers.getField(Shadows.shadowOf(toasts.get(toastsPrinted)), "text"));
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Draws the screen for half a second of frames, as the host's display does (scrolls settle). */
    private void drawFrames() {
        View decor = current().getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(frame));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) current().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View view = onScreen(root(), id, null);
        if (view == null) {
            view = root().findViewById(id);
        }
        if (view == null) {
            view = shown(current().getWindow().getDecorView(), id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + current().getLocalClassName());
        }
        return view;
    }

    /** The window on top: the newest shown window (a popup, a dialog or the activity). */
    private View root() {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isShown()) {
                return windows.get(i);
            }
        }
        return current().getWindow().getDecorView();
    }

    /** The first view with the id (or a TextView with the text) that is shown and on screen. */
    private static View onScreen(View v, Integer id, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (id != null ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() {
        System.out.println("== screen " + current().getClass().getName() + (current().isFinishing() ? " (finishing)" : ""));
        System.out.print(Screens.texts(current().getWindow().getDecorView()));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            System.out.print(Screens.texts(popup.getContentView()));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(Screens.texts(dialog.getWindow().getDecorView()));
        }
    }

    /** The first view with the id that is shown (hidden tabs keep views with the same ids). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
