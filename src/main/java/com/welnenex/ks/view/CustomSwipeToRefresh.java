/*
 * A SwipeRefreshLayout that gives up a gesture once it turns horizontal, so horizontally scrolling
 * children keep it. The down position is stored for later moves to compare against. Vertical or
 * small moves are still handled by the normal pull-to-refresh logic.
 */
package com.welnenex.ks.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 水平滑动距离超过 touch slop 时不拦截触摸事件，交给子 View 处理
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private float mDownX;
    private int mTouchSlop;
    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The only constructor takes an AttributeSet, so the view is meant to be inflated from a
        // layout. The slop is scaled for the screen density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                // Example: with a slop of 16 px, a down at x=100 and a move to x=120 differ by 20,
                // so the event isn't intercepted. A move to x=110 still goes to the superclass.
                if(Math.abs(x - mDownX) > mTouchSlop){
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
