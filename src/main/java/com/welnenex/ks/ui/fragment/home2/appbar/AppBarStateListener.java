/*
 * Turns AppBar offset callbacks into three states and passes only state changes to the subclass
 * through onStateChanged. An offset of 0 means expanded, an offset whose size reaches the total
 * scroll range means collapsed, and anything in between is IDLE.
 */
package com.welnenex.ks.ui.fragment.home2.appbar;

import android.support.design.widget.AppBarLayout;

/**
 * 功能: appBar状态变化监听器
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset in the middle range reports nothing.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State { EXPANDED, COLLAPSED, IDLE }
}
