// Stand-in for FlycoTabLayout 2.x com.flyco.tablayout.listener.OnTabSelectListener (library not served): tab click callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was clicked. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
