/*
 * Three callbacks for a component being shown, hidden and released.
 */
package com.welnenex.ks.ui.activity.base;

public interface LifecycleCallbacks {
    void onShow();
    void onHide();
    void onRelease();
}
