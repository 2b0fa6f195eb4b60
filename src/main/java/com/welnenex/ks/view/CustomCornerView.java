/*
 * A RelativeLayout that combines an image, an optional label and a count bubble inflated from one
 * layout. The constructor reads styled attributes by index, hides the label when no text is given
 * and tints the bubble. It applies the initial count, then offsets the label down and the bubble
 * right by the given distances. The stored count is returned by getCount, and setCornerCount keeps
 * it in step with what the bubble shows.
 */
package com.welnenex.ks.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnenex.ks.AppAttrs;
import com.welnenex.ks.R;

/**
 * 自定义气泡角标
 */

public class CustomCornerView extends RelativeLayout {
    private ImageView imageView;
    private TextView label;
    private TextView countView;
    /**
     * Holds the raw count last set, including values above 99 or below 1 that the bubble doesn't
     * show as numbers.
     */
    private int cornerCount;

    public CustomCornerView(Context context) {
        this(context, null);
    }

    public CustomCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View container =
                LayoutInflater.from(context).inflate(R.layout.coutom_corner_view, this, true);
        imageView = (ImageView) ((RelativeLayout) container).findViewById(R.id.image);
        label = (TextView) ((RelativeLayout) container).findViewById(R.id.tv1);
        countView = (TextView) ((RelativeLayout) container).findViewById(R.id.tv2);
        // Every value below is read by its position in the styleable array, so the indices must
        // match the order of AppAttrs.Styleable.CustomCornerView. Defaults apply to attributes
        // left unset, such as a text size of 12 and a count of 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.CustomCornerView);
        Drawable image = typedArray.getDrawable(1);
        float distanceX = typedArray.getDimension(7, 0);
        float distanceY = typedArray.getDimension(8, 0);
        int labelColor =
                typedArray.getColor(0, ContextCompat.getColor(context, R.color.black_3));
        String labelText = typedArray.getString(2);
        int textSize = typedArray.getInt(5, 12);
        int cornerNumber = typedArray.getInt(6, 0);
        int cornerBg = typedArray.getColor(3,
                ContextCompat.getColor(context, R.color.theme_color));
        int cornerTextColor = typedArray.getColor(4,
                ContextCompat.getColor(context, R.color.white));

        if (TextUtils.isEmpty(labelText)) {
            label.setVisibility(GONE);
        } else {
            // setTextSize with a plain number uses scaled pixels, so the integer attribute is read
            // as sp.
            label.setTextSize(textSize);
            label.setTextColor(labelColor);
            label.setVisibility(VISIBLE);
            label.setText(labelText);
        }
        ViewCompat.setBackgroundTintList(
                countView,
                ColorStateList.valueOf(cornerBg));
        countView.setTextColor(cornerTextColor);
        setCornerCount(cornerNumber);
        imageView.setImageDrawable(image);
        // Margins are changed on the existing LayoutParams objects, so the inflated layout must
        // give both views RelativeLayout params.
        final LayoutParams labelParams = ((LayoutParams) label.getLayoutParams());

        final LayoutParams countParams = ((LayoutParams) countView.getLayoutParams());
        labelParams.setMargins(0, (int) distanceY, 0, 0);
        countParams.setMargins((int) distanceX, 0, 0, 0);
        // The TypedArray is recycled only after the last read, since it must not be used once
        // returned.
        typedArray.recycle();
    }

    public void setCountIcon(Drawable image) {
        // setCompoundDrawables doesn't set bounds, so the drawable must already have bounds or it
        // won't be drawn.
        countView.setCompoundDrawables(null, null, image, null);
    }

    public int getCount() {
        return this.cornerCount;
    }

    /**
     * Example: 5 shows "5", 150 shows "99+", and 0 or -3 hides the bubble. The raw value is stored
     * in every case.
     */
    public void setCornerCount(int cornerNumber) {
        this.cornerCount = cornerNumber;
        StringBuffer sb = new StringBuffer();
        if (cornerNumber <= 0) {
            countView.setVisibility(GONE);
        } else if (cornerNumber <= 99) {
            sb.append(cornerNumber);
            countView.setText(sb);
            countView.setVisibility(VISIBLE);
        } else if (cornerNumber > 99) {
            sb.append("99+");
            countView.setText(sb);
            countView.setVisibility(VISIBLE);
        }
    }

    public void setImageResource(int imageResource) {
        imageView.setImageResource(imageResource);
    }

    public void setTextColor(int textColor) {
        label.setTextColor(textColor);
    }
}
