/*
 * Called on a retry click with the clicked view's state code.
 */
package com.welnenex.ks.view.status;

public interface OnReloadListener {
    void onReload(int code);
}
