/*
 * Tracks open activities in a stack so screens can be closed by instance, by class, or all at
 * once. getInstance creates the single instance on the first call without locking. The stack is
 * created only on the first push. Until then, every finish method returns without doing anything.
 */
package com.welnenex.ks.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    public static AppManager instance;
    public Stack<Activity> activityStack;
    public Activity currentActivity;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void finish(Activity activity) {
        if (activity != null) {
            if (activityStack != null) activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 出栈
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) return;
        // iterate over a copy, finish() removes from the stack
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Uses an exact class match, so activities of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * 关闭所有界面
     */
    public void finishAll() {
        if (activityStack != null && activityStack.size() > 0) {
            // All activities finish first and the stack is cleared afterwards in one step, so the
            // loop never changes the collection it is iterating.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
        }
    }

}
