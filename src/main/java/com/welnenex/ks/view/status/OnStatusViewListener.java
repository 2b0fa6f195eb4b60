/*
 * Called when StatusLayout shows or hides a state view, with its code.
 */
package com.welnenex.ks.view.status;

import android.view.View;

public interface OnStatusViewListener {

    void onViewShown(View view, int code);

    void onViewHidden(View view, int code);
}
