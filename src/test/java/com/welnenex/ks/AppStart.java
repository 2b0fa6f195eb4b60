package com.welnenex.ks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start under Robolectric, its Android host (not a test: surefire's default includes
 * skip this name). Starts the Application and the manifest's launcher activity, prints the screen and
 * writes target/screenshots/start.png. Optional steps, separated by ';':
 * click:ID, type:ID=TEXT, row:ID=POSITION, back. Run it with
 *   mvn -q test -Dtest=AppStart -Dsteps="click:tab_mall;back"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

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
                    ((RecyclerView) list).scrollToPosition(position); // the user scrolls the row into view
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
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** Idles the main looper, follows a started activity, and drops finished ones. */
    private void settle() throws ClassNotFoundException {
        idle();
        Intent next = Shadows.shadowOf(current()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        while (current().isFinishing() && stack.size() > 1) {
            Activity done = stack.pop().pause().stop().destroy().get();
            stack.peek().restart().start();
            deliverResult(done);
            stack.peek().resume();
            idle();
        }
        print();
    }

    /** Idles the main looper until it has stayed quiet a moment (backend answers arrive on it from other threads). */
    private static void idle() {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        main.idle();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            if (main.isIdle()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                main.idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Hands the finished activity's result to the one that started it for a result, as Android does. */
    private void deliverResult(Activity done) {
        try {
            Shadows.shadowOf(current()).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
                    Shadows.shadowOf(done).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result goes back
        }
    }

    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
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
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            System.out.print(Screens.texts(popup.getContentView()));
        }
    }
}
