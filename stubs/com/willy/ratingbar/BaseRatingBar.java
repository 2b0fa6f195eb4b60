// Stand-in for SimpleRatingBar 1.4.x (com.willy.ratingbar, not served): a row of stars drawn on a
// canvas; a tap or drag sets the rating in steps, setRating/getRating read and write it, and every
// change is reported to the OnRatingChangeListener. Layout attributes (res-auto namespace, all
// optional): srb_numStars (5), srb_rating (0), srb_stepSize (1).
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";
    /**
     * Stars are drawn as paths in these two fixed colors and no srb_drawableFilled or
     * srb_drawableEmpty attribute is read, unlike SimpleRatingBar, which draws those drawables.
     */
    private static final int FILLED = 0xffffb400;
    private static final int EMPTY = 0xffdddddd;

    private int numStars = 5;
    private float stepSize = 1f;
    private float rating;
    private OnRatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            numStars = Math.max(1, attrs.getAttributeIntValue(NS, "srb_numStars", numStars));
            stepSize = attrs.getAttributeFloatValue(NS, "srb_stepSize", stepSize);
            if (stepSize <= 0) {
                stepSize = 1f;
            }
            rating = clamp(attrs.getAttributeFloatValue(NS, "srb_rating", 0f));
        }
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        float value = clamp(rating);
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, value);
        }
    }

    public float getRating() {
        return rating;
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(numStars, value));
    }

    private float starSize() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(starSize());
        int width = getPaddingLeft() + getPaddingRight() + size * numStars;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                float stars = (event.getX() - getPaddingLeft()) / width * numStars;
                setRating((float) Math.ceil(stars / stepSize) * stepSize);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / numStars;
        float size = Math.min(cell, height);
        for (int i = 0; i < numStars; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            float cy = getPaddingTop() + height / 2;
            makeStar(cx, cy, size / 2);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
