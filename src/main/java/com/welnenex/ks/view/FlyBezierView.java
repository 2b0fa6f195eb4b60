/*
 * Moves a small image view between two window points along a quadratic Bezier arc, then removes it
 * from its parent. Callers set both points, often through setPositions, add the view to a
 * ViewGroup and call startAnimation. A ValueAnimator then asks BezierEvaluator for a Point each
 * frame, and onAnimationUpdate applies it with setX and setY.
 */
package com.welnenex.ks.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.welnenex.ks.util.CommonUtils;

/**
 * @description:  沿抛物线飞行的view
 */
public class FlyBezierView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {



    protected Point startPoint;
    protected  Point endPoint;

    /**
     * Pixels the control point sits above the start, which sets how high the arc rises.
     */
    private int arcHeight = CommonUtils.dpToPx(170);
    private int duration = 600;
    private static final int iconSize = CommonUtils.dpToPx(22);

    public FlyBezierView(Context context) {
        super(context);
    }



    public void startAnimation() {
        // Nothing happens unless both points are set. With start (100,500), end (300,500) and an
        // arcHeight of 340 px the control point is (200,160), and at t = 0.5 the view sits at
        // (200,330).
        if (startPoint != null && endPoint != null) {
            Point controlPoint = new Point((startPoint.x + endPoint.x) / 2, startPoint.y - arcHeight);
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startPoint, endPoint);
            valueAnimator.addUpdateListener(this);
            valueAnimator.setDuration(duration);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view must still be inside a ViewGroup when the animation ends, since it
                    // removes itself from getParent().
                    super.onAnimationEnd(animation);
                    ((ViewGroup)getParent()).removeView(FlyBezierView.this);
                }
            });
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.start();
        }
    }


    public void setPositions(View startView, View endView) {
        int[] startLoc = new int[2];
        startView.getLocationInWindow(startLoc);
        // Start is the horizontal center and a quarter of the height of startView; end is the left
        // edge and a quarter of the height of endView, both in window coordinates.
        Point startPoint = new Point(startLoc[0] + startView.getWidth() / 2, startLoc[1] + startView.getHeight() / 4);
        setStartPosition(startPoint);
        int[] endLoc = new int[2];
        endView.getLocationInWindow(endLoc);
        Point endPoint = new Point(endLoc[0], endLoc[1] + endView.getHeight() / 4);
        setEndPosition(endPoint);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        // Window coordinates are applied as positions within the parent, so they line up only when
        // the parent begins at the window origin.
        setX(point.x);
        setY(point.y);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a fixed 22 dp square whatever size the layout asks for.
        setMeasuredDimension(iconSize, iconSize);
    }

    public void setEndPosition(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPosition(Point startPoint) {
        // Changes the caller's Point in place, 10 px upward; passing the same Point twice moves it
        // twice.
        startPoint.y = startPoint.y-10;
        this.startPoint = startPoint;
    }




    public class BezierEvaluator implements TypeEvaluator {

        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Object evaluate(float t, Object startValue, Object endValue) {
            return evaluateBezier(t, (Point) startValue, (Point) endValue);
        }

        public Point evaluateBezier(float t, Point startPoint, Point endPoint) {
            // Quadratic Bezier (1-t)^2 start + 2t(1-t) control + t^2 end, cut to ints; t is the
            // fraction after the accelerate interpolator.
            int x = (int) ((1 - t) * (1 - t) * startPoint.x + 2 * t * (1 - t) * controlPoint.x + t * t * endPoint.x);
            int y = (int) ((1 - t) * (1 - t) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t * t * endPoint.y);
            return new Point(x, y);
        }
    }
}
