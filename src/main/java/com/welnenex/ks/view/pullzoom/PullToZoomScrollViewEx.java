/*
 * Builds a ScrollView holding a vertical LinearLayout, which holds the header FrameLayout and then
 * the content view. A touch listener on the ScrollView watches drags. While the list is at its
 * top, a downward drag raises the header's layout height and consumes the event. On release, a
 * ValueAnimator returns the height to headerHeight. lastY, zooming and restoreAnimator carry state
 * between touch events and the animator. setHeaderLayoutParams must be given a positive pixel
 * height, or zooming never starts.
 */
package com.welnenex.ks.view.pullzoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scroll view whose header (a zoom view with a header view on top) stretches while the list is
 * pulled down at its top, and springs back to its height when released. The content view scrolls
 * below the header; getPullRootView returns the ScrollView that holds all three.
 */
public class PullToZoomScrollViewEx extends LinearLayout {
    /** Share of the finger's travel that the header grows by. */
    private static final float FRICTION = 0.5f;
    /**
     * Length of the spring-back in milliseconds.
     */
    private static final long RESTORE_DURATION = 200;

    private final ScrollView rootView;
    private final LinearLayout innerLayout;
    private final FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private int headerHeight;
    /**
     * -1 means no gesture is being tracked yet.
     */
    private float lastY = -1;
    /**
     * True while the header is taller than its rest height; it lets upward moves shrink the header
     * instead of scrolling.
     */
    private boolean zooming;
    private ValueAnimator restoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rootView = new ScrollView(context);
        // With overscroll effects turned off, pulling at the top shows only the stretch.
        rootView.setOverScrollMode(OVER_SCROLL_NEVER);
        innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        innerLayout.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(innerLayout, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener sees each event before the ScrollView handles it; returning true consumes
        // the event, so the list does not scroll during a zoom.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    public View getPullRootView() {
        return rootView;
    }

    /** The view that stretches with the pull; it fills the header area behind the header view. */
    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            // Removing the previous view first keeps at most one zoom view in the frame.
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        if (zoomView != null) {
            // Index 0 places the zoom view below any header view, so the header draws on top.
            headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The view drawn over the zoom view, at the header's size. */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        if (headerView != null) {
            // Added after the zoom view, so it draws over it.
            headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The view that scrolls below the header. */
    public void setScrollContentView(View contentView) {
        if (this.contentView != null) {
            innerLayout.removeView(this.contentView);
        }
        this.contentView = contentView;
        if (contentView != null) {
            // Added after the header container, so it sits below the header.
            innerLayout.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Size of the header at rest; its height is the one the header springs back to. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        // WRAP_CONTENT (-2), MATCH_PARENT (-1) or 0 leaves headerHeight at or below zero, which
        // handleTouch treats as zoom disabled.
        headerHeight = layoutParams.height;
        headerContainer.setLayoutParams(layoutParams);
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    // If no DOWN was seen, the first MOVE sets the start point, so its dy is 0.
                    lastY = event.getY();
                }
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Zooming starts only when scrolled to the top and the finger moves down; once
                // zooming, upward moves (dy < 0) shrink the header too.
                if (headerHeight > 0 && rootView.getScrollY() == 0
                        && (zooming || dy > 0)) {
                    int current = headerContainer.getLayoutParams().height;
                    // With a rest height of 600, current 600 and dy 40, the header becomes 620;
                    // pushing back up clamps at 600, zooming turns false and the ScrollView gets
                    // the events again.
                    int height = Math.max(headerHeight, (int) (current + dy * FRICTION));
                    zooming = height > headerHeight;
                    setHeaderHeight(height);
                    return zooming;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lastY keeps the next gesture from measuring dy from a stale point.
                lastY = -1;
                if (zooming) {
                    zooming = false;
                    // The spring-back runs only when the header is stretched.
                    restoreHeader();
                    return true;
                }
                break;
        }
        return false;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }

    private void restoreHeader() {
        if (restoreAnimator != null) {
            // Cancelling an earlier spring-back stops two animators from setting the height at
            // once.
            restoreAnimator.cancel();
        }
        // The animation runs from the current height to the rest height, for example 680 to 600
        // over 200 ms, slowing as it ends.
        restoreAnimator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, headerHeight);
        restoreAnimator.setDuration(RESTORE_DURATION);
        restoreAnimator.setInterpolator(new DecelerateInterpolator());
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        restoreAnimator.start();
    }
}
